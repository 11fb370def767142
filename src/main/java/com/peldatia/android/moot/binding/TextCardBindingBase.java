/*
 * Holds the view references of a text card layout as public final fields set once in the
 * constructor. A subclass supplies the located views and the observable field count, which is
 * forwarded to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class TextCardBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView titleText;
  @NonNull
  public final CustomStyleTextView descText;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView leftImage;
  @NonNull
  public final ImageView rightImage;

  /**
   * The parameter order here sets the order in which a subclass must pass its located views; each
   * one backs a field marked non-null.
   */
  protected TextCardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
                , TextView titleText
                , CustomStyleTextView descText
                , ConstraintLayout contentLayout
                , ImageView leftImage
                , ImageView rightImage
                ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descText = descText;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
  }
}
