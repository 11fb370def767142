/*
 * Abstract binding for an Lfg card that exposes its views as public final fields and holds an
 * LfgBodyBinder for data and a PostActionListener for actions. The subclass maps each view and the
 * included status-tag binding, then passes them in a fixed parameter order. Two parameters are
 * renamed on assignment: root1 becomes rootLayout and includedLayout becomes statusView.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener;
import com.peldatia.android.moot.binding.LfgFilterBoardTagBinding;

public abstract class ItemBoardDetailLfgBinding extends ViewDataBinding {
  public final DrawableTextView titleView;
  public final LinearLayout topLayout;
  public final MultilineHorizontalView tagList;
  public final View divider;
  public final CustomStyleTextView shareText;
  public final ConstraintLayout rootLayout;
  public final CustomStyleTextView replyText;
  public final CustomStyleTextView likeText;
  public final ProfileImageView profileImage;
  public final TextView footerText;
  public final CustomStyleTextView subtitleText;
  public final TextView emptyText;
  public final CustomStyleTextView dateText;
  public final CustomStyleTextView countText;
  public final TextView nameText;
  public final CustomStyleTextView contentText;
  public final LinearLayout bottomLayout;
  /**
   * Binding of an included layout rather than a plain view; the constructor attaches it as a child
   * binding.
   */
  public final LfgFilterBoardTagBinding statusView;

  /**
   * Data source the subclass reads in executeBindings to fill the card.
   */
  protected LfgBodyBinder headerBinder;
  /**
   * Receiver of taps and long presses; the subclass reads it at tap time.
   */
  protected PostActionListener footerBinder;

  protected ItemBoardDetailLfgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout root1, ProfileImageView profileImage, LinearLayout topLayout, View divider,
      DrawableTextView titleView, LinearLayout bottomLayout, TextView footerText, CustomStyleTextView shareText,
      CustomStyleTextView replyText, LfgFilterBoardTagBinding includedLayout, CustomStyleTextView likeText,
      CustomStyleTextView subtitleText, MultilineHorizontalView tagList, TextView emptyText,
      CustomStyleTextView dateText, CustomStyleTextView countText, CustomStyleTextView contentText, TextView nameText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = root1;
    this.profileImage = profileImage;
    this.topLayout = topLayout;
    this.divider = divider;
    this.titleView = titleView;
    this.bottomLayout = bottomLayout;
    this.footerText = footerText;
    this.shareText = shareText;
    this.replyText = replyText;
    this.statusView = includedLayout;
    // Makes statusView route its rebind requests through this binding, so the field must already
    // be assigned.
    setContainedBinding(this.statusView);
    this.likeText = likeText;
    this.subtitleText = subtitleText;
    this.tagList = tagList;
    this.emptyText = emptyText;
    this.dateText = dateText;
    this.countText = countText;
    this.contentText = contentText;
    this.nameText = nameText;
  }
}
