/*
 * Base for the image-and-description item binding. It holds the two views as final public fields,
 * which the subclass constructor sets once, and passes its other arguments straight to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class BaseImageDescBinding extends ViewDataBinding {
  @NonNull
  public final CustomStyleTextView desc;
  @NonNull
  public final ImageView img;

  protected BaseImageDescBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CustomStyleTextView desc, ImageView img) {
    super(bindingComponent, root, localFieldCount);
    this.desc = desc;
    this.img = img;
  }
}
