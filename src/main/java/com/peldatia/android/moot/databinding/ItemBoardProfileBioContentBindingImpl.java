/*
 * Binds an HTML card's display text into a text view held inside a frame, and turns on link
 * movement for that view. The frame is bindings[0] and the title is bindings[1] of the two views
 * mapBindings collects. setItem registers the card at local field 0, so a whole-object change
 * reaches onItemChanged. setItem and invalidateAll both request a rebind, and executeBindings
 * applies whatever the pending bits ask for. Bit 0x1 is the item, 0x2 a full invalidate.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.BR;

public class ItemBoardProfileBioContentBindingImpl extends ItemBoardProfileBioContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The initial all-ones value is replaced by 0x2 in the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout frame;
    public ItemBoardProfileBioContentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private ItemBoardProfileBioContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2, which both re-sets the text (mask 0x3) and
                // re-applies link movement (mask 0x2).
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
            setItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.HtmlCardBinder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.CardBinder.HtmlCardBinder Item) {
        // Registers the new card in the one observable slot passed to the superclass; without
        // this, its later notifications would never arrive.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onItemChanged((com.peldatia.android.moot.feature.board.binders.common.CardBinder.HtmlCardBinder) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.peldatia.android.moot.feature.board.binders.common.CardBinder.HtmlCardBinder Item, int fieldId) {
        switch (fieldId) {
            // Other field ids return false, so a change to a single property of the card does not
            // rebind.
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
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps any bit set during binding for the next
            // pass.
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence itemDisplayText = null;
        com.peldatia.android.moot.feature.board.binders.common.CardBinder.HtmlCardBinder item = this.mItem;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null card, null is passed to setText.
                if (item != null) {
                    // read item.getDisplayText()
                    itemDisplayText = item.getDisplayText();
                }
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemDisplayText);
        }
        // Runs only after invalidateAll, as on construction, not on later setItem calls, so link
        // movement is set once and left on.
        if ((dirtyFlags & 0x2L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setLinkMovementEnabled(this.titleView, true);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
