/*
 * Holds the name editing layout's NameInputLayout, passed in by a subclass constructor, together
 * with a protected viewModel listener that subclasses assign.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.NameInputLayout;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragEditProfileNameBinding extends ViewDataBinding {
    public final NameInputLayout nameInput;
    /**
     * Null until a subclass setter such as setNameHandler assigns it.
     */
    protected SignUpMenuFragment.SignUpMenuListener viewModel;


    protected FragEditProfileNameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , NameInputLayout nameInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
    }
}
