/*
 * Declares the abstract binding for the direct-message profile toolbar; it exposes the profile
 * image and name views and holds the model and listener that the concrete binding assigns.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileListener;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileModel;

public abstract class ViewToolbarDmProfileBinding extends ViewDataBinding {
    public final ProfileImageView profileImage;
    public final CustomStyleTextView nameText;
    /**
     * channelHandler is typed DMProfileModel and receives the view model, while channelViewModel
     * receives the click listener.
     */
    protected DMProfileModel channelHandler;
    protected DMProfileListener channelViewModel;

    protected ViewToolbarDmProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ProfileImageView profileImage
            , CustomStyleTextView nameText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.nameText = nameText;
    }
}
