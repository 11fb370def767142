/*
 * Abstract binding for a row with an image and a styled title, plus two protected variable slots:
 * a DetailActionListener that receives clicks and a GotoBoardBinder that supplies the row's data.
 * The subclass fills the slots through its setters and passes the two views to the constructor.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.GotoBoardBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.DetailActionListener;

public abstract class ItemBoardDetailGotoBoardBinding extends ViewDataBinding {
  public final ImageView imageView;
  public final CustomStyleTextView titleText;

  protected DetailActionListener boardDetailActionBinder;
  protected GotoBoardBinder boardDetailItemBinder;

  protected ItemBoardDetailGotoBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView imageView, CustomStyleTextView titleText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
