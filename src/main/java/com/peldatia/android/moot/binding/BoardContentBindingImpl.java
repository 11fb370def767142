/*
 * Binds the board content layout, which has no variables or expressions. Construction maps the
 * root and four id-bearing views into an array and casts each slot into the base class fields. The
 * dirty-flag cycle then runs without binding anything. invalidateAll sets a flag,
 * hasPendingBindings reports it, and executeBindings clears it under the same lock.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView;

public class BoardContentBindingImpl extends BoardContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Each value is the slot in the mapBindings array where that id's view lands. Slot 0 is
        // left for the root, so the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_recycler_vew, 1);
        sViewsWithIds.put(R.id.swipe_refresh_l, 2);
        sViewsWithIds.put(R.id.board_content_area, 3);
        sViewsWithIds.put(R.id.moot_progress_bar, 4);
    }

    public BoardContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BoardContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers above, for example slot 3 holding the
        // board_content_area FrameLayout. Changing a view's type in the layout without changing
        // this cast throws ClassCastException here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (MootProgressBar) bindings[4], (AdvancedSwipeRefreshLayout) bindings[2], (NewsAwareRecyclerView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping and before setRootTag stores the binding on
        // the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags with the single bit this layout uses, then asks
            // ViewDataBinding to schedule a rebind.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset under the lock so a concurrent invalidateAll is either
            // consumed by this pass or kept for the next one. The value read is not used
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted without storing the value, so setVariable has no
        // effect on the views.
        boolean variableSet = true;
        return variableSet;
    }
}
