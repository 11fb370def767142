/*
 * Declares the views of the lounge home layout as final fields, which the subclass fills from its
 * resolved view array, plus two nullable variables with abstract setters. Callers reach the
 * toolbar, pager, tabs and the other views directly through these fields. Beyond storing them, the
 * base adds no behaviour.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.lounge.LoungeHomeFragment;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

/**
 * Lounge home screen: toolbar, collapsing cover with the region button and the major users row,
 * tabs over the pager, the write button and a progress view. It holds the shortcut view model and
 * the url click listener the fragment sets.
 */
public abstract class FragLoungeHomeBinding extends ViewDataBinding {

    /**
     * The view fields are marked non-null and are filled by the subclass, which casts id-mapped
     * slots 1 to 12 of its bindings array.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout majorUsersContainer;

    @NonNull
    public final LinearLayout majorUsersLayout;

    @NonNull
    public final MootProgressBar progressView;

    @NonNull
    public final TextView regionButton;

    @NonNull
    public final AdvancedSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final NewsAwareTabLayout tabLayout;

    @NonNull
    public final TextToolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final FloatingActionButton writeButton;

    /**
     * These fields are protected so that subclass setters can write them. In the shown subclass
     * they are only stored and no rebind is scheduled, so changing them does not by itself update
     * any view.
     */
    @Nullable
    protected LoungeHomeFragment.ShortcutViewModel mShortcutViewModel;

    @Nullable
    protected LoungeHomeFragment.OnUrlClickListener mUrlClickListener;

    /**
     * localFieldCount is passed straight to ViewDataBinding, and the shown subclass passes 0
     * because it registers no observable object. The twelve views are assigned in parameter order,
     * so a subclass must pass them in exactly this order.
     */
    protected FragLoungeHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , CollapsingToolbarLayout collapsingToolbar
            , ImageView coverImage
            , LinearLayout majorUsersContainer
            , LinearLayout majorUsersLayout
            , MootProgressBar progressView
            , TextView regionButton
            , AdvancedSwipeRefreshLayout swipeRefreshLayout
            , NewsAwareTabLayout tabLayout
            , TextToolbar toolbar
            , ViewPager viewPager
            , FloatingActionButton writeButton) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImage = coverImage;
        this.majorUsersContainer = majorUsersContainer;
        this.majorUsersLayout = majorUsersLayout;
        this.progressView = progressView;
        this.regionButton = regionButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.writeButton = writeButton;
    }

    /**
     * Both setters accept null, and the implementation decides whether setting a value schedules a
     * rebind.
     */
    public abstract void setShortcutViewModel(@Nullable LoungeHomeFragment.ShortcutViewModel shortcutViewModel);

    public abstract void setUrlClickListener(@Nullable LoungeHomeFragment.OnUrlClickListener urlClickListener);
}
