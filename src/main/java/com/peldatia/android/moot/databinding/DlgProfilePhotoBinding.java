/*
 * Holds five views of a profile-photo dialog (a back button, two name texts, a change button and
 * the photo) as public final fields. They are set once in the constructor from views the generated
 * subclass has mapped. It declares no bindable variables or setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DlgProfilePhotoBinding extends ViewDataBinding {

  public final ImageView backButton;

  public final TextView bandNameText;

  public final Button changeButton;

  public final ImageView photoView;

  public final TextView userNameText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
   */
  protected DlgProfilePhotoBinding(DataBindingComponent _bindingComponent, View _root,
                                int _localFieldCount, ImageView backButton, TextView bandNameText,
                                Button changeButton, ImageView photoView, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bandNameText = bandNameText;
    this.changeButton = changeButton;
    this.photoView = photoView;
    this.userNameText = userNameText;
  }
}
