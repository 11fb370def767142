/*
 * Concrete binding for a layout whose only bound view is a root FrameLayout, with no variables and
 * no observable fields. The constructor maps that one view, clears its tag, links the root and
 * invalidates. Rebinds then only reset the dirty flag, because no view depends on data.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ItemBoardDetailFrameUnderspaceBindingImpl extends ItemBoardDetailFrameUnderspaceBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 is the only flag. Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailFrameUnderspaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root FrameLayout, with no includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ItemBoardDetailFrameUnderspaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.frameLayout.setTag(null);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is all the pass does, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any id as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
