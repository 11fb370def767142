/*
 * Abstract base that holds the image view and the two bound variables, sticker item and wish
 * listener, which the subclass setters write and its bindings and click handler read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;

public abstract class StickerItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Null until setItem or setListener runs; the subclass reads both fields again at binding and
     * at click time.
     */
    protected StickerItem mItem;
    protected com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener mListener;

    /**
     * localFieldCount is the number of observable slots the subclass registers;
     * ShopDetailStickerItemBinding passes 1.
     */
    protected StickerItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setItem(@Nullable StickerItem Item);

    public abstract void setListener(@Nullable ShopDetailActivity.OnWishClickListener Listener);
}
