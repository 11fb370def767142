/*
 * Shows the query of a ResultCountBinder in one TextView under a LinearLayout root. setItem and
 * invalidateAll each mark their own dirty bit under the binding's lock and request a rebind;
 * executeBindings later swaps the bits for zero, reads the query once and writes it to the view.
 * setVariable routes only id 113 to setItem and returns false for any other id.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.feature.board.binders.common.ResultCountBinder;

/**
 * Binds a board title row whose text is the item's query.
 */
public class ItemBoardResultCountBindingImpl extends ItemBoardResultCountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 item, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Named like the constructor parameter: the constructor assigns this field from slot 0, while
     * setRootTag receives the parameter.
     */
    private final LinearLayout root;
    private final TextView titleView;

    public ItemBoardResultCountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBoardResultCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            )  ;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L, so any item bit set before is dropped; the full-rebind
                // bit alone still drives the text update.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setItem((ResultCountBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ResultCountBinder Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        // Only schedules the rebind; executeBindings runs later, so several setItem calls before
        // then can produce one text update with the last item.
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setItem that lands after this point
            // sets its bit afresh and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemQuery = null;
        ResultCountBinder item = this.item;

        // The check 0x3 covers both a new item and a full rebind. A null item leaves the query
        // null, which clears the title.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.query
                itemQuery = item.getQuery();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemQuery);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
