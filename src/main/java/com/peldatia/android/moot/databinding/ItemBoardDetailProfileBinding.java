/*
 * Abstract binding for the profile header of a board detail item. It stores five views as public
 * final fields, including a nested LayoutBoardProfileBinding, and keeps protected ProfileListener
 * and ProfileBinder slots that the subclass fills.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailProfileBinding extends ViewDataBinding {

    public final android.widget.TextView boardTitle;
    public final android.view.View divider;
    public final LayoutBoardProfileBinding profileLayout;
    public final android.widget.ImageView profileImage;
    public final android.widget.TextView boardDate;
    // variables
    protected com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener mProfileAction;
    protected com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder mProfileState;

    protected ItemBoardDetailProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView boardTitle
        , android.view.View divider
        , LayoutBoardProfileBinding profileLayout
        , android.widget.ImageView profileImage
        , android.widget.TextView boardDate
        ) {
        super(bindingComponent, root, localFieldCount);
        this.boardTitle = boardTitle;
        this.divider = divider;
        this.profileLayout = profileLayout;
        // Registers the included layout's binding as a child so it follows this binding; the
        // subclass invalidates it, checks it for pending work and executes it together with its
        // own bindings.
        setContainedBinding(this.profileLayout);
        this.profileImage = profileImage;
        this.boardDate = boardDate;
    }
}
