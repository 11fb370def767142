/*
 * Callback through which a following-user card reports click, long-click and action-click, with
 * the tapped view and typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface FollowingUserListener<T extends BoardItem> extends BinderCallback {
    void onCardClick(View view, T boardItem);

    void onCardLongClick(View view, T boardItem);

    void onCardActionClick(View view, T boardItem);
}
