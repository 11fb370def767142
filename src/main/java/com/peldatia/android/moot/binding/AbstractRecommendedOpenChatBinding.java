/*
 * Declares the base for a recommended open chat row binding. It holds two handler variables, one
 * per feature, and exposes the group profile view. Callers supply the handlers only through the
 * abstract setters, which a concrete binding implements.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.openchat.HighlightedChannelItemModel;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;

public abstract class AbstractRecommendedOpenChatBinding
  extends ViewDataBinding
{
  /**
   * Stored here but assigned only through setDmHandler, so a subclass controls any rebind that
   * follows.
   */
  protected HighlightedChannelItemModel dmHandler;
  protected OpenChatFragment.OnJoinClickListener openChatHandler;
  public final GroupProfileView groupProfile;
  
  protected AbstractRecommendedOpenChatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, GroupProfileView groupProfile)
  {
    super(bindingComponent, root, localFieldCount);
    this.groupProfile = groupProfile;
  }
  
  /**
   * The implementation decides whether setting a handler marks bindings dirty and requests a
   * rebind.
   */
  public abstract void setDmHandler(HighlightedChannelItemModel dmHandler);
  
  public abstract void setOpenChatHandler(OpenChatFragment.OnJoinClickListener openChatHandler);
}
