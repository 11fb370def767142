/*
 * Finds the views of a review board layout through mapBindings and passes them to
 * ReviewBoardBindingBase, keeping only the RelativeLayout root privately. No variables or observed
 * fields exist. invalidateAll sets one dirty bit, and executeBindings only clears it, so
 * hasPendingBindings turns false after the first pass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public class ReviewBoardBinding extends ReviewBoardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are found by view id; slot 0, the root, is found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.no_review_other, 1);
        sViewsWithIds.put(R.id.no_review_my, 2);
        sViewsWithIds.put(R.id.review_btn, 3);
        sViewsWithIds.put(R.id.board_view, 4);
    }

    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public ReviewBoardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, cover the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReviewBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: recyclerView gets board_view (4),
        // linearLayout gets no_review_my (2), noReviewOtherText gets no_review_other (1), and
        // reviewButtonText gets review_btn (3).
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for everything, since no expression depends on a variable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true until executeBindings resets the flags to 0.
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
            // Resetting under the lock is the entire pass; no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
