/*
 * Abstract holder for the password reset input layout; it exposes the password input and title
 * views as final fields, which a subclass fills through the constructor once the base binding is
 * set up.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.PasswordInputLayout;

public abstract class FragPasswordResetInputBinding extends ViewDataBinding {

    public final PasswordInputLayout passwordInput;

    public final CustomStyleTextView titleTv;

    protected FragPasswordResetInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PasswordInputLayout passwordInput, CustomStyleTextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.passwordInput = passwordInput;
        this.titleTv = titleTv;
    }
}
