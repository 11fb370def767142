/*
 * Holds typed references to the views of a shop item popup dialog, along with the item it shows
 * and the listener that handles its buttons. A concrete subclass resolves the views and passes
 * them to the constructor. It also implements setItem and setPresenter, which store the values and
 * refresh the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class DlgPopupShopItemBinding extends ViewDataBinding  {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    @NonNull
    public final CustomStyleTextView nameText;
    @NonNull
    public final CustomStyleTextView priceText;
    @NonNull
    public final CustomStyleTextView discountText;
    /**
     * The only view reference marked nullable; the constructor stores whatever it receives without
     * checking it.
     */
    @Nullable
    public final androidx.legacy.widget.Space spacer;

    /**
     * Item and listener are kept here so the subclass can read them both while binding and when a
     * button is clicked.
     */
    protected com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem item;
    protected com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog.ItemActionListener presenter;

    /**
     * The views must be passed in exactly this parameter order. localFieldCount is the number of
     * observable objects the subclass will register.
     */
    protected DlgPopupShopItemBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount
        , final LinearLayout contentLayout
        , final androidx.constraintlayout.widget.ConstraintLayout bodyLayout
        , final LinearLayout buttonLayout
        , final CustomStyleTextView nameText
        , final CustomStyleTextView priceText
        , final CustomStyleTextView discountText
        , final androidx.legacy.widget.Space spacer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.buttonLayout = buttonLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.spacer = spacer;
    }

    public abstract void setItem(@Nullable com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem item);
    public abstract void setPresenter(@Nullable com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog.ItemActionListener presenter);

}
