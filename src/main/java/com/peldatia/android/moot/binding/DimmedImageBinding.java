/*
 * Holds the background image and dimming overlay views, fixed at construction, plus the title and
 * badge count state that subclasses store for binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DimmedImageBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final View dimmedView;

    protected String title;
    protected Integer badgeCount;

    protected DimmedImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backgroundImage, View dimmedView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.dimmedView = dimmedView;
    }

    /**
     * Implementations keep the count for binding; the concrete binding also flags it dirty and
     * schedules a rebind.
     */
    public abstract void setBadgeCount(Integer badgeCount);
}
