/*
 * Tags a row's one multiline view and its root, and holds an item without binding anything from
 * it. setVariable routes id 113 to setItem, which only stores the item in mItem; it marks no dirty
 * bit and requests no rebind. executeBindings just takes and clears the pending bits, so the
 * view's content is not set from here.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.MultilineHorizontalView;

public class ItemBoardProfileBioHashBindingImpl extends ItemBoardProfileBioHashBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    public ItemBoardProfileBioHashBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private ItemBoardProfileBioHashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (MultilineHorizontalView) bindings[0]
            );
        this.multilineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and requests a rebind, whose only effect here is clearing the bits.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.ProfileBioHashTagBinder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.ProfileBioHashTagBinder Item) {
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
