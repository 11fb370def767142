/*
 * Base for a reaction user row binding. It exposes an image view and a profile image view as
 * public final fields and keeps the reacting user. Subclasses must accept the user through the
 * abstract setReactionUser, so callers can set it without knowing the concrete binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.customview.image.ProfileImageView;

public abstract class ReactionUserBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final ProfileImageView profileImageView;

    protected Post.ReactionUser reactionUser;

    protected ReactionUserBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageView, ProfileImageView profileImageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.profileImageView = profileImageView;
    }

    public abstract void setReactionUser(Post.ReactionUser reactionUser);
}
