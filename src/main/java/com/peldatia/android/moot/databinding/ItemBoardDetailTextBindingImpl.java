/*
 * Binds a text item in the board detail list. The setters store a TextBinder and a
 * TextItemActionListener and set dirty bits. executeBindings copies the binder's text into the
 * text view, and a long click on the root is forwarded to the listener together with the current
 * text item. The constructor finds the root and the text view, creates the long-click callback and
 * schedules a full rebind.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextItemActionListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;

public class ItemBoardDetailTextBindingImpl extends ItemBoardDetailTextBinding implements ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: action binder, bit 1: text item, bit 2: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    private final RelativeLayout rootLayout;

    public ItemBoardDetailTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 is the RelativeLayout root and index 1 is the TextView passed up to
        // the base class.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.textView.setTag(null);
        setRootTag(view);
        // Assigned here because the first full rebind attaches it to the root; the id 1 returns as
        // i in onItemLongClick, which ignores it.
        this.longClickCallback = new ItemLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, which drops any earlier bits; 4 alone passes both the 6 and 4 masks in
            // executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setActionBinder((TextItemActionListener) variable);
        } else if (113 != variableId) {
            variableSet = false;
        } else {
            setTextItem((TextBinder) variable);
        }
        return variableSet;
    }

    public void setActionBinder(TextItemActionListener actionBinder) {
        this.actionBinder = actionBinder;
        synchronized (this) {
            // Bit 1 is outside the 6 mask, so a new listener changes no view; onItemLongClick
            // reads it at click time.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTextItem(TextBinder textItem) {
        this.textItem = textItem;
        synchronized (this) {
            // Bit 2 matches the 6 mask, so the next pass re-reads getText.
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
    public final boolean onItemLongClick(int i, View view) {
        TextItemActionListener actionBinder = this.actionBinder;
        TextBinder textItem = this.textItem;
        // With no listener this returns false, so the long click is not consumed.
        if (actionBinder != null) {
            return actionBinder.onTextLongClick(view, textItem);
        }
        return false;
    }

    /**
     * The field is final and declared after its uses; the constructor assigns it before
     * invalidateAll.
     */
    private final View.OnLongClickListener longClickCallback;


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItemActionListener actionBinder = this.actionBinder;
        TextBinder textItem = this.textItem;
        CharSequence text = null;
        // 6 means text item (2) or full rebind (4). Example: after setTextItem the flags are 2, so
        // the text is read and set but the listener is not reattached; a null textItem sets null
        // text on the view.
        if ((((6 & dirtyFlags) != 0) && textItem != null)) {
            text = textItem.getText();
        }
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnLongClickListener(this.longClickCallback);
        }
        if (((6 & dirtyFlags) != 0)) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
