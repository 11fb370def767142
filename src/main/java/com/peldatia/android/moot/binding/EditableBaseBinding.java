/*
 * Declares the two child views of the edit area layout and the card item and click listener that a
 * concrete binding stores and reads.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class EditableBaseBinding extends ViewDataBinding
{
  public final LinearLayout editArea;
  public final TextView editText;
  /**
   * Left null until the subclass setters assign them, so clicks that come earlier find no handler.
   */
  protected CardBinder editItem;
  protected BindingObjectListener editHandler;
  
  protected EditableBaseBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, LinearLayout editArea, TextView editText)
  {
    super(bindingComponent, view, localFieldCount);
    this.editArea = editArea;
    this.editText = editText;
  }
}
