/*
 * Binding for a layout with a ConstraintLayout root and one RecyclerView, and no bound variables.
 * The public constructor maps the views into a two-slot array and hands the list view up to the
 * base class. A single dirty bit marks a pending rebind, and executeBindings clears it.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class RecyclerViewBinding extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view whose id is recycler_view into slot 1 of the array that mapBindings
        // builds; the private constructor reads it from there.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 2 sizes the array: slot 0 holds the root layout and slot 1 holds the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables there is only one flag bit, so 0x1 marks everything dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag stays nonzero from invalidateAll until executeBindings resets it, so this
            // reports pending work between those two calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for every id.
        return true;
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
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flag under the same lock as invalidateAll, so a concurrent
            // invalidation is not lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }
}
