/*
 * Declares the views of a bookmarked board post card and its two bindable variables, the
 * PostCardBinder that supplies content and the BoardItemEventHandler that receives clicks. A
 * subclass fills the final view fields once through the constructor and implements how the
 * variables reach the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;

public abstract class ItemBoardBookmarkCardTypeBinding extends ViewDataBinding {

  /**
   * Source of the card's content; the subclass stores it through setPostBinder and reads it on
   * each bind pass and click.
   */
  @Bindable
  protected PostCardBinder postBinder;
  /**
   * Receives the card's click and long-click events; the subclass reads it when an event fires.
   */
  @Bindable
  protected BoardItemEventHandler postListener;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final View divider;
  @NonNull
  public final CustomStyleTextView nameText;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final RoundRectCutImageView thumbImage;
  @NonNull
  public final FrameLayout badgeFrame;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final ImageView menuImage;
  /**
   * Binding of the included profile layout rather than a plain view.
   */
  @NonNull
  public final LayoutBoardProfileBinding profileBinding;
  @NonNull
  public final ImageView moreButton;

  protected ItemBoardBookmarkCardTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ConstraintLayout contentLayout,
      TextView timeText,
      View divider,
      CustomStyleTextView nameText,
      LinearLayout actionLayout,
      RoundRectCutImageView thumbImage,
      FrameLayout badgeFrame,
      ImageView avatarImage,
      ImageView menuImage, LayoutBoardProfileBinding profileBinding,
      ImageView moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.divider = divider;
    this.nameText = nameText;
    this.actionLayout = actionLayout;
    this.thumbImage = thumbImage;
    this.badgeFrame = badgeFrame;
    this.avatarImage = avatarImage;
    this.menuImage = menuImage;
    this.profileBinding = profileBinding;
    // Registers the included binding as a child so that its state changes are reported to this
    // binding.
    setContainedBinding(this.profileBinding);
    this.moreButton = moreButton;
  }

}
