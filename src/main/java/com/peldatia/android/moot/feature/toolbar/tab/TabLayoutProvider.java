package com.peldatia.android.moot.feature.toolbar.tab;

/**
 * Tab 구성을 제공하는 인터페이스
 *  - Tab의 width 및 selectable 여부 제공
 */
public interface TabLayoutProvider {

    /**
     * 클릭할 수 있는 Tab인지를 판단
     */
    boolean isSelectable2(int index);

    /**
     * tab의 width 제공
     * @param defaultDimension 디폴트 width 값
     */
    int getTabWidth(int defaultDimension);
}
