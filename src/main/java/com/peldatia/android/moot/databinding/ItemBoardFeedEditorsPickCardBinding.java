/*
 * Declares the binding for one editor's-pick card: a bindable EditorPick, with its
 * RoundRectCutImageView as a public field. getEditorPick returns the last value given to
 * setEditorPick, and the abstract setter lets the implementation mark the card for rebinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;

public abstract class ItemBoardFeedEditorsPickCardBinding extends ViewDataBinding {
  @Bindable
  protected EditorPick mEditorPick;

  public final RoundRectCutImageView image;

  protected ItemBoardFeedEditorsPickCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RoundRectCutImageView image) {
    super(bindingComponent, root, localFieldCount);

    this.image = image;

  }

  @Nullable
  public EditorPick getEditorPick() {
    return mEditorPick;
  }

  public abstract void setEditorPick(@Nullable EditorPick editorPick);

}
