/*
 * Supplies either the title or the body text of a question post, plus its category label. The
 * constructor stores the category, the hidden and deleted flags and the question number. bindText
 * decides which of the two roles the binder plays, and getKind reports that role; before bindText
 * runs, getKind reports the text kind.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.moot.helper.SpanHelper;

public class QuestionTextBinder implements PostBinder {
    private Post            post;
    private String          categoryName;
    private boolean         title       = false;
    private boolean         hidden      = false;
    private boolean         deleted     = false;
    private CharSequence    text;
    private long            questionNo;

    public QuestionTextBinder(Post post) {
        this.post = post;
        // Without question content, categoryName stays null and is passed as is to the category
        // string.
        if(post.getQuestionContent() != null) {
            categoryName = post.getQuestionContent().getCategoryName();
        }

        hidden = post.isHidden();
        deleted = post.isDeleted();
        questionNo = post.getQuestionNo();
    }

    /**
     * @param title PostBinder의 Title이면 true , text이면 false
     */
    public BoardItem bindText(String text, boolean title, SpanClickCallback spanClickCallback) {
        // Body text goes through two SpanHelper passes, highlightMatches then highlightSpannable,
        // both given the click callback. The hidden and deleted flags do not affect body text.
        if (!title) {
            CharSequence hightlited = SpanHelper.highlightMatches(text, spanClickCallback);
            this.text = SpanHelper.highlightSpannable(hightlited, spanClickCallback);
        } else {
            // A hidden or deleted post's title is replaced by the board_hidden_by_admin string.
            if (isHiddenOrDeleted()) {
                this.text = ResourceUtil.getString(R.string.board_hidden_by_admin);
            } else {
                this.text = text;
            }
        }

        this.title = title;
        return this;
    }

    @Override
    public Post getPost() {
        return this.post;
    }

    @Override
    public ItemBinder getKind() {
        return title ? BoardDetailQnABinderType.TYPE_Q_TITLE : BoardDetailQnABinderType.TYPE_Q_TEXT;
    }

    public String getCategoryText() {
        return ResourceUtil.getString(R.string.qna_detail_category, categoryName);
    }

    public CharSequence getText() { return text; }

    public boolean isHiddenOrDeleted() { return hidden || deleted; }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
