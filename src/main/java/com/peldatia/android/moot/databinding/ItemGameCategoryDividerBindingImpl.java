/*
 * Binds a divider layout whose root is a plain View, with no variables or observed fields. Only
 * the dirty-flag bookkeeping runs: invalidateAll sets the single 0x1 bit and executeBindings
 * clears it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemGameCategoryDividerBindingImpl extends ItemGameCategoryDividerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final View rootView;
    /**
     * Starts as all ones, so hasPendingBindings returns true until the constructor's invalidateAll
     * narrows the value to 0x1.
     */
    private long dirtyFlags = -1;

    public ItemGameCategoryDividerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one view slot from the inflated root, and slot 0 is the root View
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ItemGameCategoryDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero field slots are passed because the layout observes nothing, even though one view
        // was mapped.
        super(bindingComponent, root, 0
        );
        this.rootView = (View)bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local variable shadows the field, so this.dirtyFlags is needed to reach the field.
        // Zeroing it under the lock makes hasPendingBindings return false afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
