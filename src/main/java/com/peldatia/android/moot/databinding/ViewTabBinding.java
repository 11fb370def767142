/*
 * Declares the binding for a tab view: three child views fixed at construction and a nullable
 * TabBadgeViewModel that a subclass pushes into those views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.tab.TabBadgeViewModel;

public abstract class ViewTabBinding extends ViewDataBinding {

    @NonNull
    public final CustomStyleTextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CustomStyleTextView labelView;
    /**
     * Stays null until setTab runs.
     */
    @Nullable
    protected TabBadgeViewModel tab;

    /**
     * localFieldCount is the number of observable slots the base class tracks; the subclass shown
     * passes 1, the single slot used for the tab.
     */
    protected ViewTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     CustomStyleTextView titleView, ImageView iconView, CustomStyleTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * The implementation shown registers the model for change events, stores it, marks it wholly
     * changed and requests a rebind.
     */
    public abstract void setTab(@Nullable TabBadgeViewModel tab);
}
