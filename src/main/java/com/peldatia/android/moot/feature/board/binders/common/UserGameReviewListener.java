/*
 * Callback for an action click on a user game review item, passing the view and typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface UserGameReviewListener<T extends BoardItem> extends BinderCallback {
    void onBinderActionClick(View view, T boardItem);
}
