/*
 * Holds final references to a settings button, a TextView and a TextToolbar; the constructor sets
 * each one once after ViewDataBinding is initialised.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActSettingsAccountBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.customview.settings.SettingsImageButton settingsButton;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * Subclasses pass the views in this order: settingsButton, then titleText, then toolbar. The
     * implementing class depends on this order when it casts its slots.
     */
    protected ActSettingsAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.settings.SettingsImageButton settingsButton
        , TextView titleText
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.settingsButton = settingsButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
