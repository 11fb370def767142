/*
 * Holds the state that ContentAreaBinding shares: the text item and click handler as protected
 * fields that the subclass writes, and the content area and label as public final views set once
 * in the constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;

public abstract class ContentAreaBindingBase extends ViewDataBinding {
  protected QnaRecommendBinder textItem;
  protected LongItemListener clickHandler;
  public final LinearLayout contentArea;
  public final CustomStyleTextView label;

  protected ContentAreaBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout contentArea, CustomStyleTextView label) {
    // localFieldCount passes straight to ViewDataBinding, which uses it to size the observable
    // slots.
    super(bindingComponent, root, localFieldCount);
    this.contentArea = contentArea;
    this.label = label;
  }
}
