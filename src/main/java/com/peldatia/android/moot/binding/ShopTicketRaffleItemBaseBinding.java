/*
 * Abstract base for the ticket raffle banner binding. It holds the bound views as public final
 * fields supplied by a subclass constructor, along with the items and listener variables that the
 * subclass sets and reads. setListener is left to the subclass, which decides how a listener
 * change is stored and rebound.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ShopTicketRaffleItemBaseBinding extends ViewDataBinding {
    public final ImageView bannerImage;
    public final TextView bannerButton;
    public final TextView descriptionText;
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView remainTimeText;
    public final FrameLayout bannerLayout;
    public final LinearLayout timerLayout;
    /**
     * Both variables start null and stay null until the subclass setters run; they are protected
     * so the subclass can read them at click time.
     */
    protected com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems mItems;
    protected com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketBannerClickHandler mListener;

    protected ShopTicketRaffleItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView bannerImage
            , TextView bannerButton
            , TextView descriptionText
            , CustomStyleTextView titleText
            , CustomStyleTextView remainTimeText
            , FrameLayout bannerLayout
            , LinearLayout timerLayout
    ) {
        // localFieldCount is the number of observable slots the subclass may register through
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerButton = bannerButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.remainTimeText = remainTimeText;
        this.bannerLayout = bannerLayout;
        this.timerLayout = timerLayout;
    }
    public abstract void setListener(com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketBannerClickHandler Listener);
}
