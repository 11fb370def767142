/*
 * Header data for a feed post card, built once from a Post. The constructor copies the post's
 * lounge, board and post numbers along with display names and icon, and a question post swaps in
 * its category details. The getters and PostBoardItem overrides then serve those copied values,
 * using the post's group id as the item key and reading the author from the stored post.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;

import java.util.HashMap;

/**
 * 피드 게시물 카드에  display 되는  정보  binder
 */
public class FeedHeaderBinder implements PostBoardItem {

    Post post;
    Feed.TYPE feedType;

    String groupId;
    long loungeNo;
    long boardNo;
    long postNo;

    public String loungeName;
    public String boardName;

    public String loungeIconUrl;
    public String subtitle;

    // question 관련 데이터
    long questionNo;
    long categoryNo;

    /**
     * Fields are snapshots taken here, so later changes to the post do not update them; the
     * exception is the author, which getAuthor reads from the post on each call.
     */
    public FeedHeaderBinder(Post post, String subtitle, Feed.TYPE feedType) {
        this.post = post;
        this.feedType = feedType;
        this.groupId = post.getGroupId();
        this.loungeNo = post.getLoungeNo();
        this.boardNo = post.getBoardNo();
        this.postNo = post.getPostNo();

        this.loungeName = post.getLoungeName();
        this.boardName = post.getBoardName();
        this.loungeIconUrl = post.getLoungeIconUrl();
        this.subtitle = subtitle;

        Post.Content.Question question = post.getQuestionContent();
        // For question posts the category name and icon replace the board name and lounge icon
        // shown in the header, and the question and category numbers are kept; otherwise both
        // numbers stay 0.
        if (question != null) {
            this.questionNo = question.getQuestionNo();
            this.boardName = question.getCategoryName();
            this.loungeIconUrl = question.getCategoryIconUrl();
            this.categoryNo = question.getCategoryNo();
        }
    }

    public Feed.TYPE getFeedType() {
        return feedType;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_HEADER;
    }

    @Override
    public String getKey() {
        // A header built from a post keys on that post's group id, so headers for posts sharing a
        // group id share a key.
        return groupId;
    }

    @Override
    public long getLoungeNo() {
        return loungeNo;
    }

    @Override
    public long getBoardNo() {
        return boardNo;
    }

    @Override
    public long getPostNo() {
        return postNo;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public String getLoungeIconUrl() {
        return loungeIconUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean hasSubtitle() {
        return StringUtils.isNotEmpty(subtitle);
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return post.getAuthor();
    }

    /**
     * No request parameters are supplied for this item; callers receive null.
     */
    @Override
    public HashMap getPostRequestParams() {
        return null;
    }

}
