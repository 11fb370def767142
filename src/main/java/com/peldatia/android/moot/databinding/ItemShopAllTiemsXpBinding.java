/*
 * Declares the abstract binding for a shop row that shows a group of XP items. It keeps the scroll
 * view, inner container and two styled texts passed in by its subclass, plus the items and click
 * handler that the subclass's setters store and later bind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItems;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class ItemShopAllTiemsXpBinding
        extends ViewDataBinding
{
    // views
    public final HorizontalScrollView scrollView;
    public final LinearLayout container;
    public final CustomStyleTextView firstText;
    public final CustomStyleTextView secondText;
    // variables
    protected XpItems mItems;

    /**
     * The mHandler is kept alongside the mItems so that subclasses can hand it to the views they add
     * to the container.
     */
    protected ShopAllItemsFragment.OnShopItemClickListener mHandler;

    // methods
    protected ItemShopAllTiemsXpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , HorizontalScrollView scrollView
            , LinearLayout container
            , CustomStyleTextView firstText
            , CustomStyleTextView secondText
    )
    {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The subclass implements both setters: it stores the value, sets its dirty bit and requests a
     * rebind. Null is accepted; null items bind as a count of zero.
     */
    public abstract void setHandler(ShopAllItemsFragment.OnShopItemClickListener Handler);
    public abstract void setItems(XpItems Items);
}
