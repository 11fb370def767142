/*
 * Binding for a recent-search row. It locates the row's root, title view and delete button, and
 * hands the title and button to the base class. An item variable can be set, and a whole-object
 * change of the observed item marks a dirty bit, but executeBindings touches no view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ItemBoardSearchRecentListBindingImpl extends ItemBoardSearchRecentListBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 root, 1 title and 2 btn_delete. Both children are found by id
        // alone, since the layout has no includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_delete, 2);
    }
    // views
    private final android.widget.LinearLayout mRoot;

    public ItemBoardSearchRecentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBoardSearchRecentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the item, is reported to onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. 0x1 is set when the observed item reports a
                // whole-object change.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 113 is the item id. Any other id is rejected with false.
        if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder Item) {
        // Only stores the item. No dirty bit is set and no rebind is requested.
        this.item = Item;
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
        // field id 0 stands for a change of the whole object
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock makes hasPendingBindings return false after the
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
