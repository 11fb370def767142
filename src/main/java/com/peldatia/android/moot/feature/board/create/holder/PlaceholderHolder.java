/*
 * Drag-and-drop view holder for an item that stays in place: isMovable returns false, bind and
 * setSelected do nothing, so the row shows only what its layout holds and has no selection
 * outline. Clicks are taken from the title view.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.moot.databinding.ViewRichpostWriteUnknownItemBinding;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

/**
 * 드래그로 이동할 수 없는 항목
 */
public class PlaceholderHolder extends DragDropViewHolder<ViewRichpostWriteUnknownItemBinding, androidx.databinding.BaseObservable, DragDropPresenter> {

    public PlaceholderHolder(ViewRichpostWriteUnknownItemBinding binding) {
        super(binding);
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public View getClickableView() {
        return binding.titleView;
    }

    @Override
    public int getVariableId() {
        // Returns the same binding variable id and presenter id as TradingHolder.
        return 306;
    }

    @Override
    public void bind(DragDropItem model) {
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }

    @Override
    public boolean isMovable() {
        // False here is the only thing that sets this holder apart from a movable one in the
        // drag-and-drop list.
        return false;
    }
}
