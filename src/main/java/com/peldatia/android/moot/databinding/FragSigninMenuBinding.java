/*
 * Holds the views of a form layout with email, password and phone inputs and a row of social
 * buttons as public final fields, plus two variables that subclasses fill. Callers reach each view
 * directly instead of looking it up. A subclass resolves every view from its bindings array and
 * hands it to the protected constructor. That constructor first runs the ViewDataBinding setup
 * with the root and field count, then stores each view in its field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.account.signin.SignInCallback;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;

/**
 * Base for the sign-up screen with input fields and a row of social buttons. mHandler and
 * mSignUpType are filled by subclasses.
 */
public abstract class FragSigninMenuBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final TextView titleText;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.EmailInputLayout emailInput;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.PasswordInputLayout passwordInput;
  @NonNull
  public final com.peldatia.android.moot.customview.CustomStyleTextView passwordResetText;
  @NonNull
  public final com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout phoneInput;
  @NonNull
  public final com.peldatia.android.moot.customview.CustomStyleTextView signupButtonText;
  /**
   * appleButton, emailButton, facebookButton, googleButton and phoneButton all share the ImageView
   * type, so a swapped slot still compiles and casts. In the subclass, clicks on them report
   * APPLE, EMAIL, FACEBOOK, GOOGLE and PHONE.
   */
  @NonNull
  public final ImageView appleButton;
  @NonNull
  public final ImageView emailButton;
  @NonNull
  public final ImageView facebookButton;
  @NonNull
  public final ImageView googleButton;
  /**
   * The subclass sets this container's minimum height once, on the first bind pass, to the
   * screen's long side minus the status bar.
   */
  @NonNull
  public final LinearLayout socialContainer;
  @NonNull
  public final ImageView phoneButton;
  /**
   * The subclass only stores emailOnlyView and phoneOnlyView here. No bind step touches either
   * view.
   */
  @NonNull
  public final View emailOnlyView;
  @NonNull
  public final View phoneOnlyView;

  /**
   * Parameter order is the contract for subclasses. Passing slots in another order puts views in
   * the wrong fields, because several share the ImageView type and no cast catches a swap.
   */
  protected FragSigninMenuBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView titleText,
      @NonNull com.peldatia.android.moot.customview.intro.EmailInputLayout emailInput,
      @NonNull com.peldatia.android.moot.customview.intro.PasswordInputLayout passwordInput,
      @NonNull com.peldatia.android.moot.customview.CustomStyleTextView passwordResetText,
      @NonNull com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout phoneInput,
      @NonNull com.peldatia.android.moot.customview.CustomStyleTextView signupButtonText,
      @NonNull ImageView appleButton,
      @NonNull ImageView emailButton,
      @NonNull ImageView facebookButton,
      @NonNull ImageView googleButton,
      @NonNull LinearLayout socialContainer,
      @NonNull ImageView phoneButton,
      @NonNull View emailOnlyView,
      @NonNull View phoneOnlyView) {
    super(dataBindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.passwordResetText = passwordResetText;
    this.phoneInput = phoneInput;
    this.signupButtonText = signupButtonText;
    this.appleButton = appleButton;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.socialContainer = socialContainer;
    this.phoneButton = phoneButton;
    this.emailOnlyView = emailOnlyView;
    this.phoneOnlyView = phoneOnlyView;
  }
  // variables
  protected SignInMenuFragment.SignInMenuListener mHandler;
  /**
   * This is filled through setVariable id 106. No bind step reads it, so changing it alters
   * nothing on screen.
   */
  protected SignInCallback mSignUpType;

}
