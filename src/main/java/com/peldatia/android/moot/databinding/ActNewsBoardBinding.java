/*
 * Exposes the list fragment frame and the toolbar of the news board layout as final fields. A
 * concrete subclass fills them once through the protected constructor, frame first and toolbar
 * second.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * News board screen: the toolbar and the frame the list fragment is added to.
 */
public abstract class ActNewsBoardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout actNewsFragmentFl;

    @NonNull
    public final TextToolbar toolbar;

    /**
     * localFieldCount passes straight to the base binding, and the implementing subclass gives 0.
     */
    protected ActNewsBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout actNewsFragmentFl
            , TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.actNewsFragmentFl = actNewsFragmentFl;
        this.toolbar = toolbar;
    }
}
