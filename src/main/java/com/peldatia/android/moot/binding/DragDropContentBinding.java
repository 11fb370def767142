/*
 * Binds one DragDropContentItem to a row with a label, an edit text and a long-click handler, and
 * updates only the views whose inputs changed. Setters and observed item properties each set a bit
 * in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * reads the item once and pushes the new values into the views. Bit 0x1 means the whole item, 0x2
 * the listener, 0x4, 0x8 and 0x10 single item properties, and 0x20 a full refresh.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class DragDropContentBinding extends DragDropContentBaseBinding implements ItemLongClickListener.ItemLongClickCallback  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = null;
    }
    // views
    private final android.widget.LinearLayout containerLl;
    private final com.peldatia.android.moot.customview.CustomStyleTextView textView;
    private final View.OnLongClickListener mLongClickListener;

    public DragDropContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds 3 views under root: index 0 is the container, 1 the label and 2 the
        // edit text, which is the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private DragDropContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.board.create.ContentEditText) bindings[2]
            );
        this.containerLl = (android.widget.LinearLayout) bindings[0];
        this.containerLl.setTag(null);
        this.textView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.textView.setTag(null);
        this.contentEditText.setTag(null);
        setRootTag(root);
        // One listener instance, created with id 1, is installed on the edit text and forwards
        // long clicks to onItemLongClick.
        mLongClickListener = new ItemLongClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 is part of every mask in executeBindings,
                // so this one bit redraws every view and reinstalls the long-click listener.
                mDirtyFlags = 0x20L;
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
        // Unknown IDs return false so the caller can tell the variable was not taken; a value of
        // the wrong type throws ClassCastException.
        if (410 == variableId) {
            setDragDropListener((UnfocusedViewPredicate) variable);
        }
        else if (306 == variableId) {
            setContentItem((DragDropContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDragDropListener(UnfocusedViewPredicate Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        // Only bit 0x2 is set, and no mask in executeBindings tests it, so this rebind leaves the
        // views as they are; the listener is read only when a click fires.
        super.requestRebind();
    }
    public void setContentItem(DragDropContentItem ContentItem) {
        // Moves the observer at local field 0 to the new item so its property changes reach
        // onFieldChange; bit 0x1 then redraws every item-based view.
        updateRegistration(0, ContentItem);
        this.contentItem = ContentItem;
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
                return onContentItemChanged((DragDropContentItem) object, fieldId);
        }
        return false;
    }
    private boolean onContentItemChanged(DragDropContentItem ContentItem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each single property sets its own bit: 33 marks the label text, 206 the spanned edit
            // text and 95 the hint, as the masks in executeBindings show.
            case 33: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 206: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 95: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Reads and clears the flags under the lock, so a change arriving during this pass
            // sets a fresh bit for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DragDropContentItem contentItem = this.contentItem;
        java.lang.CharSequence textSpan = null;
        java.lang.String contentItemDisplayedPlaceholder;
        java.lang.String textText;
        boolean textTextIsNotEmpty;

        // 0x3d is the union of the three view masks. For example, a change to property 206 leaves
        // only 0x8, so only the spanned text is read and set, and the label and hint are skipped.
        if ((dirtyFlags & 0x3dL) != 0) {
            contentItemDisplayedPlaceholder = ((dirtyFlags & 0x31L) != 0 && contentItem != null) ? contentItem.getDisplayedPlaceholder() : null;
            if ((dirtyFlags & 0x25L) != 0) {
                if (contentItem != null) {
                    textText = contentItem.getInputText();
                }
                else {
                    textText = null;
                }
                // The label is shown only when the item has non-empty input text; a null item
                // gives null text and hides the label.
                textTextIsNotEmpty = StringUtils.isNotEmpty(textText);
            }
            else {
                textText = null;
                textTextIsNotEmpty = false;
            }
            if ((dirtyFlags & 0x29L) != 0 && contentItem != null) {
                textSpan = contentItem.getSpannedContent();
            }
        }
        else {
            textText = null;
            contentItemDisplayedPlaceholder = null;
            textTextIsNotEmpty = false;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textText);
            ViewStyles.setVisible(this.textView, textTextIsNotEmpty);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.contentEditText, textSpan);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setHint(this.contentEditText, contentItemDisplayedPlaceholder);
        }
        // This is true only after invalidateAll, so the long-click listener is set once per full
        // refresh, not on every item change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.contentEditText.setOnLongClickListener(mLongClickListener);
        }
    }
    // callback impls
    @Override
    public final boolean onItemLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull = false;
        // Copies the field once so the null check and the call use the same listener.
        com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener = this.listener;
        boolean listenerTestView = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listenerTestView = listener.onLongClick(callbackArg_1);
        }
        // With no listener this returns false, which leaves the long click unconsumed.
        return listenerTestView;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
