/*
 * Binds a layout that has only a root LinearLayout and no variables, so a bind pass does nothing
 * but clear the pending flag. The layout can still be inflated and driven through the common
 * ViewDataBinding API.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

public class LinearContainerBinding extends AbstractLinearContainerBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LinearContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one view, which lands at index 0 and becomes root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LinearContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first bind pass is requested; until it runs,
        // hasPendingBindings reports true.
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


    /**
     * No view depends on a variable, so the pass only consumes the flags, and hasPendingBindings
     * is false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
