package com.peldatia.android.moot.feature.toolbar.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener whose three callbacks do nothing, so a screen overrides only the ones it needs
 * (its overrides call super first).
 */
public abstract class BaseTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
