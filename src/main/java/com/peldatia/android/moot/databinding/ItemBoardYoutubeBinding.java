/*
 * Declares the views of a board YouTube item (an image view, a thumbnail, a frame and a player
 * holder) plus the state listener and view model that a binding subclass fills in. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding and keeps the
 * views in final fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryClickListener;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public abstract class ItemBoardYoutubeBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final AspectRatioIRoundRectmageView thumbnailView;

  public final AspectRatioFrameLayout imageFrame;

  public final YoutubePlayerHolder youtubeHolder;

  /**
   * getState reads this value back. The subclass sets it without requesting a rebind, so changing
   * it never touches any views.
   */
  protected SecondaryClickListener mState;

  /**
   * In the subclass, the play state of this view model decides whether imageView is shown.
   */
  protected YoutubeBinder mViewModel;

  protected ItemBoardYoutubeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AspectRatioIRoundRectmageView thumbnailView,
      AspectRatioFrameLayout imageFrame, YoutubePlayerHolder youtubeHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.imageFrame = imageFrame;
    this.youtubeHolder = youtubeHolder;
  }

  public SecondaryClickListener getState() {
    return mState;
  }
}
