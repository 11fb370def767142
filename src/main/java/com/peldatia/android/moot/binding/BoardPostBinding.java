/*
 * Declares the binding for a row showing a ranked user, with a profile image, name, time, count,
 * subtitle and action view, plus two bound variables: the user item and an action listener.
 * Subclasses supply the views through the constructor and implement the setters that store and
 * apply the variables.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener;
import com.peldatia.android.moot.feature.board.binders.common.RankingBinder;

public abstract class BoardPostBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Current bound values for subclasses to read; both stay null until a setter stores something.
     */
    protected RankingBinder.RankingUserItem mItemData;
    protected ItemChangeListener mActions;

    public final ProfileImageView profileImage;
    public final TextView nameText;
    public final TextView timeText;
    public final android.widget.TextView countText;
    public final android.widget.TextView subtitleText;
    public final DrawableTextView actionText;

    /**
     * Passes the binding component, root and count of observed local fields to the base class; the
     * view fields are final, so they are fixed here for the binding's lifetime.
     */
    protected BoardPostBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ProfileImageView profileImage, android.widget.TextView nameText, android.widget.TextView timeText, android.widget.TextView countText, android.widget.TextView subtitleText, com.peldatia.android.moot.customview.DrawableTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);


        this.profileImage = profileImage;

        this.nameText = nameText;

        this.timeText = timeText;

        this.countText = countText;

        this.subtitleText = subtitleText;

        this.actionText = actionText;

    }

    public abstract void setItemData(com.peldatia.android.moot.feature.board.binders.common.RankingBinder.RankingUserItem ItemData);


    public abstract void setActions(ItemChangeListener Actions);

}
