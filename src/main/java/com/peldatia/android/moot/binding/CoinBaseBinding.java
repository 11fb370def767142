/*
 * Abstract base for a coin card binding. It keeps the title text and icon views, passed once to
 * its constructor, and declares two nullable variables, a header image card binder and a listener,
 * for a subclass to assign and bind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class CoinBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomStyleTextView titleText;
  @NonNull
  public final ImageView icon;

  protected CoinBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView titleText, ImageView icon) {
    // localFieldCount tells ViewDataBinding how many observable variables the subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
  }

  @Nullable
  protected CardBinder.ImageCardBinder header;

  @Nullable
  protected BindingObjectListener presenter;
}
