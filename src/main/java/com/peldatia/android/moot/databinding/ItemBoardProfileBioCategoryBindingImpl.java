/*
 * Binds a text card's text into the single title view and keeps it current. setItem registers the
 * card as an observable at local field 0, so a whole-object change arrives through onFieldChange
 * and onItemChanged, which set the item bit. setItem and invalidateAll both request a rebind, and
 * executeBindings then takes and clears the pending bits under the lock and pushes getText() into
 * the title. Bit 0x1 stands for the item and 0x2 for a full invalidate.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ItemBoardProfileBioCategoryBindingImpl extends ItemBoardProfileBioCategoryBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces that with 0x2
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    public ItemBoardProfileBioCategoryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private ItemBoardProfileBioCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CustomStyleTextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier item bit is dropped; 0x2 alone still
                // makes executeBindings reset the title because it tests mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder Item) {
        // Moves the observable registration in slot 0 to this card; without it, later
        // notifications from the card would never reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder Item, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks the item dirty; any other field id returns
            // false and causes no rebind.
            case BR._all:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so bits set by another thread while
            // the views update stay pending for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemText = null;
        com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves itemText null, and that null is still passed to setText.
                if (item != null) {
                    // read item.getText()
                    itemText = item.getText();
                }
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
