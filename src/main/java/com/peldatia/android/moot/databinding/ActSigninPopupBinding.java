/*
 * Declares the sign-in popup binding's nine view references, all set once at construction. They
 * are four button images (apButton, emailButton, fbButton, ggButton), the LinearLayout holding
 * them, a close image, a description text, a dialog area frame and the root ConstraintLayout. No
 * bindable variables are declared.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActSigninPopupBinding extends ViewDataBinding {

  @NonNull
  public final ImageView apButton;
  @NonNull
  public final ImageView emailButton;
  @NonNull
  public final ImageView fbButton;
  @NonNull
  public final ImageView ggButton;
  @NonNull
  public final LinearLayout buttonLayout;
  @NonNull
  public final ImageView closeImage;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView descText;
  @NonNull
  public final FrameLayout dialogArea;

  /**
   * The View root argument goes to the base class, while rootLayout fills the public root field.
   */
  protected ActSigninPopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView apButton
                , ImageView emailButton
                , ImageView fbButton
                , ImageView ggButton
                , LinearLayout buttonLayout
                , ImageView closeImage
                , ConstraintLayout rootLayout
                , TextView descText
                , FrameLayout dialogArea
                ) {
        super(bindingComponent, root, localFieldCount);
        this.apButton = apButton;
        this.emailButton = emailButton;
        this.fbButton = fbButton;
        this.ggButton = ggButton;
        this.buttonLayout = buttonLayout;
        this.closeImage = closeImage;
        this.root = rootLayout;
        this.descText = descText;
        this.dialogArea = dialogArea;
  }
}
