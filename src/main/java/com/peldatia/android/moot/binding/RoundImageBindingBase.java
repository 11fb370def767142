/*
 * Abstract binding base that exposes an AspectRatioIRoundRectmageView as the public final field
 * image. It also holds a ThumbnailListener and a QuestionPhotoBinder model, which subclasses set,
 * bind and pass along when dispatching clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RoundImageBindingBase extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView image;

    // variables
    protected com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener mBinder;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder mModel;

    protected RoundImageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
