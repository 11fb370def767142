/*
 * Holds final references to the three views of a photo item row, a UrlImageView, an outline view
 * and a text-attach view, on top of ViewDataBinding. Subclasses supply them through the protected
 * constructor along with their local field slot count.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewRichpostWritePhotoItemBinding extends androidx.databinding.ViewDataBinding {
	public final com.peldatia.android.moot.customview.image.UrlImageView imageView;
	public final android.view.View outline;
	public final android.view.View textAttachView;

    protected ViewRichpostWritePhotoItemBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , com.peldatia.android.moot.customview.image.UrlImageView imageView
        , android.view.View outline
        , android.view.View textAttachView
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.imageView = imageView;
        this.outline = outline;
        this.textAttachView = textAttachView;
    }
}
