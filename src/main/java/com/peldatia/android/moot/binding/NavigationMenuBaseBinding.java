/*
 * Abstract data-binding base that exposes the navigation screen's main container, three guide item
 * layouts, guide frame and HomeNavigationMenu as public final fields, assigned once by the
 * subclass constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.lounge.HomeNavigationMenu;

public abstract class NavigationMenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mainContainer;
    /**
     * NavigationGuideBinding fills these three from binding slots 6, 7 and 8, in that order.
     */
    @NonNull
    public final LinearLayout guide01Layout;
    @NonNull
    public final LinearLayout guide02Layout;
    @NonNull
    public final LinearLayout guide03Layout;
    @NonNull
    public final FrameLayout guideView;
    @NonNull
    public final HomeNavigationMenu navigationMenu;

    /**
     * Parameters are stored in declaration order, so a subclass must pass the guide layouts before
     * the guide view, whatever their slot numbers.
     */
    protected NavigationMenuBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                                        FrameLayout mainContainer,
                                        LinearLayout guide01Layout,
                                        LinearLayout guide02Layout,
                                        LinearLayout guide03Layout,
                                        FrameLayout guideView,
                                        HomeNavigationMenu navigationMenu) {
        super(bindingComponent, root_, localFieldCount);
        this.mainContainer = mainContainer;
        this.guide01Layout = guide01Layout;
        this.guide02Layout = guide02Layout;
        this.guide03Layout = guide03Layout;
        this.guideView = guideView;
        this.navigationMenu = navigationMenu;
    }
}
