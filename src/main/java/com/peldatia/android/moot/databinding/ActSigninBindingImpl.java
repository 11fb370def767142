/*
 * Binds the sign-in layout, which has no variables or expressions. The constructor maps three
 * slots, clears the root's binding tag and marks the binding dirty. invalidateAll sets the single
 * flag 0x1, and executeBindings only clears it, so a rebind changes no view and just resets
 * hasPendingBindings to false.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActSigninBindingImpl extends ActSigninBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The fragment container and the toolbar are both found by id and take slots 1 and 2; slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.act_account_toolbar, 2);
    }

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ActSigninBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActSigninBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root FrameLayout, becomes the root field. The toolbar (slot 2) comes before
        // the container (slot 1) to match the base constructor's parameter order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextToolbar) bindings[2]
                , (FrameLayout) bindings[1]
                );
        // this.root is the field holding the root FrameLayout, not the constructor's View
        // parameter of the same name.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit this binding uses. Setting it makes hasPendingBindings true
                // until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags is the whole pass; there are no views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
