/*
 * Abstract binding for a comment item layout that holds final references to the row's views, the
 * included profile header binding and the CommentBinder handler that its subclass reads when it
 * binds data.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;

public abstract class ItemBoardDetailCommentBlockedBinding extends ViewDataBinding {
  public final View accentView;

  public final TextView replyCountText;

  public final TextView likeCountTextView;

  public final View dividerView;

  public final LayoutBoardProfileBinding profileComponent;

  public final ImageView replyBarImage;

  public final View bottomDividerView;

  /**
   * Set only through the subclass's setBinder and read on every executeBindings pass; null until
   * then, which makes those passes bind empty values.
   */
  protected CommentBinder handler;

  protected ItemBoardDetailCommentBlockedBinding(DataBindingComponent bindingComponent, View root,
  int localFieldCount, View accentView, TextView replyCountText,
      TextView likeCountTextView, View dividerView, LayoutBoardProfileBinding profileComponent,
      ImageView replyBarImage, View bottomDividerView) {
    super(bindingComponent, root, localFieldCount);
    this.accentView = accentView;
    this.replyCountText = replyCountText;
    this.likeCountTextView = likeCountTextView;
    this.dividerView = dividerView;
    this.profileComponent = profileComponent;
    // Links the included header binding to this one, so its rebind requests are scheduled and run
    // through this binding.
    setContainedBinding(this.profileComponent);
    this.replyBarImage = replyBarImage;
    this.bottomDividerView = bottomDividerView;
  }
}
