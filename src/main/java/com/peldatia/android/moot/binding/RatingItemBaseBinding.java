/*
 * Abstract data-binding holder for a rating item layout. It keeps final references to the layout's
 * views, which a subclass constructor hands in, and two bound variables, ratingItem and checked,
 * whose values concrete subclasses store through the abstract setters. The constructor passes the
 * binding component, root view and observable field count to ViewDataBinding and otherwise only
 * copies the view references. getRatingItem returns whatever the last setter call stored, or null
 * before any call.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.ReviewWriterInfo;

public abstract class RatingItemBaseBinding extends ViewDataBinding {

	public final ImageView imageView;
	public final View view;
	public final CustomStyleEditText editText;
	public final ImageView profileImageView;
	public final ImageView profileIconView;
	public final ImageView imageRemoveView;
	public final CustomStyleTextView titleView;
	public final CustomStyleTextView subtitleView;
	public final ImageView contentsImageView;
	public final LinearLayout contentsLayout;
	public final ConstraintLayout itemLayout;
	public final ImageView contentsImageDeleteView;
	public final ImageView contentsImageDeleteButton;
	public final View bottomDividerView;
	public final ConstraintLayout rootLayout;
	public final LinearLayout ratingRootLayout;
	/**
	 * Protected so that subclass setters can store the bound values; nothing in this class writes
	 * them, so both stay null until a setter runs.
	 */
	protected ReviewWriterInfo ratingItem;
	protected Boolean checked;

	/**
	 * Each view argument is assigned unchanged to the field of the same name, so the caller must
	 * pass them in exactly this parameter order.
	 */
	protected RatingItemBaseBinding(DataBindingComponent bindingComponent, View root, int fieldCount, ImageView imageView, View view, CustomStyleEditText editText, ImageView profileImageView, ImageView profileIconView, ImageView imageRemoveView, CustomStyleTextView titleView, CustomStyleTextView subtitleView, ImageView contentsImageView, LinearLayout contentsLayout, ConstraintLayout itemLayout, ImageView contentsImageDeleteView, ImageView contentsImageDeleteButton, View bottomDividerView, ConstraintLayout rootLayout, LinearLayout ratingRootLayout) {
		super(bindingComponent, root, fieldCount);
		this.imageView = imageView;
		this.view = view;
		this.editText = editText;
		this.profileImageView = profileImageView;
		this.profileIconView = profileIconView;
		this.imageRemoveView = imageRemoveView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.contentsImageView = contentsImageView;
		this.contentsLayout = contentsLayout;
		this.itemLayout = itemLayout;
		this.contentsImageDeleteView = contentsImageDeleteView;
		this.contentsImageDeleteButton = contentsImageDeleteButton;
		this.bottomDividerView = bottomDividerView;
		this.rootLayout = rootLayout;
		this.ratingRootLayout = ratingRootLayout;
	}

	public ReviewWriterInfo getRatingItem() {
		return ratingItem;
	}

	public abstract void setRatingItem(ReviewWriterInfo ratingItem);

	public abstract void setChecked(Boolean checked);

}
