/*
 * Abstract binding base for the message row that carries a sender header. Beside the profile image
 * and the content layout, it exposes the frame layout and the name text view. It also holds the
 * listener and view model that DmMessageItemProfileBinding assigns and reads in its binding pass
 * and click callbacks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class DmMessageItemProfileBaseBinding extends ViewDataBinding {
  public final RoundRectCutImageView profileImage;

  public final LinearLayout contentLayout;

  public final FrameLayout frameLayout;

  public final CustomStyleTextView nameTextView;

  protected DMMessageItemViewModel.MessageItemListener mListener;

  protected DMMessageItemViewModel mViewModel;

  /**
   * Only stores the views that the subclass casts out of its mapped bindings array; the subclass
   * then clears their tags and sets listeners on them.
   */
  protected DmMessageItemProfileBaseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundRectCutImageView profileImage, LinearLayout contentLayout,
      FrameLayout frameLayout, CustomStyleTextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.nameTextView = nameTextView;
  }
}
