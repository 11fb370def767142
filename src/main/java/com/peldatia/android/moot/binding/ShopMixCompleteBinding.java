/*
 * Declares the binding for the mix-complete popup layout. It holds fifteen final view references
 * and two protected variable slots: mState, typed as the name-color dialog's MixStepState, and
 * mHandler for click callbacks. The constructor hands the binding component, root and
 * observable-slot count to ViewDataBinding before it stores any view. ShopMixCompleteBindingImpl
 * is the subclass that supplies the views and implements setHandler.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog;

public abstract class ShopMixCompleteBinding extends ViewDataBinding {
  /**
   * Filled by setState in the implementation; it is declared here so the binding has one place to
   * hold the step object.
   */
  protected ShopMixNameColorPopupDialog.MixStepState mState;
  protected ShopMixCompletePopupDialog.CompleteClickListener mHandler;
  public final TextView clear;
  public final TextView description;
  public final ImageView colorOverride;
  public final ImageView colorResult;
  public final View dimmed;
  public final TextView header;
  public final CustomStyleEditText input;
  public final FrameLayout inputBox;
  public final FrameLayout rootContainer;
  public final TextView save;
  public final TextView textDesc;
  public final TextView textDescCount;
  public final CustomStyleTextView title;
  public final CustomStyleTextView title1;
  public final TextView titleDesc;

  /**
   * Each view argument is stored exactly as passed, with no checks. The implementation casts these
   * views from its bindings array, so a layout whose view types differ fails there with a
   * ClassCastException rather than here.
   */
  protected ShopMixCompleteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView clear, TextView description, ImageView colorOverride, ImageView colorResult,
      View dimmed, TextView header, CustomStyleEditText input, FrameLayout inputBox,
      FrameLayout rootContainer, TextView save, TextView textDesc, TextView textDescCount,
      CustomStyleTextView title, CustomStyleTextView title1, TextView titleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.description = description;
    this.colorOverride = colorOverride;
    this.colorResult = colorResult;
    this.dimmed = dimmed;
    this.header = header;
    this.input = input;
    this.inputBox = inputBox;
    this.rootContainer = rootContainer;
    this.save = save;
    this.textDesc = textDesc;
    this.textDescCount = textDescCount;
    this.title = title;
    this.title1 = title1;
    this.titleDesc = titleDesc;
  }

  public abstract void setHandler(ShopMixCompletePopupDialog.CompleteClickListener Handler);
}
