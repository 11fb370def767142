/*
 * Binds a GameCalendar and a click listener to a wish-list row. Setters set dirty bits and request
 * a rebind, and executeBindings takes a snapshot of the bits and refreshes the views they cover.
 * This binding ignores bookmark state and observes only whole-object changes, and its root height
 * depends only on isAfterToday. Root clicks forward the listener and the current calendar.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.calandar.GameWishListActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class GameWishItemBindingImpl extends GameWishItemBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mRootClickListener;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views at indices 3 and 4 are located by resource ID; the rest are found by binding tags,
        // which the constructor clears.
        sViewsWithIds.put(R.id.item_game_wish_name_area_ll, 3);
        sViewsWithIds.put(R.id.item_game_wish_release_date_tv, 4);
    }

    // 0x1: calendar, 0x2: listener, 0x4: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public GameWishItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GameWishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (CustomStyleTextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.image.setTag(null);
        this.title.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        mRootClickListener = new ItemClickListener(this, 1);
        // invalidateAll sets only the full-rebind bit 0x4, replacing the all-ones start value. The
        // first pass therefore styles the image and attaches the click listener as well as binding
        // the calendar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((GameWishListActivity.OnWishListItemClickListener) variable);
        }
        else if (113 == variableId) {
            setCalendar((GameCalendar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(GameWishListActivity.OnWishListItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setCalendar(GameCalendar Calendar) {
        // Observed as slot 0, so notifications from the calendar arrive at onFieldChange.
        updateRegistration(0, Calendar);
        this.mCalendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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

    private boolean onChangeCalendar(GameCalendar Calendar, int fieldId) {
        // Only a whole-object change marks the calendar dirty. A notification for a single
        // property returns false and leaves the row unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so setter calls made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        GameCalendar calendar = mCalendar;
        String imageUrl = null;
        float heightValue = 0f;

        // 0x5 means the calendar changed or a full rebind is due. Example: a null calendar leaves
        // afterToday at 0, so the row gets a null title, no image URL and the dp66 height. An
        // isAfterToday result of 2 selects dp0 instead.
        if ((dirtyFlags & 0x5L) != 0) {
            int afterToday = 0;
            if (calendar != null) {
                afterToday = calendar.isAfterToday();
                title = calendar.getTitle();
                imageUrl = calendar.getImageUrl();
            }
            boolean upcoming = afterToday > 0;
            if (upcoming) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            // upcoming games collapse to zero height
            if (upcoming) {
                    heightValue = this.mRootLayout.getResources().getDimension(R.dimen.dp0);
            }
            else {
                    heightValue = this.mRootLayout.getResources().getDimension(R.dimen.dp66);
            }
        }
        // Text, image and height are written together because all three come from the same
        // calendar read above.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.loadImage(this.image, imageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.ROUND_RECT);
            TextViewBindingAdapter.setText(this.title, title);
            ViewStyles.setLayoutHeightPx(this.mRootLayout, heightValue);
        }
        // Styling and the click listener use no variable, so only a full rebind applies them.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewStyles.setRoundedBackground(this.image, 0f, 0, this.image.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.image, R.color.shop_home_image_background));
            this.mRootLayout.setOnClickListener(mRootClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The listener and calendar are read when the click happens. Without a listener nothing is
        // sent, and position is ignored.
        GameWishListActivity.OnWishListItemClickListener callbackObjListener = mListener;
        GameCalendar callbackObjCalendar = mCalendar;
        if (callbackObjListener != null) {
            callbackObjListener.onCalendarClick(view, callbackObjCalendar);
        }
    }
}
