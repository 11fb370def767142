/*
 * Binds a ResultCountBinder to a row with two text views, showing getFilter in firstNameView and
 * getFooter in secondNameView. Taps on those views go to a SecondaryActionListener as the primary
 * and secondary actions, together with the current item. setHandler and setItem set bits 0x1 and
 * 0x2, and invalidateAll sets 0x4. executeBindings snapshots and clears the bits under the lock,
 * updates text for 0x2 or 0x4, and attaches listeners only for 0x4. The item is not observed, so
 * changes inside it show only after setItem is called again.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.ResultCountBinder;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardResultCountForHomeBindingImpl extends ItemBoardResultCountForHomeBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This table tells mapBindings to place the views with ids filter_area and spacer in slots
        // 3 and 4. With the root and the two text views in slots 0 to 2, that makes the five slots
        // requested below.
        sViewsWithIds.put(R.id.filter_area, 3);
        sViewsWithIds.put(R.id.spacer, 4);
    }
    private long mDirtyFlags = -1L;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final ConstraintLayout rootLayout;
    private final CustomStyleTextView firstNameView;
    private final CustomStyleTextView secondNameView;

    public ItemBoardResultCountForHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBoardResultCountForHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstNameView = (CustomStyleTextView) bindings[1];
        this.firstNameView.setTag(null);
        this.secondNameView = (CustomStyleTextView) bindings[2];
        this.secondNameView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which both masks in executeBindings include.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 410 carries the SecondaryActionListener and 113 the ResultCountBinder. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (410 == variableId) {
            setHandler((SecondaryActionListener) variable);
        }
        else if (113 == variableId) {
            setItem((ResultCountBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(SecondaryActionListener Handler) {
        // Bit 0x1 is in no executeBindings mask, because the handler is read only when a tap
        // arrives.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(ResultCountBinder Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecondaryActionListener handler = this.handler;
        java.lang.String itemFooter = null;
        java.lang.String itemFilter = null;
        ResultCountBinder item = this.item;
        // 0x6 means the item was replaced or a full pass is due. With a null item, both strings
        // stay null and setText receives that null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                // read item.filter
                itemFilter = item.getFilter();
                // read item.footer
                itemFooter = item.getFooter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.firstNameView, itemFilter);
            TextViewBindingAdapter.setText(this.secondNameView, itemFooter);
        }
        // Listeners depend on neither variable, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstNameView.setOnClickListener(firstClickListener);
            this.secondNameView.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final void onItemClick(int listenerId, View callbackArg) {
        // Each case copies handler and item into locals before the null check, so one call sees a
        // consistent pair. With no handler set, the tap is dropped.
        switch (listenerId) {
            case 1: {
                // localize variables for thread safety
                // handler
                SecondaryActionListener handler = this.handler;
                // item
                ResultCountBinder item = this.item;

                    if (handler != null) {
                        handler.onItemPrimaryAction(callbackArg, item);
                    }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                SecondaryActionListener handler = this.handler;
                // item
                ResultCountBinder item = this.item;

                    if (handler != null) {
                        handler.onItemSecondaryAction(callbackArg, item);
                    }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable, so there are no field changes to act on.
        return false;
    }

}
