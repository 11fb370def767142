/*
 * Holds the bound tab item and handler and four image views for an icon-row tab binding. The views
 * are set once through the constructor, while the two bound values are filled in by the subclass's
 * setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem;

public abstract  class TabIconsBindingBase extends ViewDataBinding {
    protected TabItem tabItem;
    protected TabActionListener tabHandler;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;

    protected TabIconsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , ImageView iconFour
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }
}
