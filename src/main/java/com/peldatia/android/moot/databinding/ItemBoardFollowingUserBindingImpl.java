/*
 * Displays a followed user: a name with a verified-badge drawable, a profile image with an online
 * ring and cutout, a badge image, a notification icon and a follow button whose text, colors and
 * selected state track the following flag. The item is registered as an observable, so its field
 * changes arrive in onFieldChange as dirty bits, while the setters set bits directly.
 * executeBindings splits the work by mask: 0x9 (item or initial) for user data, 0xd (adding the
 * observed property) for the follow button and leading-icon visibility, and 0x8 alone for click
 * listeners and the title color. Clicks on three views go through onItemClick to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserListener;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

/**
 * Data binding for a board item row whose bound item is a FollowingUserBinder and whose clicks go
 * to a FollowingUserListener. Field changes on the item mark dirty bits, and executeBindings later
 * pushes only the groups those bits select.
 */
public class ItemBoardFollowingUserBindingImpl extends ItemBoardFollowingUserBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds every view in the 6 slots by its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CustomStyleTextView titleText;
    private final ConstraintLayout container;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener nameClickListener;
    /**
     * Each carries an id for onItemClick: 1 on container leads to onCardClick, 2 on nameText to
     * onCardLongClick, and 3 on leadingIcon to onCardActionClick.
     */
    private final View.OnClickListener rootClickListener;
    // 0x1: item, 0x2: item handler, 0x4: observed item property, 0x8: initial binding
    private long mDirtyFlags;

    public ItemBoardFollowingUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBoardFollowingUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the item; the casts fix which slot
        // holds which view, for example slot 5 holds leadingIcon and slot 1 holds profileImage.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[5], (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4],
              (android.widget.ImageView) bindings[2], (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1]);
        // All bits stay set until invalidateAll below narrows them to 0x8.
        this.mDirtyFlags = -1L;
        this.leadingIcon.setTag(null);
        this.nameText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (CustomStyleTextView) bindings[3];
        this.titleText.setTag(null);
        this.trailingIcon.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        this.avatarClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        this.nameClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.rootClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Runs last, after the listeners exist, because the initial pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (410 == variableId) {
            setItemHandler((FollowingUserListener) variable);
        } else if (113 == variableId) {
            setItem((FollowingUserBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemHandler(FollowingUserListener ItemHandler) {
        // The handler is read only when a click happens, so this dirty bit changes no view.
        this.mItemHandler = ItemHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(FollowingUserBinder Item) {
        // updateRegistration points observable slot 0 at the new item, so later property changes
        // on that item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItemBinder = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((FollowingUserBinder) object, fieldId);
        }
        return false;
    }

    private boolean onItemFieldChanged(FollowingUserBinder Item, int fieldId) {
        // BR._all (every property changed) sets 0x1, the same bit as a new item. Field 24 sets
        // 0x4, which reaches only the 0xd group. Returning true asks for a rebind, and other field
        // ids return false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        FollowingUserListener itemHandler = mItemHandler;
        FollowingUserBinder item = mItemBinder;
        boolean itemNotNull = false;
        String itemItemUserName = null;
        boolean itemIsSelectable = false;
        int nameTextStrokeColor = 0;
        int nameTextBackgroundColor = 0;
        int nameTextColor = 0;
        int itemBackgroundColorRes = 0;
        boolean itemIsFollowing = false;
        boolean itemCutoutEnabled = false;
        boolean itemIsProfileImageGif = false;
        String itemItemBadgeImageUrl = null;
        int itemOnlineStatusColor = 0;
        String itemItemProfileImageUrl = null;
        boolean itemNotCurrentUser = false;
        boolean itemNotification = false;
        Drawable itemSecondaryTextEnd = null;

        // 0xd covers the item, observed-property and initial bits; a pass with only 0x2 skips all
        // of this.
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a change on field 24 sets only 0x4, so this block is skipped and the name,
            // images and badge keep their last values while the follow button below is redrawn.
            if ((dirtyFlags & 0x9L) != 0) {
                long itemUserNo = 0;
                boolean itemSelected = false;

                if (item != null) {
                    // read item.userName
                    itemItemUserName = item.getUserName();
                    itemCutoutEnabled = item.isOnline();
                    // read item.profileImageGif
                    itemIsProfileImageGif = item.isProfileImageGif();
                    // read item.itemBadgeImageUrl
                    itemItemBadgeImageUrl = item.getBadgeImageUrl();
                    // read item.onlineStatusColor
                    itemOnlineStatusColor = item.getOnlineStatusColor();
                    // userNo stays 0 when the item is null, and UserInfo.isCurrentUser then
                    // receives 0 to decide whether nameText is shown.
                    itemUserNo = item.getUserNo();
                    // read item.notification
                    itemNotification = item.isNotification();
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.itemProfileImageUrl
                    itemItemProfileImageUrl = item.getProfileImageUrl();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (itemSelected) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // 0x80 marks a non-null item and gates the verified-badge lookup below, so that
                // lookup runs only on a 0x9 pass with an item present.
                itemNotNull = item != null;
                if ((dirtyFlags & 0x9L) != 0) {
                    if (itemNotNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                itemNotCurrentUser = !UserInfo.isCurrentUser(itemUserNo);
                // The row background color is resolved here and applied on every 0x9 pass.
                itemBackgroundColorRes = getColorFromResource(this.container, R.color.board_background_v3);
            }

            // Read on every 0xd pass, not only 0x9, so that a field 24 change refreshes the follow
            // state.
            if (item != null) {
                // read item.selectable
                itemIsSelectable = item.isSelectable();
                // read item.following
                itemIsFollowing = item.isFollowing();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (itemIsSelectable) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (itemIsFollowing) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
            }

            // Following uses the point color for both stroke and fill with WT text. Otherwise
            // the fill is TR, the stroke CG04_50 and the text CG01.
            nameTextStrokeColor = itemIsFollowing ? getColorFromResource(this.nameText, R.color.common_point_color_enable)
                                                  : getColorFromResource(this.nameText, R.color.CG04_50);
            nameTextBackgroundColor = itemIsFollowing ? getColorFromResource(this.nameText, R.color.common_point_color_enable)
                                                      : getColorFromResource(this.nameText, R.color.TR);
            nameTextColor = itemIsFollowing ? getColorFromResource(this.nameText, R.color.WT)
                                            : getColorFromResource(this.nameText, R.color.CG01);
        }

        VerifiedBadge itemVerifiedBadge = null;
        if ((dirtyFlags & 0x80L) != 0) {
            // read item.verifiedType
            itemVerifiedBadge = VerifiedBadge.findByName(item != null ? item.getVerifiedType() : null);
        }
        itemSecondaryTextEnd = itemVerifiedBadge != null ? itemVerifiedBadge.getIcon14Drawable() : null;

        // leadingIcon shows only when the item is both selectable and following; with no item both
        // values stay false and the icon is hidden.
        boolean leadingIconVisible = (dirtyFlags & 0xdL) != 0 ? itemIsSelectable ? itemIsFollowing : false : false;
        // On a pass without 0x9, or without an item, the end drawable is forced to null; it is
        // applied only under 0x9 in any case.
        if ((dirtyFlags & 0x9L) == 0 || !itemNotNull) {
            itemSecondaryTextEnd = null;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // User-data group; with a null item these views receive null text, null URLs and zero
            // colors from the defaults above.
            ImageBindingAdapter.setSelected(this.leadingIcon, itemNotification);
            ViewStyles.setVisible(this.nameText, itemNotCurrentUser);
            ViewStyles.setRoundedBackground(this.container, 0F, 0, 0F, null, null, itemBackgroundColorRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleText, itemSecondaryTextEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemItemUserName);
            ImageBindingAdapter.loadImage(this.trailingIcon, itemItemBadgeImageUrl, ImageSize.SQUARE_SMALL);
            this.profileImage.setCircleColor(itemOnlineStatusColor);
            this.profileImage.setEnableCutout(itemCutoutEnabled);
            ImageBindingAdapter.loadImage(this.profileImage, itemItemProfileImageUrl, ImageSize.SQUARE_SMALL, Transform.CIRCLE,
                                          R.drawable.img_profile_49, itemIsProfileImageGif);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setVisible(this.leadingIcon, leadingIconVisible);
            TextViewBindingAdapter.setTextColorRes(this.nameText, nameTextColor);
            ViewStyles.setSelectedState(this.nameText, itemIsFollowing);
            // A followed user shows R.string.followings in the selected state; otherwise the
            // button shows R.string.user_follow_button unselected.
            this.nameText.setText(itemIsFollowing ? R.string.followings : R.string.user_follow_button);
            ViewStyles.setRoundedBackground(this.nameText, this.nameText.getResources().getDimension(R.dimen.dp0_9), nameTextStrokeColor,
                                            this.nameText.getResources().getDimension(R.dimen.dp81), null, null, nameTextBackgroundColor);
        }
        // Only on the initial pass: the listeners read the handler and item at click time, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.leadingIcon.setOnClickListener(this.avatarClickListener);
            this.nameText.setOnClickListener(this.nameClickListener);
            this.container.setOnClickListener(this.rootClickListener);
            TextViewBindingAdapter.setTextColorRes(this.titleText, getColorFromResource(this.titleText, R.color.CG01));
        }
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean eventHandled = false;
        FollowingUserListener itemHandler;
        FollowingUserBinder item;
        switch (viewId) {
            case 1: {
                // ItemHandler
                eventHandled = mItemHandler != null;
                itemHandler = mItemHandler;
                // ItemBinder
                item = mItemBinder;
                if (eventHandled) {
                    itemHandler.onCardClick(view, item);
                }
                break;
            }
            case 2: {
                // ItemHandler
                eventHandled = mItemHandler != null;
                itemHandler = mItemHandler;
                // ItemBinder
                item = mItemBinder;
                if (eventHandled) {
                    itemHandler.onCardLongClick(view, item);
                }
                break;
            }
            case 3: {
                // ItemHandler
                eventHandled = mItemHandler != null;
                itemHandler = mItemHandler;
                // ItemBinder
                item = mItemBinder;
                if (eventHandled) {
                    itemHandler.onCardActionClick(view, item);
                }
                break;
            }
        }
    }
}
