/*
 * Adds tap and long-tap callbacks for a thumbnail view, each passing the thumbnail and its item,
 * to the post binder listener.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * 이미지 리스너
 *
 */
public interface ThumbnailListener<T extends BoardItem> extends PostBinderListener {
    void onThumbnailClicked(View thumbnail, T binder);

    void onThumbnailLongClicked(View thumbnail, T binder);
}
