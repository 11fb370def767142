/*
 * Declares the five typed views of the phone number input layout for
 * ViewInputPhoneNumberBindingImpl. That class finds them by resource id in a six-slot mapping,
 * where slot 0 is the root layout, which it keeps as a private field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.PhoneNumberEdit;

/**
 * Abstract holder for the phone number input layout's views: country code, divider, delete icon,
 * error text and the edit field.
 */
public abstract class ViewInputPhoneNumberBinding extends ViewDataBinding {

    public final TextView countryCode;

    public final ImageView countryDivider;

    public final ImageView deleteIcon;

    public final TextView errorText;

    public final PhoneNumberEdit phoneNumberEdit;

    /**
     * Parameters are positional, and two pairs share a type (two TextViews, two ImageViews), so a
     * caller that swaps them still compiles but binds the wrong views.
     */
    protected ViewInputPhoneNumberBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView countryCode, ImageView countryDivider, ImageView deleteIcon, TextView errorText, PhoneNumberEdit phoneNumberEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCode = countryCode;
        this.countryDivider = countryDivider;
        this.deleteIcon = deleteIcon;
        this.errorText = errorText;
        this.phoneNumberEdit = phoneNumberEdit;
    }
}
