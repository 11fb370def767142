/*
 * Base binding that keeps the CheckBoxImageView so subclasses for different layouts expose it
 * under one field.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CheckBoxImageView;

public abstract class CheckBoxBinding extends ViewDataBinding {

  @NonNull
  public final CheckBoxImageView checkBox;

  protected CheckBoxBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CheckBoxImageView checkBox) {
    // The local field count says how many observable fields the base class tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
