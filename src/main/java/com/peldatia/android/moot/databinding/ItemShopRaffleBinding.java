/*
 * Declares an abstract binding with public references to nine views, all set once by the
 * constructor, plus three protected variables: a ticket list, a single ticket and a click handler.
 * ItemShopRaffleBindingImpl supplies the views from its binding array and implements the abstract
 * setters. It also turns the variables into view state when bindings execute.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemShopRaffleBinding extends ViewDataBinding {
    /**
     * There is no abstract setter for this variable here. ItemShopRaffleBindingImpl adds setItems,
     * which setVariable reaches with id 306.
     */
    protected ShopTicketItems items;
    /**
     * Single-item variable, distinct from items. Its setter is abstract and left to subclasses.
     */
    protected ShopTicketItem item;
    /**
     * ItemShopRaffleBindingImpl.onItemClick reads this when a tap arrives. A null handler makes
     * taps do nothing.
     */
    protected com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketClickHandler listener;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final LinearLayout container;
    public final ImageView icon;
    public final android.view.View divider;
    public final TextView titleText;
    public final CustomStyleTextView priceText;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final FrameLayout rootFrame;

    /**
     * localFieldCount is the number of observable slots ViewDataBinding tracks. The subclass
     * passes 2: slot 0 watches the single ticket and slot 1 the ticket list.
     */
    protected ItemShopRaffleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView thumbnail
            , ImageView badge
            , LinearLayout container
            , ImageView icon
            , android.view.View divider
            , TextView titleText
            , CustomStyleTextView priceText
            , androidx.recyclerview.widget.RecyclerView itemList
            , FrameLayout rootFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.container = container;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
        this.priceText = priceText;
        this.itemList = itemList;
        this.rootFrame = rootFrame;
    }
    public abstract void setItem(com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem Item);
    public abstract void setListener(com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketClickHandler Listener);
}
