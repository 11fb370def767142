/*
 * Declares the views and variables of the sign-in failure layout: two ConstraintLayout buttons, a
 * title text, a login type and a handler that a subclass reads when binding. The constructor
 * assigns the three view fields after passing its first three arguments to ViewDataBinding.
 * setLoginType is left abstract, so the subclass decides how a change is recorded and when a
 * rebind is scheduled.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragSigninFailBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout emailButton;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout facebookButton;

  protected FragSigninFailBinding(@NonNull DataBindingComponent dataBindingComponent,
      @NonNull View root, int localFieldCount,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout emailButton,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout facebookButton,
      @NonNull com.peldatia.android.moot.customview.CustomStyleTextView titleText) {
    super(dataBindingComponent, root, localFieldCount);
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.titleText = titleText;
  }

  @NonNull
  public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
  // variables
  protected SignUpMenuFragment.SignUpMenuListener mLoginHandler;
  protected AccountType mLoginType;

  public abstract void setLoginType(@Nullable AccountType loginType);
}
