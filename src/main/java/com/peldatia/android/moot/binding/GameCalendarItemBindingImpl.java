/*
 * Binds a game-calendar popup page. Setting the day index, event listener, calendar entry or title
 * each ORs a bit into mDirtyFlags and requests a rebind, and the calendar is also observed so its
 * own property changes set bits. executeBindings copies and clears the bits under the lock, then
 * refreshes only the views whose mask matches. Seven click listeners with ids 1 to 7 are attached
 * on a full refresh and route through onItemClick to the CalendarListener read at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.image.RoundCornerImageView;
import com.peldatia.android.moot.feature.calandar.GameCalendarPopupActivity;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class GameCalendarItemBindingImpl extends CalendarItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only button_area is placed by id, into slot 14 of the 15 that mapBindings fills.
        sViewsWithIds.put(R.id.button_area, 14);
    }

    // views
    private final FrameLayout calendarFrame;
    private final TextView statusView;
    private final TextView buttonTextView;
    private final TextView dayView;
    private final TextView titleView;
    // listeners
    private final android.view.View.OnClickListener detailClickListener;
    private final android.view.View.OnClickListener reminderClickListener;
    private final android.view.View.OnClickListener shareClickListener;
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener alarmClickListener;
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener dismissClickListener;
    /**
     * Bits: 0x1 is a calendar replaced or changed as a whole, 0x2 the day index, 0x4 the handler
     * and 0x8 the title. 0x10 is calendar field 21 and 0x20 a full refresh. The constructor's
     * invalidateAll replaces this all-ones start.
     */
    private long mDirtyFlags = -1L;

    public GameCalendarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private GameCalendarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observer slot, used by setCalendar. These arguments must follow the
        // CalendarItemBinding constructor's parameter order.
        super(bindingComponent, root, 1
              , (ImageView) bindings[10]
              , (ImageView) bindings[11]
              , (ConstraintLayout) bindings[1]
              , (LinearLayout) bindings[14]
              , (ImageView) bindings[8]
              , (TextView) bindings[6]
              , (RoundCornerImageView) bindings[2]
              , (View) bindings[9]
              , (TextView) bindings[13]
              , (TextView) bindings[12]
        );
        this.statusIcon.setTag(null);
        this.buttonIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        this.descriptionText.setTag(null);
        this.coverImage.setTag(null);
        this.calendarFrame = (FrameLayout) bindings[0];
        this.calendarFrame.setTag(null);
        this.statusView = (TextView) bindings[3];
        this.statusView.setTag(null);
        this.buttonTextView = (TextView) bindings[4];
        this.buttonTextView.setTag(null);
        this.dayView = (TextView) bindings[5];
        this.dayView.setTag(null);
        this.titleView = (TextView) bindings[7];
        this.titleView.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        detailClickListener = new ItemClickListener(this, 2);
        reminderClickListener = new ItemClickListener(this, 6);
        shareClickListener = new ItemClickListener(this, 3);
        cancelClickListener = new ItemClickListener(this, 7);
        alarmClickListener = new ItemClickListener(this, 4);
        closeClickListener = new ItemClickListener(this, 1);
        dismissClickListener = new ItemClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every mask tested in executeBindings, so it refreshes all views
            // and also sets listeners and the top margin.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true even for 0x4 from setEventHandler, which no executeBindings mask tests.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value of the wrong type for a known id fails at the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (75 == variableId) {
            setDayIndex((Integer) variable);
        } else if (410 == variableId) {
            setEventHandler((GameCalendarPopupActivity.CalendarListener) variable);
        } else if (113 == variableId) {
            setCalendar((GameCalendar) variable);
        } else if (69 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayIndex(Integer DayIndex) {
        this.mPosition = DayIndex;
        synchronized (this) {
            // 0x2 drives only the five visibility updates under mask 0x22.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(GameCalendarPopupActivity.CalendarListener eventHandler) {
        this.mHandler = eventHandler;
        synchronized (this) {
            // No view depends on the handler, so this bit only requests a pass; onItemClick reads
            // mHandler at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setCalendar(GameCalendar item) {
        // The calendar is registered in slot 0 before it is stored, so its property notifications
        // reach onCalendarChanged. With null, the calendar values fall back to null, false and 0,
        // hiding statusView and buttonTextView.
        updateRegistration(0, item);
        this.mGameCalendar = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mLabel = Title;
        synchronized (this) {
            // 0x8 reaches only titleText, through mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onCalendarChanged((GameCalendar) object, fieldId);
        }
        return false;
    }

    private boolean onCalendarChanged(GameCalendar Calendar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a change arriving mid-bind sets a fresh bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        boolean mDayIndexGreaterThanOne = false;
        Integer mDayIndex = this.mPosition;

        String mTitle = this.mLabel;
        String calendarDescription = null;
        String calendarTitle = null;
        String calendarImageUrl = null;
        String buttonText = null;
        boolean bookmark = false;
        GameCalendar calendar = this.mGameCalendar;
        boolean showStatus = false;
        boolean hasButton = false;

        if ((dirtyFlags & 0x22) != 0) {
            // read dayIndex, null counts as 0
            int dayIndexValue = (ViewDataBinding.safeUnbox(mDayIndex));
            // For example, day index 2 shows statusIcon, buttonIcon, dateText, titleText and
            // divider, while 1, 0 or null hides all five.
            mDayIndexGreaterThanOne = (dayIndexValue > 1);
        }
        // 0x31 includes 0x10, so a field-21 change enters here, but the inner 0x21 check skips it
        // and only the bookmark is re-read.
        if ((dirtyFlags & 0x31) != 0) {

            if ((dirtyFlags & 0x21) != 0) {

                // read calendar.isAfterToday
                int calendarIsAfterToday = (calendar != null) ? calendar.isAfterToday() : 0;

                // read calendar.button
                GameCalendar.Button calendarButton = (calendar != null) ? calendar.getButton() : null;
                // read calendar.title
                calendarTitle = (calendar != null) ? calendar.getTitle() : null;
                // read calendar.imageUrl
                calendarImageUrl = (calendar != null) ? calendar.getImageUrl() : null;
                // read calendar.description
                calendarDescription = (calendar != null) ? calendar.getDescription() : null;
                // status is shown while isAfterToday is negative
                showStatus = calendarIsAfterToday < 0;
                hasButton = calendarButton != null;
                // read calendar.button.buttonText
                if (calendarButton != null) {
                    buttonText = calendarButton.getButtonText();
                }
            }
            if (calendar != null) bookmark = calendar.isBookmark();
        }
        ScreenUtil instance = null;
        int instanceStatusBarHeight = 0;
        // The status-bar height is read only on a full refresh; a null ScreenUtil instance leaves
        // it 0, so contentLayout gets no top margin.
        if ((dirtyFlags & 0x20) != 0) {
            instance = ScreenUtil.getInstance();
            if (instance != null) instanceStatusBarHeight = instance.getStatusBarHeight();
        }

        if ((dirtyFlags & 0x22) != 0) {
            ViewStyles.setVisible(this.statusIcon, mDayIndexGreaterThanOne);
            ViewStyles.setVisible(this.buttonIcon, mDayIndexGreaterThanOne);
            ViewStyles.setVisible(this.dateText, mDayIndexGreaterThanOne);
            ViewStyles.setVisible(this.titleText, mDayIndexGreaterThanOne);
            ViewStyles.setVisible(this.divider, mDayIndexGreaterThanOne);
        }
        // Listeners are attached only here; they read the handler at click time, so a later
        // setEventHandler needs no reattachment.
        if ((dirtyFlags & 0x20) != 0) {
            this.statusIcon.setOnClickListener(reminderClickListener);
            this.buttonIcon.setOnClickListener(cancelClickListener);
            ViewStyles.setTopMargin(this.contentLayout, (float) instanceStatusBarHeight);
            this.iconImage.setOnClickListener(dismissClickListener);
            this.calendarFrame.setOnClickListener(closeClickListener);
            this.statusView.setOnClickListener(detailClickListener);
            this.buttonTextView.setOnClickListener(shareClickListener);
            this.dayView.setOnClickListener(alarmClickListener);
        }
        // statusView shows only when isAfterToday is negative, and buttonTextView only when the
        // calendar has a button.
        if ((dirtyFlags & 0x21) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, calendarDescription);
            ImageBindingAdapter.loadImage(this.coverImage, calendarImageUrl, ImageLoader.ImageSize.MEDIUM);
            ViewStyles.setVisible(this.statusView, showStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTextView, buttonText);
            ViewStyles.setVisible(this.buttonTextView, hasButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, calendarTitle);
        }
        // This also runs for 0x10, so a field-21 change toggles the selected state without
        // reloading the cover image or texts.
        if ((dirtyFlags & 0x31) != 0) {
            ViewStyles.setSelectedState(this.statusView, bookmark);
        }
        // Only the title bit or a full refresh reaches titleText.
        if ((dirtyFlags & 0x28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
    }

    @Override
    public final void onItemClick(int viewId, View v) {
        // With no handler every case does nothing, and ids outside 1 to 7 are ignored. Cases 2, 3
        // and 4 also pass the current calendar, which may be null.
        switch (viewId) {
            case 1: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                // calendar
                GameCalendar calendar = this.mGameCalendar;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onBookmarkClick(v, calendar);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                // calendar
                GameCalendar calendar = this.mGameCalendar;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onButtonClick(v, calendar);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                // calendar
                GameCalendar calendar = this.mGameCalendar;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onShareClick(v, calendar);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onClose();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onPreviousPage();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // listener
                GameCalendarPopupActivity.CalendarListener mListener = this.mHandler;
                boolean mListenerJavaLangObjectNull = (mListener != null);
                if (mListenerJavaLangObjectNull) {
                    mListener.onNextPage();
                }

                break;
            }
        }
    }
}
