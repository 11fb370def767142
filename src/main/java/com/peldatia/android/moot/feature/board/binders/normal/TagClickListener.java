/*
 * Callbacks for a tag row: a tapped tag with its post number, and binding an item to its view.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface TagClickListener<T extends BoardItem> extends BinderCallback {
    void onTagClick(View view, long postNo, String tag);
    void onItemBind(View view, T item);
}
