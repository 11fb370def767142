/*
 * Concrete binding for the always-available grid cell. setItem registers the item as observed
 * local field 0, then marks a dirty bit and requests a rebind, as setListener does.
 * executeBindings then reads the title, price and image URL from the item and writes them to the
 * views. The rounded background and the click handler are applied only on the initial-bind pass. A
 * click on the root container hands the current item to the listener's always-available callback.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemShopAllTiemsGridAlwaysBindingImpl extends ItemShopAllTiemsGridAlwaysBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; all five slots come from tags.
        sViewsWithIds = null;
    }
    // dirty bits: 0x1 item, 0x2 listener, 0x4 initial bind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;
    @NonNull
    private final CustomStyleTextView titleView;
    @NonNull
    private final CustomStyleTextView priceView;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;

    public ItemShopAllTiemsGridAlwaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root container, 1 the rounded layout, 2 the image, 3 the title and 4 the
        // price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemShopAllTiemsGridAlwaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the item, which setItem registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.layout.setTag(null);
        this.imageView.setTag(null);
        // The root container has no public field, yet it is the view that receives the click
        // handler at the first bind.
        this.badgeLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.badgeLayout.setTag(null);
        this.titleView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3];
        this.titleView.setTag(null);
        this.priceView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
        this.priceView.setTag(null);
        setRootTag(root);
        this.mCallback9 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-bind bit is kept; it appears in both masks that write views, so
                // the first pass fills every view.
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
            if (410 == variableId) {
                setListener((com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener) variable);
            }
            else if (306 == variableId) {
                setItem((com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem) variable);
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
            // Bit 0x2 appears in no mask of executeBindings, so a new listener rebinds nothing; it
            // is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem item) {
        // Swaps the object observed in local slot 0, so change notices from the new item reach
        // onFieldChange and the old item's no longer do.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the item; any other slot is declined.
                return onChangeItem((com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem Item, int fieldId) {
        // Only a whole-object change notice marks the item dirty; notices for a single property
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem item = this.item;
        java.lang.String itemPricejava = null;
        long itemPrice = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemImageUrl = null;

        // Mask 0x5 covers an item change or the first bind. A null item leaves the title and URL
        // null and the price 0, so the price text reads "0".
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.price
                itemPrice = item.getPrice();
                // read item.title
                itemTitle = item.getTitle();
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
            }


            // read String.valueOf(item.price)
            itemPricejava = java.lang.String.valueOf(itemPrice);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The radius is the dp4 dimension and the colour is the badge background resource;
            // this runs once, because no bound variable feeds it.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.layout, 0f, 0, this.layout.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.layout, R.color.shop_all_items_grid_badge_background));
            // The handler is placed on the root container, not on the image.
            this.badgeLayout.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Image, title and price are all rewritten together whenever the item bit is set, even
            // if only one value differs.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadRoundedImageForShop(this.imageView, itemImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.priceView, itemPricejava);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // listener
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        // item
        com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem item = this.item;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Without a listener the click is dropped; a null item is still passed through.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onAlwaysAvailableItemClick(view, item);
        }
    }
}
