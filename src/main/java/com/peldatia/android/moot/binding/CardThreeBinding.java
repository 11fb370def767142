/*
 * Binds the third card layout, which has no data expressions. The constructor maps the tree once,
 * passes the four views with IDs to the base class and marks all bindings dirty. With no variables
 * or observed fields, a rebind only resets the dirty mask, so the views keep their inflated state.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class CardThreeBinding extends BaseCardThreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID maps to a slot in the array from mapBindings; slot 0 is the root frame, so
        // img_3 is bindings[2] and title_3 is bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_area, 1);
        sViewsWithIds.put(R.id.img_3, 2);
        sViewsWithIds.put(R.id.title_3, 3);
        sViewsWithIds.put(R.id.desc_3, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public CardThreeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Five slots are needed: one for the root plus four for the views with IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
    private CardThreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 0 observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single all-bindings flag, 0x1, so hasPendingBindings turns true until the
            // next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and reports success; no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the mask to 0 under the lock is the whole rebind; no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
    flag 0 (0x1L): all bindings
    flag mapping end*/
}
