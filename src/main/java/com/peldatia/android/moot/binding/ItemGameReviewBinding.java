/*
 * Binds one game review to a list item layout: the cover, title, rating, review text, author name
 * and profile image. Setters and observed-property callbacks OR bits into mDirtyFlags, and
 * executeBindings takes those bits and refreshes only the views whose mask they hit. The review
 * item is observed in slot 0, and its author is re-observed in slot 1 on each pass that touches
 * the author. A click on the root goes through ItemClickListener to onItemClick, which forwards
 * the current listener and item.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.board.binders.common.UserGameReviewListener;
import com.peldatia.android.moot.feature.board.binders.common.UserGameReviewBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemGameReviewBinding extends ItemGameReviewBaseBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves only this layout's
     * own views.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions; the static block gives them array slots 8 to
     * 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * Built once in the constructor with callback id 1 and attached to the root on the first full
     * binding pass.
     */
    private final android.view.View.OnClickListener mCallback177;

    static {
        sViewsWithIds.put(R.id.item_rating_game_list_game_content_ll, 8);
        sViewsWithIds.put(R.id.item_feed_user_game_review_rating_ll, 9);
        sViewsWithIds.put(R.id.space, 10);
    }

    /**
     * mapBindings fills an 11-slot array: slots 0 to 7 hold bound views and slots 8 to 10 hold the
     * id-only views.
     */
    public ItemGameReviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * The slot order must match the base constructor's parameter order, for example slot 7 is
     * titleText and slot 1 is profileImage.
     */
    private ItemGameReviewBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 11 views
        super(bindingComponent, root, 2, (CustomStyleTextView) bindings[7], (MootRatingBar) bindings[6],
                (LinearLayout) bindings[9], (LinearLayout) bindings[8], (CustomStyleTextView) bindings[5],
                (ImageView) bindings[3], (CustomStyleTextView) bindings[4], (ProfileImageView) bindings[1],
                (CustomStyleTextView) bindings[2], (View) bindings[10]);
        this.titleText.setTag(null);
        this.ratingBar.setTag(null);
        this.nameText.setTag(null);
        this.coverImage.setTag(null);
        this.gameTitle.setTag(null);

        // init views
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.profileImage.setTag(null);
        this.subtitleText.setTag(null);

        // set Listeners
        setRootTag(root);
        this.mCallback177 = new ItemClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x80, which every update mask in executeBindings contains, so the next
            // pass refreshes every view and also sets up the click listener and indicator mode.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object targetObject) {
        boolean variableSet = true;
        // Returns false for any id other than these two, so a caller can tell that the variable
        // does not belong to this layout.
        if (410 == variableId) {
            setReviewListener((UserGameReviewListener) targetObject);
        } else if (113 == variableId) {
            setReviewItem((UserGameReviewBinder) targetObject);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, which none of the masks in executeBindings include, so a listener change alone
     * refreshes no view. onItemClick reads the field at click time, so the new listener still
     * takes effect on the next click.
     */
    public void setReviewListener(@Nullable UserGameReviewListener ReviewListener) {
        this.listener = ReviewListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setReviewItem(@Nullable UserGameReviewBinder ReviewItem) {
        // Moves observation in slot 0 from the previous item to this one, so that item's change
        // notifications reach onFieldChange.
        updateRegistration(0, ReviewItem);
        this.reviewItem = ReviewItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the review item and 1 is the author
        // registered in executeBindings.
        switch (localFieldId) {
        case 0:
            return updateReviewItemDirty((UserGameReviewBinder) object, fieldId);
        case 1:
            return updateProfileDirty((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean updateReviewItemDirty(UserGameReviewBinder object, int fieldId) {
        // A whole-object change sets 0x1, which is in every data mask. Field 84 sets 0x8, which
        // only mask 0x89 (new-game icon) checks, and field 151 sets 0x10, which only mask 0x91
        // (review text) checks.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean updateProfileDirty(UserProfile object, int fieldId) {
        // A whole-author change sets 0x2, which masks 0x83 (online status) and 0xE3 (profile
        // image) check. Fields 50 and 16 set 0x20 and 0x40, which only 0xE3 checks, so they reload
        // just the profile image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and clearing them under the lock means a change that arrives mid-pass
        // marks a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserGameReviewListener reviewListener = this.listener;
        UserGameReviewBinder reviewItem = this.reviewItem;
        String authorName;
        boolean authorNameMissing;
        String reviewText;
        Drawable newGameDrawable;
        boolean showOnlineStatus;
        Float rating;
        String coverUrl;
        int onlineStatusColor;
        boolean profileImageGif;
        String profileImageUrl;
        String displayTitle;
        // 0xFB is every bit except 0x4, so a pass caused only by a listener change skips all reads
        // and leaves every value at its default.
        if ((0xFBL & dirtyFlags) != 0L) {
            // 0x91 is 0x80, 0x10 or 0x1, the same mask that later decides whether the review text
            // is applied.
            if ((dirtyFlags & 0x91L) != 0L && reviewItem != null) {
                reviewText = reviewItem.getText();
            } else {
                reviewText = null;
            }
            long newGameFlags = dirtyFlags & 0x89L;
            if (newGameFlags != 0L) {
                boolean newGame;
                if (reviewItem != null) {
                    newGame = reviewItem.isNewGame();
                } else {
                    newGame = false;
                }
                if (newGameFlags != 0L) {
                    if (newGame) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The icon resource is loaded only for a new game; null clears the start drawable.
                if (newGame) {
                    newGameDrawable = getDrawableFromResource(this.gameTitle, R.drawable.ico_rate_new);
                } else {
                    newGameDrawable = null;
                }
            } else {
                newGameDrawable = null;
            }
            long itemFlags = dirtyFlags & 0x81L;
            if (itemFlags != 0L) {
                // All four values come from the item in one read. The author name is null when the
                // item has no author or the author has no user name.
                if (reviewItem != null) {
                    displayTitle = reviewItem.getDisplayTitle();
                    rating = reviewItem.getRating();
                    coverUrl = reviewItem.getCoverUrl();
                    authorName = reviewItem.getAuthor() != null ? reviewItem.getAuthor().getUserName() : null;
                } else {
                    displayTitle = null;
                    rating = null;
                    coverUrl = null;
                    authorName = null;
                }
                authorNameMissing = authorName == null;
                if (itemFlags != 0L) {
                    if (authorNameMissing) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                displayTitle = null;
                rating = null;
                coverUrl = null;
                authorName = null;
                authorNameMissing = false;
            }
            // Re-registering slot 1 each time ties observation to the item's current author. After
            // setReviewItem swaps in an item with a different author, the old author's
            // notifications stop dirtying this binding.
            if ((dirtyFlags & 0xE3L) != 0L) {
                UserProfile author;
                if (reviewItem != null) {
                    author = reviewItem.getAuthor();
                } else {
                    author = null;
                }
                updateRegistration(1, author);
                // These defaults are never applied unless a bit of 0x83 is set, because the block
                // that applies them checks the same mask.
                if ((dirtyFlags & 0x83L) != 0L && author != null) {
                    showOnlineStatus = author.showOnlineStatus();
                    onlineStatusColor = author.getOnlineStatusColor();
                } else {
                    showOnlineStatus = false;
                    onlineStatusColor = 0;
                }
                if (author != null) {
                    profileImageUrl = author.getProfileImageUrl();
                    profileImageGif = author.isProfileImageGif();
                } else {
                    profileImageGif = false;
                    profileImageUrl = null;
                }
            } else {
                profileImageUrl = null;
                profileImageGif = false;
                onlineStatusColor = 0;
                showOnlineStatus = false;
            }
        } else {
            displayTitle = null;
            rating = null;
            coverUrl = null;
            reviewText = null;
            newGameDrawable = null;
            profileImageUrl = null;
            authorName = null;
            authorNameMissing = false;
            profileImageGif = false;
            onlineStatusColor = 0;
            showOnlineStatus = false;
        }
        long subtitleFlags = dirtyFlags & 0x81L;
        // For example, an item with no author, or an author whose user name is null, shows the
        // no_user string; otherwise the user name is shown.
        String subtitle = subtitleFlags != 0L
                ? authorNameMissing ? this.subtitleText.getResources().getString(R.string.no_user) : authorName
                : null;
        // Uses mask 0x81, the same mask that guarded the reads of rating, coverUrl and
        // displayTitle, so these views never receive an unread default.
        if (subtitleFlags != 0L) {
            RatingBindingAdapter.setRatingText(this.titleText, rating);
            RatingBindingAdapter.setRating(this.ratingBar, rating);
            ImageBindingAdapter.loadImage(this.coverImage, coverUrl, ImageLoader.ImageSize.LARGE);
            TextViewBindingAdapter.setText(this.gameTitle, displayTitle);
            ViewStyles.setRoundedBackground(this.gameTitle, this.gameTitle.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.gameTitle, R.color.game_rating_list_item_game_title_border),
                    this.gameTitle.getResources().getDimension(R.dimen.dp10), null, displayTitle,
                    getColorFromResource(this.gameTitle, R.color.feed_user_game_review_title_background));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Set only on a full invalidation, because the indicator mode and the click listener do
        // not depend on any bound data.
        if ((dirtyFlags & 0x80L) != 0L) {
            RatingBindingAdapter.setIsIndicator(this.ratingBar, true);
            this.root.setOnClickListener(mCallback177);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, reviewText);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.gameTitle, newGameDrawable,
                    this.gameTitle.getResources().getDimension(R.dimen.dp5));
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            this.profileImage.setCircleColor(onlineStatusColor);
            this.profileImage.setEnableCutout(showOnlineStatus);
        }
        // With no author, the loader receives a null URL, the circle transform and the
        // img_profile_90 drawable resource.
        if ((dirtyFlags & 0xE3L) != 0L) {
            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageLoader.ImageSize.LARGE,
                    ImageLoader.Transform.CIRCLE, R.drawable.img_profile_90, profileImageGif);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int id, @Nullable View v) {
        // The id is not checked because this binding registers a single callback. Without a
        // listener the click is ignored; otherwise the current item is passed on, even when it is
        // null.
        boolean reviewListenerJavaLangObjectNullReviewListenerReviewItem = false;
        UserGameReviewListener reviewListener = this.listener;
        UserGameReviewBinder reviewItem = this.reviewItem;

        reviewListenerJavaLangObjectNullReviewListenerReviewItem = reviewListener != null;
        if (reviewListenerJavaLangObjectNullReviewListenerReviewItem) {
            reviewListener.onBinderActionClick(v, reviewItem);
        }
    }
}
