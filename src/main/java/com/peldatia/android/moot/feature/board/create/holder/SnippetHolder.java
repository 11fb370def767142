/*
 * Shows a link snippet in the drag-and-drop post editor by handing the content of a bound
 * Post.SnippetContent to the snippet view. A snippet can always be dragged and always accepts
 * drops, and selecting it calls setLoadingVisible on that view.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.databinding.ViewRichpostWriteSnippetItemBinding;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

public class SnippetHolder extends DragDropViewHolder<ViewRichpostWriteSnippetItemBinding, Post.Content.Snippet, UnfocusedViewPredicate> {

    public SnippetHolder(ViewRichpostWriteSnippetItemBinding binding) {
        super(binding);
        // Taps on the snippet view go through the holder's click handling.
        binding.snippetView.setOnClickListener(this);
    }

    @Override
    public void bind(DragDropItem item) {
        // Only Post.SnippetContent items are bound; any other item leaves the view showing its
        // previous snippet.
        if (item instanceof Post.SnippetContent) {
            binding.snippetView.bindSnippet(((Post.SnippetContent) item).getContent());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        binding.snippetView.setLoadingVisible(selected);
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

    /**
     * Unlike the text blocks, no focus or text state ever blocks dragging or dropping here.
     */
    @Override
    public boolean isMovable() {
        return true;
    }

    @Override
    public boolean isDropAllowed() {
        return true;
    }

}
