/*
 * Finds the views of a board list layout through mapBindings and hands them to
 * BoardListBindingBase, keeping only the RelativeLayout root for itself. It has no variables or
 * observed fields, and executeBindings only resets the dirty flags. After construction,
 * hasPendingBindings reports true until that first pass runs.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public class QnaBoardBinding extends BoardListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are found by view id; slot 0 is the root, found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.board_view, 1);
        sViewsWithIds.put(R.id.no_qna_other, 2);
        sViewsWithIds.put(R.id.no_qna_my, 3);
        sViewsWithIds.put(R.id.qna_btn, 4);
    }

    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public QnaBoardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, match the highest id slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QnaBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fields take their views by slot: linearLayout gets no_qna_my (3), textView gets
        // no_qna_other (2), and customTextView gets qna_btn (4).
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing to bind selectively.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is updated here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
