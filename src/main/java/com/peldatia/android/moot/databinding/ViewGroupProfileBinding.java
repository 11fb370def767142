/*
 * Abstract binding for a group profile layout. It exposes the background ImageView and keeps the
 * profile model and the online status that a subclass's setters store and its binding pass reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.moot.customview.GroupProfileView;

/**
 * GroupProfileView <br>
 * 프로필 이미지 집합 (1~4명)
 */
public abstract class ViewGroupProfileBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    protected BaseUserNoProfile.OnlineStatus onlineStatus;
    protected GroupProfileView.ProfileImageViewModel profile;

    /**
     * The subclass resolves backgroundImage from its bindings array before calling this, and
     * localFieldCount sets how many observed-variable slots the base binding reserves.
     */
    protected ViewGroupProfileBinding(DataBindingComponent bindingComponent,
                                      View root_, int localFieldCount, ImageView backgroundImage) {
        super(bindingComponent, root_, localFieldCount);
        this.backgroundImage = backgroundImage;
    }

    public abstract void setOnlineStatus(BaseUserNoProfile.OnlineStatus onlineStatus);

    public abstract void setProfile(GroupProfileView.ProfileImageViewModel profile);
}
