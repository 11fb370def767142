/*
 * Exposes the agreement text view of a sign-up layout and holds a sign-up menu handler for a
 * subclass to set. The constructor hands its first three arguments to ViewDataBinding before
 * assigning the view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragSignupAgreementBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final com.peldatia.android.moot.customview.CustomStyleTextView agreementText;
  // variables
  protected SignUpMenuFragment.SignUpMenuListener mHandler;

  protected FragSignupAgreementBinding(@NonNull DataBindingComponent dataBindingComponent,
      @NonNull View root, int localFieldCount,
      @NonNull com.peldatia.android.moot.customview.CustomStyleTextView agreementText) {
    super(dataBindingComponent, root, localFieldCount);
    this.agreementText = agreementText;
  }
}
