/*
 * Builds the display state of a post's poll. The constructor takes the post's lounge, board and
 * post numbers, and bindPoll adds the poll settings and one VoteSubjectItem per subject. resetPoll
 * drops the previous subject list and binds again. The getters derive status, remaining-time and
 * visibility values from the stored fields. Each VoteSubjectItem carries the identifiers and
 * counts for one choice.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;

public class VoteBinder implements PostBinder {
    /**
     * Null until bindPoll runs; every bind rebuilds it as a new list.
     */
    ArrayList<VoteSubjectItem> items;
    String title;
    String voteCountText;
    long createdAt;
    long votingPeriod;
    /**
     * Set to true once a subject has been bound; it drives getItemVisibility.
     */
    boolean hasSubjects = false;
    boolean closed;
    boolean multiSelect;
    long pollNo;

    long boardNo;
    long loungeNo;
    long postNo;

    Post post;

    /**
     * Only the identifiers are read here. The poll fields keep their defaults until bindPoll runs.
     */
    public VoteBinder(Post post) {
        this.post = post;
        this.loungeNo = post.getLoungeNo();
        this.boardNo = post.getBoardNo();
        this.postNo = post.getPostNo();
    }

    @Override
    public Post getPost() {
        return post;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    public long getPollNo() {
        return pollNo;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public String getStatusText() {
        return ResourceUtil.getString(isClosed() ? R.string.poll_closed : R.string.poll_opened);
    }

    /**
     * Empties and releases the old subject list before bindPoll rebuilds it.
     */
    public void resetPoll(long postNo, Post post, Post.Content.Poll polls) {
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
        bindPoll(postNo, post, polls);
    }

    /**
     * The postNo argument becomes pollNo for the binder and for each subject. Each subject's
     * postNo comes from the post given to the constructor, while each VoteSubjectItem keeps the
     * post argument passed here.
     */
    public BoardItem bindPoll(long postNo, Post post, Post.Content.Poll polls) {

        this.pollNo = postNo;

        this.multiSelect = polls.isMultiSelectAllowed();

        this.items = new ArrayList<>();
        // A null subject list leaves items empty and does not change hasSubjects.
        if (polls.getSubjects() != null) {
            for (Post.Content.Poll.Subject subject : polls.getSubjects()) {
                VoteSubjectItem item = new VoteSubjectItem(post);
                item.setLoungeNo(loungeNo);
                item.setBoardNo(boardNo);
                item.setPostNo(this.postNo);
                item.setPollNo(postNo);
                item.setSubjectText(subject.getSubject());
                item.setSubjectOrdinal(subject.getSubjectNo());
                item.setTotalVoteCount(polls.getVoteCount());
                item.setSubjectVoteCount(subject.getVoteCount());
                item.setMyVote(polls.isMyVote(subject.getSubjectNo()));
                item.setHidden(polls.isHide());
                // With an answer subject number of 3, only subject 3 is marked as the answer and
                // every item gets hasAnyAnswer set to true. A value of zero or less sets
                // hasAnyAnswer to false on all items.
                item.setAnswerSubject(polls.getAnswerSubjectNo() == subject.getSubjectNo());
                item.setHasAnyAnswer(polls.getAnswerSubjectNo() > 0);
                item.setListOrder(subject.getListOrder());

                items.add(item);
                hasSubjects = true;
            }
        }

        title = polls.getTitle();

        // The total vote count is formatted into a string resource once, here. The text does not
        // follow later vote changes until the poll is bound again.
        voteCountText = ResourceUtil.getString(R.string.vote_count, polls.getVoteCount());
        closed = polls.isClosed();
        votingPeriod = polls.getVotingPeriod();
        createdAt = polls.getCreatedAt();

        return this;
    }


    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_BODY_VOTE;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }

    /**
     * GONE until a bind has added a subject.
     */
    public int getItemVisibility() {
        return hasSubjects ? View.VISIBLE : View.GONE;
    }

    public String getTitle() {
        return title;
    }

    public String getVoteCountText() {
        return voteCountText;
    }

    /**
     * The end moment is createdAt plus votingPeriod, so both must use the same time unit. The
     * remaining time is recomputed on every call.
     */
    public String getPeriodText() {
        return DateUtils.formatRemainingTime(ApplicationHolder.getApplication(), createdAt + votingPeriod);
    }

    /**
     * True only while the poll is open and the current user is the post's author.
     */
    public boolean canVote() {
        return !isClosed() && UserInfo.isCurrentUserProfile(getPost().getAuthor());
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * One poll choice, observable for data binding. It holds the choice's ids, text, vote counts
     * and the flags that decide how it is shown.
     */
    public static class VoteSubjectItem extends androidx.databinding.BaseObservable {

        long loungeNo;
        long boardNo;
        long postNo;
        String subjectText;
        long pollNo;
        int subjectOrdinal;
        int subjectVoteCount;
        int totalVoteCount;
        boolean myVote = false;
        boolean hidden;
        boolean answerSubject;
        boolean hasAnyAnswer;
        int listOrder;

        Post post;

        public VoteSubjectItem(Post post) {
            this.post = post;
        }

        public boolean hasAnyAnswer() {
            return hasAnyAnswer;
        }

        public void setHasAnyAnswer(boolean hasAnyAnswer) {
            this.hasAnyAnswer = hasAnyAnswer;
        }

        public boolean isAnswerSubject() {
            return answerSubject;
        }

        public void setAnswerSubject(boolean answerSubject) {
            this.answerSubject = answerSubject;
        }

        /**
         * Results hidden by the poll are hidden only from viewers other than the post's author;
         * the author still sees them.
         */
        public boolean isHiddenFromViewer() {
            return hidden && !UserInfo.isCurrentUserProfile(post.getAuthor());
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public int getListOrder() {
            return listOrder;
        }

        public void setListOrder(int listOrder) {
            this.listOrder = listOrder;
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public void setLoungeNo(long loungeNo) {
            this.loungeNo = loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public void setBoardNo(long boardNo) {
            this.boardNo = boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public void setPostNo(long postNo) {
            this.postNo = postNo;
        }

        public String getSubjectText() {
            return subjectText;
        }

        public void setSubjectText(String subjectText) {
            this.subjectText = subjectText;
        }

        public long getPollNo() {
            return pollNo;
        }

        public void setPollNo(long pollNo) {
            this.pollNo = pollNo;
        }

        public int getSubjectOrdinal() {
            return subjectOrdinal;
        }

        public void setSubjectOrdinal(int subjectOrdinal) {
            this.subjectOrdinal = subjectOrdinal;
        }

        public int getSubjectVoteCount() {
            return subjectVoteCount;
        }

        public void setSubjectVoteCount(int subjectVoteCount) {
            this.subjectVoteCount = subjectVoteCount;
        }

        public int getTotalVoteCount() {
            return totalVoteCount;
        }

        /**
         * Returns this subject's own count as text, unlike VoteBinder.getVoteCountText, which
         * formats the poll total.
         */
        public String getVoteCountText() {
            return String.valueOf(subjectVoteCount);
        }

        public void setTotalVoteCount(int totalVoteCount) {
            this.totalVoteCount = totalVoteCount;
        }

        public boolean isMyVote() {
            return myVote;
        }

        public void setMyVote(boolean myVote) {
            this.myVote = myVote;
        }

    }

}
