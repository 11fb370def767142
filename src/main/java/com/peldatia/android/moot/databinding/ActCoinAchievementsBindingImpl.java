/*
 * Binds a screen with a swipe-refresh list, a guide frame and a toolbar, whose one bound
 * expression sets the toolbar's top margin to the status bar height. The constructor passes five
 * mapped views to the superclass. invalidateAll then marks bit 0x1 and schedules executeBindings,
 * which applies the margin only when that bit is set. No variables or observed fields exist, so
 * the margin is recomputed only after invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActCoinAchievementsBindingImpl extends ActCoinAchievementsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 4 are found by id; slot 0, the root, and slot 1, the toolbar, are not listed
        // and are found by their tags, which the constructor clears.
        sViewsWithIds.put(R.id.swipe_rl, 2);
        sViewsWithIds.put(R.id.act_common_rv, 3);
        sViewsWithIds.put(R.id.guide_view, 4);
    }

    private long mDirtyFlags = -1L;

    public ActCoinAchievementsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActCoinAchievementsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (FrameLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AdvancedSwipeRefreshLayout) bindings[2]
                , (TextToolbar) bindings[1]
        );
        this.mRoot.setTag(null);
        this.mToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll, including the call in the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
            // offsets the toolbar by the status bar height
            ViewStyles.setTopMargin(this.mToolbar, getActCommonToolbarActCommonState(ScreenUtil.getInstance()));
        }
    }

    /**
     * Returns the status bar height as a float, or 0 when ScreenUtil.getInstance() returns null;
     * for a height of 63 the toolbar's top margin becomes 63.0f.
     */
    private static float getActCommonToolbarActCommonState(
            com.peldatia.android.moot.util.ScreenUtil actCommon) {
        return (float) (actCommon != null ? actCommon.getStatusBarHeight() : 0);
    }
}
