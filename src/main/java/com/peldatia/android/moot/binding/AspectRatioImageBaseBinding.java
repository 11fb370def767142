package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for image layouts; the two variables are set by the subclass through setVariable ids
 * 410 and 113.
 */
public abstract class AspectRatioImageBaseBinding extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.image.AspectRatioImageView imageView;
    // variables
    protected com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener mBoardAction;
    protected com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder mBoardState;

    protected AspectRatioImageBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.image.AspectRatioImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
