package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Click and long-click callbacks for a post row; the long-click returns whether the event was
 * handled.
 */
public interface PostItemListener extends BoardCallback2 {

    void onPostClick(View view, PostBoardItem item);

    boolean onItemLongClick(View view, PostBoardItem item);
}
