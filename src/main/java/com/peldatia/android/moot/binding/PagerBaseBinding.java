/*
 * Base binding for a layout whose only exposed view is a ViewPager, stored once in a final field
 * when a subclass constructs it.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBaseBinding extends ViewDataBinding {

    public final ViewPager pager;

    protected PagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                            final ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }
}
