/*
 * Binds a layout that has only a root FrameLayout and no variables or observed fields, so the
 * dirty-flag cycle is its only logic. invalidateAll sets bit 0x1 and asks for a rebind.
 * executeBindings then clears that bit without touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ItemEmptyViewBindingImpl extends ItemEmptyViewBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout container;
    /**
     * All bits are set at the start, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable field slots are passed here, unlike the one-view count given to
        // mapBindings, because nothing is watched.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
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
        // Reports every variable id as accepted while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
