/*
 * Snapshot of an answer's author header. prepare() copies the author's name, profile image URL,
 * gif flag and name colours from the post. When the author has a Q&A profile, it also copies that
 * profile's class title, points and class icon. With no author it falls back to a placeholder name
 * and default colours. The head binder binds the whole item into its layout, and getCreatedText()
 * formats the stored creation time each time it is read.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.AnswerBinderBase;

public class AnswerHeadItem extends AnswerBinderBase {
    private long postNo;
    private Post post;
    private long qnaPoint;
    private String profileImageUrl;
    private int[] nameColors;
    private String qnaClassTitle;
    private String authorName;
    private String qnaClassIconUrl;
    private long createdAt;
    private boolean profileImageGif;

    public AnswerHeadItem(Post post, ToggleState toggleState) {
        super(post, toggleState);
        this.post = post;
        this.postNo = post.getPostNo();
    }

    /**
     * Must run before binding; until then the getters return null, false or 0.
     */
    public BoardItem prepare() {
        if (post.getAuthor() != null) {
            this.authorName = post.getAuthor().getUserName();
            this.profileImageUrl = post.getAuthor().getProfileImageUrl();
            this.nameColors = post.getAuthor().getProfileNameColor();
            profileImageGif = post.getAuthor().isProfileImageGif();

            // Without a Q&A profile the class title and icon stay null and the points stay 0.
            if (post.getAuthor().getQnaProfile() != null) {
                this.qnaClassTitle = post.getAuthor().getQnaProfile().getQnaClassTitle();
                this.qnaPoint = post.getAuthor().getQnaProfile().getQnaPoint();
                this.qnaClassIconUrl = post.getAuthor().getQnaProfile().getQnaClassIconUrl();
            }
        } else {
            // No author: an empty image URL, the no-user string and the default name colours. The
            // gif flag and the Q&A fields keep their defaults.
            profileImageUrl = "";
            authorName = ResourceUtil.getString(R.string.no_user);
            nameColors = LoungeUserProfile.getDefaultProfileNameColor();
        }

        createdAt = post.getCreatedAt();
        return this;
    }

    @Override
    public Post getPost() {
        return post;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int[] getNameColors() {
        return nameColors;
    }

    public String getQnaClassTitle() {
        return qnaClassTitle;
    }

    public long getQnaPoint() {
        return qnaPoint;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }

    public String getQnaClassIconUrl() {
        return qnaClassIconUrl;
    }

    /**
     * Not cached at prepare time; each call formats createdAt again with the application context.
     */
    public String getCreatedText() {
        return DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), createdAt);
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailQnABinderType.TYPE_A_HEAD;
    }

}
