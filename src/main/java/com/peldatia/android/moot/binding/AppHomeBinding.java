/*
 * Holds typed references to the views of the home screen layout so code can reach them without
 * looking them up by id. A concrete subclass, usually generated by the Android data binding
 * library, passes every view to the protected constructor, which stores each one once in a final
 * field. The five abstract setters feed layout variables, such as listeners and the floating
 * action button's model, into that subclass. Their values are kept in the protected fields at the
 * end of the class.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.feature.board.utils.InterceptTouchRecyclerView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.AppHomeFragment;
import com.peldatia.android.moot.feature.lounge.LoungeFabBinding;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AppHomeBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public final CustomStyleTextView titleView;

    public final CustomStyleTextView subtitleView;

    public final CustomStyleTextView badgeView;

    public final ViewPager viewPager;

    public final AppBarLayout appBar;

    public final InterceptTouchRecyclerView recyclerView;

    public final ImageView profileImage;

    public final TextView nameText;

    public final View divider;

    public final FrameLayout contentContainer;

    public final LinearLayout headerContainer;

    public final FrameLayout emptyContainer;

    public final TextView emptyText;

    /**
     * Not a view but the binding of an included layout, typed TabBadgesBindingBase. The
     * constructor registers it as a contained binding.
     */
    public final TabBadgesBindingBase viewModel;

    public final HomeTabLayout tabLayout;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final FrameLayout loadingContainer;

    public final FrameLayout errorContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    protected AppHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             FloatingActionButton fab, CustomStyleTextView titleView, CustomStyleTextView subtitleView,
                             CustomStyleTextView badgeView, ViewPager viewPager, AppBarLayout appBar,
                             InterceptTouchRecyclerView recyclerView, ImageView profileImage, TextView nameText,
                             View divider, FrameLayout contentContainer, LinearLayout headerContainer,
                             FrameLayout emptyContainer, TextView emptyText, TabBadgesBindingBase viewModel,
                             HomeTabLayout tabLayout, ConstraintLayout topLayout,
                             ConstraintLayout bottomLayout, FrameLayout loadingContainer, FrameLayout errorContainer,
                             CollapsingToolbarLayout collapsingToolbar) {
        // Passes localFieldCount to ViewDataBinding, the number of observable fields the subclass
        // will track. The language requires this call before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.viewPager = viewPager;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.divider = divider;
        this.contentContainer = contentContainer;
        this.headerContainer = headerContainer;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.viewModel = viewModel;
        // Links the nested binding to this one, so that executing pending bindings here also runs
        // them on the child. It has to come after the field is assigned, because it reads
        // this.viewModel.
        setContainedBinding(this.viewModel);
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.loadingContainer = loadingContainer;
        this.errorContainer = errorContainer;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Each of the five abstract setters has a protected field below with the same name and type,
     * where the value for the subclass's binding logic can be kept.
     */
    public abstract void setHomeListener(
            com.peldatia.android.moot.feature.lounge.AppHomeFragment.AppHomeViewState homeListener);

    public abstract void setLoungeHandler(
            com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler);

    public abstract void setLoungeCallbacks(
            com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabViewModel loungeCallbacks);

    public abstract void setTabListener(
            com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener tabListener);

    public abstract void setTabSelectionListener(
            com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem tabSelectionListener);

    /**
     * These fields start as null until the matching setter assigns them. Binding code that reads
     * them has to allow for a variable that was never set.
     */
    protected AppHomeFragment.AppHomeViewState homeListener;
    protected LoungeFabBinding.FabClickListener loungeHandler;
    protected LoungeFabBinding.FabViewModel loungeCallbacks;
    protected HomeTabLayout.TabActionListener tabListener;
    protected HomeTabLayout.TabItem tabSelectionListener;
}
