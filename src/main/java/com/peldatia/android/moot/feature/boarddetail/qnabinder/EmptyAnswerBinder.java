/*
 * Backs the placeholder row for a question with no answer yet, carrying a snapshot of the current
 * user's profile read from UserInfo. The constructor and refreshProfile fill the same fields, and
 * the getters serve that snapshot. isLoggedIn asks UserInfo live, so it can disagree with the
 * stored fields until refreshProfile runs.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.moot.util.UserInfo;

public class EmptyAnswerBinder implements PostBinder {
    private Post post;
    String  userName;
    String  userId;
    String  profileImage;
    boolean ownProfile;
    private long            questionNo;

    public EmptyAnswerBinder(Post post) {
        this.post = post;
        questionNo = post.getQuestionNo();
        // With a nickname, all four profile fields are copied. Without one, only userName is
        // cleared, so userId, profileImage and ownProfile keep their earlier values, which are
        // null and false on a new binder.
        if(UserInfo.hasNickname()) {
            this.userName           = UserInfo.getUserNickname();
            this.userId             = UserInfo.getUserId();
            this.ownProfile         = UserInfo.isCertified();
            this.profileImage       = UserInfo.getUserImageUrl();
        } else {
            userName = null;
        }
    }

    public void refreshProfile() {
        if(UserInfo.hasNickname()) {
            this.userName           = UserInfo.getUserNickname();
            this.userId             = UserInfo.getUserId();
            this.ownProfile         = UserInfo.isCertified();
            this.profileImage       = UserInfo.getUserImageUrl();
        } else {
            userName = null;
        }
    }

    @Override
    public Post getPost() {
        return post;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public boolean isOwnProfile() {
        return ownProfile;
    }

    public boolean isLoggedIn() {
        return UserInfo.hasNickname();
    }

    public String getUserId() {
        return userId;
    }

    public String getEmptyProfileName() {
        // userName is inserted into the string resource; it is null when no nickname was present
        // at the last snapshot.
        return ResourceUtil.getString(R.string.qna_detail_empty_profile_name, userName);
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailQnABinderType.TYPE_EMPTY_ANSWER;
    }

    @Override
    public String getKey() {
        // Every instance returns this same key, unlike the question binders, which key on the
        // post's group id.
        return "empty_answer";
    }
}
