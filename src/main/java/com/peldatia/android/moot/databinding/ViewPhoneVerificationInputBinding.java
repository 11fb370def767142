/*
 * Holds a divider and four EditText references for a phone verification input, all assigned once
 * in the constructor from whatever views the subclass passes in that order. No variables are
 * declared, so this binding only exposes views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract  class ViewPhoneVerificationInputBinding extends ViewDataBinding {
    public final View divider;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final EditText fourthEditText;

    protected ViewPhoneVerificationInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider, EditText firstEditText, EditText secondEditText, EditText thirdEditText, EditText fourthEditText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
    }
}
