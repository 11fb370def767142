/*
 * Holds non-null references to a divider view and a title TextView for subclasses that bind the
 * unknown-item layout. Both are assigned once in the protected constructor.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRichpostWriteUnknownItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;
  @NonNull
  public final TextView titleView;

  protected ViewRichpostWriteUnknownItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        , TextView titleView
        ) {
    // localFieldCount is how many observable slots the subclass registers; ViewRichpostWriteUnknownItemBindingImpl passes
    // 0.
    super(bindingComponent, root, localFieldCount);
    // ViewRichpostWriteUnknownItemBindingImpl passes the view at binding index 2 here and the
    // title from index 1.
    this.divider = divider;
    this.titleView = titleView;
  }

}
