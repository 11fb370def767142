/*
 * Binds the shop detail layout. It finds a RecyclerView, an ImageView shadow and the toolbar by
 * id, and accepts two variables: enabled under id 137 and shop under id 306. The setters only
 * store their values, and executeBindings updates no views; it just takes and clears mDirtyFlags.
 * Local field 0 is kept for the shop, where a whole-object change sets bit 0x1, and 0x4 marks a
 * full invalidation.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ActShopDetailBindingImpl extends ActShopDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Fills slots 1 to 3. Slot 0 is the root FrameLayout, so four slots are allocated below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.common_rv, 2);
        sViewsWithIds.put(R.id.divider_shadow, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;

    public ActShopDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed field, the shop at local field 0. The arguments follow the superclass
        // order of list, shadow and toolbar, so the indices run 2, 3, 1.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, the full-invalidation bit, which neither change callback uses.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 137 goes to setEnabled and 306 to setShop. A value of the wrong type throws
        // ClassCastException at the cast, while null passes through to the setter. Any other id
        // returns false.
        if (137 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (306 == variableId) {
            setShop((com.peldatia.android.api.service.bang.entity.shop.ShopResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; it marks no flag and requests no pass.
     */
    public void setEnabled(java.lang.Boolean enabled) {
        this.enabled = enabled;
    }
    public void setShop(com.peldatia.android.api.service.bang.entity.shop.ShopResponse shop) {
        this.shop = shop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShopChanged((com.peldatia.android.api.service.bang.entity.shop.ShopResponse) object, fieldId);
        }
        return false;
    }
    /**
     * Handles only the whole-object id BR._all, marking 0x1 and returning true so that a pass is
     * scheduled. Any other field id returns false.
     */
    private boolean onShopChanged(com.peldatia.android.api.service.bang.entity.shop.ShopResponse Shop, int fieldId) {
        switch (fieldId) {
            // the whole shop object changed
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. No view is updated from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
