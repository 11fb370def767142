/*
 * A FrameLayout that shows one name-color shop tag through a data-binding layout. Every
 * constructor calls inflateBinding, which inflates the layout and adds its root as the only child.
 * The bound item is read back through getViewModel, and the list view uses it to match children by
 * item number, so a model must be set before the tag is added there.
 */
package com.peldatia.android.moot.customview.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsColorBinding;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public class ShopItemTagColorViewHolder extends FrameLayout {

    /**
     * Assigned in every constructor, so it is non-null once construction finishes.
     */
    ItemShopAllTiemsTagsColorBinding binding;

    public ShopItemTagColorViewHolder(Context context) {
        super(context);
        inflateBinding(context);
    }

    public ShopItemTagColorViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public ShopItemTagColorViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Inflated with this view as parent but not attached, so the root gets layout params from
        // this FrameLayout and is then added explicitly.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_all_tiems_tags_color, this, false);
        addView(binding.getRoot());
    }

    public void setViewModel(NameColorItem item) {
        binding.setNameColor(item);
    }

    /**
     * Returns whatever item the binding holds, which is null before setViewModel is called.
     */
    public NameColorItem getViewModel(){
        return binding.getNameColor();
    }

    /**
     * The listener goes to the layout's handler variable.
     */
    public void setPresenter(ShopAllItemsFragment.OnShopItemClickListener presenter) {
        binding.setHandler(presenter);
    }
}
