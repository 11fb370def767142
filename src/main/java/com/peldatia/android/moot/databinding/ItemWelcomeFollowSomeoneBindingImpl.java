/*
 * Binds a welcome card from a WelcomeFollowBinder, which supplies post title, images, lounge name,
 * user name, level, follower text and follow state, and from a ViewClickListener that receives
 * clicks on the subtitle view. The setters, and property changes on the observed
 * WelcomeFollowBinder, raise dirty bits. executeBindings drains those bits under the lock and
 * updates only the views they cover. Bit 0x1 is the data object, 0x2 the click listener, 0x4 a
 * follow-state change reported by the data, and 0x8 the one-time setup. The listener is read only
 * at click time, so setting it repaints nothing.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.ViewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.WelcomeFollowBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemWelcomeFollowSomeoneBindingImpl extends ItemWelcomeFollowSomeoneBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the divider, which no expression binds, a slot (16) so mapBindings still places it in
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootFrame;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout cardLayout;
    private final CustomStyleTextView nameView;
    private final CustomStyleTextView levelView;
    private final CustomStyleTextView titleView;
    private final ImageView avatarView;
    private final CustomStyleTextView levelText;
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 16);
    }

    public ItemWelcomeFollowSomeoneBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 17 slots: indices 0 to 15 are bound views and 16 is the divider mapped through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemWelcomeFollowSomeoneBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 means one observed field, the WelcomeFollowBinder in slot 0. The ten views after
        // it go to the superclass, whose fields used below include title, subtitle, icon, badge,
        // topView, bottomView, arrow, label and caption.
        super(bindingComponent, root, 1, (CustomStyleTextView) bindings[13], (View) bindings[16],
                (CustomStyleTextView) bindings[4], (ImageView) bindings[12],
                (ImageView) bindings[14], (View) bindings[7], (View) bindings[9],
                (ImageView) bindings[2], (DrawableTextView) bindings[5],
                (CustomStyleTextView) bindings[8]);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.topView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.nameView = (CustomStyleTextView) bindings[10];
        this.nameView.setTag(null);
        this.levelView = (CustomStyleTextView) bindings[11];
        this.levelView.setTag(null);
        this.titleView = (CustomStyleTextView) bindings[15];
        this.titleView.setTag(null);
        this.avatarView = (ImageView) bindings[3];
        this.avatarView.setTag(null);
        this.levelText = (CustomStyleTextView) bindings[6];
        this.levelText.setTag(null);
        this.bottomView.setTag(null);
        this.arrow.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // One shared listener for the subtitle; the 1 returns as the position argument, which
        // onItemClick does not use.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks the bindings that are applied only once
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 and 113 are the only ids accepted; any other returns false.
        if (410 == variableId) {
            setBoardItem((ViewClickListener) variable);
        } else if (113 == variableId) {
            setBoardItemData((WelcomeFollowBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener and sets 0x2, which executeBindings never tests; onItemClick reads
     * the field when a click happens.
     */
    public void setBoardItem(ViewClickListener contentBinder) {
        this.contentBinder = contentBinder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBoardItemData(WelcomeFollowBinder titleBinder) {
        // Registering slot 0 routes this object's property changes into onFieldChange and replaces
        // any earlier registration.
        updateRegistration(0, titleBinder);
        this.titleBinder = titleBinder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onBoardItemDataChanged((WelcomeFollowBinder) object, fieldId);
    }

    private boolean onBoardItemDataChanged(WelcomeFollowBinder object, int fieldId) {
        // A whole-object change (BR._all) sets 0x1, redrawing everything derived from the data
        // just as setBoardItemData does.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 24 sets only 0x4, which executeBindings turns into re-reading isFollowing and
        // updating the subtitle's selected state, leaving text and images untouched.
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewClickListener contentBinder = this.contentBinder;
        WelcomeFollowBinder titleBinder = this.titleBinder;
        String teamName = null;
        boolean profileImageGif = false;
        boolean noUser = false;
        int levelVisibility = 0;
        String levelText = null;
        int followerCountTextVisibility = 0;
        boolean following = false;
        String userName = null;
        String postTitle = null;
        String userTitle = null;
        String badgeUrl = null;
        String thumbUrl = null;
        String followerCountText = null;
        int[] nameColor = null;
        int verifiedIconRes = 0;
        String teamBadgeUrl = null;
        String profileImageUrl = null;
        // 0xd is data (0x1), follow state (0x4) or setup (0x8). A follow-only change enters this
        // block but skips the inner 0x9 block, so only following is refreshed.
        if ((dirtyFlags & 0xdL) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                String verifiedType = null;
                int level = 0;
                boolean displayLevel = false;
                // With a null binder every value keeps its default: null strings, level 0, no
                // level display and not following.
                if (titleBinder != null) {
                    teamName = titleBinder.getPostLoungeName();
                    userName = titleBinder.getUserName();
                    verifiedType = titleBinder.getVerifiedType();
                    userTitle = titleBinder.getUserTitle();
                    level = titleBinder.getLevel();
                    postTitle = titleBinder.getPostTitle();
                    displayLevel = titleBinder.isDisplayLevel();
                    profileImageGif = titleBinder.isProfileImageGif();
                    badgeUrl = titleBinder.getBadgeImageUrl();
                    thumbUrl = titleBinder.getPostImageUrl();
                    followerCountText = titleBinder.getFollowerCountText();
                    nameColor = titleBinder.getProfileNameColor();
                    teamBadgeUrl = titleBinder.getPostLoungeIconUrl();
                    profileImageUrl = titleBinder.getProfileImageUrl();
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (displayLevel) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // hasUserName and noUser are opposites. A null user name gives GONE to nameView,
                // levelView and bottomView, and makes the label show the no_user string.
                boolean hasUserName = userName != null;
                noUser = userName == null;
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(verifiedType);
                // The level text is built even when hidden. For example, level 7 formats
                // profile_title_lv with 7; if displayLevel is false, topView and levelText both
                // get GONE.
                levelText = this.levelText.getResources()
                        .getString(R.string.profile_title_lv, Integer.valueOf(level));
                levelVisibility = displayLevel ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (hasUserName) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (noUser) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                followerCountTextVisibility = hasUserName ? View.VISIBLE : View.GONE;
                // No matching badge leaves verifiedIconRes at 0, which is what label.setDrawable
                // then receives.
                if (verifiedBadge != null) {
                    verifiedIconRes = verifiedBadge.getIcon14Res();
                }
            }
            // following is read outside the 0x9 block, so a follow-state change alone (0x4) still
            // gets a fresh value.
            if (titleBinder != null) {
                following = titleBinder.isFollowing();
            }
        }
        String displayName = null;
        // The label's resources supply the no_user text shown in place of a missing name.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (noUser) {
                displayName = this.label.getResources().getString(R.string.no_user);
            } else {
                displayName = userName;
            }
        }
        // All data-driven views are written together whenever the data or setup bit is set. For
        // example, arrow receives the circular profile image with img_profile_32 as placeholder
        // plus the profileImageGif flag, while avatarView receives the badge image URL.
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.title, postTitle);
            ImageBindingAdapter.loadImage(this.icon, thumbUrl, ImageLoader.ImageSize.MEDIUM);
            ImageBindingAdapter.loadImage(this.badge, teamBadgeUrl, ImageLoader.ImageSize.SQUARE_THUMB);
            this.topView.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.nameView, followerCountText);
            ViewStyles.setVisibilityState(this.nameView, followerCountTextVisibility);
            ViewStyles.setVisibilityState(this.levelView, followerCountTextVisibility);
            TextViewBindingAdapter.setText(this.titleView, teamName);
            ImageBindingAdapter.loadImage(this.avatarView, badgeUrl, ImageLoader.ImageSize.SQUARE_SMALL);
            TextViewBindingAdapter.setText(this.levelText, levelText);
            this.levelText.setVisibility(levelVisibility);
            ViewStyles.setVisibilityState(this.bottomView, followerCountTextVisibility);
            ImageBindingAdapter.loadImage(this.arrow, profileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL,
                    ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileImageGif);
            this.label.setDrawable(verifiedIconRes);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.label, displayName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.label, nameColor);
            TextViewBindingAdapter.setText(this.caption, userTitle);
        }
        // The subtitle click listener and the card's rounded background (dp4 and the
        // welcome_follow_card colour) depend on no variable, so they are applied only on the setup
        // pass.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.subtitle.setOnClickListener(this.clickListener);
            ViewStyles.setRoundedBackground(this.cardLayout, 0.0f, 0, this.cardLayout.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.cardLayout, R.color.welcome_follow_card));
        }
        // Runs on data, follow-state or setup changes, so the subtitle's selected state tracks
        // isFollowing; with a null binder it receives false.
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewStyles.setSelectedState(this.subtitle, following);
        }
    }

    @Override
    public final void onItemClick(int position, View callbackView) {
        // Both fields are read at click time, so the listener gets whatever data object is bound
        // now, possibly null; with no listener the click is dropped.
        ViewClickListener contentBinder = this.contentBinder;
        WelcomeFollowBinder titleBinder = this.titleBinder;
        if (contentBinder != null) {
            contentBinder.onViewClick(callbackView, titleBinder);
        }
    }
}
