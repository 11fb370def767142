/*
 * Base binding for the welcome screen, exposing its close button, content area, done button and
 * footer area as public final views, assigned once from the views the generated subclass looks up.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActWelcomeBinding extends ViewDataBinding {

    public final ImageView closeButton;

    public final FrameLayout contentArea;

    public final TextView doneButton;

    public final FrameLayout footerArea;

    protected ActWelcomeBinding(DataBindingComponent bindingComponent, View root,
                                         int localFieldCount, ImageView closeButton,
                                         FrameLayout contentArea, TextView doneButton, FrameLayout footerArea) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.contentArea = contentArea;
        this.doneButton = doneButton;
        this.footerArea = footerArea;
    }
}
