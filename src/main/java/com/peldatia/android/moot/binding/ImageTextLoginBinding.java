/*
 * Abstract binding that holds one ImageView and three CustomStyleTextView fields, all final and
 * set only in the constructor after the base binding is initialised. The subclass decides which
 * mapped view fills which field by the order of arguments it passes.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ImageTextLoginBinding extends ViewDataBinding {

    // views
    public final CustomStyleTextView desc;
    public final CustomStyleTextView description;
    public final ImageView img;
    public final CustomStyleTextView loginButton;

    protected ImageTextLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomStyleTextView desc
        , CustomStyleTextView description
        , ImageView img
        , CustomStyleTextView loginButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.description = description;
        this.img = img;
        this.loginButton = loginButton;
    }
}
