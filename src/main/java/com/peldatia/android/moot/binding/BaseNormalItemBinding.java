/*
 * Base for a normal item binding that exposes title, subtitle and thumbnail views as final public
 * fields set once by the subclass constructor. It also holds two protected binding variables, a
 * card binder and an object listener.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class BaseNormalItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomStyleTextView subtitleView;
  @NonNull
  public final ImageView thumbnailView;
  @NonNull
  public final CustomStyleTextView titleView;
  /**
   * Both variables start null, and being protected they can be assigned only by subclasses or
   * classes in this package.
   */
  protected CardBinder commonBinder;
  protected BindingObjectListener normalBinder;

  protected BaseNormalItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CustomStyleTextView subtitleView, ImageView thumbnailView, CustomStyleTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.subtitleView = subtitleView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }
}
