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
public abstract class TutorialBinding extends ViewDataBinding  {

    /**
     * The order of the parameters must match the slot order chosen in ActTutorialBinding. The
     * views are typed, so a swap of same-typed views would compile but bind the wrong view.
     */
    protected TutorialBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View bottomSpacerView, TextView nextButton, ConstraintLayout rootLayout, TextView skipView, View statusBarSpacer, ImageView tabOne, ImageView tabTwo, ImageView tabThree, ViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSpacerView = bottomSpacerView;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.skipView = skipView;
        this.statusBarSpacer = statusBarSpacer;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.pager = viewpager;
    }

    @NonNull
    public final View bottomSpacerView;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final  ConstraintLayout rootLayout;
    @NonNull
    public final TextView skipView;
    @NonNull
    public final View statusBarSpacer;
    @NonNull
    public final ImageView tabOne;
    @NonNull
    public final ImageView tabTwo;
    @NonNull
    public final ImageView tabThree;
    @NonNull
    public final ViewPager pager;

}
