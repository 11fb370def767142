/*
 * Base binding for a profile row: exposes the profile image view and holds the UserProfile,
 * leaving setProfile to the subclass to store it and schedule a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public abstract class ItemCommonProfileBinding extends ViewDataBinding {

    public final ImageView profileImage;
    protected UserProfile mUserProfile;

    protected ItemCommonProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      ImageView profileImage) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
    }

    public abstract void setProfile(UserProfile profile);
}
