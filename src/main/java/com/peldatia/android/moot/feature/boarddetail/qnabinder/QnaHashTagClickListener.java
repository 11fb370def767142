package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Callback for a hashtag tapped in a question.
 */
public interface QnaHashTagClickListener extends BoardCallback2 {
    void onHashTagClick(View v, String tag);
}
