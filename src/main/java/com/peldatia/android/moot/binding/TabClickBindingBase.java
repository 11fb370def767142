/*
 * Holds the bound tab item and handler and the single icon view for a clickable tab binding. The
 * view is fixed when the superclass is built with the given observable slot count.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem;

public abstract  class TabClickBindingBase extends ViewDataBinding {
    protected TabItem tabItem;
    protected TabActionListener tabHandler;
    public final ImageView iconOne;

    protected TabClickBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconOne
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
    }
}
