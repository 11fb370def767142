/*
 * Wraps a post's text for the detail screen as either a title row or a body row, and the last
 * bindText call decides which. The constructor captures the hidden and deleted flags and keeps the
 * board name only for normal boards. bindText fills in the text and returns the binder for
 * chaining.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.SpanHelper;

public class TextBinder implements PostBinder {

    private Post post;
    private boolean titleMode = false;
    private boolean hidden = false;
    private boolean deleted = false;
    private String boardName = null;
    private CharSequence contentText;

    public TextBinder(Post post) {
        this.post = post;
        this.hidden = post.isHidden();
        this.deleted = post.isDeleted();
        // Other board types get an empty name, so hasBoardName is false for them.
        this.boardName = post.getBoardType() == Board.Type.NORMAL ? post.getBoardName() : "";
    }

    public BoardItem bindText(String contentText, boolean titleMode, SpanClickCallback spanClickCallback) {
        // Body text goes through the two highlight passes in this order, and the second pass works
        // on the result of the first. Title text is replaced with the hidden-by-admin message when
        // the post is hidden or deleted.
        if (!titleMode) {
            CharSequence content = SpanHelper.highlightMatches(contentText, spanClickCallback);
            content = SpanHelper.highlightSpannable(content, spanClickCallback);
            this.contentText = content;
        } else {
            if (isUnavailable()) {
                this.contentText = ResourceUtil.getString(R.string.board_hidden_by_admin);
            } else {
                this.contentText = contentText;
            }
        }
        this.titleMode = titleMode;
        return this;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        // Until bindText runs, titleMode is false, so the kind is body text and getText returns
        // null.
        return titleMode ? BoardDetailBinderType.TYPE_BODY_TITLE : BoardDetailBinderType.TYPE_BODY_TEXT;
    }

    public CharSequence getText() {
        return contentText;
    }

    public boolean hasBoardName() {
        return StringUtils.isNotEmpty(boardName);
    }

    public String getBoardName() {
        return boardName;
    }

    public boolean isUnavailable() {
        return hidden || deleted;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
