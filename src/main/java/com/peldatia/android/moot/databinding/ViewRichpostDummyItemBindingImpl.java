/*
 * Binds a placeholder row that has only a root LinearLayout and no views to update. It still
 * follows the dirty-flag cycle: invalidateAll sets one flag and schedules a pass. executeBindings
 * only clears the flags, so hasPendingBindings turns false after that pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

public class ViewRichpostDummyItemBindingImpl extends ViewRichpostDummyItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewRichpostDummyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, for the root. With sViewsWithIds null, no child ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewRichpostDummyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding as pending so the first pass runs and clears the all-ones starting
        // value.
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
            // Clearing the flags is the whole pass. Without it, hasPendingBindings would keep
            // returning true.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
