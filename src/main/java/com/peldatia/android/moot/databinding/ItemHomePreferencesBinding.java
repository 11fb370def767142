/*
 * Declares the typed base for a home-preferences row binding. It exposes the row's ImageView and
 * holds the ExclusionLounge and ExclusionDeleteListener that the concrete binding reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.ExclusionLounge;
import com.peldatia.android.moot.feature.settings.lounge.HomePreferencesActivity;

public abstract class ItemHomePreferencesBinding extends ViewDataBinding {
    protected ExclusionLounge lounge;
    protected HomePreferencesActivity.ExclusionDeleteListener listener;
    public final ImageView imageView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding; the Impl passes 0, so it tracks no
     * observable fields.
     */
    protected ItemHomePreferencesBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        // Assigned once; the field is final, so the reference never changes for the life of the
        // binding.
        this.imageView = imageView;
    }

    public abstract void setLounge(ExclusionLounge lounge);

    public abstract void setListener(HomePreferencesActivity.ExclusionDeleteListener listener);
}
