/*
 * Binds a fixed layout whose views are located by mapBindings and handed, by slot index, to the
 * BoardDetailQnABinding constructor. It declares no variables and observes no fields. The
 * constructor ends with invalidateAll, which sets the single dirty bit and requests a rebind. The
 * next executeBindings pass clears that bit and applies one-time styling to logoImage and
 * titleText.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class BoardDetailWriteBinding extends BoardDetailQnABinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 6 of the bindings array. Slots 0 to 2 are absent here, so
     * mapBindings fills them from tagged views: the root coordinatorLayout, titleText and
     * logoImage.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.write_answer_area, 5);
        sViewsWithIds.put(R.id.add_button, 6);
    }

    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public BoardDetailWriteBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 7 must exceed the highest index in sViewsWithIds (6), since the
        // private constructor reads bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BoardDetailWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observed fields means onFieldChange has nothing to react to. The casts must
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (ConstraintLayout) bindings[5]
        );
        // Clears the lookup tags on the three views found by tag rather than id.
        this.coordinatorLayout.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true until executeBindings resets the flags to 0; the initial -1 also counts
            // as pending.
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
            // Takes a snapshot and clears the flags under the lock, so bits set during this pass
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Both calls use only constants and resources, so they run just on a full
            // invalidation. The dp100 dimension and the comment_create_content_background color
            // are read from titleText's resources at bind time.
            com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.logoImage, false);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleText, 0.0F, 0, this.titleText.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.titleText, R.color.comment_create_content_background));
        }
    }
}
