/*
 * Abstract binding base for the inbox screen. It keeps final references to eleven views, from the
 * coordinator and collapsing toolbar to the refresh layout and progress bar, which a subclass
 * finds in its layout and passes to the constructor. It also holds a protected inbox view model
 * and tab-selection listener. The subclass implements both setters, and only the view model has a
 * getter here.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.feature.toolbar.TextAutoSizeToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class InboxBaseBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleTv;
    public final AdvancedSwipeRefreshLayout refreshLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View divider;
    public final ImageView menuIcon;
    public final FrameLayout iconMenus;
    public final LinearLayout titleBar;
    public final MootProgressBar progressBar;
    public final AppBarLayout appBarLayout;
    public final TextAutoSizeToolbar toolbar;
    /**
     * Not assigned anywhere in this class; only subclasses set these two fields.
     */
    protected InboxViewModel toolbarViewModel;
    protected InboxViewModel.TabSelectionListener toolbarListener;

    /**
     * localFieldCount goes straight to ViewDataBinding and fixes how many observer slots the
     * subclass may register.
     */
    protected InboxBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , CoordinatorLayout coordinatorLayout
                , TextView titleTv
                , AdvancedSwipeRefreshLayout refreshLayout
                , CollapsingToolbarLayout collapsingToolbar
                , View divider
                , ImageView menuIcon
                , FrameLayout iconMenus
                , LinearLayout titleBar
                , MootProgressBar progressBar
                , AppBarLayout appBarLayout
                , TextAutoSizeToolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.titleTv = titleTv;
        this.refreshLayout = refreshLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.divider = divider;
        this.menuIcon = menuIcon;
        this.iconMenus = iconMenus;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the stored model as is, which is null until a subclass assigns it.
     */
    public InboxViewModel getToolbarViewModel() {
        return toolbarViewModel;
    }

    /**
     * Left to subclasses, which decide whether setting it marks bindings dirty and requests a
     * rebind.
     */
    public abstract void setToolbarListener(InboxViewModel.TabSelectionListener ToolbarListener);

    /**
     * Likewise abstract; the getter above reads whatever the subclass stores.
     */
    public abstract void setToolbarViewModel(InboxViewModel ToolbarViewModel);
}
