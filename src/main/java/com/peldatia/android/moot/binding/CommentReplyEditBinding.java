/*
 * Binds a review writer's profile (name, name colours, profile picture and badge icon) and a
 * checked flag onto the comment reply editor layout, using a bit mask of dirty flags. Each setter
 * or observed change sets a bit and requests a rebind. executeBindings takes and clears the mask
 * under the object lock, then refreshes only the views whose bits are set. The ReviewWriterInfo
 * and its badge are observed through local fields 1 and 0, so changes on them reach the same mask
 * through onFieldChange. The constructor hands the mapped views to RatingItemBaseBinding, and this
 * class only fills them.
 */
package com.peldatia.android.moot.binding;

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
import com.peldatia.android.moot.customview.rating.ReviewWriterInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

/**
 * Comment 대댓글 작성 바인딩
 */
public class CommentReplyEditBinding extends RatingItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to array slots 8 to 16 so mapBindings can place those views; slots 0 to 7 are
     * filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_comment_root_ll, 8);
        sViewsWithIds.put(R.id.profile_reply_desc_tv, 9);
        sViewsWithIds.put(R.id.profile_reply_delete_iv, 10);
        sViewsWithIds.put(R.id.add_button, 11);
        sViewsWithIds.put(R.id.view_comment_contents_image_cl, 12);
        sViewsWithIds.put(R.id.view_comment_contents_iv, 13);
        sViewsWithIds.put(R.id.view_comment_image_delete_iv, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.edit_text, 16);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so any call to hasPendingBindings() before the first invalidateAll() reports pending work.
     */
    private long mDirtyFlags = -1L;

    public CommentReplyEditBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots in all, indexed 0 to 16; the resulting array is only read by the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, sViewsWithIds));
    }

    private CommentReplyEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the badge and slot 1 to the rating item,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[11]
                , (View) bindings[15]
                , (CustomStyleEditText) bindings[16]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[10]
                , (CustomStyleTextView) bindings[9]
                , (CustomStyleTextView) bindings[4]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.profileIconView.setTag(null);
        this.profileImageView.setTag(null);
        this.subtitleView.setTag(null);
        this.contentsImageView.setTag(null);
        this.contentsLayout.setTag(null);
        this.bottomDividerView.setTag(null);
        super.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the first-bind bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 means a full first bind, and executeBindings() tests it for the one-time styling of the
            // delete image and the background.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The same ids are passed to notifyPropertyChanged by the two setters.
            case 320:
                setChecked((Boolean) variable);
                return true;
            case 306:
                setRatingItem((ReviewWriterInfo) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setChecked(Boolean checked) {
        // checked is not observed, so only this setter marks bit 0x4 and schedules the divider
        // update.
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public void setRatingItem(ReviewWriterInfo ratingItem) {
        // Registering in slot 1 makes later notifications from this item arrive as
        // onFieldChange(1, ...); passing null drops the previous registration.
        updateRegistration(1, ratingItem);
        this.ratingItem = ratingItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeRating((ReviewWriterInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge badge, int fieldId) {
        // Both bits fall inside mask 0x1b, so only the badge icon reloads. Example: a change to
        // property 19 alone gives dirty 0x8; 0x1b & 0x8 is non-zero, so the icon reloads, while
        // 0x12 & 0x8 is 0, so the profile image and name stay untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRating(ReviewWriterInfo ratingItem, int fieldId) {
        // Only whole-object notifications mark the item dirty; a single-property change on the
        // item returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the mask inside the lock means a setter running during this pass
            // sets bits for a following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean checked = this.checked;
        ReviewWriterInfo ratingItem = this.ratingItem;
        String badgeAosSmallImage = null;
        boolean notChecked = false;
        UserProfile.Badge badge = null;
        boolean ratingItemContentExists = false;
        java.lang.String ratingItemUserName = null;
        int[] ratingItemProfileNameColor = null;
        boolean ratingItemProfileImageGif = false;
        java.lang.String ratingItemProfileImageUrl = null;

        if ((dirtyFlags & 0x14L) != 0) {
            // the divider is shown while not checked
            notChecked = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(checked)));
        }
        // Mask 0x1b covers a badge change, an item change and a first bind, because each of these
        // can change which badge image applies.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (ratingItem != null) {
                    ratingItemUserName = ratingItem.getUserName();
                    ratingItemProfileImageGif = ratingItem.isProfileImageGif();
                    ratingItemProfileImageUrl = ratingItem.getProfileImageUrl();
                    ratingItemProfileNameColor = ratingItem.getProfileNameColor();
                }
            }
            if (ratingItem != null) {
                badge = ratingItem.getBadge();
            }
            // Re-registering on each such pass moves the observer to the current item's badge, or
            // removes it when the item or its badge is null.
            updateRegistration(0, badge);

            if (badge != null) {
                badgeAosSmallImage = badge.getAosSmallImage();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null item hides the base root layout, while a non-null one shows it.
            ratingItemContentExists = ratingItem != null ? true : false;
        }


        if ((dirtyFlags & 0x1bL) != 0) {
            ImageBindingAdapter.loadImage(this.profileIconView, badgeAosSmallImage, ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ImageBindingAdapter.loadImage(this.profileImageView, ratingItemProfileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_23, ratingItemProfileImageGif);
            TextViewBindingAdapter.setTextColors(this.subtitleView, ratingItemProfileNameColor);
            TextViewBindingAdapter.setText(this.subtitleView, ratingItemUserName);
            ViewStyles.setVisible(super.rootLayout, ratingItemContentExists);
        }
        // Only full binds after invalidateAll apply this fixed styling, using the dp17 dimension
        // and the content background colour; setter calls never reach it.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewStyles.setEnabledState(this.contentsImageView, false);
            ViewStyles.setRoundedBackground(this.contentsLayout, 0.0f, 0, this.contentsLayout.getResources().getDimension(R.dimen.dp17), null, null, getColorFromResource(this.contentsLayout, R.color.comment_create_content_background));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: with checked null, safeUnbox yields false, so notChecked is true and the
            // divider is shown.
            ViewStyles.setVisible(this.bottomDividerView, notChecked);
        }
    }
}
