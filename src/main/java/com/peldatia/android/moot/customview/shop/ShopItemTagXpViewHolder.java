/*
 * A FrameLayout that shows one XP shop tag through a data-binding layout. Each constructor calls
 * inflateBinding, which adds the inflated root as the single child. The item and click listener
 * are written into the binding, and getViewModel reads the same item back.
 */
package com.peldatia.android.moot.customview.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsXpBinding;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public class ShopItemTagXpViewHolder extends FrameLayout {

    /**
     * Set in every constructor.
     */
    ItemShopAllTiemsTagsXpBinding binding;

    public ShopItemTagXpViewHolder(Context context) {
        super(context);
        inflateBinding(context);
    }

    public ShopItemTagXpViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public ShopItemTagXpViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Inflated without attaching, then added as the only child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_all_tiems_tags_xp, this, false);
        addView(binding.getRoot());
    }

    public void setViewModel(XpItem viewModel) {
        binding.setItem(viewModel);
    }

    /**
     * Null before setViewModel has been called.
     */
    public XpItem getViewModel(){
        return binding.getItem();
    }

    /**
     * Forwards the listener into the binding's handler variable.
     */
    public void setPresenter(ShopAllItemsFragment.OnShopItemClickListener presenter) {
        binding.setHandler(presenter);
    }
}
