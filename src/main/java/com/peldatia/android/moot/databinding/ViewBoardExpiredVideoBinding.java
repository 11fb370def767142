/*
 * Abstract data-binding base that exposes one image view as a public final field, set once from
 * the subclass's constructor arguments.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts exposing a single image view to callers.
 */
public abstract class ViewBoardExpiredVideoBinding extends ViewDataBinding {

	public final ImageView attachIconImageView;

	/**
	 * fieldCount goes straight to ViewDataBinding as the number of observed local fields; the
	 * image view is stored exactly as given.
	 */
	protected ViewBoardExpiredVideoBinding(DataBindingComponent bindingComponent, View root, int fieldCount, ImageView attachIconImageView) {
		super(bindingComponent, root, fieldCount);
		this.attachIconImageView = attachIconImageView;
	}

}
