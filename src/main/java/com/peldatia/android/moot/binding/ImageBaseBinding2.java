package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemActionListener;

/**
 * Base binding for an image item, exposing the image view and holding the card item and its action
 * handler.
 */
public abstract class ImageBaseBinding2 extends ViewDataBinding
{
  public final ImageView image;
  protected CardBinder item;
  protected ItemActionListener itemHandler;
  
  protected ImageBaseBinding2(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView image)
  {
    super(bindingComponent, view, localFieldCount);
    this.image = image;
  }
}
