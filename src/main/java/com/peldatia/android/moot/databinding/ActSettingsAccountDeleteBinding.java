/*
 * Declares the views and the report variable that the account-delete settings layout exposes to
 * screen code, and leaves variable handling to a subclass. The subclass finds the views and passes
 * them to the constructor, which stores each one in a public final field. The report state sits in
 * a protected field that the subclass fills through setReport.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActSettingsAccountDeleteBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Holds the state last passed to setReport. It is null until then, and the subclass treats
     * null as having no active selection.
     */
    protected com.peldatia.android.moot.feature.report.ReportSelectionState report;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleView;
    public final android.widget.FrameLayout frameLayout;
    public final com.peldatia.android.commons.helper.MootProgressBar progressBar;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * Receives views the subclass has already found. localFieldCount tells the base class how many
     * observable values will be tracked; the subclass here passes one, for the report.
     */
    protected ActSettingsAccountDeleteBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.peldatia.android.moot.customview.CustomStyleTextView titleView
        , android.widget.FrameLayout frameLayout
        , com.peldatia.android.commons.helper.MootProgressBar progressBar
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }
    /**
     * The implementation registers the state for change callbacks and schedules a rebind, so
     * titleView's colors follow the state.
     */
    public abstract void setReport(com.peldatia.android.moot.feature.report.ReportSelectionState report);
}
