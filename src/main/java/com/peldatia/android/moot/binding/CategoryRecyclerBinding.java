/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView, a FrameLayout and a
 * LinearLayout, and hands those three views to the RecyclerListBinding base. No variables or
 * observables are bound, so its binding pass only clears the pending flag that invalidateAll
 * raises.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public class CategoryRecyclerBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root layout
     * and has no entry here.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 1);
        viewsWithIds.put(R.id.category, 2);
        viewsWithIds.put(R.id.indicator, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public CategoryRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CategoryRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base's parameter order: frame (2), linear (3), recycler (1).
        // The 0 means no observed fields.
        super(bindingComponent,
                root, 0,
                (FrameLayout) bindings[2],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flags is all this pass does, so hasPendingBindings reports false
            // afterward.
            this.dirtyFlags = 0L;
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
