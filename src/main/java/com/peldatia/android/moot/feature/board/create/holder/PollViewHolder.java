/*
 * Shows a poll attachment as a WriteAttachView in the drag-and-drop post editor. The constructor
 * sets the fixed parts once: the poll icon, the poll type label from resources, an empty
 * placeholder text and the holder as click listener. bind then only updates the title from the
 * Post.Content.Poll, and setSelected toggles the view's outline.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewRichpostWritePollItemBinding;
import com.peldatia.android.moot.customview.board.create.WriteAttachView;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class PollViewHolder extends DragDropViewHolder<ViewRichpostWritePollItemBinding, Post.Content.Poll, DragDropPresenter> {

    public PollViewHolder(ViewRichpostWritePollItemBinding binding) {
        super(binding);
        attachView = binding.attachView;
        attachView.setHeaderIcon(R.drawable.ico_poll_a);
        attachView.setAttachTypeText(binding.getRoot()
                .getContext()
                .getResources()
                .getString(R.string.poll_title));
        // Taps on the attach view go through the holder's own click handling.
        attachView.setOnClickListener(this);
        attachView.setEmptyText("");
    }

    public WriteAttachView attachView;

    @Override
    public void bind(DragDropItem item) {
        // An item that is not a Post.Content holding a Poll leaves the previous title on screen.
        if (item instanceof Post.Content) {
            Post.Content content = (Post.Content) item;
            Object dataContent = content.getContent();
            if (content.getContent() instanceof Post.Content.Poll) {
                final Post.Content.Poll poll = (Post.Content.Poll) dataContent;
                attachView.setTitleText(poll.getTitle());
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is drawn by the attach view's own outline rather than by a separate view.
        attachView.setOutlineVisible(selected);
    }

    @Override
    public View getClickableView() {
        return binding.textAttachView;
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }
}
