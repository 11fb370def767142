package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;

/**
 * Base for user profile layouts: the name, level, avatar, badge and status views bound from one
 * UserProfile.
 */
public abstract class UserProfileBaseBinding2 extends ViewDataBinding {

  @NonNull
  public final CustomStyleTextView nameText;
  @NonNull
  public final CustomStyleTextView levelText;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final CustomStyleTextView statusText;

  @Bindable
  protected UserProfile userProfile;

  /**
   * The view parameters are stored as given; the subclass decides which binding slot feeds each
   * one.
   */
  protected UserProfileBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView nameText, CustomStyleTextView levelText, ImageView avatarImage, ImageView badgeImage,
      CustomStyleTextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.nameText = nameText;
    this.levelText = levelText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.statusText = statusText;
  }

  /**
   * Subclasses must store the profile and schedule a rebind so the five views refresh.
   */
  public abstract void setUserProfile(@Nullable UserProfile userProfile);

  /**
   * Returns the last profile set, or null before any set.
   */
  public UserProfile getUserProfile() {
    return userProfile;
  }
}
