/*
 * Drag-and-drop view holder for a trading entry that binds no data of its own: bind is empty,
 * selection shows or hides the outline view, and clicks are taken from the overlay view. Taps on
 * the root layout go to the holder as its click listener. It returns the same variable ids as
 * PlaceholderHolder but does not override isMovable.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.binding.ImageOverlayBaseBinding;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

public class TradingHolder extends DragDropViewHolder<ImageOverlayBaseBinding, Post.Content.Trading, DragDropPresenter> {

    public TradingHolder(ImageOverlayBaseBinding binding) {
        super(binding);

        binding.rootLayout.setOnClickListener(this);
    }

    @Override
    public void bind(DragDropItem model) {

    }

    @Override
    public void setSelected(boolean selected) {
        binding.outlineView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public View getClickableView() {
        return binding.overlayView;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }
}
