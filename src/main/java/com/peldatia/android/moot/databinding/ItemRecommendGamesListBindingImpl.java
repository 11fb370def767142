/*
 * Builds the list row's binding: it locates the container, title and game list views. Its bind
 * pass only clears the dirty flags, because no view here depends on a variable. hasPendingBindings
 * turns false once that pass has run.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ItemRecommendGamesListBindingImpl extends ItemRecommendGamesListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout container;
    private long dirtyFlags;

    static {
        // Slots 1 and 2, the title and the game list, are located by resource id; slot 0 is the
        // root container.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.pinned_game_list_view, 2);
    }

    public ItemRecommendGamesListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemRecommendGamesListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (CustomStyleTextView) bindings[1], (RecyclerView) bindings[2]);
        // Overwritten by invalidateAll below, which leaves only bit 1 pending until the first
        // pass.
        this.dirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings used to find the container.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Clearing under the lock is the pass's only effect, and it is what lets
        // hasPendingBindings report false afterwards.
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }
}
