/*
 * Callbacks a post view raises to its host: tap, long tap, reply, menu and share on a single item,
 * plus three drag callbacks that each pass two items: the dragged one and the one it meets.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface PostActionListener extends PostBinderListener {
    void onPostClicked(View view, BoardItem postItem);

    void onPostLongClicked(View view, BoardItem postItem);

    void onPostReplied(View view, BoardItem item);

    void onPostMenuClicked(View view, BoardItem item);

    void onPostShared(View view, BoardItem item);

    void onPostDropped(View view, BoardItem dragItem, BoardItem dropItem);

    void onPostSwapped(View view, BoardItem hoverItem, BoardItem swapItem);

    void onPostMoved(View view, BoardItem dragItem, BoardItem youAreBlocked);
}
