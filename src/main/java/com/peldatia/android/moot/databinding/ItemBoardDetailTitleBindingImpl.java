/*
 * Binds a board detail title row: a text item fills a label and a main text view, and an action
 * listener receives clicks on the label and long clicks on the row. Setters store a value, raise a
 * dirty bit and request a rebind. executeBindings later snapshots and clears the bits and updates
 * only the views those bits cover. The click and long-click callbacks read the current listener
 * and item when the click happens, not at bind time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextItemActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardDetailTitleBindingImpl extends ItemBoardDetailTitleBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: action binder, bit 1: text item, bit 2: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    private final LinearLayout rootLayout;

    private final CustomStyleTextView labelView;

    public ItemBoardDetailTitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the 3 views of the layout into an array: root at 0, main text at 1
        // and label at 2, which is the order the private constructor casts them in.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailTitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CustomStyleTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.rootLayout.setTag(null);
        this.labelView = (CustomStyleTextView) bindings[2];
        this.labelView.setTag(null);
        super.textView.setTag(null);
        setRootTag(view);
        // The numeric ids, 2 for the click and 1 for the long click, are passed back to
        // onItemClick and onItemLongClick, which ignore them because each has only one source.
        this.clickCallback = new ItemClickListener(this, 2);
        this.longClickCallback = new ItemLongClickListener(this, 1);
        // Replaces the all-ones initial flags with only the full-rebind bit, so the first pass
        // attaches the listeners and binds whatever text item is set.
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
            // Any set bit counts as pending, including the full-rebind bit left by construction.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 selects the action listener and 113 the text item; any other id is reported as not
        // handled by returning false.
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
            // No binding reads this bit, because executeBindings tests only masks 6 and 4 and the
            // callbacks read actionBinder when fired, so a new listener takes effect without any
            // view update.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTextItem(TextBinder textItem) {
        this.textItem = textItem;
        synchronized (this) {
            // Bit value 2 falls inside mask 6, so the next pass rewrites both texts, the label
            // visibility and the text color but does not reattach listeners.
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
        TextItemActionListener actionBinder = this.actionBinder;
        TextBinder textItem = this.textItem;
        // Without a listener the click is ignored; the text item may be null and is passed on
        // unchanged.
        if (actionBinder != null) {
            actionBinder.onBoardNameClick(view, textItem);
        }
    }

    @Override
    public final boolean onItemLongClick(int i, View view) {
        TextItemActionListener actionBinder = this.actionBinder;
        TextBinder textItem = this.textItem;
        if (actionBinder != null) {
            return actionBinder.onTextLongClick(view, textItem);
        }
        // Returning false leaves the long click unconsumed when no listener is set.
        return false;
    }

    private final View.OnClickListener clickCallback;
    private final View.OnLongClickListener longClickCallback;


    @Override
    protected void executeBindings() {
        boolean boarLabelView = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a setter running during binding
            // marks a new bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        TextItemActionListener actionBinder = this.actionBinder;
        TextBinder textItem = this.textItem;
        boolean isUnavailable = false;
        CharSequence text = null;
        String boardName = null;
        // Mask 6 covers the text-item bit and the full-rebind bit. With a null item the defaults
        // stay: label visibility false, both texts null and the unavailable flag false.
        if ((((6 & dirtyFlags) != 0) && textItem != null)) {
            boarLabelView = textItem.hasBoardName();
            isUnavailable = textItem.isUnavailable();
            text = textItem.getText();
            boardName = textItem.getBoardName();
        }
        // The listeners and the label's selected state depend on no variable, so they are set only
        // on a full rebind, for example after invalidateAll sets the flags to 4.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnLongClickListener(this.longClickCallback);
            ViewStyles.setSelectedState(this.labelView, true);
            this.labelView.setOnClickListener(this.clickCallback);
        }
        if (((6 & dirtyFlags) != 0)) {
            ViewStyles.setVisible(this.labelView, boarLabelView);
            TextViewBindingAdapter.setText(this.labelView, boardName);
            TextViewBindingAdapter.setText(this.textView, text);
            // Both color resources are resolved on every text-item pass and handed to ViewStyles
            // together with the unavailable flag.
            ViewStyles.setTextColorByState(this.textView, isUnavailable,
                    getColorFromResource(this.textView, R.color.board_content_disable),
                    getColorFromResource(this.textView, R.color.board_content));
        }
    }
}
