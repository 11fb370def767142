/*
 * Concrete binding for the picker layout: the public constructor has mapBindings locate the root
 * and the two id-bearing views, then hands them to the abstract parent. The layout has no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear a
 * dirty flag, and no view is updated.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public class FragPickerItemBindingImpl extends FragPickerItemBinding {

    private long mDirtyFlags = -1;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers index the bindings array; slot 0 is the root, so the constructor asks
        // mapBindings for 3 slots.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public FragPickerItemBindingImpl(DataBindingComponent data, View root) {
        this(data, root, mapBindings(data, root, 3, sIncludes, sViewsWithIds));
    }

    private FragPickerItemBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        // Slot 2 becomes emptyView and slot 1 becomes recyclerView, matching the id table; 0 is
        // passed as the local field count because nothing is observed.
        super(data, root, 0, (RelativeLayout) bindings[2], (RecyclerView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    private final RelativeLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

}
