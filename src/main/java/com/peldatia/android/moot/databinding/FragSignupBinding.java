/*
 * Holds six views of a form layout as public final fields: title, email, password and phone
 * inputs, a container and agreement text. It has no bindable variables. A subclass resolves each
 * view from its bindings array and passes them in the order the constructor lists. The constructor
 * runs the ViewDataBinding setup first and then stores each view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a sign-in form that shows agreement text in place of a signup button.
 */
public abstract class FragSignupBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final TextView titleText;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.EmailInputLayout emailInput;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.PasswordInputLayout passwordInput;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout phoneInput;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final com.peldatia.android.moot.customview.CustomStyleTextView agreementText;

  /**
   * Parameter order is title, email, password, phone, container, agreement. Subclasses must pass
   * their bindings slots in this order.
   */
  protected FragSignupBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView titleText,
      @NonNull com.peldatia.android.moot.customview.intro.EmailInputLayout emailInput,
      @NonNull com.peldatia.android.moot.customview.intro.PasswordInputLayout passwordInput,
      @NonNull com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout phoneInput,
      @NonNull LinearLayout container,
      @NonNull com.peldatia.android.moot.customview.CustomStyleTextView agreementText) {
    // This must be the first statement under Java rules. The subclass passes 0 as the field count,
    // so no observable fields are tracked.
    super(dataBindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.container = container;
    this.agreementText = agreementText;
  }

}
