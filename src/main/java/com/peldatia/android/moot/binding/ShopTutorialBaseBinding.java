/*
 * Declares the views of a shop tutorial overlay: a background area, coin and ticket images, a
 * guide hand image and a custom-styled text view. The constructor sets each one as a final public
 * field.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShopTutorialBaseBinding extends ViewDataBinding {
    // views
    public final android.view.View backgroundArea;
    public final android.widget.ImageView coinCapturedView;
    public final android.widget.ImageView guideHand;
    public final com.peldatia.android.moot.customview.CustomStyleTextView textView;
    public final android.widget.ImageView ticketCapturedView;

    /**
     * The parameters come in a different order from the field declarations: the text view is third
     * and the guide hand fourth, so callers must follow this order.
     */
    protected ShopTutorialBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.view.View backgroundArea
        , android.widget.ImageView coinCapturedView
        , com.peldatia.android.moot.customview.CustomStyleTextView textView
        , android.widget.ImageView guideHand
        , android.widget.ImageView ticketCapturedView
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.backgroundArea = backgroundArea;
        this.coinCapturedView = coinCapturedView;
        this.textView = textView;
        this.guideHand = guideHand;
        this.ticketCapturedView = ticketCapturedView;
    }
}
