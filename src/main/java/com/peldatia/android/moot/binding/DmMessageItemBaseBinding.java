/*
 * Abstract binding base for a message row. It exposes a profile image and a content layout as
 * public final views, and it holds the listener and view model variables that subclasses such as
 * DmMessageItemTextBinding set and read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class DmMessageItemBaseBinding extends ViewDataBinding {
  public final RoundRectCutImageView profileImage;

  public final LinearLayout contentLayout;

  protected DMMessageItemViewModel.MessageItemListener mListener;

  protected DMMessageItemViewModel mViewModel;

  /**
   * The local field count passed to ViewDataBinding sets how many registration ids a subclass may
   * use.
   */
  protected DmMessageItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundRectCutImageView profileImage, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.contentLayout = contentLayout;
  }
}
