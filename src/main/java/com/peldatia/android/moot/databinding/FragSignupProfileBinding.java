/*
 * Holds the view handles of the sign-up profile screen. These run from the close icon and title,
 * through the name and bio editors with their labels and error text, to the profile image with its
 * edit icon and the save, delete and invite texts. The subclass locates the views and passes them
 * to the constructor in a fixed order, so each field is assigned exactly once and never changes
 * afterwards. mPresenter is the only mutable state, and the subclass writes it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragSignupProfileBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final CustomStyleTextView titleText;

    public final TextView profileNameLabel;
    public final TextView profileBioLabel;

    public final ImageView profileEditIcon;
    public final ProfileImageView profileImage;

    public final ConstraintLayout contentLayout;
    public final CustomStyleTextView saveText;
    public final CustomStyleEditText profileNameEdit;
    public final CustomStyleTextView deleteText;

    public final CustomStyleEditText profileBioEdit;
    public final TextView profileNameError;
    public final CustomStyleTextView profileInviteText;

    protected SignUpMenuFragment.SignUpMenuListener mPresenter;

    /**
     * The parameters follow the order of the fields above, and the subclass must pass them in the
     * same order. Several share a type, so a swapped pair would still compile.
     */
    protected FragSignupProfileBinding(DataBindingComponent bindingComponent,
                                         View root,
                                         int localFieldCount,
                                         ConstraintLayout rootLayout,
                                         ImageView closeIcon,
                                         CustomStyleTextView titleText,
                                         TextView profileNameLabel,
                                         TextView profileBioLabel,
                                         ImageView profileEditIcon,
                                         ProfileImageView profileImage,
                                         ConstraintLayout contentLayout,
                                         CustomStyleTextView saveText,
                                         CustomStyleEditText profileNameEdit,
                                         CustomStyleTextView deleteText,
                                         CustomStyleEditText profileBioEdit,
                                         TextView profileNameError,
                                         CustomStyleTextView profileInviteText
    ) {
        // localFieldCount tells the base binding how many observable fields to watch; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.profileNameLabel = profileNameLabel;
        this.profileBioLabel = profileBioLabel;
        this.profileEditIcon = profileEditIcon;
        this.profileImage = profileImage;
        this.contentLayout = contentLayout;
        this.saveText = saveText;
        this.profileNameEdit = profileNameEdit;
        this.deleteText = deleteText;
        this.profileBioEdit = profileBioEdit;
        this.profileNameError = profileNameError;
        this.profileInviteText = profileInviteText;
    }
}
