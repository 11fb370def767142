package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Base binding for the feed preferences layout: it holds the views that carry ids so callers can
 * reach them without calling findViewById.
 */
public abstract class FeedPreferencesBindingBase extends ViewDataBinding {
  public final RecyclerView actFeedPreferencesRv;

  public final TextToolbar toolbarLayout;

  /**
   * Both views come from the subclass, which pulls them out of the mapped bindings array. This
   * class never looks them up itself.
   */
  protected FeedPreferencesBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actFeedPreferencesRv, TextToolbar toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actFeedPreferencesRv = actFeedPreferencesRv;
    this.toolbarLayout = toolbarLayout;
  }
}
