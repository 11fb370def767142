/*
 * Builds the list row for a poll post. PollItem captures the title, a formatted vote-count string,
 * creation time, voting period and closed flag once from the Poll content, and
 * PostViewModel.create stores it keyed by PollBinder. Identity getters read the Post from the
 * store, and views observe the item through getItemLiveData. The Fragment factory returns null
 * when building throws.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;

import java.util.HashMap;

/**
 * 소모임 글 - 투표
 */
public class PollBinder implements PostBoardItem {

    private PostViewModel<PollItem> store;

    private PollBinder(PostViewModel<PollItem> store) {
        this.store = store;
    }

    public static PollBinder create(FragmentActivity activity, Post post, Post.Content.Poll poll) {
        return new PollBinder(PostViewModel.create(activity, new PollItem(post, poll), PollBinder.class));
    }

    /**
     * Exceptions are logged at debug level and swallowed, and null is returned, so callers must
     * check for null.
     */
    public static PollBinder create(Fragment fragment, Post post, Post.Content.Poll poll) {
        try {
            return create(fragment.getActivity(), post, poll);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName()).d("NormalBoardPollBinder", e.getStackTrace());
            return null;
        }
    }

    @Override
    public Post getPost() {
        return store.getPost();
    }

    public androidx.lifecycle.MutableLiveData<PollItem> getItemLiveData() {
        return store.getModel(PollItem.class, getClass());
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_POLL;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    public static class PollItem extends PostViewModel.PostModel {

        private String title;
        private String voteCountText;
        private long createdAt;
        private long votingPeriod;
        private boolean closed;

        public PollItem(Post post, Post.Content.Poll poll) {
            super(post);

            title = poll.getTitle();
            // The vote count is formatted into text now, so a new vote count needs a new item.
            voteCountText = ResourceUtil.getString(R.string.vote_count, poll.getVoteCount());
            createdAt = poll.getCreatedAt();
            votingPeriod = poll.getVotingPeriod();
            closed = poll.isClosed();
        }

        public String getTitle() {
            return title;
        }


        public String getVoteCountText() {
            return voteCountText;
        }


        /**
         * The end time is createdAt plus votingPeriod, so both must be in the same unit. For
         * example, a creation time of 1000 with a period of 500 gives 1500. The remaining-time
         * text is computed again on each call.
         */
        public String getEndTimeText() {
            return DateUtils.formatRemainingTime(ApplicationHolder.getApplication(), Long.valueOf(createdAt + votingPeriod));
        }


        public boolean isClosed() {
            return closed;
        }
    }

}
