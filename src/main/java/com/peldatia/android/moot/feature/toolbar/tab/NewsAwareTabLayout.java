/*
 * Links a Material TabLayout to a ViewPager. When the pager's adapter implements TabStateProvider,
 * each tab label is swapped for a data-bound custom view driven by a TabBadgeViewModel kept by
 * position in tabViews. Styling setters and setTabBadgeAt then write to those models instead of
 * the base tabs, so they only act after setupWithViewPager has run with such an adapter. Selection
 * comes from shouldSelectTab and is refreshed on page changes, on refreshTabs and, if autoRefresh
 * was asked for, by an adapter DataSetObserver. That observer is registered only while this view
 * is attached.
 */
package com.peldatia.android.moot.feature.toolbar.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewTabBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.google.android.material.tabs.TabLayout;

public class NewsAwareTabLayout extends TabLayout {

    private static Logger logger = Logger.forTag("NewsAwareTabLayout");

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    /**
     * key: position
     * value : TabBadgeViewModel
     */
    private SparseArray<TabBadgeViewModel> tabViews = new SparseArray<>();

    /**
     * Built only in custom mode with autoRefresh. badgeObserverRegistered records whether it is
     * currently on pagerAdapter, so register and unregister calls stay paired across attach,
     * detach and re-setup.
     */
    private DataSetObserver badgeObserver;
    private boolean badgeObserverRegistered;

    public NewsAwareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer exists only after setupWithViewPager has created it, so attaching before
        // setup registers nothing here.
        if (badgeObserver != null && !badgeObserverRegistered) {
            pagerAdapter.registerDataSetObserver(badgeObserver);
            badgeObserverRegistered = true;
            // Catches up with changes made while detached.
            badgeObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterBadgeObserver();
        super.onDetachedFromWindow();
    }

    private void unregisterBadgeObserver() {
        if (badgeObserverRegistered) {
            pagerAdapter.unregisterDataSetObserver(badgeObserver);
            badgeObserverRegistered = false;
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        // Removes the observer from the previous adapter first, so that adapter's later changes
        // can no longer rewrite these tab models.
        unregisterBadgeObserver();
        badgeObserver = null;
        this.viewPager = viewPager;
        pagerAdapter = viewPager.getAdapter();
        // isLocked only records whether the adapter implements TabStateProvider; the provider's
        // own isLocked() is a separate check, made in shouldSelectTab.
        boolean isLocked = pagerAdapter instanceof TabStateProvider;

        // In custom mode the base class gets autoRefresh false, so it does not rebuild the tabs,
        // and with them the custom views, when the adapter changes; this class's own observer does
        // the refreshing instead.
        super.setupWithViewPager(viewPager, !isLocked && autoRefresh);

        if (isLocked) {
            // replace labels with custom view
            // create view models
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                TabLayout.Tab tab = getTabAt(i);
                if (tab != null) {

                    // Captures each provider value at setup time; optional interfaces the adapter
                    // does not implement contribute null, false or 0 through the helper getters
                    // below.
                    TabBadgeViewModel tabViewModel = new TabBadgeViewModel(getTabTitle(i), getTabIcon(i), hasTabBadges(), getTabBadgeResId(i), shouldSelectTab(i), getTabBadgeCount(i), isTabBadgeVisible(i), getTabBadgeStyle(i));
                    ViewTabBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewPager.getContext()),
                            R.layout.view_tab, null, false);
                    itemBinding.setTab(tabViewModel);
                    tab.setCustomView(itemBinding.getRoot());

                    // collect view models
                    this.tabViews.put(i, tabViewModel);
                }
            }

            // Child 0 is the strip holding the tab views. A zero minimum width and 10 dp side
            // padding let each tab shrink to its content.
            if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
                ViewGroup childAt = (ViewGroup) getChildAt(0);

