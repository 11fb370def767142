/*
 * Concrete binding for the color-group row. Each setter records which variable changed in a
 * bitmask and requests a rebind; executeBindings later pushes only the affected values into the
 * views. The item group's color list goes to the color strip together with the listener, and its
 * size becomes the size text. The size text gets a click handler once, at the first bind, and
 * clicks come back through onItemClick, which forwards the current item group to the listener. The
 * dirty mask is only read or written inside blocks synchronized on this instance.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

public class ItemShopAllTiemsColorBindingImpl extends ItemShopAllTiemsColorBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title view is looked up by id; it lands at slot 3 of the bindings array, which
        // the constructor casts to titleText.
        sViewsWithIds.put(R.id.item_shop_all_items_tag_title, 3);
    }
    // dirty bits: 0x1 listener, 0x2 nameColorItems, 0x4 initial bind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout tagContainer;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public ItemShopAllTiemsColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are collected from the inflated hierarchy: 0 is the root container, 1
        // the size text, 2 the color strip and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShopAllTiemsColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields: neither variable is watched for internal changes, so only
        // calling a setter triggers a rebind.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.shop.MultilineHorizontalShopColorItemView) bindings[2]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
            );
        // Tags are cleared on the views that were located by tag; titleText was located by id and
        // is left alone.
        this.colorItemView.setTag(null);
        this.sizeText.setTag(null);
        this.tagContainer = (LinearLayout) bindings[0];
        this.tagContainer.setTag(null);
        setRootTag(root);
        // One shared handler is built up front and attached at the first bind; its clicks reach
        // onItemClick on this object.
        this.mCallback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Replaces the initial all-ones mask with just the initial-bind bit, so the first
        // executeBindings runs every branch, since each mask there includes 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so pending listener or item bits are dropped; this
                // loses nothing, because 0x4 alone satisfies every mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 410 routes to the listener and 306 to the item group; any other id returns false,
            // meaning this layout has no such variable.
            if (410 == variableId) {
                setListener((com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener) variable);
            }
            else if (306 == variableId) {
                setNameColorItems((com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 re-runs only the color strip binding, which consumes the listener; the size
            // text is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setNameColorItems(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems nameColorItems) {
        this.nameColorItems = nameColorItems;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setter called while the views
            // update sets fresh bits and schedules another pass, instead of having its bits wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems nameColorItems = this.nameColorItems;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x7 matches any change. Example: after setListener alone the flags are 0x1; 0x1
            // & 0x7 is nonzero, so the strip is rebound, while 0x1 & 0x6 is zero, so the size text
            // is skipped. A null item group passes a null list.
            com.peldatia.android.moot.util.binding.ViewStyles.bindWithPresenter(this.colorItemView, (nameColorItems != null ? nameColorItems.getNameColorList() : null), listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no item group the size falls back to 0L, so the text reads "0".
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.sizeText, java.lang.String.valueOf((nameColorItems != null ? nameColorItems.getSize() : 0L)));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the initial-bind pass; the handler reads the listener at click
            // time, so later listener changes need no reattachment.
            this.sizeText.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // listener
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        // nameColorItems
        com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems nameColorItems = this.nameColorItems;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener makes the click do nothing; the item group may still be null and is
        // passed on as is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onShopGroupItemClick(view, nameColorItems);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change notice is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
