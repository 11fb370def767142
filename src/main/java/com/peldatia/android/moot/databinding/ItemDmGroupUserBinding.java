/*
 * Declares the abstract binding for a DM group member row and exposes its icon, profile image,
 * name text and container views as public final fields. A subclass receives these views through
 * the constructor. It binds three variables through the abstract setters: a MemberActionListener,
 * a DmSettingViewModel and a ChannelUserViewModel.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.setting.ChannelUserViewModel;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.dm.setting.MemberActionListener;

public abstract class ItemDmGroupUserBinding extends ViewDataBinding {
    // views
    public final ImageView mIcon;
    public final com.peldatia.android.moot.customview.image.ProfileImageView mProfileImage;
    public final com.peldatia.android.moot.customview.CustomStyleTextView mNameText;
    public final com.peldatia.android.moot.customview.PriorityLinearLayout mContainer;
    /**
     * These protected fields hold the latest bound variables, so the subclass's setters can store
     * them and its binding code can read them.
     */
    protected MemberActionListener mClickHandler;
    protected DmSettingViewModel mChannelSettings;
    protected ChannelUserViewModel mViewModel;

    protected ItemDmGroupUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , com.peldatia.android.moot.customview.image.ProfileImageView profileImage
        , com.peldatia.android.moot.customview.CustomStyleTextView nameText
        , com.peldatia.android.moot.customview.PriorityLinearLayout container
    ) {
        // localFieldCount is passed through unchanged; the subclass decides how many observable
        // slots it uses.
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mProfileImage = profileImage;
        this.mNameText = nameText;
        this.mContainer = container;
    }

    public abstract void setClickHandler(MemberActionListener clickHandler);
    public abstract void setChannelSettings(DmSettingViewModel channelSettings);
    public abstract void setViewModel(ChannelUserViewModel viewModel);
}
