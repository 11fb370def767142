/*
 * Binds a coin-stats item and a click handler to a constraint layout holding two text views. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears the bits, writes the abbreviated coin count and balance into the views when
 * the item or a full invalidation is pending, and attaches one click listener to the root. Clicks
 * come back through onItemClick, which passes the clicked view and the current item to the
 * handler.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.listener.ItemClickListener;

public class BoardCountsBinding extends BoardCountsBaseBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks the handler, 0x2 the item and 0x4 a full invalidation; starting at -1 leaves
     * every bit set until invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    public BoardCountsBinding(DataBindingComponent bindingComponent, View view) {
        // Collects the three tagged views of the layout into an array: index 0 is the root, and
        // indexes 1 and 2 are the two text views passed to the base constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private BoardCountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomStyleTextView) bindings[1]
            , (CustomStyleTextView) bindings[2]
            );
        this.firstView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.secondView.setTag(null);
        setRootTag(root);
        // A single listener with id 1 routes root clicks back to onItemClick; it is created once
        // here and reused by every binding pass.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only 0x4 remains; that bit on its own triggers both
                // the text update and attaching the click listener.
                dirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler) variable);
        }
        else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.BioCoinsBinder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler Handler) {
        this.mCountsItem = Handler;
        synchronized(this) {
            // A handler change sets only 0x1, which no block in executeBindings tests, so the
            // views are not redrawn; onItemClick reads the field when the click happens instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(com.peldatia.android.moot.feature.board.binders.common.BioCoinsBinder Item) {
        this.mStatsItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next binding pass rewrites both texts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler countsItem = this.mCountsItem;
        com.peldatia.android.moot.feature.board.binders.common.BioCoinsBinder statsItem = this.mStatsItem;
        java.lang.String countsItemCoinBalance = null;
        java.lang.String statsItemCoinCountText = null;
        long statsItemCoinBalance = 0;
        long statsItemCoinCount = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item both values stay 0, and the abbreviated zeros are still shown.
            if (statsItem != null) {
                // read statsItem.coinBalance
                statsItemCoinBalance = statsItem.getCoinBalance();
                // read statsItem.coinCount
                statsItemCoinCount = statsItem.getCoinCount();
            }

            // read StringUtils.abbreviate(statsItem.coinBalance)
            countsItemCoinBalance = StringUtils.abbreviate(statsItemCoinBalance);
            // read StringUtils.abbreviate(statsItem.coinCount)
            statsItemCoinCountText = StringUtils.abbreviate(statsItemCoinCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The first view gets the coin count and the second the balance; for example, setItem
            // alone leaves flags at 0x2, and 0x2 & 0x6 is non-zero, so both texts update while the
            // listener is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstView, statsItemCoinCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondView, countsItemCoinBalance);
        }
        // Only a full invalidation sets the listener again; the listener object itself never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler countsItem = this.mCountsItem;
        com.peldatia.android.moot.feature.board.binders.common.BioCoinsBinder statsItem = this.mStatsItem;
        // countsItem != null
        boolean countsItemJavaLangObjectNull = false;

        countsItemJavaLangObjectNull = (countsItem) != (null);
        // Without a handler the click is ignored; a null item is still passed through as it is.
        if (countsItemJavaLangObjectNull) {
            countsItem.onItemClick(callbackArg_1, statsItem);
        }
    }

    /* flag mapping
        flag 0 (0x1L): countsItem
        flag 1 (0x2L): statsItem
        flag 2 (0x4L): null
    flag mapping end*/
}
