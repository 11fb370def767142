/*
 * Binds the list layout declared in LfgBaseBinding to a single LfgViewCallback variable.
 * Construction maps the inflated views, clears their binding tags and schedules a first pass. That
 * pass, driven by the dirty flag, sets the add button's click listener, sizes the divider shadow
 * and pushes the toolbar below the status bar. No observable data is registered, so later passes
 * change no views; the callback is read fresh each time the add button is clicked.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lfg.LfgViewCallback;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class LfgListBinding extends LfgBaseBinding
        implements ItemClickListener.ItemClickCallback {

    // views
    private final ConstraintLayout rootLayout;
    private final View dividerShadow;
    // listeners
    private final View.OnClickListener addButtonClickListener;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Untagged view ids mapped to bindings slots 4 to 10; slots 0 to 3 are the tagged views read
     * in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawer_swipe_refresh, 4);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 6);
        sViewsWithIds.put(R.id.no_list, 7);
        sViewsWithIds.put(R.id.lfg_recyclerview, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.divider_shadow, 10);
    }

    public LfgListBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots in total: four tagged views plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }
    private LfgListBinding(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // Zero local fields, so nothing observable is tracked; this is why onFieldChange has no
        // cases and always returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (com.peldatia.android.moot.feature.toolbar.LfgTextAutoSizeToolbar) bindings[3]
                );
        this.addButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerShadow = (android.view.View) bindings[1];
        this.dividerShadow.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        addButtonClickListener = new ItemClickListener(this, 1);
        // Replaces the all-ones start value with only the initial-binding bit 0x2 and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 388 is the only variable id this layout accepts; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
            if (388 == variableId) {
                setViewModel((LfgViewCallback) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(LfgViewCallback viewModel) {
        this.model = viewModel;
        synchronized(this) {
            // Flag 0x1 is set, but executeBindings tests only 0x2, so a new callback updates no
            // view; it takes effect at the next click because onItemClick reads model then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(388);
        super.requestRebind();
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
        // Take and clear the flags under the lock so a change made while binding marks a fresh
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusBarHeightToolbar = 0;
        LfgViewCallback viewModel = model;

        if ((dirtyFlags & 0x2L) != 0) {

                // read com.peldatia.android.moot.util.ScreenUtil.getInstance()
                ScreenUtil ScreenUtilGetInstance = ScreenUtil.getInstance();

                // With no ScreenUtil instance the toolbar top margin stays 0.
                if (ScreenUtilGetInstance != null) {
                    // read com.peldatia.android.moot.util.ScreenUtil.getInstance().getStatusBarHeight()
                    statusBarHeightToolbar = ScreenUtilGetInstance.getStatusBarHeight();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(addButtonClickListener);
            // The shadow height is the pixel difference between the two toolbar dimensions; if
            // they were 168 and 120 pixels, the height would be 48.
            ViewStyles.setLayoutHeight(this.dividerShadow, ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_v3) - ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_autosize_small_v3));
            ViewStyles.setTopMargin(this.toolbar, statusBarHeightToolbar);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg, View callbackArg1) {

        // localize variables for thread safety
        // viewModel
        LfgViewCallback viewModel = model;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null callback makes the click a no-op.
        if (viewModelJavaLangObjectNull) {


                viewModel.onClick(callbackArg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
