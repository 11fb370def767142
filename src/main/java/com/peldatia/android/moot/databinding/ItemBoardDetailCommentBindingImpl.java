/*
 * Binds one comment row from a CommentBinder model, which supplies the author, display flags and a
 * LiveData of Comment holding counts, the pin state and the viewer emotion. Setters and observer
 * callbacks only OR bits into dirtyFlags. executeBindings later takes and clears them and re-reads
 * the groups their masks select, and pushes author values into the included header binding before
 * running it. Each click listener carries an id, and onItemClick or onItemLongClick maps that id
 * to a CommentActionHandler method, passing the current model.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentActionHandler;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ItemBoardDetailCommentBindingImpl extends ItemBoardDetailCommentBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {
    /**
     * 22 is the size of the bindings array. The root at index 0 includes layout_board_profile,
     * bound at index 17, and indices 18 to 21 are views found only by id that nothing binds.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_board_profile"}, new int[]{17}, new int[]{R.layout.layout_board_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 18);
        sViewsWithIds.put(R.id.accent, 19);
        sViewsWithIds.put(R.id.reply_bar, 20);
        sViewsWithIds.put(R.id.divider, 21);
    }

    private final View.OnClickListener authorClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener dislikeClickListener;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener likeCountClickListener;
    private final View.OnClickListener replyClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener replyBarClickListener;
    private final View.OnLongClickListener contentLongClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnLongClickListener rootLongClickListener;
    private final View.OnClickListener profileClickListener;
    /**
     * Views only this class touches, so the base class has no fields for them.
     */
    private final TextView likeCountText;
    private final ImageView dislikeIcon;
    private final TextView dislikeCountText;
    private final ImageView profileImage4;
    private final ConstraintLayout rootLayout;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    public ItemBoardDetailCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, INCLUDES, sViewsWithIds));
    }

    private ItemBoardDetailCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observation slots, matching onFieldChange: 0 the header binding, 1 the model, 2 the
        // comment LiveData and 3 the author profile.
        super(bindingComponent, root, 4,
                (View) bindings[19],
                (DrawableTextView) bindings[5],
                (AspectRatioImageView) bindings[6],
                (ImageView) bindings[8],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[3],
                (View) bindings[21],
                (TextView) bindings[15],
                (ImageView) bindings[12],
                (LayoutBoardProfileBinding) bindings[17],
                (ImageView) bindings[1],
                (CustomStyleTextView) bindings[13],
                (View) bindings[20],
                (ImageView) bindings[16],
                (View) bindings[18],
                (LinearLayout) bindings[9],
                (CustomStyleTextView) bindings[14]);
        // Clears the tags that mapBindings used to find these views now that each is held in a
        // field.
        this.downVoteButton.setTag(null);
        this.thumbnail.setTag(null);
        this.profileImage.setTag(null);
        this.tippingLayout.setTag(null);
        this.upVoteButton.setTag(null);
        this.commentCountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.likeCountText = (TextView) bindings[10];
        this.likeCountText.setTag(null);
        this.dislikeCountText = (TextView) bindings[11];
        this.dislikeCountText.setTag(null);
        this.profileImage4 = (ImageView) bindings[2];
        this.profileImage4.setTag(null);
        this.dislikeIcon = (ImageView) bindings[7];
        this.dislikeIcon.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.replyText.setTag(null);
        this.moreIcon.setTag(null);
        this.actionRow.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Ids pick the handler call in onItemClick or onItemLongClick: 1 onMentionClick, 3
        // onBlockClick, 4 onMoreClick, 6 onReplyClick, 7 onLikeClick, 8 onDislikeClick, 9
        // onImageClick, 10 onProfileClick, 11 onDeleteClick and 12 onReportClick. The long-click
        // ids 2 and 5 both call onLongClick.
        this.menuClickListener = new ItemClickListener(this, 9);
        this.contentLongClickListener = new ItemLongClickListener(this, 5);
        this.replyClickListener = new ItemClickListener(this, 10);
        this.dislikeClickListener = new ItemClickListener(this, 6);
        this.deleteClickListener = new ItemClickListener(this, 3);
        this.likeCountClickListener = new ItemClickListener(this, 8);
        this.authorClickListener = new ItemClickListener(this, 4);
        this.rootClickListener = new ItemClickListener(this, 1);
        this.rootLongClickListener = new ItemLongClickListener(this, 2);
        this.replyBarClickListener = new ItemClickListener(this, 11);
        this.likeClickListener = new ItemClickListener(this, 7);
        this.profileClickListener = new ItemClickListener(this, 12);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask tested against recorded bits, so one full rebind re-reads
            // everything; the header is invalidated too, so it also re-binds fully.
            dirtyFlags = 0x40L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as well, since its bindings run inside this binding's
        // pass.
        return headerLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 410 routes to setHandler and 113 to setModel; any other id returns false.
        if (410 == variableId) {
            setHandler((CommentActionHandler) variable);
            return true;
        } else if (113 == variableId) {
            setModel((CommentBinder) variable);
            return true;
        }
        return false;
    }

    public void setHandler(CommentActionHandler actionBinder) {
        this.actionBinder = actionBinder;
        synchronized (this) {
            // 0x10 is in no tested mask, so a new handler re-binds no view; the click callbacks
            // read actionBinder when a click happens.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setModel(CommentBinder statsBinder) {
        // Observes the new model in slot 1, replacing any earlier registration. 0x2 is in every
        // mask, so all model-driven views are re-read.
        updateRegistration(1, statsBinder);
        this.statsBinder = statsBinder;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the header, so its LiveData bindings use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBoardProfile((LayoutBoardProfileBinding) object, fieldId);
            case 1:
                return onChangeModel((CommentBinder) object, fieldId);
            case 2:
                return onChangeComment((LiveData<Comment>) object, fieldId);
            case 3:
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBoardProfile(LayoutBoardProfileBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 286 sets 0x20, which only the 0x62 mask holds, so only the text, image and sticker
     * visibility is re-read. Field 295 sets 0x4, the same bit as a new comment value, so the
     * comment data is re-read.
     */
    private boolean onChangeModel(CommentBinder object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 286) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 295) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new LiveData value arrives as BR._all and sets 0x4.
     */
    private boolean onChangeComment(LiveData<Comment> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any change to the author profile sets 0x8, which only the 0x4a mask holds, so only the
     * header's profile is set again.
     */
    private boolean onChangeProfile(UserProfile object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes during the pass add bits for the
        // next one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserProfile profile = null;
        int commentLikeAlpha = 0;
        CharSequence commentText = null;
        String authorName = null;
        long commentCreatedAt = 0;
        boolean reported = false;
        CommentActionHandler handler = this.actionBinder;
        UserProfileItem authorBinder = null;
        CommentBinder model = this.statsBinder;
        String dislikeCountString = null;
        String likeCountString = null;
        boolean hasCommentText = false;
        Drawable pinnedDrawable = null;
        Drawable dislikeIconDrawable = null;
        int commentDislikeColorResId = 0;
        String creatorProfileUrl = null;
        String creatorProfileBadgeUrl = null;
        boolean creatorProfileImageGif = false;
        Drawable likeIconDrawable = null;
        boolean commentImageVisible = false;
        boolean moreMenuVisible = false;
        boolean stillImage = false;
        boolean sticker = false;
        // 0x6e holds every recorded bit except 0x1 and 0x10, so model reads are skipped when only
        // the header or the handler changed.
        if ((dirtyFlags & 0x6eL) != 0) {
            // With a null model every value here keeps its default: no name, not reported, no
            // image, no sticker and a creation time of 0. moreMenuVisible stays false, which hides
            // actionRow and both count views.
            if ((dirtyFlags & 0x42L) != 0) {
                UserProfileItem userProfileItem = null;
                if (model != null) {
                    userProfileItem = model.getAuthorBinder();
                    authorName = model.getAuthorName();
                    reported = model.isReported();
                    stillImage = model.isStillImage();
                    creatorProfileUrl = model.getProfileImageUrl();
                    sticker = model.isSticker();
                    creatorProfileBadgeUrl = model.getBadgeImageUrl();
                    moreMenuVisible = model.isExpanded();
                    authorBinder = model.getAuthorBinder();
                    commentImageVisible = model.hasImage();
                    commentCreatedAt = model.getCreatedAt();
                }

                // The GIF flag comes from the author binder and stays false when the model or its
                // author binder is null.
                if (userProfileItem != null) {
                    creatorProfileImageGif = userProfileItem.isProfileImageGif();
                }
            }
            // The text flag decides which later flags are read: without text, bit 0x800 makes the
            // image flag be read again further down.
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    hasCommentText = model.hasFormattedText();
                } else {
                    hasCommentText = false;
                }

                if ((dirtyFlags & 0x62L) != 0) {
                    if (hasCommentText) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
            }
            // Re-registers the comment LiveData in slot 2 on each pass, so a model that returns a
            // different LiveData moves the observer to it.
            if ((dirtyFlags & 0x46L) != 0) {
                LiveData<Comment> commentLiveData;
                if (model != null) {
                    commentLiveData = model.getCommentLiveData();
                } else {
                    commentLiveData = null;
                }
                updateLiveDataRegistration(2, commentLiveData);
                // With no comment yet, both counts are 0 and the emotion is null, so both count
                // texts show "0" with the default colors and icons.
                Comment comment = commentLiveData != null ? commentLiveData.getValue() : null;
                int commentDislike = 0;
                int commentCount = 0;
                boolean isPinned = false;
                Post.Viewer.EMOTION commentViewerEmotion = null;
                if (comment != null) {
                    commentDislike = comment.getDislikeCount();
                    isPinned = comment.isPinned();
                    commentViewerEmotion = comment.getViewerEmotion();
                    commentCount = comment.getLikeCount();
                }
                if ((dirtyFlags & 0x46L) != 0) {
                    if (isPinned) {
                        dirtyFlags |= 0x40000;
                    } else {
                        dirtyFlags |= 0x20000;
                    }
                }
                // formatText also receives a null comment when the LiveData has no value; with a
                // null model the text stays null.
                if (model != null) {
                    commentText = model.formatText(comment);
                }

                dislikeCountString = String.valueOf(commentDislike);
                // The pinned drawable is only loaded for a pinned comment and otherwise stays
                // null.
                if (isPinned) {
                    pinnedDrawable = getDrawableFromResource(this.downVoteButton, R.drawable.ico_pinned);
                }
                // Dislike and like states pick their icon and color independently; an emotion
                // equal to neither leaves both at the defaults. Each resource is resolved through
                // the view that shows it.
                boolean commentDislikeCol = false;
                if (commentViewerEmotion == Post.Viewer.EMOTION.DISLIKE) {
                    commentDislikeCol = true;
                }
                boolean commentLikeCol = false;
                if (commentViewerEmotion == Post.Viewer.EMOTION.LIKE) {
                    commentLikeCol = true;
                }
                likeCountString = String.valueOf(commentCount);
                if ((dirtyFlags & 0x46L) != 0) {
                    if (commentDislikeCol) {
                        dirtyFlags |= 0x400;
                        dirtyFlags |= 0x10000;
                    } else {
                        dirtyFlags |= 0x200;
                        dirtyFlags |= 0x8000;
                    }
                }
                if ((dirtyFlags & 0x46L) != 0) {
                    if (commentLikeCol) {
                        dirtyFlags |= 0x100;
                        dirtyFlags |= 0x100000;
                    } else {
                        dirtyFlags |= 0x80;
                        dirtyFlags |= 0x80000;
                    }

                }
                if (commentDislikeCol) {
                    dislikeIconDrawable = getDrawableFromResource(this.commentCountText, R.drawable.ico_card_bot_down_blue_v3);
                } else {
                    dislikeIconDrawable = getDrawableFromResource(this.commentCountText, R.drawable.ico_card_bot_down_default_v3);
                }
                if (commentDislikeCol) {
                    commentDislikeColorResId = getColorFromResource(this.commentCountText, R.color.active_user_rank_down);
                } else {
                    commentDislikeColorResId = getColorFromResource(this.commentCountText, R.color.board_point_color);
                }
                if (commentLikeCol) {
                    likeIconDrawable = getDrawableFromResource(this.dateText, R.drawable.ico_card_bot_up_red_v3);
                } else {
                    likeIconDrawable = getDrawableFromResource(this.dateText, R.drawable.ico_card_bot_up_default_v3);
                }
                if (commentLikeCol) {
                    commentLikeAlpha = getColorFromResource(this.dateText, R.color.active_user_rank_up);
                } else {
                    commentLikeAlpha = getColorFromResource(this.dateText, R.color.board_point_color);
                }
            }
            // Re-registers the author profile in slot 3 whenever the model or the profile changed;
            // a null model registers null.
            if ((dirtyFlags & 0x4aL) != 0) {
                if (model != null) {
                    profile = model.getAuthor();
                }
                updateRegistration(3, profile);
            }
        }
        // 0x800 is set only when the comment has no formatted text. Re-reading hasImage here
        // covers passes started by field 286 alone, where the 0x42 block did not run.
        if ((dirtyFlags & 0x800L) != 0) {
            if (model != null) {
                commentImageVisible = model.hasImage();
            }
        }
        // text or image shown
        boolean textOrImageVisible = false;
        // For example, no text with an image makes textOrImageVisible true and leaves the sticker
        // unread; no text and no image sets 0x2000, so the sticker flag decides.
        if ((dirtyFlags & 0x62L) != 0) {
            textOrImageVisible = hasCommentText ? true : commentImageVisible;
            if ((dirtyFlags & 0x62L) != 0) {
                if (textOrImageVisible) {
                    dirtyFlags |= 0x4000;
                } else {
                    dirtyFlags |= 0x2000;
                }
            }
        }
        // Like the image flag above, the sticker is re-read because a pass started by field 286
        // alone skipped the 0x42 block.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (model != null) {
                sticker = model.isSticker();
            }
        }
        // text, image or sticker shown
        boolean hasCommentTextVisible = false;
        // tippingLayout is shown when the comment has text, an image or a sticker.
        if ((dirtyFlags & 0x62L) != 0) {
            hasCommentTextVisible = textOrImageVisible ? true : sticker;
        }
        // downVoteButton shows the formatted comment text with the pin icon at dp7 spacing.
        // commentCountText shows the dislike count and dateText the like count, each with its
        // color and icon at dp3 spacing.
        if ((dirtyFlags & 0x46L) != 0) {
            TextViewBindingAdapter.setText(this.downVoteButton, commentText);
            TextViewBindingAdapter.setDrawableStart(this.downVoteButton, pinnedDrawable, this.downVoteButton.getResources().getDimension(R.dimen.dp7));
            TextViewBindingAdapter.setText(this.commentCountText, dislikeCountString);
            TextViewBindingAdapter.setTextColorRes(this.commentCountText, commentDislikeColorResId);
            TextViewBindingAdapter.setDrawableStart(this.commentCountText, dislikeIconDrawable, this.commentCountText.getResources().getDimension(R.dimen.dp3));
            TextViewBindingAdapter.setText(this.dateText, likeCountString);
            TextViewBindingAdapter.setTextColorRes(this.dateText, commentLikeAlpha);
            TextViewBindingAdapter.setDrawableStart(this.dateText, likeIconDrawable, this.dateText.getResources().getDimension(R.dimen.dp3));

        }
        // Only the text flag drives downVoteButton; the combined flag drives tippingLayout.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewStyles.setVisible(this.downVoteButton, hasCommentText);
            ViewStyles.setVisible(this.tippingLayout, hasCommentTextVisible);

        }
        // Listeners are attached only on a full rebind; each calls back into this binding with its
        // id.
        if ((dirtyFlags & 0x40L) != 0) {
            this.thumbnail.setOnClickListener(this.authorClickListener);
            this.thumbnail.setOnLongClickListener(this.contentLongClickListener);
            this.commentCountText.setOnClickListener(this.profileClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.rootLayout.setOnLongClickListener(this.rootLongClickListener);
            // A DrawableTextView takes the touch on its words and passes it only to its own
            // click listener, so the comment's words open the thread as the row does.
            this.downVoteButton.setOnClickListener(this.rootClickListener);
            this.likeCountText.setOnClickListener(this.likeClickListener);
            this.dislikeCountText.setOnClickListener(this.likeCountClickListener);
            this.dislikeIcon.setOnClickListener(this.dislikeClickListener);
            this.bookmarkIcon.setOnClickListener(this.menuClickListener);
            this.shareIcon.setOnClickListener(this.deleteClickListener);
            this.replyText.setOnClickListener(this.replyClickListener);
            this.dateText.setOnClickListener(this.replyBarClickListener);
        }
        // isExpanded shows likeCountText, dislikeCountText and actionRow together, stillImage
        // shows dislikeIcon, and reported shows moreIcon. upVoteButton gets the creation time, and
        // the header gets the author binder and name.
        if ((dirtyFlags & 0x42L) != 0) {
            ViewStyles.setVisible(this.thumbnail, commentImageVisible);
            ViewStyles.setVisible(this.profileImage, sticker);
            ViewStyles.setPublishDate(this.upVoteButton, commentCreatedAt);
            ViewStyles.setVisible(this.likeCountText, moreMenuVisible);
            ViewStyles.setVisible(this.dislikeCountText, moreMenuVisible);
            // The badge image loads at the small square size; the author picture below loads as a
            // circular thumbnail with the GIF flag.
            ImageBindingAdapter.loadImage(this.profileImage4, creatorProfileBadgeUrl, ImageSize.SQUARE_SMALL);
            ViewStyles.setVisible(this.dislikeIcon, stillImage);
            this.headerLayout.setBoard(authorBinder);
            this.headerLayout.setNickname(authorName);

            ImageBindingAdapter.loadImage(this.shareIcon, creatorProfileUrl,
                    ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_23, creatorProfileImageGif);
            ViewStyles.setVisible(this.moreIcon, reported);
            ViewStyles.setVisible(this.actionRow, moreMenuVisible);
        }
        // The profile goes to the header whenever the model or the observed profile changed.
        if ((dirtyFlags & 0x4aL) != 0) {
            this.headerLayout.setProfile(profile);
        }
        // Runs the header's pending bindings last, after its variables were set above, so it shows
        // this pass's values.
        executeBindingsOn(this.headerLayout);
    }


    /**
     * Each case copies the handler and model into locals and calls the handler only when it is
     * set; the model may be null. Ids without a case do nothing here.
     */
    @Override
    public final void onItemClick(int id, View view) {
        switch (id) {
            case 1:
                CommentActionHandler actionBinder = this.actionBinder;
                CommentBinder statsBinder = this.statsBinder;

                boolean hasActionBinder = actionBinder != null ;
                if (hasActionBinder) {
                    actionBinder.onMentionClick(view, statsBinder);
                }
                break;
            case 3:
                CommentActionHandler actionBinder1 = this.actionBinder;
                CommentBinder statsBinder1 = this.statsBinder;

                boolean hasActionBinder1 = actionBinder1 != null ;
                if (hasActionBinder1) {
                    actionBinder1.onBlockClick(view, statsBinder1);
                }
                break;
            case 4:
                CommentActionHandler actionBinder2 = this.actionBinder;
                CommentBinder statsBinder2 = this.statsBinder;

                boolean hasActionBinder2 = actionBinder2 != null ;
                if (hasActionBinder2) {
                    actionBinder2.onMoreClick(view, statsBinder2);
                }
                break;
            case 6:
                CommentActionHandler actionBinder3 = this.actionBinder;
                CommentBinder statsBinder3 = this.statsBinder;

                boolean hasActionBinder3 = actionBinder3 != null ;
                if (hasActionBinder3) {
                    actionBinder3.onReplyClick(view, statsBinder3);
                }
                break;
            case 7:
                CommentActionHandler actionBinder4 = this.actionBinder;
                CommentBinder statsBinder4 = this.statsBinder;

                boolean hasActionBinder4 = actionBinder4 != null ;
                if (hasActionBinder4) {
                    actionBinder4.onLikeClick(view, statsBinder4);
                }
                break;
            case 8:
                CommentActionHandler actionBinder5 = this.actionBinder;
                CommentBinder statsBinder5 = this.statsBinder;

                boolean hasActionBinder5 = actionBinder5 != null ;
                if (hasActionBinder5) {
                    actionBinder5.onDislikeClick(view, statsBinder5);
                }
                break;
            case 9:
                CommentActionHandler actionBinder6 = this.actionBinder;
                CommentBinder statsBinder6 = this.statsBinder;

                if ((actionBinder6) != null) {
                    actionBinder6.onImageClick(view, statsBinder6);
                }
                break;
            case 10:
                CommentActionHandler actionBinder7 = this.actionBinder;
                CommentBinder statsBinder7 = this.statsBinder;

                boolean hasActionBinder7 = actionBinder7 != null ;
                if (hasActionBinder7) {
                    actionBinder7.onProfileClick(view, statsBinder7);
                }
                break;
            case 11:
                CommentActionHandler actionBinder8 = this.actionBinder;
                CommentBinder statsBinder8 = this.statsBinder;

                boolean hasActionBinder8 = actionBinder8 != null ;
                if (hasActionBinder8) {
                    actionBinder8.onDeleteClick(view, statsBinder8);
                }
                break;
            case 12:
                CommentActionHandler actionBinder9 = this.actionBinder;
                CommentBinder statsBinder9 = this.statsBinder;

                boolean hasActionBinder9 = actionBinder9 != null ;
                if (hasActionBinder9) {
                    actionBinder9.onReportClick(view, statsBinder9);
                }
                break;
        }
    }

    /**
     * Both long-click ids call onLongClick and return its result; with no handler or an unknown id
     * it returns false.
     */
    @Override
    public final boolean onItemLongClick(int id, View view) {
        switch (id) {
            case 2:
                CommentActionHandler actionBinder = this.actionBinder;
                CommentBinder statsBinder = this.statsBinder;

                boolean hasActionBinder = actionBinder != null ;
                if (hasActionBinder) {
                    return actionBinder.onLongClick(view, statsBinder);
                }
                break;
            case 5:
                CommentActionHandler actionBinder1 = this.actionBinder;
                CommentBinder statsBinder1 = this.statsBinder;

                boolean hasActionBinder1 = actionBinder1 != null ;
                if (hasActionBinder1) {
                    return actionBinder1.onLongClick(view, statsBinder1);
                }
                break;
        }
        return false;
    }
}
