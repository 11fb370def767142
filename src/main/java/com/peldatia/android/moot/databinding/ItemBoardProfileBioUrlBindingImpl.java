/*
 * Binds a profile bio link row, where a watched text item fills the title and a tap forwards the
 * view and item to a listener. Setters and observable callbacks OR bits into dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and writes
 * only the views whose bits are set. The row click goes through one ItemClickListener back to
 * onItemClick, which reads the current fields at tap time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ItemBoardProfileBioUrlBindingImpl extends ItemBoardProfileBioUrlBinding
        implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives the icon image, which has an id but no binding expression, slot 2 of the array
     * mapBindings fills. Slot 0 is the root and slot 1 is found by its binding tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    static {
        VIEW_IDS.put(R.id.icon_image, 2);
    }

    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    /**
     * The bits are 0x1 for iconData changed, 0x2 for binder changed and 0x4 for a full rebind. The
     * starting -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public ItemBoardProfileBioUrlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ItemBoardProfileBioUrlBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the tag mapBindings used to find this view.
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits become just 0x4, which both masks in
            // executeBindings include.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener) variable);
        } else if (113 == variableId) {
            setIconItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder) {
        this.binder = binder;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setIconItem(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder iconData) {
        // Moves the slot 0 watch to the new item before storing it, so later changes of this item,
        // not the old one, mark the title dirty.
        updateRegistration(0, iconData);
        this.iconData = iconData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIconItemChange((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties change (BR._all) marks the title dirty. A change for any single
     * property id returns false and schedules nothing.
     */
    private boolean onIconItemChange(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder IconItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder = this.binder;
        com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder iconData = this.iconData;
        java.lang.String iconItemGetTitle = null;

        // Mask 0x5 means the item changed or a full rebind is pending. For example, after
        // setIconItem alone the flags are 0x1, so the title is rewritten but the listener is not
        // set again.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the title stays null, and that null is still passed to the
                // adapter.
                if (iconData != null) {
                    // read iconData.getTitle()
                    iconItemGetTitle = iconData.getText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleView, iconItemGetTitle);
        }
        // The listener is attached only on a full rebind. No mask tests 0x2 from setBinder,
        // because binder is read at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg, android.view.View callbackArg1) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // iconData
        com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder iconData = this.iconData;
        // binder
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder = this.binder;



        // A tap with no binder set does nothing, and callbackArg is ignored since there is one
        // click source.
        binderJavaLangObjectNull = (binder) != (null);
        // The binder must also implement BoardItemClickHandler, or the cast throws. The item
        // passed is whatever iconData holds at tap time, possibly null.
        if (binderJavaLangObjectNull) {




            ((com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler) binder).onItemClick(callbackArg1, iconData);
        }
    }
}
