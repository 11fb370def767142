/*
 * Declares the five views of one recommended-user card and its single bindable input, a
 * UserProfile. ItemBoardFeedRecommendUserCardBindingImpl does the binding, and the
 * recommended-users row inflates one card per user.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemBoardFeedRecommendUserCardBinding extends ViewDataBinding {

  @NonNull
  public final CustomStyleTextView followButton;
  @NonNull
  public final CustomStyleTextView followerCountText;
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final ImageView profileImage;
  @NonNull
  public final CustomStyleTextView nameText;

  @Bindable
  protected UserProfile userProfile;

  /**
   * localFieldCount tells ViewDataBinding how many observer slots to reserve. The card
   * implementation passes 2: one for the profile and one for its badge.
   */
  protected ItemBoardFeedRecommendUserCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView followButton, CustomStyleTextView followerCountText, ImageView badgeImage, ImageView profileImage,
      CustomStyleTextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.followButton = followButton;
    this.followerCountText = followerCountText;
    this.badgeImage = badgeImage;
    this.profileImage = profileImage;
    this.nameText = nameText;
  }

  /**
   * Declared abstract so the implementation can register the profile as observed before storing
   * it.
   */
  public abstract void setUserProfile(@Nullable UserProfile userProfile);

  /**
   * Returns the last value given to setUserProfile, which may be null.
   */
  public UserProfile getUserProfile() {
    return userProfile;
  }
}
