/*
 * Shows the title of a QnaRecommendBinder in the label and keeps it current. Setters record bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * instance lock, and it writes the title only when bit 0x1 or 0x4 is set. The text item is
 * registered as observable field 0, so a notification from it reaches onFieldChange and can mark
 * the title dirty again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ContentAreaBinding extends ContentAreaBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the content_area id to slot 2, so mapBindings puts that LinearLayout in bindings[2]
     * even though no expression uses it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_area, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so that every bit reads dirty until the constructor's invalidateAll replaces it
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ContentAreaBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the label and 2 the content area.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setTextItem fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[2], (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]);
        // Resets the tag on the view once mapBindings has located it.
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses bit 0x4, but it is inside the 0x5 mask of executeBindings, so a full
            // invalidate rewrites the label even when no variable has been set.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 takes the click handler and 113 the text item; any other id returns false, which
        // tells the caller the variable was not taken.
        if (410 == variableId) {
            setClickHandler((com.peldatia.android.moot.feature.board.binders.common.LongItemListener) variable);
        } else if (113 == variableId) {
            setTextItem((com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(com.peldatia.android.moot.feature.board.binders.common.LongItemListener ClickHandler) {
        // Only stores the handler, with no dirty bit and no rebind, because executeBindings never
        // reads it.
        this.clickHandler = ClickHandler;
    }

    public void setTextItem(com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder TextItem) {
        // Moves observable slot 0 onto the new item, so later notifications from it arrive in
        // onFieldChange.
        updateRegistration(0, TextItem);
        this.textItem = TextItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one; any other slot id falls through to false.
                return onChangeTextItem((com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextItem(com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder TextItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty; a notification for a single
        // property returns false and leaves the label as it is.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during the bind
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder textItem = this.textItem;
        java.lang.String textItemTitlenull = null;

        // For example, setTextItem alone leaves 0x1, and 0x1 & 0x5 = 1, so the title is read; a
        // null item leaves the text null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (textItem != null) {
                // read textItem.title
                textItemTitlenull = textItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {


            TextViewBindingAdapter.setText(this.label, textItemTitlenull);
        }
    }
}
