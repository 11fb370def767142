package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;

/**
 * Base for the group header row of the channel settings list: the channel name, the profile frame
 * and the group profile, with the settings model and its click handler as variables.
 */
public abstract class ItemDmGroupAddUserBinding extends ViewDataBinding {
  public final TextView nameView;
  public final FrameLayout containerView;
  public final GroupProfileView profileView;

  protected DmSettingViewModel viewModel;
  protected DmSettingViewModel.ChannelSettingClickListener groupViewModel;

  protected ItemDmGroupAddUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, FrameLayout containerView, GroupProfileView profileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.containerView = containerView;
    this.profileView = profileView;
  }

  public abstract void setGroupViewModel(DmSettingViewModel.ChannelSettingClickListener handler);

  public abstract void setViewModel(DmSettingViewModel channelSetting);
}
