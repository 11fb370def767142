/*
 * Declares the abstract data-binding type for a selected-user row in user search. It holds the
 * profile image and name views that the subclass hands in. It also keeps the profile and remove
 * listener that the subclass's setters assign and later read, both when binding and when handling
 * clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.search.SearchUserActivity;

public abstract class ItemSearchUserSelectBinding extends ViewDataBinding {
  public final ProfileImageView profileImage;

  public final CustomStyleTextView nameView;

  protected UserProfile profile;

  protected SearchUserActivity.RemoveListener listener;

  /**
   * Passes the count of watched observables to ViewDataBinding; ItemSearchUserSelectBindingImpl
   * passes 2, for the badge and the profile.
   */
  protected ItemSearchUserSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView profileImage, CustomStyleTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.nameView = nameView;
  }

  public abstract void setProfile(UserProfile profile);

  public abstract void setListener(SearchUserActivity.RemoveListener listener);
}
