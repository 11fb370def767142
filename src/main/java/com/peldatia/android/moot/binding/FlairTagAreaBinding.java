package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.MultilineHorizontalView;

/**
 * Binding for a tag area layout with no variables. The tag list view is found by id in slot 1 and
 * the root is in slot 0.
 */
public class FlairTagAreaBinding extends MultilineTagBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_area, 1);
    }

    private final LinearLayout tagArea;
    private long mDirtyFlags;

    public FlairTagAreaBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FlairTagAreaBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (MultilineHorizontalView) array[1]);
        this.mDirtyFlags = -1L;
        (this.tagArea = (LinearLayout) array[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is set for the initial bind, but executeBindings() has nothing to apply.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any variable id, so setting an unknown variable is never reported as a
        // failure.
        final boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // This layout has no bound expressions; only the dirty flags are cleared
        synchronized (this) {
            // Reading and clearing the flags under the lock is enough for hasPendingBindings() to report that
            // nothing is pending afterwards.
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }
}