                for (int index = 0; index < getTabCount(); index++) {
                    View tabView = childAt.getChildAt(index);

                    if (tabView != null) {

                        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) tabView.getLayoutParams();
                        tabView.setMinimumWidth(0);

                        tabView.setPadding(ScreenUtil.getInstance().dpToPx(10.0F), 0, ScreenUtil.getInstance().dpToPx(10.0F), 0);
                        tabView.requestLayout();

                    }
                }
            }

            if (autoRefresh) {
                badgeObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        // reset data
                        for (int i = 0; i < tabViews.size(); i++) {
                            TabBadgeViewModel tabViewModel = tabViews.get(i);
                            tabViewModel.setBadgeWidth(getTabBadgeCount(i));
                            tabViewModel.setSelected(shouldSelectTab(i));
                        }
                    }
                };
                this.pagerAdapter.registerDataSetObserver(badgeObserver);
                badgeObserverRegistered = true;
            }

            // Keeps each model's selected state in step when the current page changes.
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * In custom mode the colors go to each model's setBadgeColor and the base tab text colors are
     * left alone; before setup, or with any other adapter, the base TabLayout applies them.
     */
    @Override
    public void setTabTextColors(ColorStateList textColor) {
        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < tabViews.size(); i++) {
                TabBadgeViewModel tabViewModel = tabViews.get(i);
                tabViewModel.setBadgeColor(textColor);
            }
        } else {
            super.setTabTextColors(textColor);
        }
    }

    public void setTabTextLetterSpacing(float tabTextLetterSpacing) {

        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < tabViews.size(); i++) {
                TabBadgeViewModel tabBadgeViewModel = tabViews.get(i);
                tabBadgeViewModel.setLineSpacing(tabTextLetterSpacing);
            }

        }

    }


    public void setResultCountColors(ColorStateList colors) {
        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < tabViews.size(); i++) {
                TabBadgeViewModel tabViewModel = tabViews.get(i);
                tabViewModel.setTitleColor(colors);
            }
        }
    }

    /**
     * Changes the count on one tab's model; ignored outside custom mode or for a position at or
     * past the model count.
     */
    public void setTabBadgeAt(int position, int pageBadge) {

        if (pagerAdapter instanceof TabStateProvider && (tabViews != null && position < tabViews.size())) {
            TabBadgeViewModel badgeViewModel = tabViews.get(position);
            badgeViewModel.setCount(pageBadge);
        }
    }

    public void setResultCountSize(float textSize) {
        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < tabViews.size(); i++) {
                TabBadgeViewModel tabViewModel = tabViews.get(i);
                tabViewModel.setTextSize(textSize);
            }
        }
    }

    public void setResultCountFont(CustomStyleTextView.TextFontStyle textFontStyle) {
        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < tabViews.size(); i++) {
                TabBadgeViewModel tabViewModel = tabViews.get(i);
                tabViewModel.setFontType(textFontStyle);
            }
        }
    }


    /**
     * Recomputes only selection, not badge counts. It walks getTabCount, so it expects a model for
     * every tab.
     */
    public void refreshTabs() {
        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < getTabCount(); i++) {
                TabBadgeViewModel tabBadgeViewModel = tabViews.get(i);
                tabBadgeViewModel.setSelected(shouldSelectTab(i));
            }
        }
    }

    /**
     * Returns 0 until a pager has been set up, so 0 is also the answer before setup.
     */
    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }

        return 0;
    }

    /**
     * getPageTitle is cast to String, so an adapter returning any other CharSequence type throws
     * ClassCastException here.
     */
    private String getTabTitle(int position) {
        return (String) pagerAdapter.getPageTitle(position);
    }

    /**
     * Lookups for optional interfaces: each one falls back to null, 0 or false when the adapter
     * does not implement the interface.
     */
    private StateListDrawable getTabIcon(int position) {
        if (pagerAdapter instanceof TabIconProvider) {
            return ((TabIconProvider) pagerAdapter).getIcon(position);
        }

        return null;
    }


    private int getTabBadgeResId(int position) {
        if (pagerAdapter instanceof TabStateProvider2) {
            return ((TabStateProvider2) pagerAdapter).getItemHeight(position);
        }

        return 0;
    }

    private boolean hasTabBadges() {
        if (pagerAdapter instanceof TabStateProvider2) {
            return ((TabStateProvider2) pagerAdapter).isExpanded();
        }

        return false;
    }


    /**
     * Casts without checking, so it must only run while pagerAdapter is a TabStateProvider. When
     * the provider is locked, the page being shown is never selectable. For example, if the
     * provider is locked and the current item is 2, position 2 yields false and position 1 yields
     * isSelectable(1).
     */
    private boolean shouldSelectTab(int position) {

        TabStateProvider provider = (TabStateProvider) pagerAdapter;
        if (provider.isLocked() && viewPager.getCurrentItem() == position) {
            return false;
        }

        return provider.isSelectable(position);
    }

    private int getTabBadgeCount(int position) {
        return ((TabStateProvider) pagerAdapter).getBadgeCount(position);
    }

    private boolean isTabBadgeVisible(int position) {
        if (pagerAdapter instanceof TabLayoutProvider) {
            return ((TabLayoutProvider) pagerAdapter).isBadgeVisible(position);
        }

        return false;
    }

    private int getTabBadgeStyle(int position) {
        if (pagerAdapter instanceof TabLayoutProvider) {
            return ((TabLayoutProvider) pagerAdapter).getTabWidth(position);
        }

        return 0;
    }


    /**
     * The null check skips positions that have no model, such as tabs that were null during setup.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

            if (tabViews.get(position) != null) {
                tabViews.get(position).setSelected(shouldSelectTab(position));
            }
        }
    };

}
