/*
 * Declares eleven view handles of the profile bio editing screen, pickers included, and two data
 * slots: a MyProfile and a sign-up menu listener. The subclass passes the views from its slot
 * array in constructor order and fills the two slots through setters reached from setVariable.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.intro.NameInputLayout;
import com.peldatia.android.moot.customview.picker.BadgePicker;
import com.peldatia.android.moot.customview.picker.ColorPicker;
import com.peldatia.android.moot.customview.picker.TitlePicker;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragEditProfileBioBinding extends ViewDataBinding {
    public final android.widget.ImageView badgeImage;
    public final BadgePicker badgePicker;
    public final ColorPicker colorPicker;
    public final CustomStyleTextView titleText;
    public final CustomStyleEditText nameEdit;
    public final ProfileImageView profileImage;
    public final android.widget.ImageView nameColorEditIcon;
    public final View nameCover;
    public final NameInputLayout nameInput;
    public final TitlePicker titlePicker;
    public final CustomStyleTextView bioEditText;
    /**
     * Set through variable id 306 in the subclass, where local field 0 is handled as a MyProfile.
     */
    protected MyProfile profile;
    /**
     * Set through variable id 410 in the subclass.
     */
    protected SignUpMenuFragment.SignUpMenuListener viewModel;


    /**
     * The subclass casts each slot to the type of the parameter at the same position, so any
     * change to this parameter order must be matched there.
     */
    protected FragEditProfileBioBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView badgeImage
            , BadgePicker badgePicker
            , ColorPicker colorPicker
            , CustomStyleTextView titleText
            , CustomStyleEditText nameEdit
            , ProfileImageView profileImage
            , android.widget.ImageView nameColorEditIcon
            , View nameCover
            , NameInputLayout nameInput
            , TitlePicker titlePicker
            , CustomStyleTextView bioEditText
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding can track.
        super(bindingComponent, root, localFieldCount);
        this.badgeImage = badgeImage;
        this.badgePicker = badgePicker;
        this.colorPicker = colorPicker;
        this.titleText = titleText;
        this.nameEdit = nameEdit;
        this.profileImage = profileImage;
        this.nameColorEditIcon = nameColorEditIcon;
        this.nameCover = nameCover;
        this.nameInput = nameInput;
        this.titlePicker = titlePicker;
        this.bioEditText = bioEditText;
    }
}
