/*
 * Holds final references to the tutorial screen's views, set once by the protected constructor
 * that any concrete subclass must call after finding those views. The base ViewDataBinding keeps
 * the binding component, root view and observed-field count; this class adds no binding logic of
 * its own.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The tutorial screen: the page pager, its three tab dots, skip and next, and the spacers under
 * the system bars. The layout binds no variables.
 */
public abstract class TutorialBinding extends ViewDataBinding {
    public final View bottomSpacerView;

    public final TextView nextButton;

    public final ConstraintLayout rootLayout;

    public final TextView skipView;

    public final View statusBarSpacer;

    public final ImageView tabOne;

    public final ImageView tabTwo;

    public final ImageView tabThree;

    public final ViewPager pager;

    /**
     * Each view argument is stored in the field of the same name without null checks, so a null
     * passed here stays null for the binding's lifetime.
     */
    protected TutorialBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View bottomSpacerView
            , TextView nextButton
            , ConstraintLayout rootLayout
            , TextView skipView
            , View statusBarSpacer
            , ImageView tabOne
            , ImageView tabTwo
            , ImageView tabThree
            , ViewPager pager) {
        // Java requires the super call first, so the base binding is set up before any view field
        // is assigned.
        super(bindingComponent, root, localFieldCount);
        this.bottomSpacerView = bottomSpacerView;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.skipView = skipView;
        this.statusBarSpacer = statusBarSpacer;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.pager = pager;
    }
}
