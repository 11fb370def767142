/*
 * Binds a selected option into a popup row. The option's label goes into a text view, the grid
 * container gets a rounded background, and a click on the image view hands the option's dialog to
 * the listener. Setters and item change notifications only set bits in mDirtyFlags and request a
 * rebind, and executeBindings then updates just the views whose bits are set.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class DlgPopupTradeSelectOptionBindingImpl extends DlgPopupTradeSelectOptionBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback76;

    public DlgPopupTradeSelectOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlgPopupTradeSelectOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the item its single observable slot, slot 0, which
        // setItem registers through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.gridContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone; because 0x8 is in both masks that
                // executeBindings tests, every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Any id other than 410 or 306 changes nothing and returns false.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener) variable);
        }
        else if (306 == variableId) {
            setItem((com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is recorded, but no mask in executeBindings contains it, so a new listener
            // changes no view; it matters only when onItemClick reads mListener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setItem(com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption Item) {
        // The new item is registered in observable slot 0 before it is stored, so its later change
        // notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption Item, int fieldId) {
        // A whole-object change sets bit 0x1, field id 33 sets bit 0x4, and any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit for the next pass instead of having it cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener listener = mListener;
        java.lang.String optionNameGet = null;
        com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption item = mItem;

        // Mask 0xd covers 0x1, 0x4 and 0x8. After setItem alone the flags are 0x1, so 0x1 & 0xd is
        // nonzero and the label is re-read. But 0x1 & 0x8 is zero, so the background is not
        // redrawn.
        if ((dirtyFlags & 0xdL) != 0) {



                if (item != null) {
                    // read item.optionName
                    optionNameGet = item.getLabel();
                }
        }
        // Runs only after invalidateAll, so the background and click listener are applied once per
        // full invalidate, not on each item change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.gridContainer, 
            0.0f /*borderWidth*/, 
            0 /*borderColor*/, 
            this.gridContainer.getResources().getDimension(R.dimen.dp10) /*radius*/, 
            null, 
            null, 
            getColorFromResource(this.gridContainer, R.color.trading_popup_select_option_grid_background) /*innerColor*/);
            this.mboundView2.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.mboundView3, optionNameGet);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View view) {
        com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener listener = mListener;
        com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;




        // The click is ignored unless both the listener and the item are set, and both are read at
        // click time rather than when bound.
        listenerJavaLangObjectNull = (listener) != (null);

        itemJavaLangObjectNull = (item) != (null);
        if ((listenerJavaLangObjectNull) && (itemJavaLangObjectNull)) {



            listener.onDialogDismissed(item.getDialog());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): item.optionName
        flag 3 (0x8L): null
    flag mapping end*/
}
