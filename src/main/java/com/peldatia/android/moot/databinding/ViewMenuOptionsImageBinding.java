/*
 * Declares a binding for an image menu option. It keeps a nullable option in mState, which a
 * subclass receives through setState and binds to its views; only the root view is held.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;

public abstract class ViewMenuOptionsImageBinding extends ViewDataBinding {

    @Nullable
    protected ImageMenuOption mState;

    protected ViewMenuOptionsImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setState(@Nullable ImageMenuOption State);

}
