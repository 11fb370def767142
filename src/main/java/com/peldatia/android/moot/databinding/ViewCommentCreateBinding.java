/*
 * Abstract data-binding base for a comment-entry layout. It holds seventeen public final view
 * references, each assigned once in the constructor, and two protected inputs: a comment binder
 * and an uploading flag. A subclass implements both setters and decides what each input changes on
 * screen. Callers reach the views directly through the fields and can read the binder back, but
 * not the uploading flag.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;

/**
 * Base for the comment input layout; the boolean uploading and the comment binder are the two
 * inputs subclasses bind.
 */
public abstract class ViewCommentCreateBinding extends ViewDataBinding {

	/**
	 * Null until a subclass's setBoardDetailBinder stores a value; getBoardDetailBinder hands it
	 * back unchanged.
	 */
	protected CommentBinder boardDetailBinder;
	public final ImageView addButton;
	public final View divider;
	public final CustomStyleEditText editText;
	public final ImageView profileImageView;
	public final ImageView profileIconView;
	public final ImageView profileReplyDeleteView;
	public final CustomStyleTextView profileReplyDescView;
	public final CustomStyleTextView profileNameView;
	public final ImageView contentsImageView;
	public final View contentsBackgroundView;
	public final LinearLayout contentsLayout;
	public final ConstraintLayout contentsImageContainer;
	public final ImageView contentsImageDeleteView;
	public final ImageView contentsImageDeleteButton;
	public final View bottomDividerView;
	public final ConstraintLayout itemLayout;
	public final LinearLayout commentRootLayout;
	/**
	 * No getter exists for this flag here, so only subclasses read it.
	 */
	protected Boolean uploading;

	/**
	 * fieldCount is passed to ViewDataBinding as the number of observable local fields. Each view
	 * is stored in argument order, and several arguments share a type (eight ImageView and three
	 * View), so a subclass that passes two of them in swapped order still compiles but wires the
	 * wrong views.
	 */
	protected ViewCommentCreateBinding(DataBindingComponent bindingComponent, View root, int fieldCount, ImageView addButton, View divider, CustomStyleEditText editText, ImageView profileImageView, ImageView profileIconView, ImageView profileReplyDeleteView, CustomStyleTextView profileReplyDescView, CustomStyleTextView profileNameView, ImageView contentsImageView, View contentsBackgroundView, LinearLayout contentsLayout, ConstraintLayout contentsImageContainer, ImageView contentsImageDeleteView, ImageView contentsImageDeleteButton, View bottomDividerView, ConstraintLayout itemLayout, LinearLayout commentRootLayout) {
		super(bindingComponent, root, fieldCount);
		this.addButton = addButton;
		this.divider = divider;
		this.editText = editText;
		this.profileImageView = profileImageView;
		this.profileIconView = profileIconView;
		this.profileReplyDeleteView = profileReplyDeleteView;
		this.profileReplyDescView = profileReplyDescView;
		this.profileNameView = profileNameView;
		this.contentsImageView = contentsImageView;
		this.contentsBackgroundView = contentsBackgroundView;
		this.contentsLayout = contentsLayout;
		this.contentsImageContainer = contentsImageContainer;
		this.contentsImageDeleteView = contentsImageDeleteView;
		this.contentsImageDeleteButton = contentsImageDeleteButton;
		this.bottomDividerView = bottomDividerView;
		this.itemLayout = itemLayout;
		this.commentRootLayout = commentRootLayout;
	}

	/**
	 * Plain read with no observation or rebind; it returns the binder last stored, or null before
	 * the first set.
	 */
	public CommentBinder getBoardDetailBinder() {
		return boardDetailBinder;
	}

	/**
	 * Subclasses should observe the binder so its changes trigger a rebind.
	 */
	public abstract void setBoardDetailBinder(CommentBinder boardDetailBinder);

	/**
	 * A Boolean, so null is possible; subclasses must treat it as a value, not assume non-null.
	 */
	public abstract void setUploading(Boolean uploading);

}
