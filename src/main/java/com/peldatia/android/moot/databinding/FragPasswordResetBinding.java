/*
 * Declares an abstract binding that keeps four final view references, which a subclass fills from
 * its resolved views. The protected constructor hands the component, root and field count to
 * ViewDataBinding first and then stores each view as given.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.EmailInputLayout;
import com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout;

/**
 * Base for intro input screens. It exposes the email and phone input layouts along with the
 * description text and the root.
 */
public abstract class FragPasswordResetBinding extends ViewDataBinding {

    public final CustomStyleTextView descText;
    public final EmailInputLayout emailInputLayout;
    public final PhoneNumberInputLayout phoneInputLayout;
    public final ConstraintLayout rootLayout;

    /**
     * Views arrive in this order (text, email, phone, root layout), so a subclass's casts must
     * follow it rather than the order of the id slots.
     */
    protected FragPasswordResetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomStyleTextView descText
        , EmailInputLayout emailInputLayout
        , PhoneNumberInputLayout phoneInputLayout
        , ConstraintLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.descText = descText;
        this.emailInputLayout = emailInputLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.rootLayout = rootLayout;
    }

}
