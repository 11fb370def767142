/*
 * Binds a layout that exposes one inner LinearLayout as a container and has no expressions or
 * variables. The constructor lets mapBindings fill two slots from the root, passes slot 1 up as
 * the container and keeps slot 0 as the root view. It then calls invalidateAll, whose rebind only
 * resets the dirty flags.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewProfileEditEtcBindingImpl extends ViewProfileEditEtcBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the container id to slot 1 of the array that mapBindings fills; the root takes slot
        // 0.
        sViewsWithIds.put(R.id.act_profile_edit_etc_account_container_ll, 1);
    }
    @NonNull
    private final android.widget.LinearLayout containerView;

    /**
     * Every bit is set at first, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ViewProfileEditEtcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewProfileEditEtcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
        );
        this.containerView = (android.widget.LinearLayout) bindings[0];
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock is the whole rebind here, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
