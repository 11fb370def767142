/*
 * Binds a tab pager layout that has no variables; its only work is setting the tab container's top
 * margin. The margin is the status bar height plus a 130dp value converted to pixels, both read
 * from the ScreenUtil singleton. The single dirty bit is set only by invalidateAll, which the
 * constructor calls, so the margin is computed on the first pass and again only when the binding
 * is invalidated.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ReactionTabPagerBindingImpl extends ReactionTabPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are looked up by id; slots 0 and 1, the root and the tab container, have no
        // id entry here.
        sViewsWithIds.put(R.id.dimmed, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout tabContainer;

    public ReactionTabPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReactionTabPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots because the layout binds no variables, which is why onFieldChange has
        // no case to handle.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (com.peldatia.android.moot.feature.toolbar.tab.ReactionTabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabContainer = (android.widget.FrameLayout) bindings[1];
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabContainerTopMarginTabHeight = 0;

        // Computed only when the invalidate bit is set, so a pass with no pending bits changes
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                com.peldatia.android.moot.util.ScreenUtil screenUtil = com.peldatia.android.moot.util.ScreenUtil.getInstance();
                int tabContainerTopMarginStatusBarHeight;

                // Without a ScreenUtil instance both parts fall back to 0, giving a margin of 0.
                if (screenUtil != null) {
                    tabContainerTopMarginStatusBarHeight = screenUtil.getStatusBarHeight();
                    tabContainerTopMarginTabHeight = screenUtil.dpToPxCeil(130.0f);
                } else {
                    tabContainerTopMarginStatusBarHeight = 0;
                }

                // top margin = tab height + status bar height
                tabContainerTopMarginTabHeight += tabContainerTopMarginStatusBarHeight;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Example: a status bar of 63px and a converted height of 342px give a top margin of
            // 405.0.
            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.tabContainer, ((float) tabContainerTopMarginTabHeight));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
