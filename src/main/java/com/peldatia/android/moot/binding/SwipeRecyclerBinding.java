/*
 * Binds a ConstraintLayout screen holding a toolbar, a swipe-refresh layout, a RecyclerView and a
 * shadow image, and hands the four views to SwipeToolbarBinding. Its only binding work is sizing
 * the toolbar. The constructor sets the dirty flag through invalidateAll, and the next
 * executeBindings pass reads ScreenUtil to set the toolbar's height and top padding. The flag then
 * stays cleared until invalidateAll runs again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class SwipeRecyclerBinding extends SwipeToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 2 to 4 are found by view id; slot 0 holds the root and slot 1 the toolbar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_l, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.toolbar_shadow, 4);

    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SwipeRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SwipeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (AdvancedSwipeRefreshLayout) bindings[2]
                , (TextToolbar) bindings[1]
                , (ImageView) bindings[4]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar also carries a tag, because executeBindings writes to it, so it is cleared
        // the same way as the root's.
        this.toolbar.setTag(null);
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
        // toolbarHeight first holds the status bar height and is then reused for the sum below.
        int toolbarHeight = 0;
        int statusBarHeight;

        if ((dirtyFlags & 0x1L) != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            int actionBarHeight;
            // Without a ScreenUtil instance both heights stay 0, so the toolbar gets zero height
            // and zero top padding.
            if (screenUtil != null) {
                actionBarHeight = screenUtil.dpToPx(56.0F);
                toolbarHeight = screenUtil.getStatusBarHeight();
            } else {
                actionBarHeight = 0;
            }
            statusBarHeight = toolbarHeight;
            // the toolbar extends under the status bar
            toolbarHeight = actionBarHeight + toolbarHeight;
        } else {
            statusBarHeight = 0;
        }
        // Example: if dpToPx(56) gives 147 and the status bar is 63 px, the toolbar becomes 210 px
        // tall with 63 px of top padding, which leaves 147 px for its content.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewStyles.setLayoutHeight(this.toolbar, toolbarHeight);
            ViewStyles.setPaddingTop(this.toolbar, statusBarHeight);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
