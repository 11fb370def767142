/*
 * Declares the three view references of the password input layout. ViewInputPasswordBindingImpl
 * fills them from its mapped bindings array, where slot 0 is the password edit, slot 1 the icon
 * and slot 2 the error text.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.PasswordEdit;

/**
 * Abstract holder for the password input layout's views; the constructor only stores the views it
 * is given.
 */
public abstract class ViewInputPasswordBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView errorText;

    public final PasswordEdit passwordEdit;

    protected ViewInputPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView errorText, PasswordEdit passwordEdit) {
        // The local field count sets how many observable slots the base class tracks; the subclass
        // passes 0 because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.errorText = errorText;
        this.passwordEdit = passwordEdit;
    }
}
