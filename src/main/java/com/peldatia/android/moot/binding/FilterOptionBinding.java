/*
 * Binds one two-choice filter option to a HistoryFilterBinder and an LfgItemCheckListener. setItem
 * registers the model as observable field 0, so the model's change notifications arrive through
 * onFieldChange and onItemChanged. They set a dirty bit and trigger a rebind without another
 * setItem call. executeBindings reads isChecked to mark exactly one of the two text views as
 * selected. A full invalidation attaches a click listener to each view, and onItemClick turns its
 * source id into onFilterChecked with false or true.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class FilterOptionBinding extends BoardFilterBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the background container has an id without an expression; it goes to slot 3, after the
     * root and the two text views in slots 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filter_bg, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    // General
    private long mDirtyFlags = -1L;

    public FilterOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the observable slot that setItem fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.mCallback7 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (410 == variableId) {
            setClickHandler((com.peldatia.android.moot.feature.board.binders.lfg.LfgItemCheckListener) variable);
        } else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(com.peldatia.android.moot.feature.board.binders.lfg.LfgItemCheckListener ClickHandler) {

        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x2 is outside both masks, so only click handling, which reads the field on each
            // click, sees the new handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder Item) {
        // Moves the observation to the new model, so notifications from the previous item no
        // longer reach this binding.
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
                // Only local field 0 exists; any other id returns false.
                return onItemChanged((com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder Item, int fieldId) {
        // Returning true tells the framework the change matters, so a rebind is scheduled; a
        // notification for any other field id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 403) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.lfg.LfgItemCheckListener clickHandler = this.clickHandler;
        com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder item = this.item;
        boolean itemSelected = false;
        boolean itemNotSelected = false;

        // 0xd is 0x1 | 0x4 | 0x8: a new model, a field-403 notification or a full pass recomputes
        // the selection, while a handler change (0x2) does not.
        if ((dirtyFlags & 0xdL) != 0) {


            // A null model counts as unchecked, so primaryText ends up selected.
            if (item != null) {
                itemSelected = item.isChecked();
            }
            itemNotSelected = !itemSelected;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: isChecked true selects secondaryText and deselects primaryText, and false
            // reverses this, so exactly one of them is selected.
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.primaryText, itemNotSelected);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.secondaryText, itemSelected);
        }
        // Set once, on the full invalidation the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.primaryText.setOnClickListener(mCallback6);
            this.secondaryText.setOnClickListener(mCallback7);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // clickHandler
        final com.peldatia.android.moot.feature.board.binders.lfg.LfgItemCheckListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // item
        final com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder item = this.item;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A click on secondaryText (id 2) reports true and one on primaryText (id 1) reports
        // false; without a handler the click is dropped.
        switch (sourceId) {
            case 2: {
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onFilterChecked(callbackArg_0, item, true);
                }
                break;
            }
            case 1: {
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onFilterChecked(callbackArg_0, item, false);
                }
                break;
            }
        }
    }

}
