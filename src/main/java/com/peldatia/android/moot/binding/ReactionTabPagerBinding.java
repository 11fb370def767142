/*
 * Declares the abstract binding for a tab pager layout, exposing a dimming view, a
 * ReactionTabLayout and a ViewPager as final fields that a subclass constructor supplies after
 * mapping the inflated views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.feature.toolbar.tab.ReactionTabLayout;

public abstract class ReactionTabPagerBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final View dimmedView;
    @androidx.annotation.NonNull
    public final ReactionTabLayout tabLayout;
    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Subclasses pass the views already found in the inflated root, in this parameter order.
     */
    protected ReactionTabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View dimmedView
        , ReactionTabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dimmedView = dimmedView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
