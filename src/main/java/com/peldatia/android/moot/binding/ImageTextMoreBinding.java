/*
 * Abstract binding that holds one ImageView and three CustomStyleTextView fields, including the
 * more button, all final and set only in the constructor after the base binding is initialised.
 * The concrete subclass picks which mapped slot fills each field.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ImageTextMoreBinding extends ViewDataBinding {

    // views
    public final CustomStyleTextView desc;
    public final CustomStyleTextView description;
    public final ImageView img;
    public final CustomStyleTextView moreButton;

    protected ImageTextMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomStyleTextView desc
        , CustomStyleTextView description
        , ImageView img
        , CustomStyleTextView moreButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.description = description;
        this.img = img;
        this.moreButton = moreButton;
    }
}
