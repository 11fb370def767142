/*
 * Holds the views of the shop home layout for a generated subclass, which resolves them from the
 * inflated tree and passes them to the constructor in a fixed order. The subclass implements the
 * two setters. Each stores the response or loading flag in the protected fields here and schedules
 * a rebind that sets visibility and the coin and ticket texts.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.shop.ShopResponse;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base binding for the shop home layout: the coin and ticket counts, the login prompt and the item
 * list.
 */
public abstract class FragShopHomeBinding extends ViewDataBinding {
    /**
     * Of these views, appBar, collapsingToolbar, coinIcon, totalCoinsTitle, loginDesc and
     * swipeRefresh are only looked up by id; the Impl binds no expression to them.
     */
    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final TextView noResult;

    public final RecyclerView recyclerView;

    public final LinearLayout loginContainer;

    public final ImageView coinIcon;

    public final LinearLayout titleContainer;

    public final TextView totalCoinsTitle;

    /**
     * Shows the coin count passed through StringUtils.abbreviate with 10000; when no response is
     * set the count read is 0.
     */
    public final CustomStyleTextView coinsText;

    public final CustomStyleTextView ticketsText;

    public final CustomStyleTextView loginButton;

    public final CustomStyleTextView loginDesc;

    public final AdvancedSwipeRefreshLayout swipeRefresh;

    /**
     * Registered as observable field 0 in the Impl, so its property changes mark the binding
     * dirty.
     */
    protected ShopResponse mShopResponse;

    /**
     * A null value means neither the title nor the login container is shown.
     */
    protected Boolean mLoading;

    /**
     * The Impl fills these from its bindings array, for example noResult from slot 1 and
     * recyclerView from slot 2. It passes 1 as _localFieldCount for the one observed response.
     * Swapping two arguments of the same type would still compile but put views in the wrong
     * fields.
     */
    protected FragShopHomeBinding(DataBindingComponent _bindingComponent, View _root,
                              int _localFieldCount, AppBarLayout appBar,
                              CollapsingToolbarLayout collapsingToolbar, TextView noResult,
                              RecyclerView recyclerView, LinearLayout loginContainer, ImageView coinIcon,
                              LinearLayout titleContainer, TextView totalCoinsTitle,
                              CustomStyleTextView coinsText, CustomStyleTextView ticketsText,
                              CustomStyleTextView loginButton, CustomStyleTextView loginDesc,
                              AdvancedSwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.loginContainer = loginContainer;
        this.coinIcon = coinIcon;
        this.titleContainer = titleContainer;
        this.totalCoinsTitle = totalCoinsTitle;
        this.coinsText = coinsText;
        this.ticketsText = ticketsText;
        this.loginButton = loginButton;
        this.loginDesc = loginDesc;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setShopResponse(ShopResponse shopResponse);

    /**
     * Returns the response last passed to setShopResponse, or null.
     */
    public ShopResponse getShopResponse() {
        return mShopResponse;
    }

    /**
     * Unlike the all-items binding, the Impl's setter marks the binding dirty and requests a
     * rebind, so a new value takes effect on the next pass.
     */
    public abstract void setLoading(Boolean loading);
}
