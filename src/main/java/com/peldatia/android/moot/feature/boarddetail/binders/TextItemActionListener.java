package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * Actions of the title and text rows of a post detail: a tap on the board name and a long press on
 * the text. onTextLongClick returns whether the press was consumed.
 */
public interface TextItemActionListener extends BinderCallback {

    void onBoardNameClick(View view, TextBinder item);

    boolean onTextLongClick(View view, TextBinder item);
}
