/*
 * Binds the always-available shop items row, which has no binding expressions. It locates the root
 * LinearLayout and the RecyclerView, and its flag handling only tracks whether a pass is pending.
 * setItems stores the value without marking flags or requesting a rebind, and executeBindings
 * updates no view, so this class itself never fills the RecyclerView.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

public class ItemShopAllTiemsAlwaysBindingImpl extends ItemShopAllTiemsAlwaysBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView carries no binding expression, so it is looked up by id and stored at
        // index 1; the root sits at index 0.
        sViewsWithIds.put(R.id.item_shop_all_items_grid_rv, 1);
    }
    /**
     * Stays -1 until invalidateAll sets 0x2; executeBindings clears it, and that value is all
     * hasPendingBindings checks.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout gridLayout;

    public ItemShopAllTiemsAlwaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemShopAllTiemsAlwaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.gridLayout = (LinearLayout) bindings[0];
        this.gridLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // 306 is the only accepted id; anything else returns false.
            if (306 == variableId) {
                setItems((com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItems) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItems(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItems items) {
        this.items = items;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: it makes hasPendingBindings report false
        // afterwards, and no view depends on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots (localFieldCount 0), so every case reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
