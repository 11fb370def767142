/*
 * Abstract binding for one message item layout that holds three views, fixed once by the
 * constructor. It also holds listener and item variables that a subclass fills in and reads when
 * it binds. The subclass resolves the views from the inflated root and hands them in.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener;

public abstract class ItemDmMessageMeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView messageText;
  @NonNull
  public final LinearLayout messageContainer;
  @NonNull
  public final FrameLayout messageFrame;
  // variables
  protected MessageItemListener mListener;
  protected DMMessageItemViewModel mItem;

  /**
   * The local field count goes straight to ViewDataBinding, which uses it as the number of
   * observable slots the subclass may register.
   */
  protected ItemDmMessageMeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 TextView messageText, LinearLayout messageContainer, FrameLayout messageFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.messageContainer = messageContainer;
    this.messageFrame = messageFrame;
  }

}
