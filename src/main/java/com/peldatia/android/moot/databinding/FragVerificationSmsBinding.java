/*
 * Holds the eight view references of the SMS verification screen as final public fields. A
 * subclass resolves the views from the layout and passes them to the protected constructor, which
 * hands the root and the observer slot count to ViewDataBinding and then stores each view once.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;

/**
 * SMS verification step: the phone number, the code input, the error text and the resend options.
 */
public abstract class FragVerificationSmsBinding extends ViewDataBinding {

    @NonNull
    public final PhoneVerificationCodeInputLayout codeInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView phoneNumberText;

    @NonNull
    public final LinearLayout resendOptionsLayout;

    @NonNull
    public final Button resendSmsButton;

    /**
     * This is typed as a TextView, not a Button, so the layout view behind it only has to be a
     * TextView.
     */
    @NonNull
    public final TextView showOptionsButton;

    @NonNull
    public final Button changeNumberButton;

    @NonNull
    public final TextView descriptionText;

    protected FragVerificationSmsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , PhoneVerificationCodeInputLayout codeInput
            , TextView errorText
            , TextView phoneNumberText
            , LinearLayout resendOptionsLayout
            , Button resendSmsButton
            , TextView showOptionsButton
            , Button changeNumberButton
            , TextView descriptionText) {
        // The super call must run first. The subclass passes 0 here because it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.errorText = errorText;
        this.phoneNumberText = phoneNumberText;
        this.resendOptionsLayout = resendOptionsLayout;
        this.resendSmsButton = resendSmsButton;
        this.showOptionsButton = showOptionsButton;
        this.changeNumberButton = changeNumberButton;
        this.descriptionText = descriptionText;
    }
}
