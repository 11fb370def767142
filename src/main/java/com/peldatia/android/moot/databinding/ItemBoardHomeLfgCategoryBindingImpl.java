/*
 * Binds the text of a CardBinder.TextCardBinder item into a single CustomStyleTextView root.
 * Setters and observed item changes set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock. It writes the text only when the item
 * bit or the full-refresh bit is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public class ItemBoardHomeLfgCategoryBindingImpl extends ItemBoardHomeLfgCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CustomStyleTextView mboundView0;

    public ItemBoardHomeLfgCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemBoardHomeLfgCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        mboundView0 = (CustomStyleTextView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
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
        if (113 == variableId) {
            setItem((CardBinder.TextCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CardBinder.TextCardBinder Item) {
        // Registers the item under local field 0 so its change notifications reach onFieldChange;
        // passing a new item replaces the earlier registration.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((CardBinder.TextCardBinder) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change of every field (BR._all) marks the item dirty; any other field id returns
     * false and causes no rebind.
     */
    private boolean onChangeItem(CardBinder.TextCardBinder Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives while
            // binding runs sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getter execution
        CardBinder.TextCardBinder Item = item;
        // 0x3 covers the item bit and the bit invalidateAll sets. For example, setItem leaves 0x1,
        // 0x1 & 0x3 is non-zero, and the text is written, as null when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, Item != null ? Item.getText() : null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
