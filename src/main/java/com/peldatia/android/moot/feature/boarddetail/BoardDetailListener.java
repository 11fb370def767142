package com.peldatia.android.moot.feature.boarddetail;

import com.peldatia.android.api.service.bang.entity.board.Post;

public interface BoardDetailListener {

    /**
     * Tells the listener that the network was lost while loading.
     */
    void onNetworkError();

    // 질문 로드 시 이벤트 전달
    void onPostLoaded(boolean isCache, boolean isEmpty, long questionNo, Post question);
}
