package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts exposing a single image view to callers.
 */
public abstract class ImageBaseBinding extends ViewDataBinding {

	public final ImageView attachIconImageView;

	protected ImageBaseBinding(DataBindingComponent bindingComponent, View root, int fieldCount, ImageView attachIconImageView) {
		super(bindingComponent, root, fieldCount);
		this.attachIconImageView = attachIconImageView;
	}

}
