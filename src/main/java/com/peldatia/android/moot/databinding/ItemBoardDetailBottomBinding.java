/*
 * Abstract base for the post footer binding: it holds the six views the implementing class locates
 * and the two variables it binds, a ReactionsBinder whose state fills the views and a
 * MultiActionListener that receives clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;

public abstract class ItemBoardDetailBottomBinding extends ViewDataBinding {
  public final CustomStyleTextView titleText;
  public final CustomStyleTextView subtitleText;
  public final ImageView icon;
  public final View divider;
  public final CustomStyleTextView detailText;
  public final CustomStyleTextView timeText;
  /**
   * Assigned and observed by setPostItem in the implementing class; the click callbacks pass it to
   * the action listener, possibly null.
   */
  protected ReactionsBinder labelBinder;
  /**
   * Assigned by setPostActions; it only receives clicks, so changing it re-binds no view.
   */
  protected MultiActionListener fieldBinder;

  /**
   * localFieldCount is the number of observation slots the subclass uses; the views come from its
   * mapped bindings array.
   */
  protected ItemBoardDetailBottomBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomStyleTextView titleText, CustomStyleTextView subtitleText,
      ImageView icon, View divider, CustomStyleTextView detailText, CustomStyleTextView timeText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.divider = divider;
    this.detailText = detailText;
    this.timeText = timeText;
  }
}
