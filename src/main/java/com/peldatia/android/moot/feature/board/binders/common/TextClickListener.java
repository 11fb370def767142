/*
 * Callback for a click on text inside a bound item, passing the view and the clicked text.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface TextClickListener<T extends BoardItem> extends BinderCallback {

    void onTextClick(View view, String text);

}
