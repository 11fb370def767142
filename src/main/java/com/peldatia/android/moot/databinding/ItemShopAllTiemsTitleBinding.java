/*
 * Declares the binding for a group row of profile titles. It exposes the multiline title view, the
 * count text and the label text as public views, and holds the ProfileTitleItems group and the
 * click handler. The constructor only stores the three views it is given; the subclass supplies
 * both setters and decides what each view shows.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItems;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.shop.MultilineHorizontalShopTitleItemView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class ItemShopAllTiemsTitleBinding
        extends ViewDataBinding
{
    // views
    public final MultilineHorizontalShopTitleItemView titleView;
    /**
     * The subclass shows the group size here and attaches the click listener to this view.
     */
    public final CustomStyleTextView countText;
    /**
     * The subclass binds no value to this view.
     */
    public final CustomStyleTextView labelText;
    // variables
    protected ProfileTitleItems items;

    /**
     * The subclass passes this handler on with the title list and calls it when the count text is
     * clicked.
     */
    protected ShopAllItemsFragment.OnShopItemClickListener handler;

    // methods
    protected ItemShopAllTiemsTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MultilineHorizontalShopTitleItemView titleView
            , CustomStyleTextView countText
            , CustomStyleTextView labelText
    )
    {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.countText = countText;
        this.labelText = labelText;
    }

    public abstract void setHandler(ShopAllItemsFragment.OnShopItemClickListener Handler);
    public abstract void setItems(ProfileTitleItems Items);
}
