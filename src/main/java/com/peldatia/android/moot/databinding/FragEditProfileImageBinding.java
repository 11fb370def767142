/*
 * Holds the views and listener that the image editing layout exposes: a PhotoView handed in by a
 * subclass constructor, and a protected viewModel that a subclass setter fills.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class FragEditProfileImageBinding extends ViewDataBinding {
    public final PhotoView photoView;
    /**
     * Stays null until a subclass setter assigns it.
     */
    protected SignUpMenuFragment.SignUpMenuListener viewModel;


    protected FragEditProfileImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , PhotoView photoView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }
}
