/*
 * A dialog whose layout, view ids, button orientation and text styles all come from a style
 * resource passed to initFromStyle. That method must run first: it inflates the root layout and
 * stores the title, content, list and button views that every later setup call fills in. After
 * that, setContent, addChoiceItems, addListItems, setButtons or setPickButtons style and populate
 * those views, each reading per-style text appearances from a TypedArray. Button and list clicks
 * report to the caller's listener and then dismiss the dialog. On dismissal, onDismiss clears the
 * view fields and forwards the event to an optional DismissCallback.
 */
package com.peldatia.android.commons.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.AppResources.Attrs;
import com.peldatia.android.commons.AppResources.Dimen;
import com.peldatia.android.commons.AppResources.Id;
import com.peldatia.android.commons.AppResources.Layout;
import com.peldatia.android.commons.AppResources.StyleIds;
import com.peldatia.android.commons.util.DensityUtils;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;

import java.util.List;

/**
 * The dialog registers itself as its own dismiss listener in onCreate. Callers that want the
 * dismiss event should use setDismissCallback, because a later setOnDismissListener call would
 * replace this one and skip the view cleanup.
 */
public class CustomDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Local copy of the outside-touch flag, used by onTouchEvent. It is kept in step with the
     * framework flag by the setCanceledOnTouchOutside override.
     */
    boolean canceledOnTouchOutside = true;
    /**
     * Read only in onCreate, so it must be set before the dialog is first created to take effect.
     */
    float dimAmount = 0.8f;
    /**
     * Child index within contentListContainer of the selected choice, counted over all children,
     * not only TextViews. It starts at 0 and keeps its last value when no item matches.
     */
    int selectedIndex = 0;

    LinearLayout buttonContainer;
    LinearLayout contentListContainer;
    /**
     * Not cleared in onDismiss, unlike the other views, so getContent still works after dismissal.
     */
    FrameLayout contentContainer;
    TextView contentView;
    TextView negativeButton;
    TextView neutralButton;
    TextView positiveButton;
    TextView titleView;

    DismissCallback dismissCallback;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh params object is applied as a whole, so these three flags replace the window's
        // earlier flags rather than adding to them.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.dimAmount = dimAmount;
        lp.windowAnimations = AppResources.StyleIds.CustomDialog_Animation;

        // Alpha-zero color, so only the inflated layout's own background is drawn and the window
        // frame stays invisible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setAttributes(lp);

        // Routes dismissal through onDismiss below so that view references are dropped and
        // DismissCallback fires.
        setOnDismissListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP events that reach the dialog unhandled by its views trigger this.
        // Returning false reports the event as not consumed, even when the dialog was dismissed.
        if (canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return false;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Mirrored here because onTouchEvent reads this field to decide whether to dismiss.
        this.canceledOnTouchOutside = cancel;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 뷰 참조 Free
        titleView = null;
        contentView = null;
        contentListContainer = null;
        buttonContainer = null;
        negativeButton = null;
        neutralButton = null;
        positiveButton = null;

        // Runs after the references are cleared, so the callback cannot reach the dialog's views
        // through the getters.
        if (dismissCallback != null) {
            dismissCallback.onDismiss(dialogInterface);
        }
    }

    void setContent(int layoutId) {
        // Requires initFromStyle to have found a content area. Removing the old child keeps
        // getContent, which returns child 0, pointing at the newest layout.
        contentContainer.removeAllViews();
        contentContainer.addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    public View getContent() {
        // Returns the first child of the content area, or null when no content area was found or
        // setContent was never called.
        if (contentContainer != null && contentContainer.getChildCount() > 0) {
            return contentContainer.getChildAt(0);
        }
        return null;
    }

    public void selectListItem(View v) {
        // Marks exactly the clicked view as selected and bold and resets every other TextView
        // child. For example, with children A and B, clicking B leaves A plain and makes B bold,
        // setting selectedIndex to 1. If v is not a child, nothing becomes selected and
        // selectedIndex keeps its old value.
        int count = contentListContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentListContainer.getChildAt(i);
            if (childView instanceof TextView) {
                boolean isTarget = childView == v;
                ((TextView) childView).setSelected(isTarget);
                ((TextView) childView).setTypeface(isTarget ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                if(isTarget) {
                    selectedIndex = i;
                }
            }
        }
    }

    void addChoiceItems(List<String> choiceItems, String selectedItem, int dialogResId) {
        // An empty list or a missing list container leaves the dialog untouched, including the
        // container's visibility. The list itself must not be null.
        if (!choiceItems.isEmpty() && contentListContainer != null) {
            contentListContainer.setVisibility(View.VISIBLE);

            TypedArray ta = getContext().getTheme().obtainStyledAttributes(dialogResId, Attrs.CustomDialog_Theme);
            try {
                for (int i = 0; i < choiceItems.size(); i++) {
                    // Uses the style's pick text appearance, falling back to the library default.
                    // The value is the same on every pass.
                    int pickActionStyle = ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_pick, StyleIds.CustomDialog_TextAppearance_Pick);
                    TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(Layout.common_dialog_textview_list, contentListContainer, false);
                    // The tag holds the item string, so click handlers can recover the choice from
                    // the view.
                    itemView.setTag(choiceItems.get(i));
                    itemView.setText(choiceItems.get(i));
                    itemView.setTextAppearance(getContext(), pickActionStyle);
                    // Clicking only moves the selection and does not dismiss. The caller reads
                    // selectedIndex later, typically from a button listener.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialog.this.selectListItem(view);
                        }
                    });
                    // Every item equal to selectedItem is shown selected. With duplicates,
                    // selectedIndex ends on the last match; for example, choices X, Y, X with X
                    // selected give selectedIndex 2.
                    boolean isSelected = StringUtils.isEqual(choiceItems.get(i) , selectedItem);
                    if(isSelected) {
                        selectedIndex = i;
                    }
                    itemView.setSelected(isSelected);
                    itemView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    contentListContainer.addView(itemView);
                }
            } finally {
                ta.recycle();
            }
        }
    }

       void setPickButtons(String negative, final DialogInterface.OnClickListener negativeListener, String positive, final DialogInterface.OnClickListener positiveListener, int dialogResId) {
        // Sets up a two-button picker and leaves the neutral button untouched. Missing buttons in
        // the layout are skipped silently.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(dialogResId, Attrs.CustomDialog_Theme);
        try {
            int negativeActionStyle = ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_pick_negative, StyleIds.CustomDialog_TextAppearance_Pick_Negative);
            int positiveActionStyle = ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_pick_positive, StyleIds.CustomDialog_TextAppearance_Pick_Positive);

            if (negativeButton != null) {
                // A label that StringUtils.isNotEmpty rejects hides the button with GONE instead
                // of showing it blank.
                if (StringUtils.isNotEmpty((CharSequence) negative)) {
                    negativeButton.setText(negative);
                    negativeButton.setTextAppearance(getContext(), negativeActionStyle);
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (negativeListener != null && CustomDialog.this != null) {
                                // The listener always receives 0 as the which argument, whatever
                                // the button. The dialog is dismissed whether or not a listener
                                // was given.
                                negativeListener.onClick(CustomDialog.this, 0);
                            }
                            CustomDialog.this.dismiss();
                        }
                    });
                } else {
                    negativeButton.setVisibility(View.GONE);
                }
            }

            if (positiveButton != null) {
                if (StringUtils.isNotEmpty((CharSequence) positive)) {
                    positiveButton.setText(positive);
                    positiveButton.setTextAppearance(getContext(), positiveActionStyle);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (positiveListener != null && CustomDialog.this != null) {
                                positiveListener.onClick(CustomDialog.this, 0);
                            }
                            CustomDialog.this.dismiss();
                        }
                    });
                } else {
                    positiveButton.setVisibility(View.GONE);
                }
            }
        } finally {
            ta.recycle();
        }
    }




    void addListItems(List childs, String selectedItem, int dialogResId, int itemLayoutResId, final View.OnClickListener itemListener) {
        // Items may be Strings or IconItems. Any other element type is skipped, and an empty list
        // or a missing container does nothing.
        if (!childs.isEmpty() && contentListContainer != null) {
            contentListContainer.setVisibility(View.VISIBLE);

            TypedArray ta = getContext().getTheme().obtainStyledAttributes(dialogResId, Attrs.CustomDialog_Theme);
            try {
                for (Object item : childs) {
                    if (item instanceof String) {
                        String data = (String) item;
                        // The selected item takes the style's list_negative appearance and others
                        // take the plain list appearance. Both fall back to the same default, so
                        // the difference only appears when the style defines them.
                        int listActionStyle = data.equals(selectedItem) ? ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_list_negative, StyleIds.CustomDialog_TextAppearance_List) : ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_list, StyleIds.CustomDialog_TextAppearance_List);
                        // A layout id of 0 means the library's default single-TextView row. A
                        // custom layout must have a TextView as its root for the cast to hold.
                        final TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutResId != 0 ? itemLayoutResId : Layout.common_dialog_textview_list, contentListContainer, false);
                        itemView.setTag(data);
                        itemView.setText(data);
                        itemView.setTextAppearance(getContext(), listActionStyle);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (itemListener != null) {
                                    // The listener receives the row's TextView, whose tag holds
                                    // the item text. The dialog then closes.
                                    itemListener.onClick(itemView);
                                }
                                dismiss();
                            }
                        });
                        contentListContainer.addView(itemView);
                    } else if (item instanceof IconItem) {
                        IconItem data = (IconItem) item;
                        String itemText = data.text;
                        Drawable icon = data.icon;

                        int listActionStyle = itemText.equals(selectedItem) ? ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_list_negative, StyleIds.CustomDialog_TextAppearance_List) : ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_list, StyleIds.CustomDialog_TextAppearance_List);
                        // The default for icon rows is a separate layout from plain rows. A custom
                        // layout here may be a TextView or a FrameLayout that holds one.
                        View itemView = LayoutInflater.from(getContext()).inflate(itemLayoutResId != 0 ? itemLayoutResId : Layout.common_dialog_textview_icon_list, contentListContainer, false);
                        // the text view is either the item itself or the last TextView child of a FrameLayout item
                        TextView textView = null;
                        if (itemView instanceof TextView) {
                            textView = (TextView) itemView;
                        } else if (itemView instanceof FrameLayout) {
                            int childCount = ((FrameLayout) itemView).getChildCount();
                            // Scans every child without stopping, so when several TextViews exist
                            // the last one wins.
                            for (int i = 0; i < childCount; i++) {
                                if (((FrameLayout) itemView).getChildAt(i) instanceof TextView) {
                                    textView = (TextView) ((FrameLayout) itemView).getChildAt(i);
                                }
                            }
                        }
                        // Padding goes on the whole row, while the layout params below go on the
                        // text view, where FrameLayout params position it inside a FrameLayout
                        // row.
                        itemView.setPadding(data.getPadding().left, data.getPadding().top, data.getPadding().right, data.getPadding().bottom);
                        textView.setTextAppearance(getContext(), listActionStyle);
                        textView.setTag(itemText);
                        textView.setText(itemText);
                        textView.setLayoutParams(data.getLayoutParams());
                        // The icon is drawn to the left of the text at its intrinsic size, with
                        // the item's icon padding as the gap.
                        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        textView.setCompoundDrawablePadding(data.getIconPadding());

                        final TextView clickedTextView = textView;
                        // The click target is the whole row, but the listener still receives the
                        // inner text view, which is captured in a final local for the anonymous
                        // class.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (itemListener != null) {
                                    itemListener.onClick(clickedTextView);
                                }
                                dismiss();
                            }
                        });
                        contentListContainer.addView(itemView);
                    }
                }
            } finally {
                ta.recycle();
            }
        }
    }

    /**
     * Sets up up to three buttons from the labels given; each empty label hides its button. Each
     * click calls its listener with which 0 and then dismisses the dialog.
     */
    void setButtons(String negative, final DialogInterface.OnClickListener negativeListener, String neutral, final DialogInterface.OnClickListener neutralListener, String positive, final DialogInterface.OnClickListener positiveListener, int dialogResId) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(dialogResId, Attrs.CustomDialog_Theme);
        try {
            int negativeActionStyle = ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_negative, StyleIds.CustomDialog_TextAppearance_Button);
            int neutralActionStyle = ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_neutral, StyleIds.CustomDialog_TextAppearance_Button);
            int positiveActionStyle = ta.getResourceId(Attrs.CustomDialog_Theme_CustomDialog_action_positive, StyleIds.CustomDialog_TextAppearance_Button_Positive);
            // Gap before the neutral and positive buttons: 20dp normally, 12dp when all three
            // labels are present. For example, Cancel/Later/OK gives 12dp, while Cancel/OK gives
            // 20dp.
            int buttonSpace = ResourceUtil.getDimensionPixelSize(Dimen.dp20);
            if(StringUtils.isNotEmpty((CharSequence) negative) && StringUtils.isNotEmpty((CharSequence) neutral) && StringUtils.isNotEmpty((CharSequence) positive)) {
                buttonSpace = ResourceUtil.getDimensionPixelSize(Dimen.dp12);
            }

            if (negativeButton != null) {
                if (StringUtils.isNotEmpty((CharSequence) negative)) {
                    negativeButton.setText(negative);
                    negativeButton.setTextAppearance(getContext(), negativeActionStyle);

                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (negativeListener != null && CustomDialog.this != null) {
                                negativeListener.onClick(CustomDialog.this, 0);
                            }
                            CustomDialog.this.dismiss();
                        }
                    });
                } else {
                    negativeButton.setVisibility(View.GONE);
                }
            }

            if (neutralButton != null) {
                if (StringUtils.isNotEmpty((CharSequence) neutral)) {
                    neutralButton.setText(neutral);
                    neutralButton.setTextAppearance(getContext(), neutralActionStyle);

                    // The margin is only changed when the button's params support margins. The
                    // negative button gets no margin, being first in the row.
                    if(neutralButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) neutralButton.getLayoutParams()).leftMargin = buttonSpace;
                    }

                    neutralButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (neutralListener != null && CustomDialog.this != null) {
                                neutralListener.onClick(CustomDialog.this, 0);
                            }
                            CustomDialog.this.dismiss();
                        }
                    });
                } else {
                    neutralButton.setVisibility(View.GONE);
                }
            }

            if (positiveButton != null) {
                if (StringUtils.isNotEmpty((CharSequence) positive)) {
                    positiveButton.setText(positive);
                    positiveButton.setTextAppearance(getContext(), positiveActionStyle);
                    // Same spacing rule as the neutral button, so the gap also applies when the
                    // neutral button is hidden.
                    if(positiveButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) positiveButton.getLayoutParams()).leftMargin = buttonSpace;
                    }
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (positiveListener != null && CustomDialog.this != null) {
                                positiveListener.onClick(CustomDialog.this, 0);
                            }
                            CustomDialog.this.dismiss();
                        }
                    });
                } else {
                    positiveButton.setVisibility(View.GONE);
                }
            }
        } finally {
            ta.recycle();
        }
    }

    void initFromStyle(Context context, int dialogResId) {
        // Reads which layout and view ids to use from the given style. Each attribute falls back
        // to the library's default layout and ids.
        TypedArray ta = context.getTheme().obtainStyledAttributes(dialogResId, Attrs.CustomDialog);
        try {
            int rootViewLayoutId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_rootView_layout, Layout.common_dialog_simple_layout);
            int buttonOrientation = ta.getInt(Attrs.CustomDialog_CustomDialog_button_orientation, LinearLayout.HORIZONTAL);

            int titleViewId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_title_view_id, Id.titleView);
            int contentAreaId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_content_area_id, Id.contentArea);
            int contentViewId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_content_view_id, Id.contentView);
            int contentListViewId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_content_list_view_id, Id.contentListView);
            int buttonContainerId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_button_view_id, Id.buttonContainer);

            int negativeId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_negative_button_id, Id.buttonDefaultNegative);
            int neutralId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_neutral_button_id, Id.buttonDefaultNeutral);
            int positiveId = ta.getResourceId(Attrs.CustomDialog_CustomDialog_positive_button_id, Id.buttonDefaultPositive);

            // Must come before the findViewById calls below. Any id not present in the inflated
            // layout leaves its field null, which the setup methods mostly check for.
            setContentView(rootViewLayoutId);

            titleView = findViewById(titleViewId);
            contentContainer = findViewById(contentAreaId);
            contentView = findViewById(contentViewId);
            contentListContainer = findViewById(contentListViewId);
            buttonContainer = findViewById(buttonContainerId);
            // Orientation is only forced when the style sets it explicitly, so the layout's own
            // orientation wins otherwise; the HORIZONTAL default above is unused in that case.
            if (buttonContainer != null && ta.hasValue(Attrs.CustomDialog_CustomDialog_button_orientation)) {
                buttonContainer.setOrientation(buttonOrientation);
            }
            negativeButton = findViewById(negativeId);
            neutralButton = findViewById(neutralId);
            positiveButton = findViewById(positiveId);
        } finally {
            ta.recycle();
        }
    }

    /**
     * The callback is invoked from onDismiss after the view fields have been cleared.
     */
    void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    TextView getTitleView() {
        return titleView;
    }

    TextView getContentView() {
        return contentView;
    }

    LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    LinearLayout getContentListContainer() {
        return contentListContainer;
    }

    public TextView getPositiveButton() { return positiveButton; }

    /**
     * Describes one icon row for addListItems. Pixel values are computed once here from dp, so the
     * dialog applies them directly.
     */
    public static class IconItem {
        Drawable icon;
        String text;
        int iconPadding;
        Rect padding;
        FrameLayout.LayoutParams layoutParams;

        public IconItem(Drawable icon, String text, int gravity, float iconPaddingDp) {
            this.icon = icon;
            this.text = text;
            this.iconPadding = DensityUtils.dpToPx(iconPaddingDp);
            // Fixed row padding of 20dp left and right and 12dp top and bottom, converted to
            // pixels.
            this.padding = new Rect(DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(12.0f), DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(12.0f));

            // A positive gravity makes the text view wrap its content and sit at that gravity
            // combined with CENTER. Zero or a negative value gives a full-width text view with
            // CENTER gravity; for example, gravity 0 yields MATCH_PARENT by WRAP_CONTENT,
            // centered.
            boolean wrapContent = gravity > 0;
            gravity = gravity | Gravity.CENTER;
            if (wrapContent) {
                this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            } else {
                this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            }
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public int getIconPadding() {
            return iconPadding;
        }

        public Rect getPadding() {
            return padding;
        }

        public FrameLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }
    }

    /**
     * Lets callers observe dismissal without replacing the dialog's own dismiss listener.
     */
    public interface DismissCallback {
        void onDismiss(DialogInterface dialog);
    }
}
