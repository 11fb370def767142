/*
 * Concrete binding for a layout with an image, two texts and a more button. The public constructor
 * asks mapBindings for five slots, placing identified views by the static id table. The private
 * constructor casts them into the parent's fields and keeps the root ConstraintLayout privately.
 * After tagging the root it calls invalidateAll, so a first bind is pending until executeBindings
 * resets the flag word under the object's monitor.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ImageTextMoreImplBinding extends ImageTextMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so these four ids use slots 1 to 4, matching the count of
        // five below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.more_button, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ImageTextMoreImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextMoreImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's argument order, not slot order: desc is slot 2, description
        // slot 3, img slot 1 and moreButton slot 4; keep these in step with the id table.
        super(bindingComponent, root, 0
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[3]
            , (ImageView) bindings[1]
            , (CustomStyleTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 alone marks the binding dirty; hasPendingBindings tests for any nonzero
            // value.
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
