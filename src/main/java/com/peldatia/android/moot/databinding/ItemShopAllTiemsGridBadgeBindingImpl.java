/*
 * Concrete binding for the badge grid cell. setItem observes the item as local field 0.
 * onChangeItem maps whole-object notices and two single-property notices to separate dirty bits,
 * so executeBindings redraws only what changed: the item image, the wish checkbox state, or the
 * checkbox visibility driven by the have flag. The rounded background and the click handler on the
 * root layout are set on the first bind only. A click hands the current item to the listener's
 * general item callback.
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

public class ItemShopAllTiemsGridBadgeBindingImpl extends ItemShopAllTiemsGridBadgeBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All three view slots come from tags.
        sViewsWithIds = null;
    }
    // dirty bits: 0x1 item, 0x2 listener, 0x4 wish, 0x8 have, 0x10 initial bind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    private final CheckBoxDataBindingImageView imageView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;

    public ItemShopAllTiemsGridBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root layout, 1 the item image and 2 the wish checkbox view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemShopAllTiemsGridBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.imageView5 = (com.peldatia.android.moot.customview.CheckBoxDataBindingImageView) bindings[2];
        this.imageView5.setTag(null);
        setRootTag(root);
        this.mCallback8 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so the first pass fills all
                // views.
                mDirtyFlags = 0x10L;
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
            // Bit 0x2 is in no mask, so a listener change rebinds nothing; onItemClick reads the
            // listener live.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem item) {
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
                return onChangeItem((com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem Item, int fieldId) {
        // A whole-object notice sets the item bit, which every item-dependent branch checks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    // Property id 11 sets 0x4, the wish bit, which redraws only the checkbox
                    // state.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    // Property id 41 sets 0x8, the have bit. Example: flags of 0x8 pass the 0x19
                    // mask, so visibility is recomputed, but fail 0x11 and 0x15, leaving the image
                    // and the checkbox state untouched.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property notice is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemWish = false;
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem item = this.item;
        boolean itemNotHave = false;
        java.lang.String itemItemUrl = null;

        // 0x1d is the union of the item, wish, have and initial bits; a listener-only change (0x2)
        // skips all reads.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Taken for the have bit, the item bit or the first bind. A null item counts as not
            // owned, so the checkbox view stays visible.
            if ((dirtyFlags & 0x19L) != 0) {
                // read !item.have, true without an item
                itemNotHave = (item != null) ? !item.isHave() : true;
            }
            // The image URL is reread only when the whole item changes or on the first bind.
            if ((dirtyFlags & 0x11L) != 0 && item != null) {
                // read item.itemUrl
                itemItemUrl = item.getItemUrl();
            }
            // A null item leaves wish false, so the checkbox shows unchecked.
            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                // read item.wish
                itemWish = item.isWish();
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadRoundedImageForShop(this.imageView, itemItemUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.layout.setOnClickListener(mCallback8);
            // Passes a fixed string argument together with the dp4 radius and the badge background
            // colour; applied once, because it depends on no variable.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.layout, 0f, 0, this.layout.getResources().getDimension(R.dimen.dp4), null, "shop_badge", getColorFromResource(this.layout, R.color.shop_all_items_grid_badge_background));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setChecked(this.imageView5, itemWish);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Visibility follows the negated have flag.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.imageView5, itemNotHave);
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



        // A null listener drops the click; the item is passed on even when it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onShopAllItemClick(view, item);
        }
    }
}
