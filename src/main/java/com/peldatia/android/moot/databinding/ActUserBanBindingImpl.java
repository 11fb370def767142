/*
 * Binds the user-ban layout, a root LinearLayout holding a toolbar and a list, with no variables
 * or expressions. Construction maps three slots, gives the list and toolbar to the base class,
 * clears the root's tag and marks everything dirty. invalidateAll and executeBindings then only
 * set and clear flag 0x1, so rebinding never touches the views.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActUserBanBindingImpl extends ActUserBanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar layout and the list are id-only views in slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.act_user_ban_rv, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActUserBanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActUserBanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list in slot 2 comes before the toolbar in slot 1 to match the base constructor's
        // order. Zero observed fields are reserved.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextToolbar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was tagged for binding, so only its tag is reset.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x1 and schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; no view work follows.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
