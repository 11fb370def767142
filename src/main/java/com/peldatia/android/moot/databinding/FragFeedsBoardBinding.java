/*
 * Declares the twenty views and three variables of the lounge home layout;
 * FragFeedsBoardBindingImpl fills the views from its binding slots and implements the setters. In
 * that subclass badges, and the tab item reached through loungeItem's live data, are observed, so
 * their field changes set dirty bits and rebind with no setter call, while homeTab is read only
 * when a click arrives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.FloatingTextView;
import com.peldatia.android.moot.feature.lounge.TabViewModel;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views and variables of the lounge home layout; subclasses implement the three setters
 * and the rebinding.
 */
public abstract class FragFeedsBoardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView toolbarImage;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView badgeImage;
    /**
     * On a full rebind FragFeedsBoardBindingImpl reads this view's visibility: when GONE,
     * titleTextView2 and signInTextView get top margin 0, otherwise R.dimen.toolbar_height plus
     * the status bar height.
     */
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final CustomStyleTextView titleTextView;
    @NonNull
    public final CustomStyleTextView subtitleTextView;
    @NonNull
    public final MootProgressBar progressBar;
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final FloatingTextView floatingTextView;
    @NonNull
    public final TextView countTextView;
    /**
     * The subclass sets this layout's top margin to the status bar height alone, not the toolbar
     * height.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout emptyContainer;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final CustomStyleTextView bottomTextView;
    // variables
    @Nullable
    protected TabViewModel loungeItem;
    /**
     * While this is null, every click sourceId in the subclass does nothing.
     */
    @Nullable
    protected HomeTabLayout.TabActionListener homeTab;
    /**
     * Only newShopCount and newAchievementCount above zero matter in the subclass: they show
     * notificationIcon and dividerView, and a null badges counts as zero for both.
     */
    @Nullable
    protected AppBadges badges;

    /**
     * The views are passed in the order they are declared here, and each subclass has to cast its
     * binding slots in this same order.
     */
    protected FragFeedsBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,int localFieldCount
        , CollapsingToolbarLayout collapsingToolbar
        , View headerView
        , ImageView toolbarImage
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView recyclerView
        , ImageView badgeImage
        , FrameLayout progressContainer
        , CustomStyleTextView titleTextView
        , CustomStyleTextView subtitleTextView
        , MootProgressBar progressBar
        , ImageView notificationIcon
        , FloatingTextView floatingTextView
        , TextView countTextView
        , ConstraintLayout contentLayout
        , FrameLayout emptyContainer
        , TextView emptyTextView
        , ImageView emptyImage
        , AppBarLayout appBarLayout
        , FrameLayout bottomContainer
        , CustomStyleTextView bottomTextView
    ) {
        // FragFeedsBoardBindingImpl passes 3, one observer slot each for badges, the live data and
        // the tab item.
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.headerView = headerView;
        this.toolbarImage = toolbarImage;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.badgeImage = badgeImage;
        this.progressContainer = progressContainer;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.progressBar = progressBar;
        this.notificationIcon = notificationIcon;
        this.floatingTextView = floatingTextView;
        this.countTextView = countTextView;
        this.contentLayout = contentLayout;
        this.emptyContainer = emptyContainer;
        this.emptyTextView = emptyTextView;
        this.emptyImage = emptyImage;
        this.appBarLayout = appBarLayout;
        this.bottomContainer = bottomContainer;
        this.bottomTextView = bottomTextView;
    }


    /**
     * Badges can be null; subclasses decide what the badge and count views show in that case.
     */
    public abstract void setBadges(@Nullable AppBadges Badges);

    /**
     * The subclass reads loungeItem.getLiveData() during executeBindings and registers that live
     * data and its current value, so the text on signInTextView follows later values; a null item
     * sets that text to null.
     */
    public abstract void setLoungeItem(@Nullable TabViewModel LoungeItem);

    /**
     * SourceIds 3 and 4 in the subclass need only this listener; 1 and 2 also need loungeItem with
     * non-null live data.
     */
    public abstract void setHomeTab(@Nullable HomeTabLayout.TabActionListener HomeTab);
}
