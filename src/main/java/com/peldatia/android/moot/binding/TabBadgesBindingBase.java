/*
 * Holds the bound badges value and tab handler plus the three image views a concrete binding
 * updates. The views are fixed at construction, and the two abstract setters are how callers
 * change the bound values.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener;

public abstract  class TabBadgesBindingBase extends ViewDataBinding {
    protected AppBadges badges;
    protected TabActionListener tabHandler;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;

    /**
     * localFieldCount is passed through as the number of observable slots the superclass reserves
     * for registrations.
     */
    protected TabBadgesBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

    public abstract void setBadges(AppBadges Badges);

    public abstract void setTabHandler(TabActionListener TabHandler);
}
