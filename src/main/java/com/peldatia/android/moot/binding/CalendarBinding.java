/*
 * Binds the calendar layout, which has no variables. It locates the root frame, the swipe-refresh
 * layout and the recycler view, and hands the latter two to CalendarBase. Its binding pass only
 * clears the pending flag.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.R;

public class CalendarBinding extends CalendarBase {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so
        // mapBindings is given a size of 3.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.swipe_rl, 1);
        sparseIntArray.put(R.id.calendar_grid_view, 2);
    }

    private long dirtyFlags = -1;
    private final FrameLayout root;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.root = (FrameLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until executeBindings next
            // runs.
            dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock; no view depends on them, so nothing else
            // happens here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
