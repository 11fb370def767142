/*
 * Binds a popular-post row from a PopularPostBinder.PopularPostItem: title, counts, creation time,
 * author name and colour, profile picture and thumbnail, and which of these show for the post's
 * type. The item is observed in slot 0, and each of its property notifications sets its own dirty
 * bit, while the setters set bit 1 (item) or 2 (ItemSwapListener). executeBindings takes and
 * clears the bits under the lock and recomputes only the values whose mask hits. As it decides
 * each case it adds higher branch bits, then writes only the views whose mask hits. Clicks on the
 * root go through ItemClickListener to onItemClick, which hands the current item to the listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemSwapListener;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class PopularPostItemBinding extends ProfileCardBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Shows the item's member-count text.
     */
    private final TextView nameText2;
    private final TextView dateText;
    private final View.OnClickListener clickListener;

    private final CustomStyleTextView contentText;

    /**
     * Filled with the item's read count and shown only when showViewCount is true.
     */
    private final TextView replyCountText;
    /**
     * Filled with the like count and shown only for UPVOTE_COUNT posts.
     */
    private final TextView upvoteCountText;
    /**
     * Filled with the comment count and shown only when showCommentCount is true.
     */
    private final TextView viewCountText;
    /**
     * Shows the author name or the no_user string in the item's name colours; hidden for
     * placeholder items and RECENT_LFG posts.
     */
    private final CustomStyleTextView authorText;

    /**
     * Starts at all bits set, so everything counts as dirty until the constructor's invalidateAll() narrows it
     * to 2048.
     */
    private long mDirtyFlags = -1L;

    public PopularPostItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 13 views; the private constructor casts each index to a fixed view
        // type, so the array order has to match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PopularPostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five of the views go to ProfileCardBinding; the inherited fields used below (nameText,
        // avatarImage, priorityLayout, profileImage, badgeLayout) come from there.
        super(bindingComponent, root, 1, (CustomStyleTextView) bindings[12], (RoundRectCutImageView) bindings[1],
                (PriorityLinearLayout) bindings[9], (ProfileImageView) bindings[8], (PriorityLinearLayout) bindings[2]);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.priorityLayout.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameText2 = ((TextView) bindings[10]);
        this.nameText2.setTag(null);
        this.dateText = ((TextView) bindings[11]);
        this.dateText.setTag(null);
        this.contentText = ((CustomStyleTextView) bindings[3]);
        this.contentText.setTag(null);
        this.replyCountText = ((TextView) bindings[4]);
        this.replyCountText.setTag(null);
        this.upvoteCountText = ((TextView) bindings[5]);
        this.upvoteCountText.setTag(null);
        this.viewCountText = ((TextView) bindings[6]);
        this.viewCountText.setTag(null);
        this.authorText = ((CustomStyleTextView) bindings[7]);
        this.authorText.setTag(null);
        this.profileImage.setTag(null);
        this.badgeLayout.setTag(null);
        setRootTag(root);
        // One listener instance serves every full rebind; the 1 is handed back as numSelector,
        // which onItemClick ignores.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is the full-rebind bit; every mask checked in executeBindings() includes it, so the next pass
            // recomputes and rebinds every view.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 410 selects the ItemSwapListener and 113 the item; other ids return false, meaning the
        // variable was not taken.
        if (410 == variableId) {
            setProfileState((ItemSwapListener) variable);
        } else {
            if (113 != variableId) {
                return false;
            }
            setProfileItem((PopularPostBinder.PopularPostItem) variable);
        }
        return true;
    }

    @Override
    public void setProfileState(ItemSwapListener ProfileState) {
        this.mProfileState = ProfileState;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setProfileItem(PopularPostBinder.PopularPostItem ProfileItem) {
        // Moves the slot-0 observation to the new item so that its property notifications arrive
        // in onFieldChange.
        updateRegistration(0, ProfileItem);
        this.mProfileItem = ProfileItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((PopularPostBinder.PopularPostItem) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to one dirty bit, which executeBindings combines with bits 1 and 2048
     * in its masks: 330 thumbnail URL (4), 353 post number, placeholder and type (8), 238 type for
     * the thumbnail area (16), 33 title (32), 219 read count (64), 390 like count (128), 73
     * comment count (256), 47 author name (512), 138 author colour (1024). Unknown ids return
     * false and cause no rebind.
     */
    private boolean onChangeItem(PopularPostBinder.PopularPostItem Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 330) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 353) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 238) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 219) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 390) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemSwapListener ProfileState = this.mProfileState;
        PopularPostBinder.PopularPostItem ProfileItem = this.mProfileItem;

        boolean isCommentCountType = true;
        boolean noNickName;
        long postId;
        boolean notAnonymous;
        boolean isUpvoteCountType;
        PopularPostBinder.PopularPostItem.PostType postType;
        boolean isNotRecentLfg;
        boolean isRecentLfg;
        String createDateText;
        String content;
        String thumbnailUrl;
        String commentCountString;
        String profileName;
        String profilePic;
        boolean profileRestricted;
        int[] nicknameColor;
        String nickName;
        String upvoteCountString;
        boolean hasPost;
        String viewCountString;

        // Only the values whose dirty bits are set get recomputed.
        if ((dirtyFlags & 4093L) != 0) {

            if ((dirtyFlags & 2561L) != 0) {
                if (ProfileItem != null) {
                    nickName = ProfileItem.getAuthorName();
                } else {
                    nickName = null;
                }
                // A null name, including one from a null item, picks the no_user fallback later;
                // the branch bit set here records which case was taken.
                noNickName = (nickName == null);
                if ((dirtyFlags & 2561L) != 0) {
                    if (noNickName) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
            } else {
                nickName = null;
                noNickName = false;
            }

            if ((dirtyFlags & 2057L) != 0) {
                boolean anonymous;
                if (ProfileItem != null) {
                    postId = ProfileItem.getPostNo();
                    anonymous = ProfileItem.isPlaceholder();
                } else {
                    postId = 0L;
                    anonymous = false;
                }
                // Example: postNo 42 gives hasPost true and sets branch bits 8192 and 131072,
                // which later enable the comment- and view-count type checks. postNo 0 or a null
                // item sets 4096 and 65536 instead.
                hasPost = postId > 0L;
                notAnonymous = !anonymous;

                if ((dirtyFlags & 2057L) != 0) {
                    if (hasPost) {
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 65536L;
                    }
                }

                if ((dirtyFlags & 2057L) != 0) {
                    if (notAnonymous) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
            } else {
                postId = 0L;
                notAnonymous = false;
                hasPost = false;
            }

            if ((dirtyFlags & 2073L) != 0) {
                if (ProfileItem != null) {
                    postType = ProfileItem.getType();
                } else {
                    postType = null;
                }
                // A null item or null type counts as not RECENT_LFG, so such rows get the badge
                // layout and may show the author.
                isNotRecentLfg = postType != PopularPostBinder.PopularPostItem.PostType.RECENT_LFG;

                if ((dirtyFlags & 2073L) != 0) {
                    if (isNotRecentLfg) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }

                // These two flags are read only by the 2057 visibility block, so they are computed
                // only when that mask hits.
                if ((dirtyFlags & 2057L) != 0) {
                    isUpvoteCountType = postType == PopularPostBinder.PopularPostItem.PostType.UPVOTE_COUNT;
                    isRecentLfg = postType == PopularPostBinder.PopularPostItem.PostType.RECENT_LFG;
                } else {
                    isUpvoteCountType = false;
                    isRecentLfg = false;
                }
            } else {
                postType = null;
                isUpvoteCountType = false;
                isRecentLfg = false;
                isNotRecentLfg = false;
            }

            if ((dirtyFlags & 2305L) != 0) {
                // Counts fall back to 0 for a null item and are rendered with String.valueOf, so a
                // count of 7 becomes "7".
                commentCountString = String.valueOf((ProfileItem != null) ? ProfileItem.getCommentCount() : 0);
            } else {
                commentCountString = null;
            }

            if ((dirtyFlags & 2177L) != 0) {
                upvoteCountString = String.valueOf((ProfileItem != null) ? ProfileItem.getLikeCount() : 0);
            } else {
                upvoteCountString = null;
            }

            if ((dirtyFlags & 2049L) != 0) {
                long createdAt;
                if (ProfileItem != null) {
                    profileName = ProfileItem.getMemberCountText();
                    profileRestricted = ProfileItem.isAuthorGif();
                    profilePic = ProfileItem.getAuthorImageUrl();
                    createdAt = ProfileItem.getCreatedAt();
                } else {
                    createdAt = 0L;
                    profileName = null;
                    profilePic = null;
                    profileRestricted = false;
                }
                // A null item formats a time of 0 ms rather than leaving the date text null.
                createDateText = DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), createdAt);
            } else {
                createDateText = null;
                profileName = null;
                profilePic = null;
                profileRestricted = false;
            }

            // The title, thumbnail URL and name colours stay null when their mask misses or the
            // item is null.
            if ((dirtyFlags & 2081L) != 0 && ProfileItem != null) {
                content = ProfileItem.getTitle();
            } else {
                content = null;
            }

            if ((dirtyFlags & 2113L) != 0) {
                viewCountString = String.valueOf((ProfileItem != null) ? ProfileItem.getReadCount() : 0);
            } else {
                viewCountString = null;
            }

            thumbnailUrl = (dirtyFlags & 2053L) != 0 && ProfileItem != null ? ProfileItem.getImageUrl() : null;

            if ((dirtyFlags & 3073L) != 0 && ProfileItem != null) {
                nicknameColor = ProfileItem.getAuthorNameColor();
            } else {
                nicknameColor = null;
            }

        } else {
            postId = 0L;
            postType = null;
            profileName = null;
            upvoteCountString = null;
            createDateText = null;
            content = null;
            viewCountString = null;
            thumbnailUrl = null;
            nickName = null;
            profilePic = null;
            commentCountString = null;
            nicknameColor = null;
            isUpvoteCountType = false;
            isRecentLfg = false;
            isNotRecentLfg = false;
            noNickName = false;
            notAnonymous = false;
            hasPost = false;
            profileRestricted = false;
        }

        if ((dirtyFlags & 32768L) != 0) {
            // When only bit 16 is dirty, the 2057 block was skipped and hasPost defaulted to
            // false. This reads the post number again, for non-RECENT_LFG types, so that
            // showThumbnailArea below reflects the real post. The nested 2057 check keeps the
            // branch bits in step when that mask also hit.
            hasPost = ((ProfileItem != null) ? ProfileItem.getPostNo() : postId) > 0L;

            if ((dirtyFlags & 2057L) != 0) {
                if (hasPost) {
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 65536L;
                }
            }
        }

        boolean showAuthor;
        // The author shows only for non-placeholder items that are not RECENT_LFG; a null item
        // counts as both, so it shows with the no_user text.
        if ((dirtyFlags & 2057L) != 0) {
            if (notAnonymous) {
                showAuthor = isNotRecentLfg;
            } else showAuthor = false;
        } else {
            showAuthor = false;
        }

        String authorLabel;
        if ((dirtyFlags & 2561L) != 0) {
            // Example: a null author name displays the no_user string; any other name, even an
            // empty one, is displayed as is.
            authorLabel = noNickName ? this.authorText.getResources().getString(R.string.no_user) : nickName;
        } else {
            authorLabel = null;
        }

        boolean showThumbnailArea;
        if ((dirtyFlags & 2073L) != 0) {
            // The thumbnail area needs a real post that is not RECENT_LFG; branch bit 8388608 then
            // lets hasImage decide below.
            if (isNotRecentLfg) {
                showThumbnailArea = hasPost;
            } else showThumbnailArea = false;

            if ((dirtyFlags & 2073L) != 0) {
                if (showThumbnailArea) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }
        } else {
            showThumbnailArea = false;
        }

        boolean isViewCountType;
        if ((dirtyFlags & 131072L) != 0) {
            if (postType == PopularPostBinder.PopularPostItem.PostType.VIEW_COUNT) {
                isViewCountType = true;
            } else isViewCountType = false;
        } else {
            isViewCountType = false;
        }

        // isCommentCountType starts true and stays true only when the post exists (branch bit
        // 8192) and its type is COMMENT_COUNT.
        if ((dirtyFlags & 8192L) != 0) {
            if (postType != PopularPostBinder.PopularPostItem.PostType.COMMENT_COUNT)
                isCommentCountType = false;
        } else isCommentCountType = false;

        // hasImage is asked only when the thumbnail area is allowed; the check below also forces
        // the result false whenever the 2073 mask hits without that area.
        boolean showThumbnail = (dirtyFlags & 8388608L) != 0 && ProfileItem != null ? ProfileItem.hasImage() : false;

        boolean showViewCount;
        boolean showCommentCount;
        if ((dirtyFlags & 2057L) != 0) {
            // Example: postNo 42 with type VIEW_COUNT gives showViewCount true and
            // showCommentCount false; postNo 0 hides both whatever the type.
            showViewCount = hasPost ? isViewCountType : false;
            showCommentCount = hasPost ? isCommentCountType : false;
        } else {
            showViewCount = false;
            showCommentCount = false;
        }

        if ((dirtyFlags & 2073L) != 0) {
            if (!showThumbnailArea)
                showThumbnail = false;
        } else showThumbnail = false;

        if ((dirtyFlags & 2081L) != 0) {
            // nameText and contentText both receive the title, through the androidx adapter and
            // the app's own adapter respectively.
            TextViewBindingAdapter.setText(nameText, content);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(contentText, content);
        }

        if ((dirtyFlags & 2057L) != 0) {
            // For RECENT_LFG, nameText, priorityLayout and profileImage show and badgeLayout
            // hides; for any other type the reverse holds, and the count views follow their own
            // show flags.
            ViewStyles.setVisible(nameText, isRecentLfg);
            ViewStyles.setVisible(priorityLayout, isRecentLfg);
            ViewStyles.setVisible(replyCountText, showViewCount);
            ViewStyles.setVisible(upvoteCountText, isUpvoteCountType);
            ViewStyles.setVisible(viewCountText, showCommentCount);
            ViewStyles.setVisible(this.authorText, showAuthor);
            ViewStyles.setVisible(profileImage, isRecentLfg);
            ViewStyles.setVisible(badgeLayout, isNotRecentLfg);

        }

        if ((dirtyFlags & 2073L) != 0) {
            ViewStyles.setVisible(this.avatarImage, showThumbnail);
        }

        if ((dirtyFlags & 2053L) != 0) {
            // Reloads whenever the URL bit, the item bit or the full bit is dirty, passing a null
            // URL unchanged.
            ImageBindingAdapter.loadImage(this.avatarImage, thumbnailUrl, ImageLoader.ImageSize.SMALL, 0);
        }

        if ((dirtyFlags & 2048L) != 0) {
            // The click listener is attached only on a full rebind, since the same instance is
            // reused.
            this.rootLayout.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 2049L) != 0) {
            TextViewBindingAdapter.setText(this.nameText2, profileName);
            TextViewBindingAdapter.setText(this.dateText, createDateText);
            ViewStyles.setVisible(this.contentText, hasPost);
            // The profile picture is loaded as a circle-transformed SQUARE_SMALL image with
            // img_profile_49 passed as the drawable, and the author-GIF flag passed last.
            ImageBindingAdapter.loadImage(this.profileImage, profilePic, ImageLoader.ImageSize.SQUARE_SMALL,
                    ImageLoader.Transform.CIRCLE, R.drawable.img_profile_49, profileRestricted);
        }

        if ((dirtyFlags & 2113L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountText, viewCountString);
        }

        if ((dirtyFlags & 2177L) != 0) {
            TextViewBindingAdapter.setText(this.upvoteCountText, upvoteCountString);
        }

        if ((dirtyFlags & 2305L) != 0) {
            TextViewBindingAdapter.setText(this.viewCountText, commentCountString);
        }

        if ((dirtyFlags & 2561L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.authorText, authorLabel);
        }


        if ((dirtyFlags & 3073L) != 0) {
            // Name colours arrive as an int array, which is null when the item is null.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.authorText, nicknameColor);
        }


    }

    @Override
    public final void onItemClick(int numSelector, View view) {
        ItemSwapListener ProfileState = mProfileState;
        PopularPostBinder.PopularPostItem ProfileItem = mProfileItem;
        // ProfileState != null
        boolean hasProfileState = false;

        hasProfileState = (ProfileState) != (null);

        // Only the listener must be non-null; the item is passed even when null, and numSelector
        // is not used.
        if (hasProfileState) {
            ProfileState.onItemRelease(view, ProfileItem);
        }
    }

}
