package com.peldatia.android.moot.feature.toolbar.tab;

/**
 * Implemented by a PagerAdapter to make the tab layouts replace stock tab labels with badge views.
 */
public interface TabStateProvider {

    /**
     * When true, the page currently shown never takes the state from {@link #isSelectable(int)}.
     */
    boolean isLocked();

    /**
     * @param position tab position
     */
    int getBadgeCount(int position);

    /**
     * @param position tab position
     */
    boolean isSelectable(int position);

}
