/*
 * Exposes the five views of the email verification layout as public final fields that a subclass
 * constructor supplies: the code input, the result and resend text views, and two styled title and
 * description views. Unlike the profile bindings it declares no listener variable.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;

public abstract class FragEmailVerificationBinding extends ViewDataBinding {
    // views
    @NonNull
    public final PhoneVerificationCodeInputLayout codeInputLayout;
    @NonNull
    public final TextView resendTextView;
    @NonNull
    public final TextView resultTextView;
    @NonNull
    public final CustomStyleTextView verifyDescTextView;
    @NonNull
    public final CustomStyleTextView verifyTitleTextView;

    /**
     * The subclass passes bindings[3], [5], [4], [2] and [1] in this parameter order, matching
     * each view's id slot.
     */
    protected FragEmailVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,int localFieldCount
        , PhoneVerificationCodeInputLayout codeInputLayout
        , TextView resendTextView
        , TextView resultTextView
        , CustomStyleTextView verifyDescTextView
        , CustomStyleTextView verifyTitleTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.codeInputLayout = codeInputLayout;
        this.resendTextView = resendTextView;
        this.resultTextView = resultTextView;
        this.verifyDescTextView = verifyDescTextView;
        this.verifyTitleTextView = verifyTitleTextView;
    }
}
