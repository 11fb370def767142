/*
 * Callback through which an upcoming-release item reports click, long-click and action-click, with
 * the tapped view and typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface UpcomingReleaseListener<T extends BoardItem> extends BinderCallback {
    void onBinderClick(View view, T boardItem);

    void onBinderLongClick(View view, T boardItem);

    void onBinderActionClick(View view, T boardItem);
}
