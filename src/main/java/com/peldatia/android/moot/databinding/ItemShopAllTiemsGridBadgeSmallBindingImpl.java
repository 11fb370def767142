/*
 * Binds one BadgeItem into a small badge grid cell: a rounded image, a wish check image whose
 * visibility follows !isHave(), and a click that reports the cell's item to the listener. Setters
 * and the item's observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and redoes only the views whose
 * mask matches. No view binds the listener; onItemClick reads the current listener and item at
 * click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxDataBindingImageView;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Small-badge twin of ItemShopAllTiemsGridBadgeBindingImpl: same dirty bits, masks and field-id mapping, with a
 * different background style string.
 */
public class ItemShopAllTiemsGridBadgeSmallBindingImpl extends ItemShopAllTiemsGridBadgeSmallBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    /**
     * There are no included layouts and no views with IDs, so mapBindings finds all three views by
     * their tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty bits: 0x1 item, 0x2 listener, 0x4 wish, 0x8 have, 0x10 initial bind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    private final CheckBoxDataBindingImageView imageView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * mapBindings fills 3 slots: index 0 is the root layout, 1 the badge image and 2 the wish
     * check image, matching the casts in the private constructor.
     */
    public ItemShopAllTiemsGridBadgeSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemShopAllTiemsGridBadgeSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the item that setItem
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // The tags only served to locate views during mapBindings, so they are cleared once each
        // view is held in a field.
        this.imageView.setTag(null);
        this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.imageView6 = (com.peldatia.android.moot.customview.CheckBoxDataBindingImageView) bindings[2];
        this.imageView6.setTag(null);
        setRootTag(root);
        // The callback is built once, with this binding as its ItemClickCallback and id 1. It is
        // attached to the layout only on the initial-bind pass.
        this.mCallback10 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Construction ends with a full invalidation, so the first executeBindings binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 alone is enough because every mask in
                // executeBindings includes 0x10, so it redraws all item-derived views and also
                // sets the click listener and background.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit 0x2 that no view reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unknown id returns false so the caller knows this layout has no such variable.
            // 410 and 306 are the same ids the setters pass to notifyPropertyChanged.
            if (410 == variableId) {
                setListener((com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener) variable);
            }
            else if (306 == variableId) {
                setItem((com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem) variable);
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
            // Bit 0x2 is in no mask of executeBindings, so this rebind changes no view; the new
            // listener takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem item) {
        // Ties local field 0 to this item, so its later property changes arrive in onFieldChange
        // with localFieldId 0.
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
        // Only local field 0, the item, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem Item, int fieldId) {
        // BR._all sets the item bit, which refreshes image, wish state and visibility together.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // Field 11 sets 0x4, which rereads only isWish. Field 41 sets 0x8, which matches only
            // mask 0x19, so just the check image's visibility is redone. Other ids return false
            // and trigger nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being bound sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemWish = false;
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem item = this.item;
        boolean itemNotHave = false;
        java.lang.String itemItemUrl = null;

        // 0x1d covers item, wish, have and initial bind. Each read below uses a narrower mask, so
        // a lone wish change (0x4) rereads only isWish.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read !item.have, true without an item
                itemNotHave = (item != null) ? !item.isHave() : true;
            }
            // Without an item, the URL stays null and is still passed to the loader, itemWish
            // stays false and itemNotHave is true.
            if ((dirtyFlags & 0x11L) != 0 && item != null) {
                // read item.itemUrl
                itemItemUrl = item.getItemUrl();
            }
            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                // read item.wish
                itemWish = item.isWish();
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            // This runs only on an item swap or initial bind, so wish or have changes never reload
            // the image.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadRoundedImageForShop(this.imageView, itemItemUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
        // The click listener and rounded background do not depend on the item, so they are set
        // once, on the initial-bind pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.layout.setOnClickListener(mCallback10);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.layout, 0f, 0, this.layout.getResources().getDimension(R.dimen.dp4), null, "shop_badge_small", getColorFromResource(this.layout, R.color.shop_all_items_grid_badge_background));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setChecked(this.imageView6, itemWish);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For example, isHave() true gives itemNotHave false for setVisible.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.imageView6, itemNotHave);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // listener
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        // item
        com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem item = this.item;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener set, the click is dropped. The item is passed even when null, and the
        // position argument is unused.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onShopAllItemClick(view, item);
        }
    }
}
