/*
 * Declares the binding contract for one DM setting row. The constructor takes three views, which
 * are kept as public final references. Subclasses store a view model and a click listener through
 * the two abstract setters and bind them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;

public abstract class DmSettingItemBinding extends ViewDataBinding {
    public final TextView nameView;
    public final FrameLayout containerView;
    public final GroupProfileView profileView;
    protected DmSettingViewModel viewModel;
    protected DmSettingViewModel.ChannelSettingClickListener groupViewModel;

    /**
     * The super call receives the root view and the count of observable fields the concrete
     * binding registers.
     */
    protected DmSettingItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView nameView, FrameLayout containerView, GroupProfileView profileView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.containerView = containerView;
        this.profileView = profileView;
    }

    public abstract void setViewModel(DmSettingViewModel viewModel);

    public abstract void setGroupViewModel(DmSettingViewModel.ChannelSettingClickListener groupViewModel);
}
