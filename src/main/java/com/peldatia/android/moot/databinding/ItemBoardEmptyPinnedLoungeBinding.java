/*
 * Declares the binding for an empty pinned-lounge card. It has two bindable variables, a
 * CardBinder game and a PinLoungeActionListener gameInfo, and exposes public title, desc and image
 * views. The implementation reads gameInfo only when a click happens and passes game to it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.PinLoungeActionListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class ItemBoardEmptyPinnedLoungeBinding extends ViewDataBinding {
  @Bindable
  protected CardBinder mGame;
  @Bindable
  protected PinLoungeActionListener mGameInfo;

  public final TextView desc;
  public final ImageView image;
  public final TextView title;

  protected ItemBoardEmptyPinnedLoungeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView desc, ImageView image, TextView title) {
    super(bindingComponent, root, localFieldCount);

    this.desc = desc;
    this.image = image;
    this.title = title;

  }

}
