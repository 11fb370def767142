/*
 * Binds the welcome layout and pushes the status bar height into the footer area's top margin.
 * mapBindings fills a five-slot array: three views come by id, the footer by its layout tag, and
 * the root sits in slot 0. The constructor sets the single dirty bit and requests a rebind.
 * executeBindings clears the bits under the instance lock and, when bit 0x1 was set, reads the
 * height from ScreenUtil and applies it through ViewStyles.setTopMargin.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActWelcomeBindingImpl extends ActWelcomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 1, the footer area, is not in this table, so mapBindings finds it by its layout tag
        // instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.content_area, 3);
        sViewsWithIds.put(R.id.done_button, 4);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActWelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The footer's tag was only needed for the lookup and is cleared like the root's.
        this.footerArea.setTag(null);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewStyleContainerToolbarStatusBarTopMargin = 0;
        if ((dirtyFlags & 0x1L) != 0) {

            // read ScreenUtil.getInstance().getStatusBarHeight()
            com.peldatia.android.moot.util.ScreenUtil screenUtil = com.peldatia.android.moot.util.ScreenUtil.getInstance();
            // If ScreenUtil.getInstance() returns null, the margin stays at 0 instead of throwing.
            viewStyleContainerToolbarStatusBarTopMargin = screenUtil != null ? screenUtil.getStatusBarHeight() : 0;


        }
        if ((dirtyFlags & 0x1L) != 0) {
            // offset the footer area by the status bar height
            float viewStyleContainerToolbarStatusBarTopMargin_0 = (float) viewStyleContainerToolbarStatusBarTopMargin;
            // The int height is widened to float for ViewStyles; for example, a height of 63 is
            // passed as 63.0f.
            ViewStyles.setTopMargin(this.footerArea,
                    viewStyleContainerToolbarStatusBarTopMargin_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
