/*
 * Declares the abstract binding for an action bar layout: it holds final references to a back
 * button, a title text and left and right frame containers, each supplied by a subclass
 * constructor after the root view is handed to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout leftContainer;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rightContainer;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton backButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    protected ActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.TextView titleText
        , android.widget.FrameLayout leftContainer
        , android.widget.FrameLayout rightContainer
    ) {
        // localFieldCount is the number of observable slots a subclass may fill through
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
}
