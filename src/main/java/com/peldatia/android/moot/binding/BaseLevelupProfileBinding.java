/*
 * Base for the level-up profile binding. It exposes five final views supplied by the subclass
 * constructor and keeps two protected variables, a card binder and a profile listener. The
 * subclass setters assign those variables, and its binding pass and click handling read them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.ItemPrimaryListener;
import com.peldatia.android.moot.feature.board.binders.common.LevelUpBinder;

public abstract class BaseLevelupProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImageView;
  @NonNull
  public final ImageView coverImageView;
  @NonNull
  public final ImageView thirdImageView;
  @NonNull
  public final CustomStyleTextView levelTextView;
  @NonNull
  public final CustomStyleTextView nameView;
  /**
   * Source of the notice message, header and profile that the subclass shows; null until
   * setCardBinder assigns it.
   */
  protected LevelUpBinder cardBinder;
  /**
   * Receives the primary and secondary clicks in the subclass; while it is null, clicks are
   * dropped.
   */
  protected ItemPrimaryListener profileBinder;

  protected BaseLevelupProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView badgeImageView, ImageView coverImageView, ImageView thirdImageView
      , CustomStyleTextView levelTextView, CustomStyleTextView nameView) {
    super(bindingComponent, root, localFieldCount);
    this.badgeImageView = badgeImageView;
    this.coverImageView = coverImageView;
    this.thirdImageView = thirdImageView;
    this.levelTextView = levelTextView;
    this.nameView = nameView;
  }
}
