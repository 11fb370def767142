package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;
import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Single callback for an action tap on a board item of type T.
 */
public interface UserGameReviewListener<T extends BoardItem> extends BoardCallback2 {
    void onBinderActionClick(View view, T boardItem);
}
