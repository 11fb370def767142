/*
 * Declares the data-binding base for the shop ticket items popup. It exposes one public final
 * reference per view of the popup layout, all supplied once through the protected constructor. It
 * also declares abstract setters for three binding variables: the ticket response, an item
 * listener and a result view model. Protected fields hold the current values of these variables
 * for a concrete subclass to read when it binds.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketResponse;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketResultViewModel;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;

public abstract class AbstractShopTicketItemsPopupDialogBinding extends ViewDataBinding {
    /**
     * Every view field below is final and assigned exactly once in the constructor, so a binding
     * instance always points at the same inflated views for its whole life.
     */
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final CustomStyleTextView countText;
    @NonNull
    public final CustomStyleTextView priceText;
    @NonNull
    public final CustomStyleTextView descText;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final CustomStyleTextView emptyText;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final CustomStyleTextView statusText;
    @NonNull
    public final RecyclerView recyclerView;
    

    /**
     * The subclass passes each already-located view in the order the parameters list them, and the
     * assignments below pair each parameter with its field by name. localFieldCount tells
     * ViewDataBinding how many observable slots to track.
     */
    protected AbstractShopTicketItemsPopupDialogBinding(@NonNull DataBindingComponent bindingComponent
            , @NonNull View root_, int localFieldCount
        , @NonNull ImageView closeButtonParam, @NonNull ConstraintLayout headerLayoutParam
            , @NonNull ImageView iconImageParam
        , @NonNull ConstraintLayout contentLayoutParam, @NonNull LottieAnimationView animationViewParam
            , @NonNull CustomStyleTextView titleTextParam
        , @NonNull ImageView logoImageParam, @NonNull ConstraintLayout footerLayoutParam
            , @NonNull FrameLayout listContainerParam
        , @NonNull CustomStyleTextView countTextParam, @NonNull CustomStyleTextView priceTextParam
            , @NonNull CustomStyleTextView descTextParam
        , @NonNull ConstraintLayout emptyLayoutParam, @NonNull CustomStyleTextView emptyTextParam
            , @NonNull FrameLayout loadingContainerParam
        , @NonNull CustomStyleTextView statusTextParam, @NonNull RecyclerView recyclerViewParam
    ) {
        // The ViewDataBinding constructor must run before the field assignments, as Java requires.
        // It records the binding component and the root view that the base class uses for
        // rebinding.
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButtonParam;
                this.headerLayout = headerLayoutParam;
                this.iconImage = iconImageParam;
                this.contentLayout = contentLayoutParam;
                this.animationView = animationViewParam;
                this.titleText = titleTextParam;
                this.logoImage = logoImageParam;
                this.footerLayout = footerLayoutParam;
                this.listContainer = listContainerParam;
                this.countText = countTextParam;
                this.priceText = priceTextParam;
                this.descText = descTextParam;
                this.emptyLayout = emptyLayoutParam;
                this.emptyText = emptyTextParam;
                this.loadingContainer = loadingContainerParam;
                this.statusText = statusTextParam;
                this.recyclerView = recyclerViewParam;
    }
    
    /**
     * The ticket response and item listener setters carry no nullability annotation, unlike
     * setTicketHandler. Implementations receive whatever the caller passes through unchanged.
     */
    public abstract void setTicketResponse(ShopTicketResponse ticketResponse);
    public abstract void setItemsHandler(ShopTicketItemsPopupDialog.ShopTicketItemListener itemsHandler);
    /**
     * Holds the value last given to setTicketHandler, and may be null because that setter accepts
     * null.
     */
    protected ShopTicketResultViewModel mTicketHandler;
    /**
     * Implemented by the concrete binding, which is expected to store the value in mTicketHandler
     * and schedule a rebind.
     */
    public abstract void setTicketHandler(@Nullable ShopTicketResultViewModel ticketHandler);
    protected DialogInterface mDialog;
    /**
     * Backing field for setItemsHandler, read by the subclass when it binds views or forwards item
     * events.
     */
    protected ShopTicketItemsPopupDialog.ShopTicketItemListener mItemsHandler;
    /**
     * Backing field for setTicketResponse. It stays null until a response is set.
     */
    protected ShopTicketResponse mTicketResponse;
}
