package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

/**
 * Base for image-plus-text card bindings, holding the text card state they render.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    protected CardBinder.TextCardBinder state;

    protected ImageTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
