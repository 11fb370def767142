/*
 * Declares the shared view fields of an image-with-overlay layout binding: a constraint root, an
 * image and two plain views for overlay and outline.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ImageOverlayBaseBinding extends androidx.databinding.ViewDataBinding {
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.ImageView imageView;
	public final android.view.View overlayView;
	public final android.view.View outlineView;

    /**
     * Passes the root and observed-field count to ViewDataBinding and keeps each given view in a
     * final public field.
     */
    protected ImageOverlayBaseBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
        , android.view.View overlayView
        , android.view.View outlineView
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.outlineView = outlineView;
    }
}
