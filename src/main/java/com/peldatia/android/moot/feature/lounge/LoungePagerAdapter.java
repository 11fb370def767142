package com.peldatia.android.moot.feature.lounge;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;

/**
 * Pager of a lounge's board tabs. Its tabs carry no badges and keep their default height; whether
 * the tab layout shows expanded is given when it is made.
 */
public class LoungePagerAdapter extends BoardViewPagerAdapter {
    private final boolean expanded;

    public LoungePagerAdapter(FragmentManager fm, Context context, boolean expanded) {
        super(fm, context);
        this.expanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getBadgeCount(int position) {
        return 0;
    }

    @Override
    public int getItemHeight(int defaultDimension) {
        return defaultDimension;
    }
}
