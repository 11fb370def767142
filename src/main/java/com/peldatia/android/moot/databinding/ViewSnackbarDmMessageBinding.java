/*
 * Holds the title, icon and subtitle views of a layout, each set once through the constructor,
 * plus a tab view model field that subclasses fill.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.tab.TabBadgeViewModel;

/**
 * Base for a toolbar tab with title, icon and subtitle, and the tab view model variable.
 */
public abstract class ViewSnackbarDmMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView subtitle;
  /**
   * Not final and may be null. The Impl subclass only stores it in setTab, without observing it.
   */
  protected TabBadgeViewModel mTab;

  protected ViewSnackbarDmMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView title
        , ImageView icon
        , TextView subtitle
        ) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

}
