/*
 * Callback contract for the actions on a comment row. Each method receives the tapped view and the
 * item. onLongClick alone returns a boolean; every other method returns nothing.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface CommentActionHandler<T extends BoardItem> {
    void onLikeClick(View view, T item);
    void onDislikeClick(View view, T item);
    void onReplyClick(View view, T item);
    void onMoreClick(View view, T item);
    void onReportClick(View view, T item);
    void onDeleteClick(View view, T item);
    boolean onLongClick(View view, T item);
    void onImageClick(View view, T item);
    void onProfileClick(View view, T item);
    void onMentionClick(View view, T item);
    void onBlockClick(View view, T item);
}
