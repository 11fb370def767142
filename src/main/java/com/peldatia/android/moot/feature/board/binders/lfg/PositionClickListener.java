/*
 * Board binder callback that receives the clicked view, its typed board item and an int position.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface PositionClickListener<T extends BoardItem> extends BinderCallback {

    void onPositionClick(View view, T boardItem, int position);
}
