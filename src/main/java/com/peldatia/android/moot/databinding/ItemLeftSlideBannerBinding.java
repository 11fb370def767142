/*
 * Declares the typed base for the banner binding. It binds no variables and only exposes the
 * ViewPager for direct access.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ItemLeftSlideBannerBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor from the mapped view.
     */
    public final ViewPager pager;

    protected ItemLeftSlideBannerBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            ViewPager pager) {
        super(bindingComponent, view, localFieldCount);
        this.pager = pager;
    }
}
