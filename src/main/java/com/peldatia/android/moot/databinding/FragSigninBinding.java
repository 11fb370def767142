/*
 * Holds final references to the views of the sign-in layout, typed as the app's own input and text
 * widgets, for code that drives the screen. A subclass supplies each view through the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and then assigns all seven fields, so every field is set once before any caller
 * can reach it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class FragSigninBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final com.peldatia.android.moot.customview.intro.EmailInputLayout emailInput;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.PasswordInputLayout passwordInput;
  @NonNull
  public final CustomStyleTextView signupButtonText;

  /**
   * Views are matched to fields by position only, so each subclass argument must sit in its
   * declared place. Two parameters share the CustomStyleTextView type, so the compiler cannot
   * catch a swap between them.
   */
  protected FragSigninBinding(@NonNull DataBindingComponent dataBindingComponent,
      @NonNull View root, int localFieldCount, @NonNull TextView titleText,
      @NonNull com.peldatia.android.moot.customview.intro.EmailInputLayout emailInput,
      @NonNull com.peldatia.android.moot.customview.intro.PasswordInputLayout passwordInput,
      @NonNull LinearLayout container,
      @NonNull com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout phoneInput,
      @NonNull CustomStyleTextView signinTitleByBandText,
      @NonNull CustomStyleTextView signupButtonText) {
    super(dataBindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.container = container;
    this.phoneInput = phoneInput;
    this.signinTitleByBandText = signinTitleByBandText;
    this.signupButtonText = signupButtonText;
  }

  @NonNull
  public final LinearLayout container;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout phoneInput;
  @NonNull
  public final CustomStyleTextView signinTitleByBandText;

  @NonNull
  public final TextView titleText;

}
