package com.peldatia.android.moot.feature.toolbar.tab;

/**
 * Tab의 상태를 제공
 */
public interface TabStateProvider2 {

    /**
     * 해당 TabLayout 상태가 expanded 상태인지 boolean 값 제공
     * @return boolean
     */
    boolean isExpanded();

    /**
     * Provide height value
     * @param defaultDimension default
     */
    int getItemHeight(int defaultDimension);
}
