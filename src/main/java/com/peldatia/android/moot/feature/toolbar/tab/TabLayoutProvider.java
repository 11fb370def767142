package com.peldatia.android.moot.feature.toolbar.tab;

/**
 * Tab 구성을 제공하는 인터페이스
 *  - Tab의 width 및 selectable 여부 제공
 */
public interface TabLayoutProvider {

    /**
     * Whether the tab shows its count badge
     */
    boolean isBadgeVisible(int index);

    /**
     * tab의 width 제공
     * @param defaultDimension 디폴트 width 값
     */
    int getTabWidth(int defaultDimension);
}
