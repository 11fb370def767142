/*
 * Exposes the preferences screen's list and text toolbar as public final fields. The constructor
 * sets them once from views a generated subclass finds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActHomePreferencesBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextToolbar toolbar;

  protected ActHomePreferencesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
