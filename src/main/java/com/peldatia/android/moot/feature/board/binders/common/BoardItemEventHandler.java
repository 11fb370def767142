/*
 * Callback contract for the actions on a board post card: like, dislike, comment, share, card tap
 * and long press. Each receives the view and the typed item, and onLongClick returns a boolean.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface BoardItemEventHandler<T extends BoardItem> extends BinderCallback {
    void onLikeClick(View view, T binder);
    void onPostCardClick(View view, T binder);
    void onCommentClick(View view, T binder);
    boolean onLongClick(View view, T binder);
    void onShareClick(View view, T binder);
    void onDislikeClick(View view, T binder);
}
