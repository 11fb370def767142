/*
 * Profile tab pager adapter that keeps BoardViewPagerAdapter's behavior but reports fixed values:
 * never expanded, with no badge count and zero item height for every position.
 */
package com.peldatia.android.moot.feature.lounge.profile;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;

public class ProfileFragmentAdapter extends BoardViewPagerAdapter {
    public ProfileFragmentAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public int getBadgeCount(int position) {
        return 0;
    }

    @Override
    public int getItemHeight(int position) {
        return 0;
    }
}
