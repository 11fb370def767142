/*
 * Concrete binding for the all-items shop layout, in which the null state of the ShopAllItems
 * variable decides whether the empty text or the item list is visible. setVariable routes variable
 * id 306 to setShopAllItems and id 137 to setLoading. setShopAllItems marks bit 0x2 and requests a
 * rebind, invalidateAll marks bit 0x4, and executeBindings applies the visibility when either bit
 * is set. The loading value is stored, but no view reads it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class FragShopAllItemsBindingImpl extends FragShopAllItemsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the swipe layout is found by id; emptyText and itemList, in slots 1 and 2, are
        // bound views that mapBindings locates through their layout tags, and the constructor then
        // clears those tags.
        sViewsWithIds.put(R.id.swipe_rl, 3);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public FragShopAllItemsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragShopAllItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[3]
            );
        this.emptyText.setTag(null);
        this.itemList.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidation
                // refreshes both visibilities.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false only for an id other than 306 or 137, telling the caller that this layout
        // has no such variable.
        if (306 == variableId) {
            setShopAllItems((com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems) variable);
        }
        else if (137 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
    }
    @Override
    public void setShopAllItems(com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems ShopAllItems) {
        this.mShopAllItems = ShopAllItems;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of id 306 before requesting the rebind; requestRebind schedules
        // executeBindings instead of running it inside this call.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems shopAllItems = mShopAllItems;
        boolean booleanEmpty = false;
        boolean booleanNotEmpty = false;

        // Example: after setShopAllItems(null) the flags are 0x2, and 0x2 & 0x6 is nonzero, so
        // booleanEmpty becomes true, emptyText is shown and itemList is hidden; a non-null value
        // reverses both.
        if ((dirtyFlags & 0x6L) != 0) {


                // shopAllItems == null
                booleanEmpty = (shopAllItems) == (null);
                // shopAllItems != null
                booleanNotEmpty = !(booleanEmpty);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.emptyText, booleanEmpty);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.itemList, booleanNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
