/*
 * Abstract binding for a special-user row. It exposes seven view references as public final
 * fields, including the name, status, intro, level text, divider, profile image and badge layout,
 * so callers can reach them directly. The listener and profile values are held in protected
 * fields, and their setters are left to a subclass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment;

public abstract class ItemSpecialUserBinding extends ViewDataBinding {

    public final CustomStyleTextView nameText;
    public final TextView statusText;
    public final CustomStyleTextView introText;
    public final View divider;
    public final ProfileImageView profileImage;
    public final CustomStyleTextView levelText;
    public final PriorityLinearLayout badgeLayout;
    protected MajorUsersFragment.UserItemListener listener;
    protected LoungeUserProfile profile;

    protected ItemSpecialUserBinding(DataBindingComponent bindingComponent, View view, int bindingFieldCount,
                                           CustomStyleTextView nameText,
                                           TextView statusText,
                                           CustomStyleTextView introText,
                                           View divider,
                                           ProfileImageView profileImage,
                                           CustomStyleTextView levelText,
                                           PriorityLinearLayout badgeLayout) {
        // bindingFieldCount goes to ViewDataBinding as the number of observable field slots the
        // subclass may register.
        super(bindingComponent, view, bindingFieldCount);
        // Each view reference is assigned exactly once here and cannot be replaced afterwards,
        // because the fields are final.
        this.nameText = nameText;
        this.statusText = statusText;
        this.introText = introText;
        this.divider = divider;
        this.profileImage = profileImage;
        this.levelText = levelText;
        this.badgeLayout = badgeLayout;
    }

    public abstract void setListener(MajorUsersFragment.UserItemListener listener);

    public abstract void setProfile(LoungeUserProfile profile);
}
