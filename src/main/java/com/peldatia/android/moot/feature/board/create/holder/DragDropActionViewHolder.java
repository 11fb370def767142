/*
 * Shows a fixed item that binds no data and cannot be dragged. A tap goes to the holder itself as
 * the click listener. A long press calls onReset on the item click listener when one is set.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.moot.databinding.ViewRichpostDummyItemBinding;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class DragDropActionViewHolder extends DragDropViewHolder<ViewRichpostDummyItemBinding, BaseObservable, DragDropPresenter> {

    public DragDropActionViewHolder(ViewRichpostDummyItemBinding binding) {
        super(binding);
        binding.getRoot().setOnClickListener(this);
        // The long press counts as handled only when a listener exists. Otherwise it returns false
        // and leaves the event unconsumed.
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onReset();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public View getClickableView() {
        return binding.getRoot();
    }

    /**
     * bind and setSelected are deliberately empty, because the layout shows no item data and no
     * selection state.
     */
    @Override
    public void bind(DragDropItem object) {
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    /**
     * These are the same two binding variable ids that every other holder here returns.
     */
    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }

    /**
     * Returns false, so this row is always reported as not movable, whatever its content.
     */
    @Override
    public boolean isMovable() {
        return false;
    }

}
