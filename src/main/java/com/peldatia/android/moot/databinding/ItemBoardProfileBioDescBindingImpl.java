/*
 * Binds a ProfileBioBinder into one TextView as its text plus a start drawable that depends on the
 * item's count. setItem stores the item, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock and applies both values
 * when either bit is set. Nothing is registered as an observable, so only a new setItem call or an
 * invalidate refreshes the row.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ItemBoardProfileBioDescBindingImpl extends ItemBoardProfileBioDescBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting with every bit set keeps hasPendingBindings true until the first pass. The
     * constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;
    public ItemBoardProfileBioDescBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private ItemBoardProfileBioDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because the item is not observed. Updates need a new setItem
        // call.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 113 returns false, which tells the caller the variable was not taken
        // by this binding.
        if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.ProfileBioBinder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.ProfileBioBinder Item) {
        // The item is stored before the flag is set, so a pass that sees the new flag also reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemCount = 0;
        java.lang.CharSequence itemText = null;
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioBinder item = this.mItem;

        // Mask 0x3 covers both setItem (0x1) and invalidateAll (0x2). For example, flags 0x2 right
        // after construction with no item set null text and count 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.getCount()
                    itemCount = item.getCount();
                    // read item.getText()
                    itemText = item.getText();
                }
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemText);
            // A null item passes count 0 to setDrawableStart. The dp12 dimension is resolved from
            // the view's own resources on each bind.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableStart(this.titleView, itemCount, this.titleView.getResources().getDimension(R.dimen.dp12));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable is registered in this binding.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
