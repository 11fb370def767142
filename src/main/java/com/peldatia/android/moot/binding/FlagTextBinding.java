/*
 * Binds the text, visibility and selected state of one CustomStyleTextView. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies listeners of its property id and requests a
 * rebind. executeBindings later takes and clears the flags under the lock and pushes only the
 * changed values into the view. Bit 0x8 marks a full rebind and is part of every mask checked
 * there.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class FlagTextBinding extends AbstractFlagTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CustomStyleTextView textView;
    /**
     * Starts with all bits set, and the constructor then narrows it to 0x8 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FlagTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the single bound view (count 1) under root, and the private
        // constructor takes it from index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FlagTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (CustomStyleTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone selects every block in executeBindings, because
            // each mask includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave the flags untouched. A value of the wrong type throws
        // ClassCastException at the cast.
        if (208 == variableId) {
            setVisible((Boolean) variable);
        } else if (306 == variableId) {
            setText((String) variable);
        } else if (299 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter that runs meanwhile sets its bit on the
        // cleared value and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean visible = this.visible;
        String text = this.text;
        Boolean selected = this.selected;
        boolean visible2 = false;
        boolean selected2 = false;
        // Example: after setVisible alone the flags are 0x1. 0x1 & 0x9 is nonzero, so visibility
        // is recomputed, while 0x1 & 0xa and 0x1 & 0xc are zero, so text and selection are
        // skipped.
        if ((dirtyFlags & 0x9L) != 0L) {
            // safeUnbox turns a null Boolean into false, so a null visible hides the view.
            visible2 = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            selected2 = ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // false maps to GONE, so a hidden label takes no layout space.
            this.textView.setVisibility(visible2 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ViewStyles.setSelectedState(this.textView, selected2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so there is never a field change
        // to handle.
        return false;
    }
}
