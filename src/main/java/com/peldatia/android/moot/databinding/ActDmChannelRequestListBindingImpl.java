/*
 * Binds the DM channel request list layout, which has five views with ids and no binding
 * expressions. The constructor maps them into a 6-slot array, with the root at 0, and passes them
 * to the base class in its parameter order. The dirty-flag cycle only tracks whether a pass is
 * pending; executeBindings clears the bits without touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActDmChannelRequestListBindingImpl extends ActDmChannelRequestListBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.swipe_rl, 2);
        sViewsWithIds.put(R.id.act_dm_list_rv, 3);
        sViewsWithIds.put(R.id.act_dm_list_decline_tv, 4);
        sViewsWithIds.put(R.id.moot_progress_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // bit mask of the bindings that still have to be evaluated
    private long mDirtyFlags = -1;

    public ActDmChannelRequestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private ActDmChannelRequestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
						   View root, Object[] bindings) {
        // Slots 4, 3, 5, 2 and 1 fill title, list, progress bar, refresh layout and toolbar. This
        // follows the base constructor's order, not the id table's.
        super(bindingComponent, root, 0
				, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
				, (androidx.recyclerview.widget.RecyclerView) bindings[3]
				, (com.peldatia.android.commons.helper.MootProgressBar) bindings[5]
				, (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[2]
				, (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
				);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1, replacing the -1 initial value, so one pass is pending.
        invalidateAll();
    }

    /**
     * @return true if the binding has any UI component that hasn't been bound yet.
     */
	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluates the pending bindings; this layout has no bound expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a bit set by invalidateAll during a pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

	@Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
		requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (count 0), so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
