/*
 * Holds final references to a layout's close button, badge and profile images, user name text and
 * creation time text. A subclass locates each one in the inflated view tree and sets it once
 * through the constructor.
 */
package com.peldatia.android.moot.databinding;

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
public abstract class ViewSingleVideoFrameBinding extends ViewDataBinding {
  @NonNull
  public final TextView createdAtText;
  /**
   * The Impl subclass finds this under the navigation id, not an id matching the field name.
   */
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final ImageView profileImage;
  @NonNull
  public final CustomStyleTextView userNameText;

  /**
   * Pass 0 as localFieldCount when nothing is observed, as the Impl subclass does.
   */
  protected ViewSingleVideoFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView createdAtText
        , ImageButton closeButton
        , ImageView badgeImage
        , ImageView profileImage
        , CustomStyleTextView userNameText
        ) {
    super(bindingComponent, root, localFieldCount);
    this.createdAtText = createdAtText;
    this.closeButton = closeButton;
    this.badgeImage = badgeImage;
    this.profileImage = profileImage;
    this.userNameText = userNameText;
  }

}
