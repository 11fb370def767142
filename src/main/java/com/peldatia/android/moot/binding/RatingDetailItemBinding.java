/*
 * Binds one rating review row. The RatingReviewViewModel presenter supplies the rating, date,
 * display text, like state and author; the author's UserProfile supplies the name, name colors,
 * online status, avatar and verified type; the author's badge supplies a small image. Setters and
 * observable callbacks OR bits into mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, computes only the values whose masks are hit, then applies them, re-registering the
 * author and badge as observables along the way. Clicks and long clicks are routed by listener
 * index to the ReviewActionListener together with the current presenter.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.rating.detail.RatingReviewViewModel;
import com.peldatia.android.moot.feature.rating.detail.RatingReviewViewModel.ReviewActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class RatingDetailItemBinding extends RankingMemberItemBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with bit 2048.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mContainer;
    private final ImageView mAvatar;

    /**
     * The click indices are 2 for profileImageView, 3 for priorityLayout, 4 for statusText, 5 for
     * rankValueText and 6 for rankIconView. The long-click callback uses index 1 and goes on the
     * root container.
     */
    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback6;

    private final View.OnLongClickListener mLongCallback1;

    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback5;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 13 and 14. Slot 0 is the root ConstraintLayout, and slots 1
        // to 12 are the other bound views handed to the constructor.
        sViewsWithIds.put(R.id.content_area, 13);
        sViewsWithIds.put(R.id.bottom_line, 14);
    }

    public RatingDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RatingDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots: 0 for the author profile, 1 for its badge and 2 for the
        // presenter, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (CustomStyleTextView) bindings[6], (ImageView) bindings[7], (View) bindings[14], (LinearLayout) bindings[13], (TextView) bindings[9], (View) bindings[1], (CustomStyleTextView) bindings[10], (PriorityLinearLayout) bindings[4], (ProfileImageView) bindings[2], (CustomStyleTextView) bindings[5], (CustomStyleTextView) bindings[11], (ImageView) bindings[12], (CustomStyleTextView) bindings[8]);

        nameText.setTag(null);
        profileImage.setTag(null);
        rankChangeLabel.setTag(null);
        emptyView.setTag(null);
        mContainer = (ConstraintLayout) bindings[0];
        mContainer.setTag(null);
        mAvatar = (ImageView) bindings[3];
        mAvatar.setTag(null);
        statusText.setTag(null);
        priorityLayout.setTag(null);
        profileImageView.setTag(null);
        newbieLabel.setTag(null);
        rankValueText.setTag(null);
        rankIconView.setTag(null);
        badgeImage.setTag(null);
        setRootTag(root);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback6 = new ItemClickListener(this, 6);
        mLongCallback1 = new ItemLongClickListener(this, 1);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback5 = new ItemClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2048 is the full-refresh bit. It is part of every mask in executeBindings, and
            // only it attaches the click listeners and the badgeImage text color.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 goes to setDetailItem and 306 to setPresenter; the inverted test only reorders
        // the branches. Any other id returns false.
        if (410 == variableId) {
            setDetailItem((ReviewActionListener) variable);
        } else if (306 != variableId) {
            variableSet = false;
        } else {
            setPresenter((RatingReviewViewModel) variable);
        }

        return variableSet;
    }

    @Override
    public void setDetailItem(ReviewActionListener DetailItem) {
        this.mDetailItem = DetailItem;
        synchronized(this) {
            // Bit 8 lies outside every mask in executeBindings, so a new listener changes no view
            // and is only read when a click arrives. Example: 8 & 4087 = 0, so the compute phase
            // takes its defaults and no apply step runs.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setPresenter(RatingReviewViewModel presenter) {
        // Moves the slot 2 subscription to the new presenter. Bit 4 sits in every mask except the
        // 2048-only one, so the next pass rebuilds everything except the click listeners and the
        // badgeImage color.
        updateRegistration(2, presenter);
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((UserProfile) object, fieldId);
            case 1:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 2:
                return onChangeRatingDetail((RatingReviewViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        // Example: author field 47 sets bit 64. That bit lies only in masks 4087, 2295 and 2117,
        // so the next pass re-reads and re-registers the author and re-applies only the user name.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized(this) {
                mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized(this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 64;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBadge(UserProfile.Badge badge, int fieldId) {
        // A whole-badge change shares bit 2 with author field 22, and field 19 sets bit 128. Both
        // bits lie only in masks 4087, 2295 and 2183, so either one reloads just the badge image.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 128;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeRatingDetail(RatingReviewViewModel ratingDetail, int fieldId) {
        // Field 191 sets bit 256 (rating, mask 2308), 222 sets 512 (like count, mask 2564) and 411
        // sets 1024 (like state, mask 3076). A whole-object change sets bit 4, which all three
        // masks contain.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 191) {
            synchronized(this) {
                mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 222) {
            synchronized(this) {
                mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 411) {
            synchronized(this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under one lock means bits set while this pass runs are kept for
            // the next pass rather than lost.
            this.mDirtyFlags = 0;
        }
        ReviewActionListener DetailItem = this.mDetailItem;
        RatingReviewViewModel presenter = this.mPresenter;
        UserProfile profile;
        boolean containsProfile;
        String badgeImageUrl;
        boolean userNameMissing;
        float rating;
        String likeCountText;
        Drawable likeDrawable;
        int likeTextColor;
        boolean showOnlineStatus;
        int onlineStatusColor;
        boolean notParent;
        boolean isProfileImageGif;
        boolean editable;
        long createdAt;
        String profileImageUrl;
        CharSequence displayText;
        String userName;
        // 4087 is every bit below 4096 except 8. The defaults in the else branches are never
        // applied, because each apply step below tests a mask that lies inside the one guarding
        // its value; they exist to satisfy definite assignment.
        if ((dirtyFlags & 4087) != 0) {
            if ((dirtyFlags & 3076) != 0) {
                boolean isLiked;
                if (presenter != null) {
                    // A null presenter renders as not liked.
                    isLiked = presenter.isLiked();
                } else {
                    isLiked = false;
                }

                if ((dirtyFlags & 3076) != 0) {
                    if (isLiked) {
                        dirtyFlags |= 32768;
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 16384;
                        dirtyFlags |= 65536;
                    }
                }

                // Liked shows the red up icon with the active_user_rank_up color; otherwise the
                // default icon with game_rating_detail_bot_down. Both are resolved through
                // statusText.
                if (isLiked) {
                    likeDrawable = getDrawableFromResource(this.statusText, R.drawable.ico_card_bot_up_red);
                    likeTextColor = getColorFromResource(this.statusText, R.color.active_user_rank_up);
                } else {
                    likeDrawable = getDrawableFromResource(this.statusText, R.drawable.ico_card_bot_up_default);
                    likeTextColor = getColorFromResource(this.statusText, R.color.game_rating_detail_bot_down);
                }
            } else {
                likeDrawable = null;
                likeTextColor = 0;
            }
            if ((dirtyFlags & 2295) != 0) {
                if (presenter != null) {
                    profile = presenter.getAuthor();
                } else {
                    profile = null;
                }

                // Re-registering here, on every pass that reaches mask 2295, keeps slot 0 on the
                // presenter's current author. Changes on an author are observed only after a pass
                // has run this block.
                updateRegistration(0, profile);
                if ((dirtyFlags & 2053) != 0) {
                    if (profile != null) {
                        showOnlineStatus = profile.showOnlineStatus();
                        onlineStatusColor = profile.getOnlineStatusColor();
                    } else {
                        showOnlineStatus = false;
                        onlineStatusColor = 0;
                    }

                    // Whether there is an author picks the branch bits: 8192 and 2097152 when
                    // present, 4096 and 1048576 when absent. The name color and verified icon
                    // steps after this phase test those bits instead of checking the profile
                    // again.
                    containsProfile = profile != null;
                    if ((dirtyFlags & 2053) != 0) {
                        if (containsProfile) {
                            dirtyFlags |= 8192;
                            dirtyFlags |= 2097152;
                        } else {
                            dirtyFlags |= 4096;
                            dirtyFlags |= 1048576;
                        }
                    }
                } else {
                    showOnlineStatus = false;
                    onlineStatusColor = 0;
                    containsProfile = false;
                }

                // The avatar URL and GIF flag need both the mask and an author. With no author,
                // the URL stays null and the avatar load below still runs with it.
                if ((dirtyFlags & 2101) != 0 && profile != null) {
                    isProfileImageGif = profile.isProfileImageGif();
                    profileImageUrl = profile.getProfileImageUrl();
                } else {
                    profileImageUrl = null;
                    isProfileImageGif = false;
                }

                if ((dirtyFlags & 2183) != 0) {
                    // Each badge pass re-registers slot 1 on whichever badge the current author
                    // holds, so onChangeBadge follows author changes.
                    UserProfile.Badge badge = profile != null ? profile.getBadge() : null;
                    updateRegistration(1, badge);
                    if (badge != null) {
                        badgeImageUrl = badge.getAosSmallImage();
                    } else {
                        badgeImageUrl = null;
                    }
                } else {
                    badgeImageUrl = null;
                }

                if ((dirtyFlags & 2117) != 0) {
                    userName = profile != null ? profile.getUserName() : null;
                    // The no_user substitution happens after the compute phase, driven by this
                    // flag.
                    userNameMissing = userName == null;
                    if ((dirtyFlags & 2117) != 0) {
                        if (userNameMissing) {
                            dirtyFlags |= 524288;
                        } else {
                            dirtyFlags |= 262144;
                        }
                    }
                } else {
                    userName = null;
                    userNameMissing = false;
                }
            } else {
                profile = null;
                badgeImageUrl = null;
                profileImageUrl = null;
                userName = null;
                userNameMissing = false;
                showOnlineStatus = false;
                onlineStatusColor = 0;
                containsProfile = false;
                isProfileImageGif = false;
            }

            if ((dirtyFlags & 2052) != 0) {
                boolean isParent;
                if (presenter != null) {
                    isParent = presenter.isParent();
                    editable = presenter.isEditable();
                    createdAt = presenter.getCreatedAt();
                    displayText = presenter.getDisplayText();
                } else {
                    createdAt = 0;
                    displayText = null;
                    isParent = false;
                    editable = false;
                }
                // With no presenter, notParent is true and editable is false.
                notParent = !isParent;
            } else {
                createdAt = 0;
                displayText = null;
                notParent = false;
                editable = false;
            }

            // Example: presenter field 191 sets bit 256. 256 & 2308 is nonzero, so the rating is
            // re-read and applied to nameText and profileImage, while 256 & 2052 = 0 leaves the
            // date and text alone.
            if ((dirtyFlags & 2308) != 0 && presenter != null) {
                rating = presenter.getRating();
            } else {
                rating = 0.0F;
            }

            if ((dirtyFlags & 2564) != 0 && presenter != null) {
                likeCountText = presenter.getLikeCountText();
            } else {
                likeCountText = null;
            }
        } else {
            createdAt = 0;
            profile = null;
            likeCountText = null;
            badgeImageUrl = null;
            displayText = null;
            userName = null;
            profileImageUrl = null;
            likeDrawable = null;
            userNameMissing = false;
            notParent = false;
            editable = false;
            likeTextColor = 0;
            rating = 0.0F;
            containsProfile = false;
            isProfileImageGif = false;
            onlineStatusColor = 0;
            showOnlineStatus = false;
        }

        // Only one of 8192 and 4096 is set in a pass, so at most one array is fetched: the
        // author's own name colors or the shared defaults.
        int[] profileNameColorArr = (dirtyFlags & 8192) != 0 && profile != null ? profile.getProfileNameColor() : null;
        int[] defaultNameColorArr = (dirtyFlags & 4096) != 0 ? BaseUserProfile.getDefaultProfileNameColor() : null;

        long userNameFlags = dirtyFlags & 2117;
        if (userNameFlags != 0) {
            if (userNameMissing) {
                // The no_user text is looked up through newbieLabel's resources.
                userName = this.newbieLabel.getResources().getString(R.string.no_user);
            }
        } else {
            userName = null;
        }

        Drawable verifiedDrawable = null;
        if ((dirtyFlags & 2097152) != 0) {
            // If findByName returns null, verifiedDrawable stays null and newbieLabel gets no end
            // drawable.
            VerifiedBadge verifiedBadge = VerifiedBadge.findByName(profile != null ? profile.getVerifiedType() : null);
            if (verifiedBadge != null) {
                verifiedDrawable = verifiedBadge.getIcon14Drawable();
            }
        }

        // Name colors and verified icon fall back to defaults when there is no author
        long profileFlags = dirtyFlags & 2053;
        int[] nameTextColorArr;
        Drawable nameDrawable;
        // When mask 2053 is not hit, these null placeholders are never applied, because the apply
        // step below tests the same profileFlags.
        if (profileFlags != 0) {
            nameTextColorArr = containsProfile ? profileNameColorArr : defaultNameColorArr;
            nameDrawable = containsProfile ? verifiedDrawable : null;
        } else {
            nameDrawable = null;
            nameTextColorArr = null;
        }

        if ((dirtyFlags & 2308) != 0) {
            RatingBindingAdapter.setRatingText(this.nameText, Float.valueOf(rating));
            RatingBindingAdapter.setRatingTint(this.profileImage, Float.valueOf(rating));
        }

        if ((dirtyFlags & 2052) != 0) {
            // A presenter change or full refresh resets the date on rankChangeLabel, emptyView's
            // visibility, the three controls shown when editable, and the display text set on
            // badgeImage.
            ViewStyles.setPublishDate(this.rankChangeLabel, createdAt);
            ViewStyles.setVisible(this.emptyView, notParent);
            ViewStyles.setVisible(this.statusText, editable);
            ViewStyles.setVisible(this.rankValueText, editable);
            ViewStyles.setVisible(this.rankIconView, editable);
            TextViewBindingAdapter.setText(this.badgeImage, displayText);
        }

        if ((dirtyFlags & 2048) != 0) {
            // The listeners read mDetailItem and mPresenter only when they fire, so later setter
            // calls need no re-attachment.
            this.mContainer.setOnLongClickListener(this.mLongCallback1);
            this.statusText.setOnClickListener(this.mCallback4);
            this.priorityLayout.setOnClickListener(this.mCallback3);
            this.profileImageView.setOnClickListener(this.mCallback2);
            this.rankValueText.setOnClickListener(this.mCallback5);
            this.rankIconView.setOnClickListener(this.mCallback6);
            TextViewBindingAdapter.setTextColorRes(this.badgeImage, getColorFromResource(this.badgeImage, R.color.board_content));
        }

        if ((dirtyFlags & 2183) != 0) {
            // Mask 2183 also holds bit 1, so replacing the author reloads the badge image even
            // when the badge itself fired nothing.
            ImageBindingAdapter.loadImage(this.mAvatar, badgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
        }

        if ((dirtyFlags & 2564) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, likeCountText);
        }

        if ((dirtyFlags & 3076) != 0) {
            TextViewBindingAdapter.setTextColorRes(this.statusText, likeTextColor);
            // Color and end icon always change together, with the dp6 dimension passed alongside
            // the icon.
            TextViewBindingAdapter.setDrawableEnd(this.statusText, likeDrawable, this.statusText.getResources().getDimension(R.dimen.dp6));
        }

        if (profileFlags != 0) {
            // These share mask 2053, so they change only on a full refresh, a presenter change or
            // a whole-author change, not on single author fields.
            this.profileImageView.setCircleColor(onlineStatusColor);
            this.profileImageView.setEnableCutout(showOnlineStatus);
            TextViewBindingAdapter.setTextColors(this.newbieLabel, nameTextColorArr);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.newbieLabel, nameDrawable);
        }

        if ((dirtyFlags & 2101) != 0) {
            // Mask 2101 adds bits 16 and 32 from author fields 50 and 16, so either field reloads
            // the avatar.
            ImageBindingAdapter.loadImage(this.profileImageView, profileImageUrl, ImageLoader.ImageSize.LARGE, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_23, isProfileImageGif);
        }

        if (userNameFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newbieLabel, userName);
        }
    }

    @Override
    public final void onItemClick(int listenerIndex, View view) {
        // Indices 2 and 3 both call onReplyClick. Without a listener nothing happens, and the
        // presenter is passed even when null.
        switch(listenerIndex) {
            case 2:
                ReviewActionListener DetailItem = this.mDetailItem;
                RatingReviewViewModel presenter = this.mPresenter;

                if (DetailItem != null) {
                    DetailItem.onReplyClick(view, presenter);
                }
                break;
            case 3:
                DetailItem = this.mDetailItem;
                presenter = this.mPresenter;
                if (DetailItem != null) {
                    DetailItem.onReplyClick(view, presenter);
                }
                break;
            case 4:
                DetailItem = this.mDetailItem;
                presenter = this.mPresenter;
                if (DetailItem != null) {
                    DetailItem.onMoreClick(view, presenter);
                }
                break;
            case 5:
                DetailItem = this.mDetailItem;
                presenter = this.mPresenter;
                if (DetailItem != null) {
                    DetailItem.onMentionClick(view, presenter);
                }
                break;
            case 6:
                DetailItem = this.mDetailItem;
                presenter = this.mPresenter;
                if (DetailItem != null) {
                    DetailItem.onLikeClick(view, presenter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(int listenerIndex, View view) {
        // The long click counts as handled only when a listener is set and returns true; with no
        // listener, false is returned.
        boolean result = false;
        ReviewActionListener DetailItem = this.mDetailItem;
        RatingReviewViewModel presenter = this.mPresenter;
        boolean b = DetailItem != null;
        if (b) {
            result = DetailItem.onItemLongClick(view, presenter);
        }
        return result;
    }
}
