package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

/**
 * Binding for a profile image with a badge; profileImage is exposed, and the badge view stays
 * private to the implementation.
 */
public abstract class UserProfileImageBinding extends ViewDataBinding {

    public final ImageView profileImage;
    protected UserProfile mUserProfile;

    protected UserProfileImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      ImageView profileImage) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
    }
}
