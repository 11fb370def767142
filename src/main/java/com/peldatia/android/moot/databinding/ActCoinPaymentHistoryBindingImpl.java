/*
 * Binds two nullable Long variables to a payment history layout. setVariable and the two setters
 * record the changed value as a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the flags under the lock, formats each changed time into two text views, and
 * sets the visibility of two rows by comparing endTime with 1000. A full rebind also gives the
 * cover image a rounded, coloured background. The other views are only looked up by id and are not
 * touched after construction.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Shows start and end times in one of two rows chosen by whether endTime is below 1000; the
 * remaining views are only looked up by id.
 */
public class ActCoinPaymentHistoryBindingImpl extends ActCoinPaymentHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes continue after the tagged views 0 to 7, and each must match a cast in the
        // private constructor.
        sViewsWithIds.put(R.id.act_common_no_data_tv, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.swipe_rl, 10);      // SwipeRefreshLayout
        sViewsWithIds.put(R.id.act_common_rv, 11); // RecyclerView
        sViewsWithIds.put(R.id.act_common_appbar_l, 12);
        sViewsWithIds.put(R.id.act_common_collapsing_tl, 13);
        sViewsWithIds.put(R.id.act_coin_payment_question, 14);

    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final CustomStyleTextView mboundView3;
    @NonNull
    private final CustomStyleTextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final CustomStyleTextView mboundView6;
    @NonNull
    private final CustomStyleTextView mboundView7;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActCoinPaymentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 7 are tagged and 8 to 14 are found by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActCoinPaymentHistoryBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Passing 0 means no observable fields, so onFieldChange has nothing to handle. The base
        // views come from both ranges: titleView from tagged slot 1, the rest from the id-mapped
        // slots 8 to 14.
        super(bindingComponent, root, 0
                , (ImageView) bindings[14]
                , (TextView) bindings[1]
                , (AppBarLayout) bindings[12]
                , (CollapsingToolbarLayout) bindings[13]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[11]
                , (AdvancedSwipeRefreshLayout) bindings[10]
                , (TextToolbar) bindings[9]
        );
        // Each bound view's tag is cleared once captured, and setRootTag then links the root to
        // this binding.
        this.coverImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomStyleTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CustomStyleTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomStyleTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CustomStyleTextView) bindings[7];
        this.mboundView7.setTag(null);

        setRootTag(root);
        // invalidateAll assigns rather than ORs the flag, replacing the initial -1. The
        // full-rebind bit still makes the first executeBindings run every branch, even though both
        // times are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-bits flag; 0x1 is startTime and 0x2 is endTime, so 0x5 and 0x6
                // each cover one time plus a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 380 and 266 go to the two setters. The value is cast to Long, so any other type
        // throws ClassCastException, while null passes through. Any other id returns false.
        if (380 == variableId) {
            setStartTime((Long) variable);
        }
        else if (266 == variableId) {
            setEndTime((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartTime(@Nullable Long startTime) {
        this.startTime = startTime;
        // The bit is ORed in under the same lock that executeBindings uses to take and clear the
        // flags. A change made after that swap is therefore kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, and requestRebind then schedules executeBindings rather
        // than running it here.
        notifyPropertyChanged(380);
        super.requestRebind();
    }

    @Override
    public void setEndTime(@Nullable Long endTime) {
        this.endTime = endTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every branch below works from the same pair
        // of values.
        java.lang.Long endTime = this.endTime;
        boolean endTimeGreaterThanOrEqualToInt1000 = false;
        boolean endTimeLessThanInt1000 = false;
        java.lang.String startTimeText = null;
        java.lang.Long startTime = this.startTime;
        java.lang.String endTimeText = null;

        // When this branch runs, exactly one of the two flags becomes true. For example, endTime
        // 1500 gives less-than false and greater-or-equal true, while a null endTime unboxes to 0
        // and selects the first row.
        if ((dirtyFlags & 0x6L) != 0) {

            // read endTime.longValue(), 0 when endTime is null
            long endTimeLongValue = ViewDataBinding.safeUnbox(endTime);


            // read (endTime.longValue()) >= (1000)
            endTimeGreaterThanOrEqualToInt1000 = (endTimeLongValue) >= (1000);
            // read (endTime.longValue()) < (1000)
            endTimeLessThanInt1000 = (endTimeLongValue) < (1000);
        }
        // Runs when startTime changed or on a full rebind. A null startTime is formatted as 0.
        if ((dirtyFlags & 0x5L) != 0) {

            // read startTime.longValue(), 0 when startTime is null
            long startTimeLongValue = ViewDataBinding.safeUnbox(startTime);
            startTimeText = StringUtils.formatLong(startTimeLongValue);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Both rows receive the same formatted text, so switching rows needs no rebind of the
            // text.
            endTimeText = StringUtils.formatLong(ViewDataBinding.safeUnbox(endTime));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The rounded background does not depend on any variable, so it is applied only on a
            // full rebind.
            ViewStyles.setRoundedBackground(this.coverImage,
                                           0.0f,
                                           0,
                                           this.coverImage.getResources().getDimension(R.dimen.dp10),
                                           null, null,
                                           getColorFromResource(this.coverImage, R.color.coin_payment_total_coins_background));
        }
        // Example: after only setStartTime, the flags are 0x1, so this block is skipped and the
        // rows keep their visibility and end text. The 0x5 block below still updates both start
        // texts.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewStyles.setVisible(this.mboundView2, endTimeLessThanInt1000);
            TextViewBindingAdapter.setText(this.mboundView4, endTimeText);
            ViewStyles.setVisible(this.mboundView5, endTimeGreaterThanOrEqualToInt1000);
            TextViewBindingAdapter.setText(this.mboundView7, endTimeText);
        }
        // The start text is written to one view in each row, so it appears whichever row is
        // visible.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, startTimeText);
            TextViewBindingAdapter.setText(this.mboundView6, startTimeText);
        }
    }

}
