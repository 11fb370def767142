/*
 * Holds the answer state of a board post for the detail screen: whether it is accepted, its answer
 * and question numbers, whether the current user wrote it, and which selected-answer label to
 * show. The constructor reads all of it once from the post's contents and the getters only return
 * the stored values, so later changes to the post are not reflected. Subclasses supply getPost and
 * getKind, and getKey returns the post's group id.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.util.UserInfo;

public abstract class AnswerBinderBase implements PostBinder {

    String groupId;

    String selectedLabel;
    private boolean accepted;
    boolean ownPost;// 현재 답변 블록이 내가 쓴 글인지 여부.
    private long answerNo;
    private long questionNo;
    private ToggleState qnaListener;

    /**
     * Returns true only when the first AnswerContent is accepted by the user or by likes. A post
     * with no answer content gives false.
     */
    public static boolean hasAcceptedAnswer(Post post) {
        // Only the first answer content decides the result.
        for (Post.Content content : post.getContents()) {
            if (content instanceof Post.AnswerContent) {
                Post.Content.Answer answer = ((Post.AnswerContent) content).getContent();
                return answer.isAcceptByUser() || answer.isAcceptByLike();
            }
        }
        return false;
    }

    public AnswerBinderBase(Post post, ToggleState qnaListener) {
        this.groupId = post.getGroupId();
        this.qnaListener = qnaListener;

        this.ownPost = UserInfo.isCurrentUserProfile(post.getAuthor());

        // Each AnswerContent overwrites the fields, so when there are several the last one wins.
        // With none, the numbers stay 0, accepted stays false and selectedLabel stays null.
        for (Post.Content content : post.getContents()) {
            if (content instanceof Post.AnswerContent) {
                Post.Content.Answer answer = ((Post.AnswerContent) content).getContent();
                answerNo = answer.getAnswerNo();
                questionNo = answer.getQuestionNo();

                accepted = answer.isAcceptByUser() || answer.isAcceptByLike();

                // The label follows only isAcceptByUser, so an answer that is not user-accepted
                // gets the auto label even when it is not accepted at all. isAccepted, not the
                // label, tells whether the answer is accepted.
                if (answer.isAcceptByUser()) {
                    if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
                        selectedLabel = ResourceUtil.getString(R.string.qna_detail_selected_answer_own);
                    } else {
                        selectedLabel = ResourceUtil.getString(R.string.qna_detail_selected_answer);
                    }
                } else {
                    selectedLabel = ResourceUtil.getString(R.string.qna_detail_selected_answer_auto);
                }
            }
        }

    }

    public boolean isOwnPost() {
        return ownPost;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public ToggleState getQnaListener() {
        return qnaListener;
    }

    public long getAnswerNo() {
        return answerNo;
    }

    public long getQuestionNo() {
        return questionNo;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    @Override
    public String getKey() {
        return groupId;
    }
}
