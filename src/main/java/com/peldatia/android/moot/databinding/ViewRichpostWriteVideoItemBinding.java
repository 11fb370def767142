/*
 * Holds final references to the views of a video attachment layout and to the binding of an
 * included layout, all handed in once by a subclass constructor. The subclass maps the inflated
 * views, passes them here in declaration order, and gives ViewDataBinding its count of observed
 * slots. The included binding is then registered as a child.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.UrlImageView;
import com.peldatia.android.moot.databinding.ViewBoardExpiredVideoBinding;

/**
 * Base for a video attachment layout that includes a nested expired-video binding.
 */
public abstract class ViewRichpostWriteVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final ViewBoardExpiredVideoBinding expiredVideoBoard;
  @NonNull
  public final UrlImageView imageView;
  @NonNull
  public final View outline;
  @NonNull
  public final View textAttachView;
  @NonNull
  public final RelativeLayout videoThumbnailView;

  protected ViewRichpostWriteVideoItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout container
        , ViewBoardExpiredVideoBinding expiredVideoBoard
        , UrlImageView imageView
        , View outline
        , View textAttachView
        , RelativeLayout videoThumbnailView
        ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    // Assigned before setContainedBinding, so the child passed there is already set.
    this.expiredVideoBoard = expiredVideoBoard;
    // Registers the included binding as a child, which the subclass uses when it runs bindings on
    // it.
    setContainedBinding(this.expiredVideoBoard);
    this.imageView = imageView;
    this.outline = outline;
    this.textAttachView = textAttachView;
    this.videoThumbnailView = videoThumbnailView;
  }

}
