/*
 * Binds a GameCalendar and a click listener to a calendar row. Setters and observed calendar
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and updates only the views each bit covers. The row shows the calendar's title and
 * rounded thumbnail, and its root height switches between two dimensions based on bookmark state
 * and isAfterToday. Root clicks read the current listener and calendar at click time, so changing
 * the listener needs no view update.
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

public class GameWishCalendarItemBindingImpl extends GameWishCalendarItemBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mRootClickListener;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views at indices 3 and 4 are found by resource ID. Indices 0 to 2 are found by their
        // binding tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.item_game_wish_name_area_ll, 3);
        sViewsWithIds.put(R.id.item_game_wish_release_date_tv, 4);
    }

    // 0x1: calendar, 0x2: listener, 0x4: calendar property 21, 0x8: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Every read or write of mDirtyFlags happens under this object's lock. It starts with all bits
     * set, and the constructor's invalidateAll replaces that with only the full-rebind bit 0x8.
     */
    private final ConstraintLayout mRootLayout;

    public GameWishCalendarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GameWishCalendarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the calendar, in slot 0, is observed.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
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
        // Registers the calendar as observed slot 0, so its change notifications arrive at
        // onFieldChange.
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
        // A whole-object change sets the calendar bit, which refreshes text, image and height. A
        // property 21 change sets only 0x4, which recomputes the height and leaves title and image
        // alone. Any other property returns false, so nothing is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any setter call made during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        GameCalendar calendar = mCalendar;
        String imageUrl = null;
        boolean bookmarkValue = false;
        boolean collapsed = false;
        float heightValue = 0f;

        // 0xd covers calendar, property 21 and full rebind, which are all the cases that can
        // change the height. 0x9 leaves out property 21, so title and image are read only when the
        // calendar itself changed or everything did.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0 && calendar != null) {
                title = calendar.getTitle();
                imageUrl = calendar.getImageUrl();
            }
            if( calendar != null ) {
                bookmarkValue = calendar.isBookmark();
            }
            if(bookmarkValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // not bookmarked: collapse only when the game is still upcoming
        if ((dirtyFlags & 0x40L) != 0 && (calendar != null ? calendar.isAfterToday() : 0) > 0) {
            collapsed = true;
        }
        // Tracing the height rule: a bookmarked entry sets collapsed and selects the dp0
        // dimension. An unbookmarked entry whose isAfterToday returns 1 also selects dp0. An
        // unbookmarked entry returning 0, or a null calendar, selects dp66.
        if ((dirtyFlags & 0xdL) != 0) {
            if (bookmarkValue) {
                collapsed = true;
            }
            if (collapsed) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            heightValue = ((collapsed) ? (this.mRootLayout.getResources().getDimension(R.dimen.dp0)) : (this.mRootLayout.getResources().getDimension(R.dimen.dp66)));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.loadImage(this.image, imageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.ROUND_RECT);
            TextViewBindingAdapter.setText(this.title, title);
        }
        // The rounded background and the click listener depend on no variable, so they are applied
        // only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyles.setRoundedBackground(this.image, 0f, 0, this.image.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.image, R.color.shop_home_image_background));
            this.mRootLayout.setOnClickListener(mRootClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setLayoutHeightPx(this.mRootLayout, heightValue);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The fields are read when the click happens, so the listener gets whatever calendar is
        // bound at that moment, which may be null. With no listener the click is dropped, and
        // position is not used.
        GameWishListActivity.OnWishListItemClickListener callbackObjListener = mListener;
        GameCalendar callbackObjCalendar = mCalendar;
        if (callbackObjListener != null) {
            callbackObjListener.onCalendarClick(view, callbackObjCalendar);
        }
    }
}
