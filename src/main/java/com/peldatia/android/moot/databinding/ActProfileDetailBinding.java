/*
 * Abstract view holder for the profile detail layout: it keeps one final reference per view and
 * passes the binding component, root and observed-field count up to ViewDataBinding. A subclass
 * looks each view up and calls the constructor once. Nothing here binds data, so texts, images and
 * listeners must be set on these fields directly.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.UrlClickableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Profile detail screen: the toolbar, the profile image, the name with its drawable, the level and
 * bio texts and the edit button.
 */
public abstract class ActProfileDetailBinding extends ViewDataBinding {

    @NonNull
    public final UrlClickableTextView bioTextView;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final CustomStyleTextView levelTextView;

    @NonNull
    public final ProfileImageView profileImageView;

    @NonNull
    public final TextToolbar toolbar;

    @NonNull
    public final DrawableTextView userNameView;

    /**
     * Arguments arrive in alphabetical order of field name, so a subclass casting array slots must
     * line each slot up with this order, not with the order of ids in the layout.
     */
    protected ActProfileDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , UrlClickableTextView bioTextView
            , ImageView editButton
            , CustomStyleTextView levelTextView
            , ProfileImageView profileImageView
            , TextToolbar toolbar
            , DrawableTextView userNameView) {
        super(bindingComponent, root, localFieldCount);
        this.bioTextView = bioTextView;
        this.editButton = editButton;
        this.levelTextView = levelTextView;
        this.profileImageView = profileImageView;
        this.toolbar = toolbar;
        this.userNameView = userNameView;
    }
}
