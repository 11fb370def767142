/*
 * Card item holding a title and a list of editor picks, with a fixed kind and a fixed key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 에디터 추천 게시물 목록
 *
 */
public class EditorsPickBinder implements BoardItem {

    String title;
    ArrayList<EditorPick> editorPicks;

    public EditorsPickBinder(String title, List<EditorPick> editorPicks) {
        this.title = title;
        // Copies the caller's picks into a list this object owns, so later changes to the passed
        // list do not reach the card; a null list makes addAll throw.
        this.editorPicks = new ArrayList<>();
        this.editorPicks.addAll(editorPicks);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_EDITORS_PICK;
    }

    public ArrayList<EditorPick> getEditorPicks() {
        return editorPicks;
    }


    @Override
    public String getKey() {
        // The key is a constant, so every instance of this card reports the same key.
        return "TYPE_FEED_EDITORS_PICK";
    }


}
