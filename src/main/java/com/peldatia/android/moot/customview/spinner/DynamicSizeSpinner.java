package com.peldatia.android.moot.customview.spinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A spinner whose drop down height is limited to the space below it and
 * which shows a dimmed background popup while open.
 */
public abstract class DynamicSizeSpinner extends Spinner {

    Logger logger = Logger.forTag("DynamicSizeSpinner");

    /**
     * Reflected ListPopupWindow
     */
    protected ListPopupWindow dropDownPopup;

    /**
     * Reflected PopupWindow used by ListPopupWindow
     */
    protected PopupWindow popupWindow;

    /**
     * Background PopupWindow
     */
    private PopupWindow backgroundPopup;
    /**
     * Background PopupWindow content
     */
    private View backgroundView;
    /**
     * Indicates if spinner's dialog is opened or not
     */
    private boolean dropDownShown = false;
    /**
     * Listener for showing and closing drop down
     */
    private SpinnerEventsListener eventsListener;

    /**
     * Creates spinner with drop down height limited by {@link #getDropDownMaximumHeight()}.
     *
     * @param context The application's environment.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @see Spinner#Spinner(android.content.Context,
     * android.util.AttributeSet)
     */
    public DynamicSizeSpinner(Context context, AttributeSet attrs) {
        // The superclass must finish creating its private popup before initPopups reads it by
        // reflection.
        super(context, attrs);

        initPopups(context);
    }

