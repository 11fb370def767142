/*
 * Binds one calendar day cell: a day item and a click presenter drive a thumbnail, a day label, a
 * badge, an indicator and a count text. Setters and observed changes OR bits into mDirtyFlags and
 * schedule a rebind. executeBindings snapshots and clears those bits, then refreshes only the view
 * groups whose mask is hit. Bit 0x1 is a change reported by the observed first calendar, 0x2 the
 * presenter, 0x4 the day item and 0x8 a full refresh. Thumbnail clicks return through an
 * ItemClickListener to onItemClick.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.calandar.GameCalendarGridView;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class GameCalendarItemBinding extends GameCalendarItemBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;

    private final ConstraintLayout calendarRoot;
    private final View indicator;
    private final TextView countText;

    /**
     * Created once in the constructor and attached to the thumbnail only on a full refresh. Its
     * callback id 1 is not checked by onItemClick.
     */
    private final View.OnClickListener itemClickListener;

    public GameCalendarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GameCalendarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AspectRatioImageView) bindings[2]
                , (View) bindings[1]
                , (CustomStyleTextView) bindings[4]
        );
        this.thumbnail.setTag(null);
        this.badgeView.setTag(null);
        this.labelText.setTag(null);
        this.calendarRoot = (ConstraintLayout) bindings[0];
        this.calendarRoot.setTag(null);
        this.indicator = (View) bindings[3];
        this.indicator.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x8 is the initial "bind everything" bit; 0x2 (click handler) is never needed by executeBindings()
            // because clicks read the field directly.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 410 sets the presenter and 113 the day item; any other id leaves everything
        // untouched and returns false.
        switch (variableId) {
            case 410 :
                setClickHandler((GameCalendarGridView.GameCalendarPresenter) variable);
                break;
            case 113 :
                setSelectedItem((GameCalendarGridView.CalendarDayItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(GameCalendarGridView.GameCalendarPresenter clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(GameCalendarGridView.CalendarDayItem selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCalendar((GameCalendar) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change of the observed calendar marks it dirty; a single-property
     * notification returns false and is ignored.
     */
    private boolean onChangeCalendar(GameCalendar calendar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        final GameCalendarGridView.GameCalendarPresenter gameCalendarItemClickHandler = this.clickHandler;
        final GameCalendarGridView.CalendarDayItem calendarDayItem = this.selectedItem;
        // Mask 0xd covers the calendar, day item and full-refresh bits, while 0xc below covers
        // only the day item or a full refresh. Example: if only the observed calendar reports a
        // change, dirtyFlags is 0x1. The thumbnail, selected state and indicator are then
        // refreshed, while the day and count texts keep their current values.
        long calendarDirty = dirtyFlags & 0xdL;
        String imageUrl = null;
        boolean calendarExists = false;
        String dayText;
        boolean countVisible;
        String calendarTitle;
        boolean calendarBadgeVisible;
        boolean dayVisible;
        if (calendarDirty != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                int day;
                int count;
                if (calendarDayItem != null) {
                    calendarTitle = calendarDayItem.getCountLabel();
                    day = calendarDayItem.getDay();
                    count = calendarDayItem.getCalendarCount();
                    calendarBadgeVisible = calendarDayItem.isNotFirstWeek();
                } else {
                    calendarTitle = null;
                    day = 0;
                    count = 0;
                    calendarBadgeVisible = false;
                }
                // A null item gives day 0, so the label is hidden even though dayText becomes "0".
                dayVisible = day != 0;
                dayText = String.valueOf(day);
                // A day with one calendar hides the count text; a count of 2 or more shows it.
                countVisible = count > 1;
            } else {
                calendarTitle = null;
                dayText = null;
                countVisible = false;
                calendarBadgeVisible = false;
                dayVisible = false;
            }
            GameCalendar gameCalendar;
            if (calendarDayItem != null) {
                gameCalendar = calendarDayItem.getFirstCalendar();
            } else {
                gameCalendar = null;
            }
            // Moves observation in slot 0 to the current first calendar, so a later change to that
            // object reaches onFieldChange with localFieldId 0. With a null item or calendar, slot
            // 0 is given null.
            updateRegistration(0, gameCalendar);
            if (gameCalendar != null) {
                calendarExists = true;
            }
            if (gameCalendar != null) {
                imageUrl = gameCalendar.getImageUrl();
            }
        } else {
            dayText = null;
            calendarTitle = null;
            calendarBadgeVisible = false;
            dayVisible = false;
            countVisible = false;
        }
        // The listener never changes after construction, so it only needs attaching on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.thumbnail.setOnClickListener(itemClickListener);
        }
        if (calendarDirty != 0) {
            // Values defaulted in the else branches above are applied only under the same mask
            // that computed them, so those defaults never overwrite a view.
            ImageBindingAdapter.loadImage(this.thumbnail, imageUrl, ImageSize.SMALL);
            // With a calendar present, the label is marked selected and the indicator is shown.
            // Without one, both revert and the image loader receives a null URL.
            ViewStyles.setSelectedState(this.labelText, calendarExists);
            ViewStyles.setVisible(this.indicator, calendarExists);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewStyles.setVisible(this.badgeView, calendarBadgeVisible);
            TextViewBindingAdapter.setText(this.labelText, dayText);
            this.labelText.setActivated(calendarDayItem != null && calendarDayItem.isToday()); // today (coloured by the day text's selector)
            ViewStyles.setVisible(this.labelText, dayVisible);
            TextViewBindingAdapter.setText(this.countText, calendarTitle);
            ViewStyles.setVisible(this.countText, countVisible);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        GameCalendarGridView.GameCalendarPresenter gameCalendarItemClickHandler = this.clickHandler;
        GameCalendarGridView.CalendarDayItem calendarDayItem = this.selectedItem;
        if (gameCalendarItemClickHandler != null) {
            gameCalendarItemClickHandler.onItemClick(view, calendarDayItem);
        }
    }
}
