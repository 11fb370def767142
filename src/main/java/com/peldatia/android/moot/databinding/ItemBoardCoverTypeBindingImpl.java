/*
 * Shows or hides a cover item's container from its CoverBinder. setItem sets bit 0x1 and
 * invalidateAll sets the full-refresh bit 0x2. executeBindings takes and clears the bits under the
 * lock and, when either is set, copies getVisibility() onto the container.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBoardCoverTypeBindingImpl extends ItemBoardCoverTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped; mapBindings fills 2 slots, the LinearLayout root at 0 and the container
     * at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout layout;
    private long mDirtyFlags = -1L;

    public ItemBoardCoverTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBoardCoverTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
        );
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the container's visibility is set even before setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 113 is the only variable accepted; any other id returns false.
        if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.CoverBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.CoverBinder binderItem) {
        this.binderItem = binderItem;
        synchronized (this) {
            // For example, after a pass mDirtyFlags is 0; this makes it 0x1, which passes the 0x3
            // mask and re-reads the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int binderItemVisibilityItemViewVisibilityGone = 0;

        com.peldatia.android.moot.feature.board.binders.common.CoverBinder binderItem = this.binderItem;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no CoverBinder the value stays 0, which is View.VISIBLE, so the container is
            // shown.
            if (binderItem != null) {
                // read binderItem.visibility
                binderItemVisibilityItemViewVisibilityGone = binderItem.getVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // getVisibility's result goes straight to setVisibility, so it has to hold one of
            // View's visibility constants.
            this.container.setVisibility(binderItemVisibilityItemViewVisibilityGone);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }
}
