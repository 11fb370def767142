/*
 * Declares the typed view references and two bindable values, an option listener and a selected
 * option, for a trade option popup row. Subclasses implement both setters and decide how the
 * values reach the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener;
import com.peldatia.android.moot.feature.popup.board.BoardPopup.SelectOption;

public abstract class DlgPopupTradeSelectOptionBinding extends ViewDataBinding {
  public final LinearLayout gridContainer;

  public final RecyclerView recyclerView;

  /**
   * Kept protected so the implementing subclass can read it when a click arrives.
   */
  protected BoardPopupOptionListener mListener;

  protected SelectOption mItem;

  protected DlgPopupTradeSelectOptionBinding(DataBindingComponent _bindingComponent, View _root,
                               int _localFieldCount, LinearLayout gridContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridContainer = gridContainer;
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(BoardPopupOptionListener listener);

  public abstract void setItem(SelectOption item);
}
