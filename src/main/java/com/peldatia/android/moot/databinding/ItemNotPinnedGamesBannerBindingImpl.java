/*
 * Binding for the not-pinned-games banner, which has no data expressions. Both text views are
 * located through the static id table and the root is tagged and registered. executeBindings does
 * nothing beyond clearing the dirty flags. There are no variables or observed fields, so
 * setVariable and onFieldChange have nothing to act on.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ItemNotPinnedGamesBannerBindingImpl extends ItemNotPinnedGamesBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 becomes titleText and index 2 descriptionText. The constructor passes them in
        // the order the base constructor lists them, description first.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.item_pinned_game_guide_desc, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemNotPinnedGamesBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the title and the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNotPinnedGamesBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 only marks the binding as pending until the first executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id, though nothing is stored.
        return variableSet;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
