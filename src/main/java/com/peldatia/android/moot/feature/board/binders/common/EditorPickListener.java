/*
 * Callback for a tap on one editor pick, passing the clicked view and the pick it shows.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.feature.board.item.BoardItem;

public interface EditorPickListener<T extends BoardItem> {
    void onEditorPickClick(View v, EditorPick editorPick);
}
