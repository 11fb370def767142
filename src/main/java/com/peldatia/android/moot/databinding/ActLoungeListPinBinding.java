/*
 * Base binding for the lounge pin list screen that exposes five of its views as public final
 * fields, assigned once by the constructor from views that a subclass locates.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActLoungeListPinBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View dimmedView;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final TextView resultButton;

    protected ActLoungeListPinBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                                      ImageView closeButton,
                                      FrameLayout contentContainer,
                                      View dimmedView,
                                      FrameLayout headerLayout,
                                      TextView resultButton) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.contentContainer = contentContainer;
        this.dimmedView = dimmedView;
        this.headerLayout = headerLayout;
        this.resultButton = resultButton;
    }
}
