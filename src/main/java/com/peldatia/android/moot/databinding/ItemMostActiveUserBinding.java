/*
 * Abstract binding for a most-active-user row that exposes the profile image view and holds the
 * profile and click handler variables. The implementation observes the profile, binds its name,
 * badge and image, and forwards clicks to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment;

public abstract class ItemMostActiveUserBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView profileImage;
    // variables
    @Nullable
    protected LoungeUserProfile profile;
    @Nullable
    protected MajorUsersFragment.UserItemListener handler;


    protected ItemMostActiveUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView profileImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
    }

}
