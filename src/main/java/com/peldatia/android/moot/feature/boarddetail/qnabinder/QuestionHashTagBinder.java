/*
 * Turns a question's hashtag string into a list item holding separate tags. bindHashTags fills the
 * list and returns the binder, or null when no tags came out. getHashTags hands that list to the
 * view.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class QuestionHashTagBinder implements PostBinder {
    private Post            post;
    private long            questionNo;
    private List<String>    hashTags    = new ArrayList<>();

    public QuestionHashTagBinder(Post post) {
        this.post = post;
        questionNo = post.getQuestionNo();
    }

    public BoardItem bindHashTags(Post.Content.Question question) {
        if(question != null && question.getHashtags() != null) {
            // StringTokenizer with its default delimiters splits on whitespace, so "#a  #b\n#c"
            // gives three tags. Tags are appended, so a second call adds to the first call's list,
            // and duplicates are kept.
            StringTokenizer st  = new StringTokenizer(question.getHashtags());
            while(st.hasMoreTokens()) {
                hashTags.add(st.nextToken());
            }
        }
        if (hashTags.isEmpty()) return null;
        return this;
    }

    @Override
    public Post getPost() {
        return this.post;
    }

    public List<String> getHashTags() {
        return hashTags;
    }

    @Override
    public ItemBinder getKind() {
        return  BoardDetailQnABinderType.TYPE_Q_HASH_TAG;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
