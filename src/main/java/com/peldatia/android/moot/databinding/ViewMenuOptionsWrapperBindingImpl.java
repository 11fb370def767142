/*
 * Concrete binding for a layout that binds nothing. Construction collects only the root
 * LinearLayout into a one-slot array, clears its tag, tags the root for this binding and queues a
 * first bind. Each later bind only resets the dirty flag, so hasPendingBindings reports false
 * until invalidateAll sets it again.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewMenuOptionsWrapperBindingImpl extends ViewMenuOptionsWrapperBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bit 1 exists, and executeBindings just clears it because there is nothing to bind.
     */
    private long mDirtyFlags = -1L;

    public ViewMenuOptionsWrapperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 1 covers only index 0, the root, which the private constructor casts to
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewMenuOptionsWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting the flag here makes hasPendingBindings return true until the first
        // executeBindings pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted, including ids the layout never declares, because no
        // variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flag under the same lock that invalidateAll uses keeps an
        // invalidation made during a bind from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
