/*
 * Declares the binding for an editor-pick row. It holds three child views handed in by a subclass
 * and three bindable variables: the notices item, the editor pick and the click listener.
 * Subclasses must store these variables and push them into the views through the abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;

public abstract class AbstractEditorPickBinding extends ViewDataBinding {
  @Bindable
  protected NoticesBinder mItem;
  @Bindable
  protected EditorPick mEditorPick;
  @Bindable
  protected EditorPickClickListener mListener;

  public final RoundRectCutImageView image;
  public final TextView loungeName;
  public final CustomStyleTextView title;

  /**
   * The child views are kept in final public fields so callers can reach them directly.
   * localFieldCount is passed on to the base class for the observable registrations a subclass
   * makes.
   */
  protected AbstractEditorPickBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RoundRectCutImageView image, TextView loungeName, CustomStyleTextView title) {
    super(bindingComponent, root, localFieldCount);

    this.image = image;
    this.loungeName = loungeName;
    this.title = title;

  }

  public abstract void setItem(@Nullable NoticesBinder item);

  public abstract void setEditorPick(@Nullable EditorPick editorPick);

  public abstract void setListener(@Nullable EditorPickClickListener listener);

}
