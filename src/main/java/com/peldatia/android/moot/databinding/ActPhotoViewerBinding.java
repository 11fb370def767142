/*
 * Base binding for the photo viewer screen that exposes eight views as public final fields,
 * assigned once by the constructor. They are a pager, a toolbar, a profile image, a badge, a name,
 * a click area, a created-at text and a ConstraintLayout root.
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

public abstract class ActPhotoViewerBinding extends ViewDataBinding {
  public final TextView createdAtText;

  public final ConstraintLayout rootLayout;

  public final PhotoViewPager photoViewPager;

  public final ImageView profileBadge;

  public final FrameLayout profileClickArea;

  public final ImageView profileImage;

  public final CustomStyleTextView profileName;

  public final PhotoViewerToolbar toolbar;

  protected ActPhotoViewerBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView createdAtText, ConstraintLayout rootLayout,
      PhotoViewPager photoViewPager, ImageView profileBadge, FrameLayout profileClickArea,
      ImageView profileImage, CustomStyleTextView profileName, PhotoViewerToolbar toolbar) {
    // Only root_ and localFieldCount reach ViewDataBinding; the views, including rootLayout, are
    // stored as given, and no listeners are set here.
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
