/*
 * Title block of the post editor. It is a text content item wrapping a Post.Content.Text, together
 * with an editor callback and an expanded flag, and it reports the title view type.
 */
package com.peldatia.android.moot.entity.board.create;

import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;

public class DragDropTitleItem extends Post.TextContent {

    private DragDropContentViewHolder.ContentEditorCallback listener;
    private boolean expanded;

    public DragDropTitleItem(String title) {
        this(title, null);
    }

    public DragDropTitleItem(CharSequence title, DragDropContentViewHolder.ContentEditorCallback listener) {
        this(title, listener, false);
    }

    /**
     * A null title becomes an empty string before the Post.Content.Text is built. The one-argument
     * constructor leaves the callback null, and the two-argument one passes false for expanded.
     */
    public DragDropTitleItem(CharSequence title, DragDropContentViewHolder.ContentEditorCallback listener, boolean expanded) {
        super(new Post.Content.Text(title == null ? "" : title.toString()));
        this.listener = listener;
        this.expanded = expanded;
    }

    public DragDropContentViewHolder.ContentEditorCallback getListener() {
        return listener;
    }

    public void setListener(DragDropContentViewHolder.ContentEditorCallback listener) {
        this.listener = listener;
    }


    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Neither this setter nor setListener raises a property change.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_TITLE;
    }

}
