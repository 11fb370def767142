/*
 * Holds a bound tab item and handler together with an icon and a title text view, and declares the
 * two setters through which a concrete binding receives those values. The views are fixed when
 * constructed.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem;

public abstract  class TabLabelBindingBase extends ViewDataBinding {
    protected TabItem tabItem;
    protected TabActionListener tabHandler;
    public final ImageView iconOne;
    public final TextView titleText;

    protected TabLabelBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconOne
        , TextView titleText
        ) {
        // localFieldCount sets how many observable slots the superclass reserves for
        // registrations.
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.titleText = titleText;
    }

    public abstract void setTabHandler(TabActionListener TabHandler);

    public abstract void setTabItem(TabItem TabItem);
}
