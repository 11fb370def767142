package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base for the tutorial screen. It holds the spacers, the three tab icons, two tab labels and the
 * pager.
 */
public abstract class TutorialBindingBase extends ViewDataBinding  {

    /**
     * The order of the parameters must match the slot order chosen in ActTutorialBinding. The
     * views are typed, so a swap of same-typed views would compile but bind the wrong view.
     */
    protected TutorialBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, View bottomSpacerView, TextView tabTextOne, ConstraintLayout rootLayout, TextView tabTextTwo, View statusBarSpacer, ImageView tabOneIcon, ImageView tabTwoIcon, ImageView tabThreeIcon, ViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSpacerView = bottomSpacerView;
        this.tabTextOne = tabTextOne;
        this.rootLayout = rootLayout;
        this.tabTextTwo = tabTextTwo;
        this.statusBarSpacer = statusBarSpacer;
        this.tabOneIcon = tabOneIcon;
        this.tabTwoIcon = tabTwoIcon;
        this.tabThreeIcon = tabThreeIcon;
        this.viewPager = viewpager;
    }

    @NonNull
    public final View bottomSpacerView;
    @NonNull
    public final TextView tabTextOne;
    @NonNull
    public final  ConstraintLayout rootLayout;
    @NonNull
    public final TextView tabTextTwo;
    @NonNull
    public final View statusBarSpacer;
    @NonNull
    public final ImageView tabOneIcon;
    @NonNull
    public final ImageView tabTwoIcon;
    @NonNull
    public final ImageView tabThreeIcon;
    @NonNull
    public final ViewPager viewPager;

}
