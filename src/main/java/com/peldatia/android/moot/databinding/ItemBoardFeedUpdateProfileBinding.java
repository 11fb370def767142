/*
 * Declares the shared shape of a profile card binding: two bindable variables and seven final
 * views. A subclass resolves the views from its layout, passes them in through the constructor,
 * and then sets the item and listener, which its bind step reads to fill the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemTertiaryListener;
import com.peldatia.android.moot.feature.board.binders.common.UpdateProfileBinder;

/**
 * Base binding for a profile card: the profile and badge handlers plus the views a subclass fills
 * (bio, badge, profile image, verified icon, name, follower count and following text).
 */
public abstract class ItemBoardFeedUpdateProfileBinding extends ViewDataBinding {
  /**
   * The item and listener stay null until the subclass setters assign them.
   */
  protected UpdateProfileBinder profileItem;
  protected ItemTertiaryListener profileListener;
  public final CustomStyleTextView bioText;
  public final ImageView badgeImage;
  public final ProfileImageView profileImage;
  public final ImageView verifiedIcon;
  public final CustomStyleTextView nameText;
  public final CustomStyleTextView followerCountText;
  public final CustomStyleTextView followingText;

  /**
   * localFieldCount is how many observable slots the subclass registers. The field names need not
   * match what is shown in them: the subclass writes the bio into followingText.
   */
  protected ItemBoardFeedUpdateProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView bioText, ImageView badgeImage, ProfileImageView profileImage,
      ImageView verifiedIcon, CustomStyleTextView nameText, CustomStyleTextView followerCountText,
      CustomStyleTextView followingText) {
    super(bindingComponent, root, localFieldCount);
    this.bioText = bioText;
    this.badgeImage = badgeImage;
    this.profileImage = profileImage;
    this.verifiedIcon = verifiedIcon;
    this.nameText = nameText;
    this.followerCountText = followerCountText;
    this.followingText = followingText;
  }
}
