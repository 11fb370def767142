/*
 * Declares the typed view references of a user game-history popup layout, for a generated subclass
 * to fill and bind. The constructor receives thirteen views already found and cast from the
 * inflated layout and stores them in public final fields, so callers reach the views without
 * lookups. The subclass implements setBinder to take an LfgHistoryBinder model; it keeps that
 * model in mBinder and pushes its values into some of these views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;

public abstract class DlgPopupUserLfgHistoryBinding extends ViewDataBinding {
  public final ProfileImageView profileImage;

  public final TextView closeButton;

  public final LinearLayout shopItemLayout;

  public final DrawableTextView gameFormatText;

  public final DrawableTextView gameIdText;

  public final LinearLayout hostArea;

  public final CustomStyleTextView nameText;

  public final LinearLayout statusLayout;

  public final CustomStyleTextView favoriteText;

  public final ConstraintLayout infoLayout;

  public final DrawableTextView playedText;

  public final RecyclerView recyclerView;

  public final ImageView toolbarShadow;

  /**
   * Holds the last model passed to setBinder. Subclasses read it when binding, and it stays null
   * until a model is set.
   */
  protected LfgHistoryBinder mBinder;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects to track. Every view argument
   * must already be cast from the mapped layout, because nothing is looked up here.
   */
  protected DlgPopupUserLfgHistoryBinding(DataBindingComponent _bindingComponent, View _root,
                                  int _localFieldCount, ProfileImageView profileImage, TextView closeButton,
                                  LinearLayout shopItemLayout, DrawableTextView gameFormatText,
                                  DrawableTextView gameIdText, LinearLayout hostArea,
                                  CustomStyleTextView nameText, LinearLayout statusLayout,
                                  CustomStyleTextView favoriteText, ConstraintLayout infoLayout,
                                  DrawableTextView playedText, RecyclerView recyclerView,
                                  ImageView toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.closeButton = closeButton;
    this.shopItemLayout = shopItemLayout;
    this.gameFormatText = gameFormatText;
    this.gameIdText = gameIdText;
    this.hostArea = hostArea;
    this.nameText = nameText;
    this.statusLayout = statusLayout;
    this.favoriteText = favoriteText;
    this.infoLayout = infoLayout;
    this.playedText = playedText;
    this.recyclerView = recyclerView;
    this.toolbarShadow = toolbarShadow;
  }

  /**
   * Implementations store the binder, watch it for changes and schedule a rebind, as the
   * subclass's setBinder does.
   */
  public abstract void setBinder(LfgHistoryBinder binder);
}
