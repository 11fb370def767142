/*
 * Binds the home fragment layout. Ten slots from mapBindings are split between the base class
 * fields and two private views, the root ConstraintLayout and shadowView. One observed field, a
 * HomeTabState, comes in through setVariable or setHomeTab, and its changes are routed through
 * onFieldChange. Bit 0x2 marks a full invalidation. On that bit, executeBindings reads the status
 * bar height from ScreenUtil to set the toolbar's top margin, and sizes shadowView from two
 * toolbar dimensions.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextAutoSizeToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.util.ScreenUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeFragmentBinding extends HomeFragmentBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 are found by view id; slots 0 to 2 (root, shadowView, toolbar) are found by
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawer_swipe_refresh, 3);
        sViewsWithIds.put(R.id.frag_home_recyclerview, 4);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.divider_shadow, 8);
        sViewsWithIds.put(R.id.moot_progress_bar, 9);
    }

    private final ConstraintLayout rootLayout;
    private final android.view.View shadowView;
    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 10 covers the highest mapped index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0 is the HomeTabState handled in onFieldChange.
        super(bindingComponent, root, 1
                , (CollapsingToolbarLayout) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (SwipeRefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (MootProgressBar) bindings[9]
                , (AppBarLayout) bindings[5]
                , (TextAutoSizeToolbar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shadowView = (android.view.View) bindings[1];
        this.shadowView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit that executeBindings checks; onChangeTab sets 0x1
            // instead.
            mDirtyFlags = 0x2L;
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
        // 228 is the only variable id accepted; any other id returns false, telling the caller it
        // was not handled.
        if (228 == variableId) {
            setHomeTab((HomeTabLayout.HomeTabState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeTab(HomeTabLayout.HomeTabState HomeTab) {
        this.homeTabItem = HomeTab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field; any other id falls through to false.
                return onChangeTab((HomeTabLayout.HomeTabState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTab(HomeTabLayout.HomeTabState HomeTab, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property returns false.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int dimenValue = 0;
        if ((dirtyFlags & 0x2L) != 0) {
            // If ScreenUtil has no instance, dimenValue stays 0 and the toolbar gets a zero top
            // margin.
            ScreenUtil util = ScreenUtil.getInstance();
            if (util != null) {
                dimenValue = util.getStatusBarHeight();
            }
        }


        if ((dirtyFlags & 0x2L) != 0) {
            // Shadow height is toolbar_height_v3 minus toolbar_height_autosize_small_v3 in pixels;
            // for example, 168 and 120 give 48. The toolbar's top margin equals the status bar
            // height read above.
            com.peldatia.android.moot.util.binding.ViewStyles.setLayoutHeight(this.shadowView, com.peldatia.android.commons.util.ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_v3) - com.peldatia.android.commons.util.ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_autosize_small_v3));
            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.toolbar, (float) dimenValue);
        }
    }
}
