package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * for Normal board action events
 */
public interface BoardActionListener<T extends BoardItem> extends PostItemListener {

    /**
     * Called when the attachment icon of the item is clicked.
     */
    void onAttachmentClick(View v, T item);

    /**
     * Called when the like button of the item is clicked.
     */
    void onLikeClick(View v, T item);

}
