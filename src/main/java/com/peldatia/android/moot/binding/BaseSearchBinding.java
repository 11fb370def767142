/*
 * Abstract base for search-header bindings. It holds the search EditText given by the subclass
 * constructor, plus an action listener and a view model. A subclass such as OpenChatSearchBinding
 * sets these through the two abstract setters and reads them when it binds views or handles
 * clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.lounge.openchat.OpenChatViewModel;

public abstract class BaseSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;
  protected OpenChatViewModel.OpenChatActionListener listener;
  protected OpenChatViewModel board;

  protected BaseSearchBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
  }

  public abstract void setListener(@Nullable OpenChatViewModel.OpenChatActionListener listener);

  public abstract void setBoard(@Nullable OpenChatViewModel board);
}
