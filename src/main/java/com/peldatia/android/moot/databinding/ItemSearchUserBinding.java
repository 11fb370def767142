/*
 * Declares a user row binding with three views and two variables, a UserProfile and a remove
 * listener, whose abstract setters a subclass implements to store the value and schedule a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.search.SearchUserActivity;

public abstract class ItemSearchUserBinding extends ViewDataBinding {
  public final ProfileImageView profileImage;

  public final CustomStyleTextView nameView;

  /**
   * Filled from the view found by the profile name area id rather than by a tag.
   */
  public final PriorityLinearLayout container;

  protected UserProfile mProfile;

  /**
   * Invoked with the tapped view and mProfile when the row's root is clicked.
   */
  protected SearchUserActivity.RemoveListener mListener;

  protected ItemSearchUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView profileImage, CustomStyleTextView nameView, PriorityLinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.nameView = nameView;
    this.container = container;
  }

  public abstract void setProfile(UserProfile profile);

  public abstract void setListener(SearchUserActivity.RemoveListener listener);
}
