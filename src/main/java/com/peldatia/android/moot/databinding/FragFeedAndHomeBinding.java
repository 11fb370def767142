/*
 * Declares the views and the two variables of the lounge news layout; FragFeedAndHomeBindingImpl
 * casts its binding slots into the constructor and implements both setters, each storing the
 * value, setting a dirty bit and requesting a rebind. The protected variable fields are the state
 * shared by those setters, executeBindings and the click callback, which reads them when a click
 * arrives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment.HomeActionListener;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment.LoungeViewModel;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views and variables of the lounge news layout; the subclass sets dirty flags when the
 * handler or the item changes.
 */
public abstract class FragFeedAndHomeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FloatingActionButton goalButton;
    @NonNull
    public final CustomStyleTextView titleTextView;
    @NonNull
    public final CustomStyleTextView subtitleTextView;
    @NonNull
    public final FloatingActionButton shopButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView newDotImage;
    /**
     * FragFeedAndHomeBindingImpl gives this frame a rounded background with radius R.dimen.dp4 on
     * a full invalidate only.
     */
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final NewsAwareTabLayout tabLayout;
    /**
     * FragFeedAndHomeBindingImpl sets this layout's top margin to the status bar height on a full
     * invalidate, or 0 when ScreenUtil has no instance.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager viewPager;
    // variables
    protected HomeActionListener mNewsHandler;
    /**
     * The item is observed by the subclass, so a change to its loading state replays the view
     * transitions.
     */
    protected LoungeViewModel mNewsItem;

    /**
     * The views are stored as given, so a subclass that passes two same-typed slots in the wrong
     * order swaps their fields silently. FragFeedAndHomeBindingImpl passes localFieldCount 1, its
     * one observed object being the news item.
     */
    protected FragFeedAndHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,int localFieldCount
        , FloatingActionButton goalButton
        , CustomStyleTextView titleTextView
        , CustomStyleTextView subtitleTextView
        , FloatingActionButton shopButton
        , ImageView iconImage
        , ImageView backgroundImage
        , ImageView newDotImage
        , FrameLayout contentFrame
        , ImageView arrowImage
        , NewsAwareTabLayout tabLayout
        , ConstraintLayout rootLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.goalButton = goalButton;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.shopButton = shopButton;
        this.iconImage = iconImage;
        this.backgroundImage = backgroundImage;
        this.newDotImage = newDotImage;
        this.contentFrame = contentFrame;
        this.arrowImage = arrowImage;
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }


    /**
     * The handler is not observed; it is read only when a click arrives, so while it is null every
     * click does nothing.
     */
    public abstract void setNewsHandler(@Nullable HomeActionListener NewsHandler);

    /**
     * In FragFeedAndHomeBindingImpl a null item unregisters the previous one and is treated as not
     * loading.
     */
    public abstract void setNewsItem(@Nullable LoungeViewModel NewsItem);

    /**
     * Returns the last item given to setNewsItem, which may be null.
     */
    @Nullable
    public LoungeViewModel getNewsItem() {
        // Read without the lock that guards the subclass's dirty flags.
        return mNewsItem;
    }
}
