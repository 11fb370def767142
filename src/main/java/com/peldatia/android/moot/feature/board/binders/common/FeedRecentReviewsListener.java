/*
 * Callback for actions on the recent reviews card, taking either the typed item or an arbitrary
 * value chosen by the caller.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface FeedRecentReviewsListener<T extends BoardItem> extends BinderCallback {

    void onItemAction(View v, T item);

    void onItemAction(View v, Object value);
}
