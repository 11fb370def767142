/*
 * Declares the row callbacks for reply, share, more, dislike and profile clicks, on top of those
 * inherited from PostItemListener.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface NormalProfileActionListener<T extends BoardItem> extends PostItemListener {
    void onReplyClick(View view, T item);

    void onShareClick(View view, T item);

    void onMoreClick(View view, T item);

    void onDislikeClick(View view, T item);

    /**
     * Called when the author's profile image is clicked.
     */
    void onProfileClick(View view, T item);
}
