package com.peldatia.android.moot.feature.boarddetail;

/**
 * Something whose screen data can be reloaded on request.
 */
public interface Refreshable {
    /**
     * 화면 정보를 갱신한다.
     */
    void refresh();
}
