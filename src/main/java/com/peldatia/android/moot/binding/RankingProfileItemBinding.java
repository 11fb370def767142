/*
 * Binds one ranking row to a RankingUserItem and an ItemChangeListener. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The item is watched in slot
 * 1, its profile in slot 2 and the profile's badge in slot 0. The row shows the rank position,
 * profile image, badge, user name with verified icon and name colours, and one of four rank-change
 * indicators: up, down, newbie or unchanged.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;

/**
 * The views passed to the superclass and the mActions and mItemData fields come from
 * BoardPostBinding; implementing ItemClickCallback lets the two click listeners call back into
 * onItemClick.
 */
public class RankingProfileItemBinding extends BoardPostBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
  /**
   * Both are null: the layout has no included layouts and no id-only views for mapBindings to look
   * up.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits 0x1 to 0x800 mark changed inputs. Bits from 0x1000 upward are only ever set on the local
   * copy inside executeBindings, where they choose branches.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final ImageView mboundView3;
  private final ImageView mboundView8;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  /**
   * mapBindings walks the inflated tree and returns an array of 9 views indexed by binding
   * position, which the private constructor unpacks.
   */
  public RankingProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RankingProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observation slots (0 badge, 1 item, 2 profile), matching the cases in
    // onFieldChange; each array index is cast to a fixed view type.
    super(bindingComponent, root, 3
      , (ProfileImageView) bindings[2]
      , (TextView) bindings[1]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[5]
      , (DrawableTextView) bindings[4]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // These views have already been located, so their layout tags are reset to null.
    this.mboundView0.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView8 = (ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.profileImage.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.countText.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    // Links the root view to this binding so the binding can be found from the view.
    setRootTag(root);
    // Ids 2 and 1 are the callbackId values that onItemClick switches on.
    mCallback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
    mCallback1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns the bit rather than ORing it in. 0x800 is in every mask that executeBindings
      // tests, so this one bit recomputes everything, and it is the only bit that attaches the
      // click listeners.
      mDirtyFlags = 0x800L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only ids 410 and 113 are accepted; for any other id the method returns false, telling the
    // caller the variable is not part of this layout.
    if (410 == variableId) {
      setActions((com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener) variable);
    }
    else if (113 == variableId) {
      setItemData((com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActions(com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener Actions) {
    this.mActions = Actions;
    synchronized(this) {
      // Bit 0x8 is in no mask of executeBindings, so a new listener redraws nothing; onItemClick
      // reads mActions at click time instead.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  @Override
  public void setItemData(com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem ItemData) {
    // Moves slot 1 to the new item so its property changes reach onChangeFeed.
    updateRegistration(1, ItemData); 
    this.mItemData = ItemData;
    synchronized(this) {
      // 0x2 is in every mask that reads itemData, so a new item refreshes all rows of the layout.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when an object registered with updateRegistration reports a change; the slot picks
    // the handler, and returning true requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeBadge((UserProfile.Badge) object, fieldId);
      case 1 :
        return onChangeFeed((com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem) object, fieldId);
      case 2 :
        return onChangeProfile((RankingUserProfile) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
    // A whole-badge change and the profile's field 22 share bit 0x1, which, like 0x10, is used
    // only by the badge image mask 0x817.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFeed(com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem Feed, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 125) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 158) {
      synchronized(this) {
        // 0x20 reaches the rank-difference text (0x822), the up/down visibility (0x826) and the
        // newbie/unchanged visibility (0x866); 0x40 below reaches only the last of these.
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 247) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfile(RankingUserProfile Profile, int fieldId) {
    // Each profile field feeds one view group: 0x80 and 0x100 the profile image (0x986), 0x200 the
    // user name (0xa06) and 0x400 the name colours (0xc06).
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 50) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 32) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives while views are
      // being updated sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener actions = mActions;
    com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem itemData = mItemData;
    boolean rankUnchanged = true;
    java.lang.String userProfileVerifiedType = null;
    int diffRank;
    boolean itemDataHasProfile;
    java.lang.String badgeAosSmallImage;
    int onlineColor;
    java.lang.String diffRankDiff;
    java.lang.String diffRankText;
    java.lang.String userProfileProfileImageUrl;
    int userProfileVerifiedIconResId;
    java.lang.String itemDataPosition;
    java.lang.String userProfileUserName;
    boolean userProfileProfileImageGif;
    int[] profileNameColorTintArray;
    boolean userProfileShowOnlineStatus;

    // 0xff7 covers every input bit except 0x8, the listener, which needs no view update.
    if ((dirtyFlags & 0xff7L) != 0) {
      // Example: diffRank -3 gives diffRankText "-3" and diffRankDiff "3"; a null item counts as
      // 0.
      if ((dirtyFlags & 0x822L) != 0) {
        if (itemData != null) {
          diffRank = itemData.getDiffRank();
        }
        else {
          diffRank = 0;
        }
        int diffRankAbs = java.lang.Math.abs(diffRank);
        diffRankText = java.lang.String.valueOf(diffRank);
        diffRankDiff = java.lang.String.valueOf(diffRankAbs);
      }
      else {
        diffRankDiff = null;
        diffRankText = null;
        diffRank = 0;
      }
      if ((dirtyFlags & 0x802L) != 0) {
        itemDataPosition = java.lang.String.valueOf(itemData != null ? itemData.getPosition() : 0);
      }
      else {
        itemDataPosition = null;
      }
      RankingUserProfile userProfile;
      if (itemData != null) {
        userProfile = itemData.getProfile();
      }
      else {
        userProfile = null;
      }
      // Each pass through this block re-points slot 2 at the item's current profile.
      updateRegistration(2, userProfile);
      if ((dirtyFlags & 0x866L) != 0) {
        itemDataHasProfile = userProfile != null;
        if ((dirtyFlags & 0x826L) != 0) {
          // These branch bits exist only locally. 0x2000 and 0x800000 enable the positive and
          // negative rank tests below; without a profile, 0x1000 and 0x400000 leave both tests
          // false.
          if (itemDataHasProfile) {
            dirtyFlags |= 0x2000L | 0x800000L;
          }
          else {
            dirtyFlags |= 0x1000L | 0x400000L;
          }
        }
        if ((dirtyFlags & 0x866L) != 0) {
          if (itemDataHasProfile) {
            // 0x20000 and 0x80000 let the newbie values be read from the item; without a profile,
            // 0x10000 and 0x40000 leave them at false.
            dirtyFlags |= 0x20000L | 0x80000L;
          }
          else {
            dirtyFlags |= 0x10000L | 0x40000L;
          }
        }
      }
      else {
        itemDataHasProfile = false;
      }
      if ((dirtyFlags & 0x986L) != 0 && userProfile != null) {
        userProfileProfileImageUrl = userProfile.getProfileImageUrl();
        userProfileProfileImageGif = userProfile.isProfileImageGif();
      }
      else {
        userProfileProfileImageUrl = null;
        userProfileProfileImageGif = false;
      }
      if ((dirtyFlags & 0xc06L) != 0 && userProfile != null) {
        profileNameColorTintArray = userProfile.getProfileNameColor();
      }
      else {
        profileNameColorTintArray = null;
      }
      // Slot 0 follows the profile's current badge so badge changes reach onChangeBadge; with no
      // profile or no badge, the image URL is null.
      if ((dirtyFlags & 0x817L) != 0) {
        UserProfile.Badge badge;
        if (userProfile != null) {
          badge = userProfile.getBadge();
        }
        else {
          badge = null;
        }
        updateRegistration(0, badge);
        if (badge != null) {
          badgeAosSmallImage = badge.getAosSmallImage();
        }
        else {
          badgeAosSmallImage = null;
        }
      }
      else {
        badgeAosSmallImage = null;
      }
      if ((dirtyFlags & 0xa06L) != 0 && userProfile != null) {
        userProfileUserName = userProfile.getUserName();
      }
      else {
        userProfileUserName = null;
      }
      // The online ring colour, cutout and verified icon refresh only on a new item, a new profile
      // or a full bind, not on single profile field changes. With no profile, a null verified type
      // goes to findByName, and a null result gives icon 0.
      if ((dirtyFlags & 0x806L) != 0) {
        if (userProfile != null) {
          onlineColor = userProfile.getOnlineStatusColor();
          userProfileShowOnlineStatus = userProfile.showOnlineStatus();
          userProfileVerifiedType = userProfile.getVerifiedType();
        }
        else {
          onlineColor = 0;
          userProfileShowOnlineStatus = false;
        }
        com.peldatia.android.moot.entity.profile.VerifiedBadge verifiedBadge = com.peldatia.android.moot.entity.profile.VerifiedBadge.findByName(userProfileVerifiedType);
        if (verifiedBadge != null) {
          userProfileVerifiedIconResId = verifiedBadge.getIcon14Res();
        }
        else {
          userProfileVerifiedIconResId = 0;
        }
      }
      else {
        userProfileShowOnlineStatus = false;
        onlineColor = 0;
        userProfileVerifiedIconResId = 0;
      }
    }
    else {
      itemDataPosition = null;
      badgeAosSmallImage = null;
      diffRankDiff = null;
      userProfileProfileImageUrl = null;
      diffRankText = null;
      userProfileUserName = null;
      profileNameColorTintArray = null;
      diffRank = 0;
      userProfileShowOnlineStatus = false;
      onlineColor = 0;
      userProfileVerifiedIconResId = 0;
      itemDataHasProfile = false;
      userProfileProfileImageGif = false;
    }
    boolean isDiffRankNegative;
    boolean isDiffRankPositive;
    if ((dirtyFlags & 0x802000L) != 0) {
      if (itemData != null) {
        diffRank = itemData.getDiffRank();
      }
      // Example with a profile: diffRank 5 gives positive true and negative false; diffRank 0
      // gives both false.
      isDiffRankNegative = (dirtyFlags & 0x800000L) != 0 ? diffRank < 0 : false;
      isDiffRankPositive = (dirtyFlags & 0x2000L) != 0 ? diffRank > 0 : false;
    }
    else {
      isDiffRankPositive = false;
      isDiffRankNegative = false;
    }
    boolean isNewbie;
    int isNotNewbie;
    if ((dirtyFlags & 0xa0000L) != 0) {
      if (itemData != null) {
        isNewbie = itemData.isNewbie();
      }
      else {
        isNewbie = false;
      }
      if ((dirtyFlags & 0x20000L) != 0) {
        // isNotNewbie is held as 1 or 0; 1 means the item is not a newbie.
        if (!isNewbie) {
          isNotNewbie = 1;
        }
        else {
          isNotNewbie = 0;
        }
      }
      else {
        isNotNewbie = 0;
      }
    }
    else {
      isNewbie = false;
      isNotNewbie = 0;
    }
    boolean itemDataIsUpIconVisible;
    boolean itemDataIsDownIconVisible;
    if ((dirtyFlags & 0x826L) != 0) {
      itemDataIsUpIconVisible = !itemDataHasProfile ? false : isDiffRankPositive;
      itemDataIsDownIconVisible = !itemDataHasProfile ? false : isDiffRankNegative;
    }
    else {
      itemDataIsDownIconVisible = false;
      itemDataIsUpIconVisible = false;
    }
    long profileDirtyFlags = dirtyFlags & 0x866L;
    if (profileDirtyFlags != 0) {
      // Without a profile both newbie values are forced off, which sets 0x100000 and 0x4000 and
      // makes rankUnchanged false below.
      if (!itemDataHasProfile) {
        isNotNewbie = 0;
      }
      if (!itemDataHasProfile) {
        isNewbie = false;
      }
      if (profileDirtyFlags != 0) {
        // When a profile exists, exactly one of 0x200000 (not newbie) or 0x8000 (newbie) is set,
        // and either one allows the rank check below.
        if (isNotNewbie != 0) {
          dirtyFlags |= 0x200000L;
        }
        else {
          dirtyFlags |= 0x100000L;
        }
      }
      if ((dirtyFlags & 0x866L) != 0) {
        if (isNewbie) {
          dirtyFlags |= 0x8000L;
        }
        else {
          dirtyFlags |= 0x4000L;
        }
      }
    }
    else {
      isNewbie = false;
      isNotNewbie = 0;
    }
    if ((dirtyFlags & 0x208000L) != 0) {
      // rankUnchanged stays true only for a zero difference. A newbie with diffRank 0 shows
      // countText, a non-newbie with diffRank 0 shows mboundView8, and any non-zero difference
      // hides both.
      if ((itemData != null ? itemData.getDiffRank() : diffRank) != 0) {
        rankUnchanged = false;
      }
    }
    else {
      rankUnchanged = false;
    }
    long visibilityDirtyFlags = dirtyFlags & 0x866L;
    boolean itemDataIsNewbieVisible;
    boolean itemDataIsUnchangedVisible;
    if (visibilityDirtyFlags != 0) {
      itemDataIsNewbieVisible = isNewbie ? rankUnchanged : false;
      itemDataIsUnchangedVisible = isNotNewbie != 0 ? rankUnchanged : false;
    }
    else {
      itemDataIsUnchangedVisible = false;
      itemDataIsNewbieVisible = false;
    }
    // The listeners read mActions and mItemData when clicked, so attaching them once on a full
    // bind is enough.
    if ((dirtyFlags & 0x800L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
      this.actionText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x806L) != 0) {
      // Visibility of the badge icon, profile image, position text and user-name view all follows
      // itemDataHasProfile.
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView3, itemDataHasProfile);
      this.profileImage.setCircleColor(onlineColor);
      this.profileImage.setEnableCutout(userProfileShowOnlineStatus);
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.profileImage, itemDataHasProfile);
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.nameText, itemDataHasProfile);
      this.actionText.setDrawable(userProfileVerifiedIconResId);
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.actionText, itemDataHasProfile);
    }
    if ((dirtyFlags & 0x817L) != 0) {
      com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.mboundView3, badgeAosSmallImage, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
    }
    if (visibilityDirtyFlags != 0) {
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView8, itemDataIsUnchangedVisible);
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.countText, itemDataIsNewbieVisible);
    }
    if ((dirtyFlags & 0x986L) != 0) {
      com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, userProfileProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36, userProfileProfileImageGif);
    }
    if ((dirtyFlags & 0x802L) != 0) {
      // nameText receives the rank position string; the user name goes to actionText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemDataPosition);
    }
    if ((dirtyFlags & 0x822L) != 0) {
      // timeText holds the absolute change and is shown for a drop; subtitleText holds the signed
      // value and is shown for a rise.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, diffRankDiff);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, diffRankText);
    }
    if ((dirtyFlags & 0x826L) != 0) {
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.timeText, itemDataIsDownIconVisible);
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.subtitleText, itemDataIsUpIconVisible);
    }
    if ((dirtyFlags & 0xa06L) != 0) {
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.actionText, userProfileUserName);
    }
    if ((dirtyFlags & 0xc06L) != 0) {
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.actionText, profileNameColorTintArray);
    }
  }

  // callback 1: root view, callback 2: user name
  @Override
  public final void onItemClick(int callbackId, android.view.View view) {
    boolean actionsJavaLangObjectNull = false;
    boolean actionsJavaLangObjectNull1 = false;
    com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener actions = mActions;
    com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem itemData = mItemData;

    // Both ids call onItemLongClick with the clicked view and the current item; a null listener
    // drops the click.
    switch(callbackId) {
      case 2: {
        actionsJavaLangObjectNull1 = (actions) != (null);
        if (actionsJavaLangObjectNull1) {
          actions.onItemLongClick(view, itemData);
        }
        break;
      }
      case 1: {
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {
          actions.onItemLongClick(view, itemData);
        }
        break;
      }
    }
  }
}
