/*
 * Declares a profile card's views as public final fields, set once by the constructor: the name
 * text, the avatar and profile images, and two priority layouts. It also holds an item slot and a
 * state slot, which concrete subclasses fill through the two abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemSwapListener;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;

public abstract class ProfileCardBinding extends ViewDataBinding {

    // field
    public final CustomStyleTextView nameText;
    public final RoundRectCutImageView avatarImage;
    public final PriorityLinearLayout priorityLayout;
    public final ProfileImageView profileImage;
    public final PriorityLinearLayout badgeLayout;
    /**
     * Both slots are protected so a subclass setter can store into them; nothing in this class
     * reads them.
     */
    protected ItemSwapListener mProfileState;
    protected PopularPostBinder.PopularPostItem mProfileItem;

    /**
     * Each view argument comes from the subclass's own lookup in the inflated root, and none is
     * checked for null here.
     */
    protected ProfileCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView nameText
            , RoundRectCutImageView avatarImage
            , PriorityLinearLayout priorityLayout
            , ProfileImageView profileImage
            , PriorityLinearLayout badgeLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.priorityLayout = priorityLayout;
        this.profileImage = profileImage;
        this.badgeLayout = badgeLayout;
    }

    public abstract void setProfileItem(PopularPostBinder.PopularPostItem ProfileItem);

    public abstract void setProfileState(ItemSwapListener ProfileState);
}
