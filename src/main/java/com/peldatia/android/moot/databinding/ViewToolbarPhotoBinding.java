/*
 * Holds the three image buttons and the title text of a photo viewer toolbar, together with a
 * model and a click listener. The subclass finds the views and passes them to this constructor,
 * which keeps them in final fields. The two variables are then assigned through the subclass
 * setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel;

public abstract class ViewToolbarPhotoBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageButton leftButton;
    public final android.widget.ImageButton centerButton;
    public final android.widget.ImageButton rightButton;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
    // variables
    protected PhotoViewerModel viewModel;
    /**
     * The subclass reads this field afresh on every click, so replacing it takes effect without a
     * rebind.
     */
    protected PhotoViewerListener clickListener;

    protected ViewToolbarPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton leftButton, android.widget.ImageButton centerButton, android.widget.ImageButton rightButton, com.peldatia.android.moot.customview.CustomStyleTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }
}
