/*
 * Holds the four views of the profile-information settings layout, which a subclass finds and
 * passes in through the constructor. No data variables are declared, so screen code works with the
 * views directly.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActSettingsProfileInformationBinding extends ViewDataBinding {
    // views
    public final android.view.View dummyTitleView;
    public final com.peldatia.android.moot.customview.settings.SettingsButton keepButton;
    public final android.widget.TextView keepDescView;
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * Stores each view in a public final field. The subclass shown passes 0 for localFieldCount
     * because nothing is observed.
     */
    protected ActSettingsProfileInformationBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.view.View dummyTitleView
        , com.peldatia.android.moot.customview.settings.SettingsButton keepButton
        , android.widget.TextView keepDescView
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.dummyTitleView = dummyTitleView;
        this.keepButton = keepButton;
        this.keepDescView = keepDescView;
        this.toolbar = toolbar;
    }
}
