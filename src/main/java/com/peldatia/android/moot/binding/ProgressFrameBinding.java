/*
 * Binding for a FrameLayout that wraps a progress bar. It hands the ProgressBar in slot 1 to
 * ProgressBarBaseBinding and keeps the FrameLayout in slot 0 in a private field. The flag word
 * follows a set, test and clear cycle under the object's monitor: invalidateAll sets it to 0x1,
 * hasPendingBindings reports any nonzero value, and executeBindings clears it without touching any
 * view.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ProgressFrameBinding extends ProgressBarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress view takes slot 1 because slot 0 is reserved for the root, which gives the
        // count of two used below.
        sViewsWithIds.put(R.id.progress, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout root;

    public ProgressFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root FrameLayout and 1 for the view with id progress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProgressFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        // Leaves the flags at 0x1, so hasPendingBindings returns true until the first
        // executeBindings.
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
            mDirtyFlags = 0;
        }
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
}
