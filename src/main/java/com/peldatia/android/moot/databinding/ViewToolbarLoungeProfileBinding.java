/*
 * Declares the views and variables of a toolbar layout built around a profile lounge spinner. The
 * subclass finds the spinner and anchor view and hands them to this constructor, which keeps them
 * in final fields and forwards the root and local field count to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarPresenter;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarViewModel;

public abstract class ViewToolbarLoungeProfileBinding extends ViewDataBinding {

    // views
    public final com.peldatia.android.moot.customview.spinner.dropdown.lounge.ProfileLoungeListSpinner spinner;
    public final android.view.View anchorView;
    // variables
    protected LoungeToolbarViewModel viewModel;
    protected LoungeToolbarPresenter listener;

    protected ViewToolbarLoungeProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.peldatia.android.moot.customview.spinner.dropdown.lounge.ProfileLoungeListSpinner spinner, android.view.View anchorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.anchorView = anchorView;
    }
}
