/*
 * Holds direct references to the views of a notification settings layout, together with the view
 * model they display. A subclass passes the inflated views into the constructor and implements
 * setState, which stores the model in the protected state field and schedules the views to be
 * refreshed from it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActLfgNotificationBinding extends ViewDataBinding {
  public final TextView closeButton;

  public final LinearLayout gameModeArea;

  public final CustomStyleTextView gameModeLabel;

  public final CustomStyleTextView micValue;

  public final LinearLayout modeContainer;

  public final CustomStyleTextView modeValue;

  public final CustomStyleTextView platformValue;

  public final CustomStyleTextView regionValue;

  public final TextView stateText;

  public final CustomStyleTextView subtitleText;

  public final CustomStyleTextView titleText;

  public final TextToolbar toolbar;

  /**
   * Holds the last model passed to setState. It may be null, and the subclass reads it when it
   * binds.
   */
  protected LfgNotificationSettingsActivity.LfgNotificationViewModel state;

  /**
   * The view arguments arrive in a different order from the field declarations, and each one is
   * stored under its matching field. _localFieldCount tells ViewDataBinding how many observable
   * objects the subclass may register.
   */
  protected ActLfgNotificationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomStyleTextView titleText, LinearLayout modeContainer,
      CustomStyleTextView subtitleText, TextView closeButton, LinearLayout gameModeArea,
      CustomStyleTextView gameModeLabel, CustomStyleTextView platformValue,
      CustomStyleTextView modeValue, CustomStyleTextView micValue, CustomStyleTextView regionValue,
      TextView stateText, TextToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.modeContainer = modeContainer;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.gameModeArea = gameModeArea;
    this.gameModeLabel = gameModeLabel;
    this.platformValue = platformValue;
    this.modeValue = modeValue;
    this.micValue = micValue;
    this.regionValue = regionValue;
    this.stateText = stateText;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and request a rebind so that the views reflect it.
   */
  public abstract void setState(LfgNotificationSettingsActivity.LfgNotificationViewModel state);
}
