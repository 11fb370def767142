/*
 * Links a Material TabLayout to a ViewPager. When the adapter implements TabStateProvider, each
 * tab label is replaced with a data-bound custom view driven by a TabItemViewModel stored by
 * position in tabItems. Later calls to setTabTextColors and setTabValueAt write into those models,
 * so they only take effect after setupWithViewPager has run with such an adapter. In that mode
 * nothing here listens for adapter changes, so counts and colors change only through these
 * setters.
 */
package com.peldatia.android.moot.feature.toolbar.tab;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.peldatia.android.moot.binding.TabItemBaseBinding;
import com.peldatia.android.moot.util.ScreenUtil;
import com.google.android.material.tabs.TabLayout;

public class ReactionTabLayout extends TabLayout {

    private static Logger logger = Logger.forTag("NewsAwareTabLayout");

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    /**
     * key: position
     * value : TabItemViewModel
     */
    private SparseArray<TabItemViewModel> tabItems = new SparseArray<>();

    public ReactionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        this.viewPager = viewPager;
        pagerAdapter = viewPager.getAdapter();
        // isLocked only records whether the adapter implements TabStateProvider. In that case the
        // base class is not asked to refresh its tabs on adapter changes, which would replace the
        // custom views.
        boolean isLocked = pagerAdapter instanceof TabStateProvider;

        super.setupWithViewPager(viewPager, !isLocked && autoRefresh);

        if (isLocked) {
            // replace labels with custom view
            // create view models
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                TabLayout.Tab tab = getTabAt(i);
                if (tab != null) {

                    // Each model starts with the page title, a count of 0 and the optional icon.
                    TabItemViewModel tabViewModel = new TabItemViewModel(getTabTitle(i), 0, getTabIcon(i));
                    TabItemBaseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewPager.getContext()),
                            R.layout.reaction_tab_view, null, false);
                    itemBinding.setTabItem(tabViewModel);
                    tab.setCustomView(itemBinding.getRoot());

                    // collect view models
                    tabItems.put(i, tabViewModel);
                }
            }

            // Child 0 is the strip of tab views. Each tab gets 15 dp side margins, zero padding
            // and zero minimum width, so the spacing between tabs comes from the margins alone.
            if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {

                ViewGroup childAt = (ViewGroup) getChildAt(0);

                for (int index = 0; index < getTabCount(); index++) {
                    View tabView = childAt.getChildAt(index);

                    if (tabView != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) tabView.getLayoutParams();

                        layoutParams.leftMargin = ScreenUtil.getInstance().dpToPxCeil(15.0F);
                        layoutParams.rightMargin = ScreenUtil.getInstance().dpToPxCeil(15.0F);
                        tabView.setMinimumWidth(0);
                        tabView.setPadding(0, 0, 0, 0);

                        tabView.requestLayout();

                    }
                }
            }
        }
    }

    /**
     * With a TabStateProvider adapter the colors go to each model's setTextColor; before setup, or
     * with any other adapter, the base TabLayout applies them.
     */
    @Override
    public void setTabTextColors(ColorStateList textColor) {
        if (pagerAdapter instanceof TabStateProvider) {
            for (int i = 0; i < tabItems.size(); i++) {
                TabItemViewModel tabViewModel = tabItems.get(i);
                tabViewModel.setTextColor(textColor);
            }
        } else {
            super.setTabTextColors(textColor);
        }
    }

    public void setTabValueAt(int position, int count) {
        // Requires TabStateProvider, matching the adapters the views were created for;
        // positions past the model count are ignored.
        if (pagerAdapter instanceof TabStateProvider && (tabItems != null && position < tabItems.size())) {
            TabItemViewModel tabItem = tabItems.get(position);
            tabItem.setCount(count);
        }
    }

    /**
     * Returns 0 until a pager has been set up.
     */
    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }

        return 0;
    }

    /**
     * getPageTitle is cast to String, so an adapter returning any other CharSequence type throws
     * ClassCastException.
     */
    private String getTabTitle(int position) {
        return (String) pagerAdapter.getPageTitle(position);
    }

    /**
     * Returns null when the adapter does not implement TabIconProvider, so the model gets a null
     * icon.
     */
    private StateListDrawable getTabIcon(int position) {
        if (pagerAdapter instanceof TabIconProvider) {
            return ((TabIconProvider) pagerAdapter).getIcon(position);
        }

        return null;
    }
}
