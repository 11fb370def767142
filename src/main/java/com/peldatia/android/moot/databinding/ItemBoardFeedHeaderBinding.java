/*
 * Holds the three views of a board feed header row and the two inputs that drive it. A
 * FeedHeaderBinder supplies the header's text and image, and a PostItemListener receives taps on
 * the row.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.FeedHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;

/**
 * The views are final and arrive once through the constructor. Dirty tracking, setters and the
 * actual binding belong to ItemBoardFeedHeaderBindingImpl.
 */
public abstract class ItemBoardFeedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CustomStyleTextView subtitleView;
  @NonNull
  public final RoundRectCutImageView thumbnailView;
  @NonNull
  public final CustomStyleTextView titleView;
  protected FeedHeaderBinder commonBinder;
  protected PostItemListener feedBinder;

  protected ItemBoardFeedHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CustomStyleTextView subtitleView, RoundRectCutImageView thumbnailView
      , CustomStyleTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.subtitleView = subtitleView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }
}
