/*
 * Binds the comment input bar: a header layout shown only while a CommentBinder is set, with a
 * badge image, a circular profile picture and a colored author name, plus a fixed rounded content
 * background and a divider tied to the uploading flag. The two variables arrive through
 * setVariable or their setters, and the binder and the author UserProfile it returns are observed
 * in local slots 0 and 1. Setters and field-change callbacks only OR bits into dirtyFlags under
 * the lock and request a rebind. executeBindings takes and clears those bits, then refreshes only
 * the views whose mask matches.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ViewCommentCreateBindingImpl extends ViewCommentCreateBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// Views listed here are found by id at indices 8 to 17; indices 0 to 7 are found by tag,
		// and the constructor clears those tags.
		viewsWithIds.put(R.id.view_comment_root_ll, 8);
		viewsWithIds.put(R.id.profile_reply_desc_tv, 9);
		viewsWithIds.put(R.id.profile_reply_delete_iv, 10);
		viewsWithIds.put(R.id.view_comment_contents_image_cl, 11);
		viewsWithIds.put(R.id.view_comment_contents_iv, 12);
		viewsWithIds.put(R.id.view_comment_contents_background_v, 13);
		viewsWithIds.put(R.id.view_comment_image_delete_iv, 14);
		viewsWithIds.put(R.id.divider, 15);
		viewsWithIds.put(R.id.edit_text, 16);
		viewsWithIds.put(R.id.add_button, 17);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20, so the first
	 * pass runs every block.
	 */
	private long dirtyFlags = -1L;

	public ViewCommentCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 18 is the array size, covering indices 0 to 17.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
	}

	private ViewCommentCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 2 gives one observation slot for the binder (0) and one for the
		// author profile (1), matching updateRegistration and onFieldChange.
		super(bindingComponent, root, 2, (ImageView) bindings[17], (View) bindings[15], (CustomStyleEditText) bindings[16], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[10], (CustomStyleTextView) bindings[9], (CustomStyleTextView) bindings[4], (ImageView) bindings[7], (View) bindings[13], (LinearLayout) bindings[5], (ConstraintLayout) bindings[11], (ImageView) bindings[12], (ImageView) bindings[14], (View) bindings[6], (ConstraintLayout) bindings[1], (LinearLayout) bindings[8]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		profileImageView.setTag(null);
		profileIconView.setTag(null);
		profileNameView.setTag(null);
		contentsImageView.setTag(null);
		contentsLayout.setTag(null);
		bottomDividerView.setTag(null);
		itemLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 is part of every mask tested in executeBindings (0x24, 0x3b, 0x21, 0x2b, 0x33,
			// 0x20), so the next pass refreshes all views, including the one-time background.
			dirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
			case 320:
				setUploading((Boolean) variable);
				break;
			case 113:
				setBoardDetailBinder((CommentBinder) variable);
				break;
			// Returning false tells the caller this binding does not own the variable id.
			default:
				return false;
		}
		return true;
	}

	@Override
	public void setUploading(Boolean uploading) {
		this.uploading = uploading;
		synchronized (this) {
			// 0x4 appears only in the 0x24 mask, so a new uploading value refreshes just the
			// divider visibility.
			dirtyFlags = dirtyFlags | 0x4L;
		}
		notifyPropertyChanged(320);
		super.requestRebind();
	}

	@Override
	public void setBoardDetailBinder(CommentBinder boardDetailBinder) {
		// Registering slot 0 before storing moves observation from the old binder to the new one;
		// a null binder drops the observation.
		updateRegistration(0, boardDetailBinder);
		this.boardDetailBinder = boardDetailBinder;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 0x1L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeBoardDetailBinder((CommentBinder) object, fieldId);
			case 1:
				return onChangeProfile((UserProfile) object, fieldId);
			default:
				return false;
		}
	}

	// Dirty bits: 0x1 binder, 0x2 author profile, 0x4 uploading, 0x8/0x10 profile fields, 0x20 initial bind.
	private boolean onChangeBoardDetailBinder(CommentBinder boardDetailBinder, int fieldId) {
		// Only a whole-object notification marks 0x1; notifications for single binder fields
		// return false and cause no rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeProfile(UserProfile profile, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x2L;
			}
			return true;
		} else if (fieldId == 32) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x8L;
			}
			return true;
		} else if (fieldId == 47) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String userName = null;
		String profileImageUrl = null;
		int[] profileNameColor = null;
		boolean profileImageGif = false;
		String badgeImageUrl = null;
		boolean replyVisible = false;
		boolean textEditEnabled = false;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Copying the fields after the lock means the rest of the pass works on these values even
		// if a setter runs meanwhile.
		Boolean uploading = this.uploading;
		CommentBinder boardDetailBinder = this.boardDetailBinder;
		UserProfile profile = null;
		UserProfileItem authorBinder = null;
		final boolean _UPLOADING = (dirtyFlags & 0x24L) != 0;
		if (_UPLOADING) {
			// Example: uploading null unboxes to false, so textEditEnabled is true and the divider
			// shows; uploading TRUE gives false and hides it.
			textEditEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(uploading)));
		}
		// 0x3b is every bit except 0x4, so any change other than uploading re-reads the binder and
		// its author.
		if ((dirtyFlags & 0x3bL) != 0) {
			if ((dirtyFlags & 0x21L) != 0) {
				if (boardDetailBinder != null) {
					authorBinder = boardDetailBinder.getAuthorBinder();
					profileImageUrl = boardDetailBinder.getProfileImageUrl();
					badgeImageUrl = boardDetailBinder.getBadgeImageUrl();
				}
				// The header is shown whenever a binder exists, even if its image URLs are null.
				replyVisible = boardDetailBinder != null;
				if (authorBinder != null) {
					profileImageGif = authorBinder.isProfileImageGif();
				}
			}
			if (boardDetailBinder != null) {
				profile = boardDetailBinder.getAuthor();
			}
			// The author is re-read and registered in slot 1 on each such pass. With no binder,
			// null is registered, which drops observation of the previous author.
			updateRegistration(1, profile);
			if ((dirtyFlags & 0x33L) != 0) {
				if (profile != null) {
					userName = profile.getUserName();
				}
			}
			if ((dirtyFlags & 0x2bL) != 0) {
				if (profile != null) {
					profileNameColor = profile.getProfileNameColor();
				}
			}
		}
		if ((dirtyFlags & 0x21L) != 0) {
			// The badge URL loads into profileImageView. The profile URL loads into
			// profileIconView as a circle, with a placeholder and the author's GIF flag.
			ImageBindingAdapter.loadImage(profileImageView, badgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
			ImageBindingAdapter.loadImage(profileIconView, profileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_23, profileImageGif);
			ViewStyles.setVisible(itemLayout, replyVisible);
		}
		if ((dirtyFlags & 0x2bL) != 0) {
			TextViewBindingAdapter.setTextColors(profileNameView, profileNameColor);
		}
		if ((dirtyFlags & 0x33L) != 0) {
			TextViewBindingAdapter.setText(profileNameView, userName);
		}
		if ((dirtyFlags & 0x20L) != 0) {
			// These values depend on no variable, so they are applied only on the first pass or
			// after invalidateAll.
			ViewStyles.setEnabledState(contentsImageView, false);
			ViewStyles.setRoundedBackground(contentsLayout, 0.0F, 0, contentsLayout.getResources().getDimension(R.dimen.dp17), null, null, getColorFromResource(contentsLayout, R.color.comment_create_content_background));
		}
		if (_UPLOADING) {
			ViewStyles.setVisible(bottomDividerView, textEditEnabled);
		}
	}
}
