package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

/**
 * Base exposing the navigation button, profile views and the creation time text.
 */
public abstract class NavigationBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView createAt;
  @NonNull
  public final ImageButton navigation;
  @NonNull
  public final ImageView profileBadge;
  @NonNull
  public final ImageView profileImage;
  @NonNull
  public final CustomStyleTextView profileName;

  protected NavigationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView createAt
        , ImageButton navigation
        , ImageView profileBadge
        , ImageView profileImage
        , CustomStyleTextView profileName
        ) {
    super(bindingComponent, root, localFieldCount);
    this.createAt = createAt;
    this.navigation = navigation;
    this.profileBadge = profileBadge;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

}
