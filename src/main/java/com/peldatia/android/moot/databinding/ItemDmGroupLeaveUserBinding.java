/*
 * Declares an abstract data binding for a DM setting list item that holds a DmSettingViewModel and
 * a ChannelSettingClickListener. A subclass stores each of them through its abstract setter and
 * rebinds its views from them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;

public abstract class ItemDmGroupLeaveUserBinding extends ViewDataBinding {
  protected DmSettingViewModel channelSetting;
  protected DmSettingViewModel.ChannelSettingClickListener handler;

  protected ItemDmGroupLeaveUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setHandler(DmSettingViewModel.ChannelSettingClickListener handler);
  public abstract void setChannelSetting(DmSettingViewModel channelSetting);
}
