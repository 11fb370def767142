/*
 * Base binding that holds the shop icon and shop title views as public final fields for subclasses
 * to fill in.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class GoToShopBindingBase extends ViewDataBinding {

    public final ImageView shopIcon;
    public final CustomStyleTextView shopTitle;

    /**
     * Passes localFieldCount on to ViewDataBinding; subclasses supply the views they found in
     * their layout.
     */
    protected GoToShopBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView shopIcon,
                                  CustomStyleTextView shopTitle) {
        super(bindingComponent, root, localFieldCount);
        this.shopIcon = shopIcon;
        this.shopTitle = shopTitle;
    }
}
