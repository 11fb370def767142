/*
 * Shows an empty placeholder row that binds no data, ignores selection and cannot be dragged.
 * Unlike the action holder, it sets no click or long-click listeners.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.moot.binding.AbstractLinearContainerBinding;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class DragDropPlaceholderViewHolder extends DragDropViewHolder<AbstractLinearContainerBinding, BaseObservable, DragDropPresenter> {

    public DragDropPlaceholderViewHolder(AbstractLinearContainerBinding binding) {
        super(binding);
    }

    @Override
    public View getClickableView() {
        // The root view is the clickable view, but no click listener is attached to it here.
        return binding.getRoot();
    }

    @Override
    public void bind(DragDropItem object) {
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }

    @Override
    public boolean isMovable() {
        return false;
    }


}
