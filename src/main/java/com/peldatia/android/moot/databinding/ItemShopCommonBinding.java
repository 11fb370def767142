/*
 * Declares the abstract binding for a common shop item card. It keeps the eight views its subclass
 * resolves from the layout, plus the ShopItem and click handler that the subclass's setters store
 * and bind. No setters are declared here, so callers reach them through the subclass or through
 * setVariable.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopItemClickHandler;

public abstract class ItemShopCommonBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleText;
    public final ImageView thumbnailView;
    public final CustomStyleTextView descriptionText;
    public final View dividerView;
    public final CustomStyleTextView priceText;
    public final TextView discountText;
    public final TextView stockText;
    /**
     * Read both by executeBindings and by the click callback; null is allowed and binds empty or
     * default values.
     */
    protected ShopItem item;
    protected ShopItemClickHandler handler;

    protected ItemShopCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  ImageView iconView, TextView titleText, ImageView thumbnailView,
                                  CustomStyleTextView descriptionText, View dividerView,
                                  CustomStyleTextView priceText, TextView discountText,
                                  TextView stockText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.thumbnailView = thumbnailView;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
        this.priceText = priceText;
        this.discountText = discountText;
        this.stockText = stockText;
    }

}
