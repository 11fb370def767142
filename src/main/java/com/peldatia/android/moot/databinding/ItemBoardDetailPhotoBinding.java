/*
 * Declares the binding for a photo item in the board detail list. It holds the aspect-ratio image
 * view as a public final field and keeps protected slots for a ThumbnailListener and a
 * PhotoBodyBinder that a concrete subclass fills.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailPhotoBinding extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.image.AspectRatioImageView imageView;
    // variables
    protected com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener mBoardAction;
    protected com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder mBoardState;

    protected ItemBoardDetailPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.image.AspectRatioImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
