/*
 * Abstract data-binding base that holds the image view and the three variables QnaImageItemBinding
 * assigns in its setters and reads in executeBindings and its click callbacks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerPhotoBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;

public abstract class ImageBindingBase extends ViewDataBinding {
  public final AspectRatioIRoundRectmageView image;
  /**
   * All three start null until the subclass setters run; executeBindings treats a null
   * answerBinder as an unaccepted answer.
   */
  protected ToggleState listener;
  protected AnswerPhotoBinder answerBinder;
  protected ThumbnailListener itemBinder;

  protected ImageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AspectRatioIRoundRectmageView image) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
  }

}
