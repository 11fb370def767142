/*
 * Holds the search screen's views as public final fields, set once by the constructor. The search
 * bar container is not among them; it lives only in the generated subclass. The constructor takes
 * the root ConstraintLayout first, which differs from the field order.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActHomeSearchBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final ImageView btnDelete;

  public final FrameLayout content;

  public final EditText edittext;

  public final ConstraintLayout inputBackground;

  /**
   * In the generated subclass this is slot 0, the same view as the _root passed to the base class.
   */
  public final ConstraintLayout root;

  protected ActHomeSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ImageView backButton, ImageView btnDelete,
      FrameLayout content, EditText edittext, ConstraintLayout inputBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.backButton = backButton;
    this.btnDelete = btnDelete;
    this.content = content;
    this.edittext = edittext;
    this.inputBackground = inputBackground;
  }
}
