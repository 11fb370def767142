/*
 * Declares the view handles of the sign-up menu screen and a slot for the listener that clicks are
 * sent to. The subclass finds each view, passes it to the constructor and implements setPresenter.
 * Callers can then reach the email and password inputs, the sign-up button, the three social icons
 * and the band description block through these final fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.EmailInputLayout;
import com.peldatia.android.moot.customview.intro.PasswordInputLayout;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragSignupMenuBinding extends ViewDataBinding {

    /**
     * Only setPresenter in the subclass assigns this. Click handling reads it when a click
     * happens, so it can stay null until the host sets a listener, and clicks are ignored while it
     * is null.
     */
    protected SignUpMenuFragment.SignUpMenuListener mPresenter;

    public final EmailInputLayout emailInput;
    public final PasswordInputLayout passwordInput;
    public final CustomStyleTextView signupButton;
    public final ImageView facebookIcon;
    public final ImageView googleIcon;
    public final ImageView appleIcon;
    public final LinearLayout bandDescLayout;

    /**
     * The subclass must pass the views in the same order as this parameter list. Several of them
     * share a type, so a swapped pair would still compile.
     */
    protected FragSignupMenuBinding(DataBindingComponent bindingComponent, View root,
                                         int localFieldCount,
                                         EmailInputLayout emailInput,
                                         PasswordInputLayout passwordInput,
                                         CustomStyleTextView signupButton,
                                         ImageView facebookIcon,
                                         ImageView googleIcon,
                                         ImageView appleIcon,
                                         LinearLayout bandDescLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.signupButton = signupButton;
        this.facebookIcon = facebookIcon;
        this.googleIcon = googleIcon;
        this.appleIcon = appleIcon;
        this.bandDescLayout = bandDescLayout;
    }

    /**
     * Implementations store the listener, raise a dirty bit and queue a rebind. setVariable sends
     * variable id 410 here.
     */
    public abstract void setPresenter(SignUpMenuFragment.SignUpMenuListener presenter);
}
