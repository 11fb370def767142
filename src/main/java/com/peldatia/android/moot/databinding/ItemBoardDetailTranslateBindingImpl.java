/*
 * Binds a board detail translate row that has two clickable frames and a long-clickable root.
 * Setting the translate item raises a dirty bit and requests a rebind, and executeBindings then
 * sets the visibility of both frames from the item's translated state. The click and long-click
 * callbacks route by callback id to the action listener, reading the current listener and item
 * when the click happens, so changing the listener needs no view update.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.DetailActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TranslateBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardDetailTranslateBindingImpl extends ItemBoardDetailTranslateBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: action binder, bit 1: option item, bit 2: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    private final LinearLayout rootLayout;

    private final FrameLayout leftFrame;

    private final FrameLayout rightFrame;

    public ItemBoardDetailTranslateBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the 3 views in the order the private constructor casts them: root at
        // 0, left frame at 1 and right frame at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailTranslateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.rootLayout.setTag(null);
        this.leftFrame = (FrameLayout) bindings[1];
        this.leftFrame.setTag(null);
        this.rightFrame = (FrameLayout) bindings[2];
        this.rightFrame.setTag(null);
        setRootTag(view);
        // Ids 1, 2 and 3 come back as the first argument to the callbacks, and onItemClick
        // switches on 2 and 3 to tell the two frames apart.
        this.longClickCallback = new ItemLongClickListener(this, 1);
        this.primaryClickCallback = new ItemClickListener(this, 2);
        this.secondaryClickCallback = new ItemClickListener(this, 3);
        // Resets the all-ones initial flags to only the full-rebind bit, so the first pass
        // attaches the listeners and sets the frame visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 routes to the listener setter and 113 to the item setter; any other id returns
        // false.
        if (410 == variableId) {
            setOptionActionBinder((DetailActionListener) variable);
        } else if (113 != variableId) {
            variableSet = false;
        } else {
            setOptionItem((TranslateBinder) variable);
        }
        return variableSet;
    }

    public void setOptionActionBinder(DetailActionListener optionActionBinder) {
        this.optionActionBinder = optionActionBinder;
        synchronized (this) {
            // executeBindings tests only masks 6 and 4, so this bit alone changes no view; the new
            // listener is read at the next click.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setOptionItem(TranslateBinder optionItem) {
        this.optionItem = optionItem;
        synchronized (this) {
            // Bit value 2 falls in mask 6, so the next pass recomputes the visibility of both
            // frames.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        boolean hasListener = true;
        DetailActionListener detailActionListener;
        TranslateBinder translateBinder;
        // Id 2 is the left frame's callback and calls onSecondAction, while id 3 is the right
        // frame's callback and calls onFirstAction. Any other id, or a null listener, does
        // nothing.
        switch (i) {
            case 2:
                detailActionListener = this.optionActionBinder;
                translateBinder = this.optionItem;
                if (detailActionListener == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    detailActionListener.onSecondAction(view, translateBinder);
                    return;
                }
                return;
            case 3:
                detailActionListener = this.optionActionBinder;
                translateBinder = this.optionItem;
                if (detailActionListener == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    detailActionListener.onFirstAction(view, translateBinder);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onItemLongClick(int i, View view) {
        DetailActionListener detailActionListener = this.optionActionBinder;
        TranslateBinder translateBinder = this.optionItem;
        if (detailActionListener != null) {
            // Without a listener the long click is left unconsumed by returning false.
            return detailActionListener.onBinderLongClick(view, translateBinder);
        }
        return false;
    }

    private final View.OnLongClickListener longClickCallback;
    private final View.OnClickListener primaryClickCallback;
    private final View.OnClickListener secondaryClickCallback;


    @Override
    protected void executeBindings() {
        boolean isTranslated = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock keeps a bit set by a concurrent setter
            // for the next pass.
            this.dirtyFlags = 0;
        }
        DetailActionListener optionActionBinder = this.optionActionBinder;
        TranslateBinder optionItem = this.optionItem;
        // With a null item isTranslated keeps its default false, and that value is passed for both
        // frames.
        if ((((6 & dirtyFlags) != 0) && optionItem != null)) {
            isTranslated = optionItem.isTranslated();
        }
        // The listeners depend on no variable, so they are attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnLongClickListener(this.longClickCallback);
            this.leftFrame.setOnClickListener(this.primaryClickCallback);
            this.rightFrame.setOnClickListener(this.secondaryClickCallback);
        }
        if (((6 & dirtyFlags) != 0)) {
            // Both frames receive the same flag on every pass.
            ViewStyles.setVisible(this.leftFrame, isTranslated);
            ViewStyles.setVisible(this.rightFrame, isTranslated);
        }
    }
}
