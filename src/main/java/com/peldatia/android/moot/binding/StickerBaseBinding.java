/*
 * Declares the shared shape of a sticker cell binding. A subclass constructor hands in the image
 * view. Subclasses store the sticker and the click handler in their setters and read them back
 * when binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class StickerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView stickerImage;
    protected StickerItem sticker;
    protected ShopAllItemsFragment.OnShopItemClickListener handler;

    protected StickerBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView stickerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerImage = stickerImage;
    }
    public abstract void setSticker(@Nullable StickerItem sticker);
    /**
     * Returns the stored sticker, which stays null until a subclass setter has run.
     */
    public StickerItem getSticker() {
        return sticker;
    }
    public abstract void setHandler(@Nullable ShopAllItemsFragment.OnShopItemClickListener handler);
}
