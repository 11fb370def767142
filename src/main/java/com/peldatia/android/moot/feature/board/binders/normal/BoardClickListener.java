package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.feature.board.item.BoardItem;

/**
 * 소모임 페이지 상단 플레어 영역의 클릭을 처리하기 위한 클래스
 */
public interface BoardClickListener<T extends BoardItem> {

    /**
     * Called with the clicked view, the item that owns the flair area, and the board that was
     * picked in it.
     */
    void onBoardClick(View view, T item, Board board);
}
