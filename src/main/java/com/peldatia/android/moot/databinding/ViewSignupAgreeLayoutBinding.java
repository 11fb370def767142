/*
 * Holds final references to four agreement views, set once by a subclass constructor that also
 * passes its observed-slot count to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.SignupAgreeView;

/**
 * Base exposing four agreement views.
 */
public abstract class ViewSignupAgreeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SignupAgreeView agreeFirst;
  @NonNull
  public final SignupAgreeView agreeSecond;
  @NonNull
  public final SignupAgreeView agreeThird;
  @NonNull
  public final SignupAgreeView agreeFourth;

  /**
   * The Impl subclass builds its binding from several roots and passes the first root here with 0
   * observed slots. It does not hand the views over in slot order.
   */
  protected ViewSignupAgreeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SignupAgreeView agreeFirst
        , SignupAgreeView agreeSecond
        , SignupAgreeView agreeThird
        , SignupAgreeView agreeFourth
        ) {
    super(bindingComponent, root, localFieldCount);
    this.agreeFirst = agreeFirst;
    this.agreeSecond = agreeSecond;
    this.agreeThird = agreeThird;
    this.agreeFourth = agreeFourth;
  }

}
