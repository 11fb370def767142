/*
 * Declares the shared shape of a sticker group row. It holds the horizontal scroll view, its inner
 * container, and the count and title texts that a subclass constructor hands in. It also holds the
 * sticker group and click handler that subclasses store through their setters. Only the setters
 * are declared here; the subclass decides how these values reach the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItems;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class StickerItemsBaseBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView xpScroll;
    @NonNull
    public final LinearLayout xpContainer;
    @NonNull
    public final CustomStyleTextView countText;
    @NonNull
    public final CustomStyleTextView titleText;
    protected StickerItems stickerItems;
    protected ShopAllItemsFragment.OnShopItemClickListener handler;

    /**
     * The views arrive already resolved by the subclass and are kept as final public fields, so
     * callers can reach them directly.
     */
    protected StickerItemsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , HorizontalScrollView xpScroll
        , LinearLayout xpContainer
        , CustomStyleTextView countText
        , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xpScroll = xpScroll;
        this.xpContainer = xpContainer;
        this.countText = countText;
        this.titleText = titleText;
    }
    public abstract void setStickerItems(@Nullable StickerItems stickerItems);
    public abstract void setHandler(@Nullable ShopAllItemsFragment.OnShopItemClickListener handler);
}
