/*
 * Base binding for the welcome sign-up layout. It holds the content area, next button, previous
 * button and toolbar area as public final views that the constructor assigns once. The generated
 * subclass supplies these views and the observable field count handed to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActWelcomeSignupBinding extends ViewDataBinding {

    public final FrameLayout contentArea;

    public final ImageView nextButton;

    public final TextView prevButton;

    public final FrameLayout toolbarArea;

    protected ActWelcomeSignupBinding(DataBindingComponent bindingComponent, View root,
                                            int localFieldCount, FrameLayout contentArea,
                                            ImageView nextButton, TextView prevButton, FrameLayout toolbarArea) {
        super(bindingComponent, root, localFieldCount);
        this.contentArea = contentArea;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.toolbarArea = toolbarArea;
    }
}
