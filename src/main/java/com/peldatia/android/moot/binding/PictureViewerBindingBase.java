/*
 * Holds final references to nine views of the picture viewer screen and a slot for its
 * PhotoViewerViewModel, on top of ViewDataBinding. A subclass finds the views, passes them in
 * through the constructor and decides what the model slot does.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PhotoViewPager;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerViewModel;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar;

public abstract class PictureViewerBindingBase extends ViewDataBinding {
  public final TextView createdAtText;

  public final TextView countText;

  public final ConstraintLayout rootLayout;

  public final PhotoViewPager photoViewPager;

  public final ImageView profileBadge;

  public final FrameLayout profileClickArea;

  public final ImageView profileImage;

  public final CustomStyleTextView profileName;

  public final PhotoViewerToolbar toolbar;

  /**
   * Set by the subclass setter; this class never reads it.
   */
  protected PhotoViewerViewModel viewerItem;

  /**
   * Every view reference is set once here, after the base constructor has taken the root view and
   * the count of observed fields; the subclass supplies all of these values.
   */
  protected PictureViewerBindingBase(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView createdAtText, TextView countText, ConstraintLayout rootLayout,
      PhotoViewPager photoViewPager, ImageView profileBadge, FrameLayout profileClickArea,
      ImageView profileImage, CustomStyleTextView profileName, PhotoViewerToolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.createdAtText = createdAtText;
    this.countText = countText;
    this.rootLayout = rootLayout;
    this.photoViewPager = photoViewPager;
    this.profileBadge = profileBadge;
    this.profileClickArea = profileClickArea;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.toolbar = toolbar;
  }
}
