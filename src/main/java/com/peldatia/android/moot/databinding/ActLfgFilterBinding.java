/*
 * Holds references to the filter screen's views and to the included network-error binding, so
 * callers can reach them as fields. All of them come from a subclass constructor. The constructor
 * stores each argument once and registers the included binding partway through the assignments. It
 * looks nothing up and binds no data itself.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;

/**
 * Base binding for the game filter screen. It exposes the filter rows, their labels and an
 * included network-error layout.
 */
public abstract class ActLfgFilterBinding extends ViewDataBinding {
  public final LinearLayout container;

  /**
   * dimmed is typed as a plain View, so callers get only View methods on it without a cast.
   */
  public final View dimmed;

  public final FrameLayout header;

  /**
   * This is an included layout that has its own binding. It is rebound and invalidated along with
   * the parent.
   */
  public final ViewNetworkErrorBinding networkError;

  public final MultilineHorizontalView micFilter;

  public final CustomStyleTextView micLabel;

  public final MultilineHorizontalView modeFilter;

  public final CustomStyleTextView modeLabel;

  /**
   * The filter rows come in label and filter pairs that share a prefix: platform, mode, mic,
   * region and state.
   */
  public final MultilineHorizontalView platformFilter;

  public final CustomStyleTextView platformLabel;

  public final MultilineHorizontalView regionFilter;

  public final CustomStyleTextView regionLabel;

  public final TextView resetButton;

  public final TextView resultButton;

  public final ScrollView scrollView;

  public final MultilineHorizontalView stateFilter;

  public final CustomStyleTextView stateLabel;

  public final ImageView toolbarShadow;

  /**
   * Arguments must follow this parameter order, which starts with scrollView and container and
   * puts networkError ninth, not the order of the fields. The five filters share one type and the
   * five labels another, so swapping two of them still compiles and casts, and only puts a view in
   * the wrong field.
   */
  protected ActLfgFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ScrollView scrollView, LinearLayout container, View dimmed,
      FrameLayout header, MultilineHorizontalView micFilter, CustomStyleTextView micLabel,
      MultilineHorizontalView modeFilter, CustomStyleTextView modeLabel,
      ViewNetworkErrorBinding networkError, MultilineHorizontalView platformFilter,
      CustomStyleTextView platformLabel, MultilineHorizontalView regionFilter,
      CustomStyleTextView regionLabel, TextView resetButton, TextView resultButton,
      MultilineHorizontalView stateFilter, CustomStyleTextView stateLabel,
      ImageView toolbarShadow) {
    // localFieldCount is passed unchanged to ViewDataBinding; the subclass passes 1 so the
    // included binding can be registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.container = container;
    this.dimmed = dimmed;
    this.header = header;
    this.micFilter = micFilter;
    this.micLabel = micLabel;
    this.modeFilter = modeFilter;
    this.modeLabel = modeLabel;
    // The field has to be set before setContainedBinding below, which reads this.networkError and
    // not the parameter.
    this.networkError = networkError;
    // Registers the included binding as a child so it follows the parent's lifecycle and rebind
    // calls.
    setContainedBinding(this.networkError);
    this.platformFilter = platformFilter;
    this.platformLabel = platformLabel;
    this.regionFilter = regionFilter;
    this.regionLabel = regionLabel;
    this.resetButton = resetButton;
    this.resultButton = resultButton;
    this.stateFilter = stateFilter;
    this.stateLabel = stateLabel;
    this.toolbarShadow = toolbarShadow;
  }
}
