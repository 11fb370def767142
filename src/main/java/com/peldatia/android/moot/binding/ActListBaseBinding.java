/*
 * Declares the shared view handles and two bindable variables for a tabbed list screen whose
 * layout holds a coordinator, app bar, collapsing toolbar, pull-to-refresh container, fragment
 * container, bottom bar, progress bar and title text. A concrete subclass finds the views and
 * hands them to the constructor once. It also implements the two abstract setters, which store
 * into the protected model and clickHandler fields that its bindings and click callbacks read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 채팅/알림 탭 목록 레이아웃 바인딩
 */
public abstract class ActListBaseBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Returns the protected model field, which a subclass's setViewModel fills; it is null until
     * that happens.
     */
    public InboxViewModel getModel() {
        return model;
    }

    /**
     * Filled through setClickHandler; the subclass shown reads it only when a tab is clicked, not
     * while rebinding views.
     */
    protected InboxViewModel.TabSelectionListener clickHandler;

    protected InboxViewModel model;

    public abstract void setViewModel(InboxViewModel model);

    public final TextView titleText;

    public final AdvancedSwipeRefreshLayout swipeRefresh;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final FrameLayout fragmentContainer;

    public final LinearLayout bottomBar;

    public final MootProgressBar progressBar;

    public final AppBarLayout appBar;

    public final TextToolbar toolbar;

    /**
     * localFieldCount is the number of observable fields the subclass registers and is passed
     * straight to ViewDataBinding; each view argument is kept as given in its final field.
     */
    protected ActListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              CoordinatorLayout coordinatorLayout,
                              final TextView titleText,
                              final AdvancedSwipeRefreshLayout swipeRefresh,
                              final CollapsingToolbarLayout collapsingToolbar,
                              final FrameLayout fragmentContainer,
                              final LinearLayout bottomBar,
                              final MootProgressBar progressBar,
                              final AppBarLayout appBar,
                              final TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.swipeRefresh = swipeRefresh;
        this.collapsingToolbar = collapsingToolbar;
        this.fragmentContainer = fragmentContainer;
        this.bottomBar = bottomBar;
        this.progressBar = progressBar;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public abstract void setClickHandler(InboxViewModel.TabSelectionListener clickHandler);
}