    /**
     * Creates spinner with drop down height limited by {@link #getDropDownMaximumHeight()}.
     *
     * @param context  The application's environment.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a reference to a
     *                 style resource that supplies default values for the view. Can be 0 to not
     *                 look for defaults.
     * @see Spinner#Spinner(android.content.Context,
     * android.util.AttributeSet, int)
     */
    public DynamicSizeSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPopups(context);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Every adapter is wrapped so the closed spinner always renders the selected item; null
        // passes through unwrapped.
        super.setAdapter(adapter != null ? new SelectedItemAdapter(adapter) : null);
    }

    /**
     * Get an instance of used ListPopupWindow and {@link PopupWindow} and create
     * the background popup.
     *
     * @param context application context.
     */
    private void initPopups(Context context) {
        try {
            // Reads the Spinner's private popup field; if it is missing or is a dialog rather than
            // a ListPopupWindow, the catch leaves every popup field unset.
            Field mPopupField = Spinner.class.getDeclaredField("mPopup");
            mPopupField.setAccessible(true);
            this.dropDownPopup = (ListPopupWindow) mPopupField.get(this);

            dropDownPopup.setAnimationStyle(R.style.drop_down_anim);


            // get reflected class
            Class<?> classListPopupWindow = ListPopupWindow.class;

            // store old PopupWindow reflection
            Field windowPopupField = classListPopupWindow.getDeclaredField("mPopup");
            // getDeclaredField throws rather than returning null, so this check is always true
            // once reached.
            if (windowPopupField != null) {

                windowPopupField.setAccessible(true);
                // The inner PopupWindow is needed to change its window type and transitions.
                this.popupWindow = (PopupWindow) windowPopupField.get(dropDownPopup);

                // Sub panel type keeps the drop down layered above the background popup attached
                // to the same window.
                setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);


                // create view for background
                this.backgroundView = new View(context);
                // Sized to the full screen short and long sides, i.e. portrait dimensions,
                // whatever the current orientation.
                this.backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getInstance().getScreenShortSide(), ScreenUtil.getInstance().getScreenLongSide()));

                // set background color to translucent black
                this.backgroundView.setBackgroundColor(Color.parseColor("#e6000000"));


                // create PopupWindow for background
                this.backgroundPopup = new PopupWindow(context);
                this.backgroundPopup.setContentView(this.backgroundView);
                this.backgroundPopup.setWidth(ScreenUtil.getInstance().getScreenShortSide());
                this.backgroundPopup.setHeight(ScreenUtil.getInstance().getScreenLongSide());
                // With a null background drawable only the content view's translucent colour
                // shows.
                this.backgroundPopup.setBackgroundDrawable(null);
                this.backgroundPopup.setAnimationStyle(R.style.popup_fade);
                if (DeviceUtil.isMarshmallowOrLater()) {
                    // Clears the platform transitions so only the style set above animates the
                    // drop down.
                    this.popupWindow.setEnterTransition(null);
                    this.popupWindow.setExitTransition(null);
                }
            }

        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // can't reflect ListPopupWindow, so Spinner will work only as before
        }
    }

    private void setWindowLayoutType(int windowMessage) {
        // Before Marshmallow setWindowLayoutType is not public API, so it is found by name and
        // invoked reflectively; failures are only printed.
        if (!DeviceUtil.isMarshmallowOrLater()) {
            Method[] methods = PopupWindow.class.getMethods();
            for (Method method : methods) {
                if (method.getName().equals("setWindowLayoutType")) {
                    try {
                        method.invoke(popupWindow, windowMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } else {
            // Reached only after popupWindow is set, since initPopups calls this inside the field
            // block.
            popupWindow.setWindowLayoutType(windowMessage);
        }
    }

    protected void setDropdownBackgroundDrawable(Drawable drawable) {
        // Throws if reflection failed and dropDownPopup is null.
        dropDownPopup.setBackgroundDrawable(drawable);
    }

    /**
     * Set color of popup background.
     *
     * @param color color to apply
     */
    protected void setBackgroundPopupWindowColor(int color) {

        // Ignored when the background popup was not created.
        if (isPopupReady()) {
            this.backgroundView.setBackgroundColor(color);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAnchorView(View view) {
        if (dropDownPopup != null) {
            dropDownPopup.setAnchorView(view);
        }
    }

    @Override
    public int getSelectedItemPosition() {
        return super.getSelectedItemPosition();
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }

    /**
     * Returns height for background {@link PopupWindow}
     *
     * @return height
     */
    protected final int getBackgroundHeight() {
        // Space from the drop down's top edge to the screen bottom; e.g. a 1920 px long side and
        // top of 300 gives 1620.
        return ScreenUtil.getInstance().getScreenLongSide() - getDropDownTop();
    }

    /**
     * Returns maximum height of {@link ListView} used for drop down
     *
     * @return height
     */
    protected int getDropDownMaximumHeight() {
        // Continuing the example, a bottom margin of 120 gives a maximum list height of 1500.
        return getBackgroundHeight() - getDropDownBottom();
    }


    @Override
    public boolean performClick() {


        // Resets any height capped by a previous opening before measuring again; skipped when
        // reflection failed.
        if (dropDownPopup != null) {
            dropDownPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The superclass shows the popup first, so the list view exists for measuring.
        boolean handled = super.performClick();

        if (dropDownPopup != null) {

            dropDownPopup.getListView().setVerticalScrollBarEnabled(false);

            showDropDown();
        }

        // The background is shown under the anchor after the drop down, at the height left below
        // it.
        if (isPopupReady()) {
            backgroundPopup.setHeight(getBackgroundHeight());
            backgroundPopup.showAsDropDown(dropDownPopup.getAnchorView());
        }

        // Marks the drop down open even if no popup could be shown.
        notifyDropDownOpened(this);

        return handled;
    }

    protected void showDropDown() {

        int maxHeight = getDropDownMaximumHeight();

        // With zero or negative room the popup keeps its wrap content height.
        if (maxHeight > 0) {

            // get currently used ListView for measuring
            ListView listView = dropDownPopup.getListView();

            // measure the list view with its height limited to maxHeight
            dropDownPopup.getListView().measure(
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));

            // if the measured content reaches max height,
            if (listView.getMeasuredHeight() >= maxHeight) {
                // Only content that would reach the limit is capped, so short lists keep wrap
                // content.
                if (dropDownPopup.getHeight() != maxHeight) {

                    // limit dropDownPopup to max height
                    dropDownPopup.setHeight(maxHeight);
                }
            }

        }
        // show the dropDownPopup with measured or applied height (if it was even applied)
        dropDownPopup.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        logger.d("robin click hasFocus = "+hasFocus);

        // focus came back while the drop down was shown, so it has been closed
        if (isDropDownShown() && hasFocus) {
            dismissPopups();
        }
    }

    /**
     * Closes the background popup and notifies that the drop down is closed.
     */
    private void dismissPopups() {
        if (isPopupReady()) {
            backgroundPopup.dismiss();
        }
        notifyDropDownClosed(this);
    }

    public boolean isDropDownShown() {
        return dropDownShown;
    }

    protected void setSpinnerEventsListener(SpinnerEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    protected void notifyDropDownOpened(Spinner spinner) {
        dropDownShown = true;
        if (eventsListener != null) {
            this.eventsListener.onSpinnerOpened(spinner);
        }
    }

    protected void notifyDropDownClosed(Spinner spinner) {
        dropDownShown = false;
        if (eventsListener != null) {
            this.eventsListener.onSpinnerClosed(spinner);
        }
    }

    /**
     * Returns if popups are fully ready or not.
     *
     * @return true if all popup data are not null. False otherwise.
     */
    private boolean isPopupReady() {
        // All three are set together or none, so this reports whether reflection succeeded.
        return (popupWindow != null && backgroundView != null && backgroundPopup != null);
    }

    /**
     * Space to keep below the list inside the background area, subtracted from the maximum height.
     */
    protected abstract int getDropDownBottom();

    /**
     * Y offset of the drop down's top from the top of the screen, used for the background height.
     */
    protected abstract int getDropDownTop();

    /**
     * Adapter wrapper whose {@code getView} always shows the spinner's selected item.
     */
    public final class SelectedItemAdapter implements SpinnerAdapter {

        private final SpinnerAdapter adapter;

        public SelectedItemAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The position argument is ignored so the collapsed view always shows the current
            // selection.
            return adapter.getView(getSelectedItemPosition(), view, viewGroup);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public View getDropDownView(int i, View view, ViewGroup viewGroup) {
            return adapter.getDropDownView(i, view, viewGroup);
        }

        @Override
        public Object getItem(int i) {
            return adapter.getItem(i);
        }

        @Override
        public long getItemId(int i) {
            return adapter.getItemId(i);
        }

        @Override
        public int getItemViewType(int i) {
            return adapter.getItemViewType(i);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    public interface SpinnerEventsListener {

        void onSpinnerOpened(Spinner spinner);

        void onSpinnerClosed(Spinner spinner);

    }
}
