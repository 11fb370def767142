/*
 * Abstract base for the meme upload popup binding, holding its close ImageView and two TextViews.
 * All three are set once by the constructor.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Meme upload popup: a close button and the two upload choices below it.
 */
public abstract class ActMemeUploadBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * ActMemeUploadBindingImpl passes slots 1, 2 and 3 in this order. Swapping the two TextView
     * arguments would still compile.
     */
    protected ActMemeUploadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView actionButton
            , TextView textFirst
            , TextView textSecond) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
