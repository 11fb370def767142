/*
 * Holds the title TextView, the ImageView and the two variables that
 * ItemBoardProfileBioItemBindingImpl uses: mItem drives the text, image, badge and tag on each
 * rebind, and mHandler is read only when a click arrives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BioItemBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

/**
 * Base for a row showing a bio item's text and image. mHandler receives the click callbacks.
 */
public abstract class ItemBoardProfileBioItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView imageView;
    protected BioItemBinder mItem;
    /**
     * When this is null, row and tag clicks do nothing. Setting it changes no view.
     */
    protected ProfileBioListener mHandler;

    protected ItemBoardProfileBioItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , ImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
    }
}
