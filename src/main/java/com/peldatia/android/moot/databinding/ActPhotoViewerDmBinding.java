/*
 * Holds final, typed references to the views of a photo viewer layout, so callers reach them
 * without looking views up by id. The constructor passes bindingComponent, root and
 * localFieldCount to ViewDataBinding and then stores each view exactly once; nothing here changes
 * them afterwards.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PhotoViewPager;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar;

public abstract class ActPhotoViewerDmBinding extends ViewDataBinding {
  /**
   * Receives the view with id createAt, which the implementing class passes from slot 7.
   */
  public final TextView createdAtText;

  public final ConstraintLayout rootLayout;

  public final PhotoViewPager photoViewPager;

  public final ImageView profileBadge;

  public final FrameLayout profileClickArea;

  public final ImageView profileImage;

  public final CustomStyleTextView profileName;

  public final PhotoViewerToolbar toolbar;

  /**
   * Subclasses cast their bindings array against this parameter order. Reordering the parameters
   * means the casts in the implementing constructor must be reordered to match, or a view lands in
   * the wrong field or fails its cast.
   */
  protected ActPhotoViewerDmBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView createdAtText, ConstraintLayout rootLayout,
      PhotoViewPager photoViewPager, ImageView profileBadge, FrameLayout profileClickArea,
      ImageView profileImage, CustomStyleTextView profileName, PhotoViewerToolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.createdAtText = createdAtText;
    this.rootLayout = rootLayout;
    this.photoViewPager = photoViewPager;
    this.profileBadge = profileBadge;
    this.profileClickArea = profileClickArea;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.toolbar = toolbar;
  }
}
