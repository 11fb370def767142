/*
 * Abstract base for the lounge home screen binding. It holds public final references to the
 * layout's views and a protected, nullable view model. The constructor fills every view field once
 * from its arguments. ActLoungeHomeBindingImpl maps the inflated views into slots and passes them
 * here in declaration order, then implements setViewModel. Because the view fields are final, only
 * viewModel can change after construction.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.NavigationNewIconViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.drawer.DrawerLayout;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

/**
 * Lounge home screen: drawer, cover, tabs, pager, floating button and verification guide, with the navigation new icon view model.
 */
public abstract class ActLoungeHomeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actLoungeActiveMemberHorizontalLl;

    @NonNull
    public final LinearLayout actLoungeActiveMemberLl;

    @NonNull
    public final CollapsingToolbarLayout actLoungeCollapsingToolbarL;

    /**
     * Typed only as View: the subclass passes bindings slot 16 with a plain View cast.
     */
    @NonNull
    public final View actLoungeContentScreamIv;

    @NonNull
    public final CoordinatorLayout actLoungeCoordinatorL;

    @NonNull
    public final FrameLayout actLoungeCoverContainer;

    @NonNull
    public final ImageView actLoungeCoverIv;

    @NonNull
    public final DrawerLayout actLoungeDl;

    @NonNull
    public final FloatingActionButton actLoungeFloatingActionB;

    /**
     * Also a plain View, taken from slot 24 in the subclass.
     */
    @NonNull
    public final View actLoungeHomePopupBackground;

    @NonNull
    public final AdvancedSwipeRefreshLayout actLoungeSwipeRefreshL;

    @NonNull
    public final NewsAwareTabLayout actLoungeTabL;

    @NonNull
    public final ConstraintLayout actLoungeTabLContainer;

    @NonNull
    public final ImageView actLoungeVerificationDeleteIv;

    @NonNull
    public final TextView actLoungeVerificationGuideTv;

    @NonNull
    public final RelativeLayout actLoungeVerificationLl;

    /**
     * Taken from slot 3. ActLoungeHomeBindingImpl gives it a rounded background filled with the
     * point color whenever its static 0x4 bindings run.
     */
    @NonNull
    public final TextView pointColorLabel;

    /**
     * Taken from slot 4. It gets the same stroke and radius as pointColorLabel, but with a white
     * fill.
     */
    @NonNull
    public final TextView whiteLabel;

    @NonNull
    public final ViewPager actLoungeViewpager;

    @NonNull
    public final FrameLayout notificationLayout;

    @NonNull
    public final AppBarLayout smoothAppBarLayout;

    @NonNull
    public final TextToolbar toolbar;

    /**
     * Taken from slot 2. Its visibility follows the view model's isSelected: VISIBLE when
     * selected, otherwise GONE.
     */
    @NonNull
    public final ImageView newIconImage;

    /**
     * Stays null until setViewModel stores a model. executeBindings in the subclass reads it, and
     * a null model leaves newIconImage GONE.
     */
    @Nullable
    protected NavigationNewIconViewModel viewModel;

    /**
     * The subclass supplies these arguments by casting fixed slots. Several parameters share a
     * type (two LinearLayouts, two Views, three ImageViews, three TextViews, three FrameLayouts),
     * so swapping two of them still compiles but binds the wrong views.
     */
    protected ActLoungeHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout actLoungeActiveMemberHorizontalLl
            , LinearLayout actLoungeActiveMemberLl
            , CollapsingToolbarLayout actLoungeCollapsingToolbarL
            , View actLoungeContentScreamIv
            , CoordinatorLayout actLoungeCoordinatorL
            , FrameLayout actLoungeCoverContainer
            , ImageView actLoungeCoverIv
            , DrawerLayout actLoungeDl
            , FloatingActionButton actLoungeFloatingActionB
            , View actLoungeHomePopupBackground
            , AdvancedSwipeRefreshLayout actLoungeSwipeRefreshL
            , NewsAwareTabLayout actLoungeTabL
            , ConstraintLayout actLoungeTabLContainer
            , ImageView actLoungeVerificationDeleteIv
            , TextView actLoungeVerificationGuideTv
            , RelativeLayout actLoungeVerificationLl
            , TextView pointColorLabel
            , TextView whiteLabel
            , ViewPager actLoungeViewpager
            , FrameLayout notificationLayout
            , AppBarLayout smoothAppBarLayout
            , TextToolbar toolbar
            , ImageView newIconImage) {
        // The subclass passes 1, which reserves local field 0 for observing the view model.
        super(bindingComponent, root, localFieldCount);
        this.actLoungeActiveMemberHorizontalLl = actLoungeActiveMemberHorizontalLl;
        this.actLoungeActiveMemberLl = actLoungeActiveMemberLl;
        this.actLoungeCollapsingToolbarL = actLoungeCollapsingToolbarL;
        this.actLoungeContentScreamIv = actLoungeContentScreamIv;
        this.actLoungeCoordinatorL = actLoungeCoordinatorL;
        this.actLoungeCoverContainer = actLoungeCoverContainer;
        this.actLoungeCoverIv = actLoungeCoverIv;
        this.actLoungeDl = actLoungeDl;
        this.actLoungeFloatingActionB = actLoungeFloatingActionB;
        this.actLoungeHomePopupBackground = actLoungeHomePopupBackground;
        this.actLoungeSwipeRefreshL = actLoungeSwipeRefreshL;
        this.actLoungeTabL = actLoungeTabL;
        this.actLoungeTabLContainer = actLoungeTabLContainer;
        this.actLoungeVerificationDeleteIv = actLoungeVerificationDeleteIv;
        this.actLoungeVerificationGuideTv = actLoungeVerificationGuideTv;
        this.actLoungeVerificationLl = actLoungeVerificationLl;
        this.pointColorLabel = pointColorLabel;
        this.whiteLabel = whiteLabel;
        this.actLoungeViewpager = actLoungeViewpager;
        this.notificationLayout = notificationLayout;
        this.smoothAppBarLayout = smoothAppBarLayout;
        this.toolbar = toolbar;
        this.newIconImage = newIconImage;
    }

    /**
     * In the subclass this registers the model in field 0, stores it, sets dirty bit 0x1 and
     * requests a rebind. Passing null is allowed.
     */
    public abstract void setViewModel(@Nullable NavigationNewIconViewModel viewModel);
}
