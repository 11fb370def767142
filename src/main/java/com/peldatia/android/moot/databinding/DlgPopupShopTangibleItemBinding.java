/*
 * Declares the abstract base binding for the ticket popup, which holds sixteen view references and
 * three pieces of bound state for a generated subclass to fill. The constructor receives every
 * view as a separate argument and assigns each to a final field, so the views are fixed once
 * construction ends. The subclass must implement the two abstract setters, which are the only
 * declared way to change the ticket detail and handler from outside. The mutable state lives in
 * protected fields so that the subclass can read and update it while binding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopTangibleItemPopupDialog;

/**
 * Base binding for the tangible item (ticket) popup. It holds the layout views along with the
 * ticket detail, ticket count and handler state.
 */
public abstract class DlgPopupShopTangibleItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final ImageView ticketImage;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ImageView shadowImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final CustomStyleTextView subtitleText;
    @NonNull
    public final CustomStyleTextView entriesText;
    @NonNull
    public final CustomStyleTextView winnerText;
    @NonNull
    public final CustomStyleTextView totalText;
    @NonNull
    public final ImageView dotImage;
    @NonNull
    public final ImageView spacerImage;
    /**
     * The divider is typed as a plain View, so only generic View methods work on it without a
     * cast.
     */
    @NonNull
    public final View divider;
    /**
     * The spacer is a Space, while spacerImage above is an ImageView, so the two are separate
     * views and cannot be swapped.
     */
    @NonNull
    public final Space spacer;
    

    /**
     * Arguments must follow this parameter order. Six parameters are ImageView and five are
     * CustomStyleTextView, so two swapped arguments of the same type still compile but bind the
     * wrong view to the field.
     */
    protected DlgPopupShopTangibleItemBinding(@NonNull DataBindingComponent bindingComponent
            , @NonNull View root_, int localFieldCount
        , @NonNull LinearLayout contentLayoutParam, @NonNull ConstraintLayout rootLayoutParam
            , @NonNull LinearLayout buttonLayoutParam
        , @NonNull CustomStyleTextView titleTextParam, @NonNull ImageView ticketImageParam
            , @NonNull ImageView profileImageParam, @NonNull ImageView shadowImageParam
            , @NonNull ImageView badgeImageParam
        , @NonNull CustomStyleTextView subtitleTextParam, @NonNull CustomStyleTextView entriesTextParam
            , @NonNull CustomStyleTextView winnerTextParam, @NonNull CustomStyleTextView totalTextParam
            , @NonNull ImageView dotImageParam, @NonNull ImageView spacerImageParam
        , @NonNull View dividerParam, @NonNull Space spacerParam
    ) {
        // The subclass passes a localFieldCount of 1. That single slot observes the ticket detail.
        super(bindingComponent, root_, localFieldCount);
        // Each field is final and assigned only here. A view cannot be replaced after
        // construction, and the NonNull contract means the caller must supply a real view for
        // every slot.
        this.contentLayout = contentLayoutParam;
                this.rootLayout = rootLayoutParam;
                this.buttonLayout = buttonLayoutParam;
                this.titleText = titleTextParam;
                this.ticketImage = ticketImageParam;
                this.profileImage = profileImageParam;
                this.shadowImage = shadowImageParam;
                this.badgeImage = badgeImageParam;
                this.subtitleText = subtitleTextParam;
                this.entriesText = entriesTextParam;
                this.winnerText = winnerTextParam;
                this.totalText = totalTextParam;
                this.dotImage = dotImageParam;
                this.spacerImage = spacerImageParam;
                this.divider = dividerParam;
                this.spacer = spacerParam;
    }
    
    /**
     * Only the ticket detail and handler get abstract setters. The ticket count has none declared
     * in this class.
     */
    public abstract void setTicketDetail(@Nullable Popup.TicketDetailViewData ticketDetail);
    public abstract void setHandler(@Nullable ShopTangibleItemPopupDialog.TicketActionListener handler);
    /**
     * Slot 0 is observed through updateRegistration, so property changes on the ticket detail can
     * mark the views dirty.
     */
    protected Popup.TicketDetailViewData mTicketDetail;
    /**
     * The ticket count is stored, but the shown bindings never read it.
     */
    protected Integer mTicketCount;
    /**
     * The handler may be null, since setHandler accepts a Nullable value.
     */
    protected ShopTangibleItemPopupDialog.TicketActionListener mHandler;
}
