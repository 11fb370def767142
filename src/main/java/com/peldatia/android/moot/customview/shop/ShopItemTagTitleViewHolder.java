/*
 * A FrameLayout that shows one profile-title shop tag through a data-binding layout. Each
 * constructor runs inflateBinding, which inflates the layout and adds its root as the only child.
 * The item set here is what the title list view later reads back to compare item numbers and to
 * update wish and have, so it must not be left null.
 */
package com.peldatia.android.moot.customview.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsTitleBinding;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public class ShopItemTagTitleViewHolder extends FrameLayout {

    /**
     * Non-null after any constructor.
     */
    ItemShopAllTiemsTagsTitleBinding binding;

    public ShopItemTagTitleViewHolder(Context context) {
        super(context);
        inflateBinding(context);
    }

    public ShopItemTagTitleViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public ShopItemTagTitleViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Inflated unattached with this view as parent, so the root's layout params fit a
        // FrameLayout before addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_all_tiems_tags_title, this, false);
        addView(binding.getRoot());
    }

    public void setViewModel(ProfileTitleItem item) {
        binding.setItem(item);
    }

    /**
     * Returns the bound item, or null if none has been set yet.
     */
    public ProfileTitleItem getViewModel(){
        return binding.getItem();
    }

    /**
     * Stores the listener as the layout's handler variable.
     */
    public void setPresenter(ShopAllItemsFragment.OnShopItemClickListener presenter) {
        binding.setHandler(presenter);
    }
}
