/*
 * Declares an abstract binding with nine final references to the account check views: three
 * buttons, three text views, a name editor, a profile image and a container. A subclass resolves
 * them from the layout and passes them to the protected constructor. That constructor calls
 * ViewDataBinding with the component, root and field count before assigning each field from its
 * parameter. Screen code then reads the fields directly.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.intro.AccountNameEdit;
import com.peldatia.android.moot.customview.intro.KeyboardHandledLinearLayout;

/**
 * Base binding holding the account profile views; fields are assigned once in the constructor and
 * never change.
 */
public abstract class FragPasswordResetUserVerificationBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final KeyboardHandledLinearLayout containerLayout;

    public final Button correctProfileButton;

    public final TextView helpTextView;

    public final TextView hintTextView;

    public final Button incorrectProfileButton;

    public final AccountNameEdit nameEditView;

    public final TextView nameTextView;

    public final ProfileImageView profileImageView;

    /**
     * The parameter order is alphabetical by field name, not layout order, so subclass casts must
     * follow this order.
     */
    protected FragPasswordResetUserVerificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button confirmButton, KeyboardHandledLinearLayout containerLayout, Button correctProfileButton, TextView helpTextView, TextView hintTextView, Button incorrectProfileButton, AccountNameEdit nameEditView, TextView nameTextView, ProfileImageView profileImageView) {
        // The super call must come first; only afterwards are the nine views stored, each from the
        // parameter of the same name, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.containerLayout = containerLayout;
        this.correctProfileButton = correctProfileButton;
        this.helpTextView = helpTextView;
        this.hintTextView = hintTextView;
        this.incorrectProfileButton = incorrectProfileButton;
        this.nameEditView = nameEditView;
        this.nameTextView = nameTextView;
        this.profileImageView = profileImageView;
    }
}
