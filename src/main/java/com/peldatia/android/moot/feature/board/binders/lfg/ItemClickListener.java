/*
 * Board binder callback that receives the clicked view together with its typed board item.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemClickListener<T extends BoardItem> extends BinderCallback {

    void onItemClick(View view, T boardItem);
}
