/*
 * Binding for a layout whose only mapped child is the bottom line view. It accepts a rating review
 * view model and a review action listener but applies neither to any view. Its setters only store
 * the values, without setting dirty bits or requesting a rebind. executeBindings just clears the
 * pending bits it takes under the lock.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.rating.detail.RatingReviewViewModel;

public class RatingBottomLineBinding extends RatingDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final FrameLayout mContainer;

    static {
        sViewsWithIds = new SparseIntArray();
        // The bottom line view is found by id into binding slot 1, which the constructor hands to
        // the base as mBottomLine; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.bottom_line, 1);
    }

    public RatingBottomLineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RatingBottomLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[1]);
        mContainer = (FrameLayout) bindings[0];
        mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full-refresh bit. hasPendingBindings reports true from construction
            // until executeBindings clears it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 carries the listener and 306 the detail, the same pairing RatingDetailItemBinding
        // uses. Any other id returns false so the caller knows the variable was not taken.
        if (410 == variableId) {
            this.setRatingListener((RatingReviewViewModel.ReviewActionListener)variable);
        } else if (306 == variableId) {
            this.setRatingDetail((RatingReviewViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setRatingListener(RatingReviewViewModel.ReviewActionListener listener) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mRatingListener = listener;
    }

    @Override
    public void setRatingDetail(RatingReviewViewModel ratingDetail) {
        this.mRatingDetail = ratingDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeRatingDetail((RatingReviewViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRatingDetail(RatingReviewViewModel ratingDetail, int fieldId) {
        // Only a whole-object change sets bit 1; other field ids are reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The taken bits are not used: no view in this layout receives a value.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
