/*
 * Callback for a click on one editor pick inside a board item, passing the view, the item and the
 * pick.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.feature.board.item.BoardItem;

/**
 * 에디터 픽 클릭리스너
 */
public interface EditorPickClickListener<T extends BoardItem> {
    public void onEditorPickClick(View view, T item, EditorPick editorPick);
}
