/*
 * Board item for a home notices block whose list of editor picks can be expanded or collapsed
 * through data binding.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class NoticesBinder extends BaseObservable implements BoardItem {

    String title;
    ArrayList<EditorPick> notices;

    boolean expanded;


    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        // Tells data-binding observers that property id 52 changed, so bound views redraw the
        // expanded state.
        notifyPropertyChanged(52);
    }

    public NoticesBinder(String title, List<EditorPick> notices) {
        this.title = title;

        // Copies into a fresh list so later changes to the caller's list do not affect this item;
        // getNotices hands out this copy itself.
        this.notices = new ArrayList<>();
        this.notices.addAll(notices);
    }

    public NoticesBinder(String title, List<EditorPick> notices, boolean expanded) {
        this(title, notices);
        this.expanded = expanded;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_HOME_NOTICES;
    }

    public ArrayList<EditorPick> getNotices() {
        return notices;
    }

    @Override
    public String getKey() {
        // Constant key, so every notices item reports the same key.
        return "TYPE_HOME_NOTICE";
    }
}
