/*
 * Holds the display text of an answer body. The constructor snapshots the post's hidden and
 * deleted flags. bindText() then stores either the hidden-by-admin string or the given text,
 * passed through two SpanHelper passes only when beforeHtmlEncoded is false. The answer text
 * holder reads the stored text through getText().
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.AnswerBinderBase;
import com.peldatia.android.moot.helper.SpanHelper;

public class AnswerTextItem extends AnswerBinderBase {
    private long postNo;
    private Post post;
    private CharSequence text;
    private boolean plain = false;
    private boolean hidden = false;
    private boolean deleted = false;
    private long questionNo;

    public AnswerTextItem(Post post, ToggleState toggleState) {
        super(post, toggleState);

        this.post = post;
        this.postNo = post.getPostNo();

        // The flags are read once here, so a later change on the post only shows up in a newly
        // built item.
        this.hidden = post.isHidden();
        this.deleted = post.isDeleted();
        this.questionNo = post.getQuestionNo();
    }

    /**
     * Call before binding, since getText() is null until then; returns this for chaining.
     */
    public BoardItem bindText(String text, boolean beforeHtmlEncoded, SpanClickCallback clickCallback) {
        if (beforeHtmlEncoded == false) {

            // The hidden or deleted check wins over both text paths, so such posts always show the
            // admin string whatever text is passed.
            if(isHiddenOrDeleted()) {
                this.text = ResourceUtil.getString(R.string.board_hidden_by_admin);
            } else {
                // highlightMatches runs first and highlightSpannable works on its output; both
                // receive the click callback.
                CharSequence convertedText = SpanHelper.highlightMatches(text, clickCallback);
                this.text = SpanHelper.highlightSpannable(convertedText, clickCallback);
            }
        } else {
            if (isHiddenOrDeleted()) {
                this.text = ResourceUtil.getString(R.string.board_hidden_by_admin);
            } else {
                this.text = text;
            }
        }

        this.plain = beforeHtmlEncoded;

        return this;
    }

    @Override
    public Post getPost() {
        return this.post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailQnABinderType.TYPE_A_TEXT;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * True if either flag was set when the item was built.
     */
    public boolean isHiddenOrDeleted() {
        return hidden || deleted;
    }
}
