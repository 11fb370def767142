/*
 * Binds the loading row layout, a lone root FrameLayout with no variables or observed fields.
 * Construction maps and tags the root, then marks the binding dirty. executeBindings only clears
 * that state, so hasPendingBindings turns false after the first pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBoardLoadingTypeBindingImpl extends ItemBoardLoadingTypeBinding  {

    private final FrameLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex = null;

    private long mDirtyFlags = -1L;

    public ItemBoardLoadingTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot is mapped, and index 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdToIndex));
    }

    private ItemBoardLoadingTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit, the full rebind flag set at construction and by
            // invalidateAll.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        synchronized (this) {
            // The flags are read and zeroed under the same lock that invalidateAll uses, so a
            // concurrent invalidation is either cleared here or left pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
