/*
 * A FrameLayout that shows one sticker shop item through a data-binding layout. Each constructor
 * runs inflateBinding to inflate the layout and add its root as the single child. The setters pass
 * the sticker item and the click listener into the binding, and getViewModel reads the item back
 * from it.
 */
package com.peldatia.android.moot.customview.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.StickerBaseBinding;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public class ShopItemTagStickerViewHolder extends FrameLayout {

    /**
     * Created in every constructor.
     */
    StickerBaseBinding binding;

    public ShopItemTagStickerViewHolder(Context context) {
        super(context);
        inflateBinding(context);
    }

    public ShopItemTagStickerViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public ShopItemTagStickerViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        // These wrap-content params are replaced if a parent adds this view with its own params.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout is inflated unattached, then added by hand on the next line.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_all_tiems_grid_sticker, this, false);
        addView(binding.getRoot());
    }

    public void setViewModel(StickerItem item) {
        binding.setSticker(item);
    }

    /**
     * Null until an item has been set.
     */
    public StickerItem getViewModel(){
        return binding.getSticker();
    }

    /**
     * The listener is stored in the binding as its handler.
     */
    public void setPresenter(ShopAllItemsFragment.OnShopItemClickListener presenter) {
        binding.setHandler(presenter);
    }
}
