/*
 * Declares the abstract binding for a ranking user row with four views, a name text, a profile
 * image, a follow button and a rank text, and two variables, a RankingUserProfile and a
 * UserItemListener. The constructor forwards the binding component, root and observable slot count
 * to ViewDataBinding and stores the views; both variable setters are left abstract for a subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RankingUserBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleTextView nameText;
    @NonNull
    public final com.peldatia.android.moot.customview.image.ProfileImageView profileImage;
    @NonNull
    public final com.peldatia.android.moot.customview.DrawableTextView followButton;
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleTextView rankText;
    // variables
    protected com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile mUserProfile;
    /**
     * Typed as MajorUsersFragment.UserItemListener and written through setMember.
     */
    protected com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.UserItemListener mMember;

    protected RankingUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CustomStyleTextView nameText
        , com.peldatia.android.moot.customview.image.ProfileImageView profileImage
        , com.peldatia.android.moot.customview.DrawableTextView followButton
        , com.peldatia.android.moot.customview.CustomStyleTextView rankText
    ) {
        // localFieldCount is the number of observable slots the subclass may later fill with
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.followButton = followButton;
        this.rankText = rankText;
    }
    public abstract void setUserProfile(@Nullable com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile userProfile);

    public abstract void setMember(@Nullable com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.UserItemListener member);
}
