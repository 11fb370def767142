/*
 * Abstract data-binding base that holds the text view and the three variables QnaTextItemBinding
 * assigns in its setters and reads in executeBindings and its long-click callback.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerTextItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAItemListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;

public abstract class TextItemBindingBase extends ViewDataBinding {
  public final TextView contentText;
  protected ToggleState listener;
  protected QnAItemListener itemBinder;
  protected AnswerTextItem contentBinder;

  protected TextItemBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView contentText) {
    super(bindingComponent, root, localFieldCount);
    this.contentText = contentText;
  }

  /**
   * Subclasses store the value in listener; QnaTextItemBinding does so without requesting a
   * rebind.
   */
  public abstract void setListener(ToggleState listener);
}
