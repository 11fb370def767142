/*
 * Observable welcome card that recommends a user to follow, pairing that user's profile fields
 * with one of their posts. bind copies everything from a recommendation profile into plain fields,
 * and the getters feed the layout. setFollowing is the only change after binding, and it notifies
 * data binding so the follow state redraws.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfileForRecommendation;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

public class WelcomeFollowBinder extends BaseObservable implements BoardItem {
    // 유저
    long userNo;
    String userName;
    UserProfile profile;
    String profileImageUrl;
    String userTitle;
    boolean displayLevel;
    int level;
    String badgeImageUrl;
    long followerCount;
    boolean following;
    boolean profileImageGif;
    int[] profileNameColor;
    String verifiedType;

    // 게시물
    String postImageUrl;
    String postTitle;
    String postLoungeIconUrl;
    String postLoungeName;

    /**
     * Every value is a snapshot taken at bind time, so call bind again to refresh. The profile
     * object itself is also kept, though no getter here returns it. Returns this for chaining.
     */
    public WelcomeFollowBinder bind(UserProfileForRecommendation userProfileForRecommendation) {
        this.profile = userProfileForRecommendation;
        this.userNo = userProfileForRecommendation.getUserNo();
        this.userName = userProfileForRecommendation.getUserName();
        // A missing badge gives a null badge URL instead of throwing; when a badge is present, its
        // small Android image is used.
        this.badgeImageUrl = userProfileForRecommendation.getBadge() == null ? null : userProfileForRecommendation.getBadge().getAosSmallImage();
        this.profileImageUrl = userProfileForRecommendation.getProfileImageUrl();
        this.following = userProfileForRecommendation.isFollowing();
        this.followerCount = userProfileForRecommendation.getFollowerCount();
        this.profileImageGif = userProfileForRecommendation.isProfileImageGif();
        this.profileNameColor = userProfileForRecommendation.getProfileNameColor();
        this.verifiedType = userProfileForRecommendation.getVerifiedType();
        this.level = userProfileForRecommendation.getLevel();
        this.displayLevel = userProfileForRecommendation.isDisplayLevel();
        this.userTitle = userProfileForRecommendation.getUserTitle();

        // The post response is not checked for null, so a recommendation without a post makes bind
        // throw partway through, after the user fields are already set.
        this.postTitle = userProfileForRecommendation.getPostResponse().getTitle();
        this.postLoungeName = userProfileForRecommendation.getPostResponse().getLoungeName();
        this.postLoungeIconUrl = userProfileForRecommendation.getPostResponse().getLoungeIconUrl();
        this.postImageUrl = userProfileForRecommendation.getPostResponse().getImageUrl();

        return this;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_WELCOME_FOLLOW_CARD;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserNo() {
        return userNo;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public int getLevel() {
        return level;
    }

    public boolean isDisplayLevel() {
        return displayLevel;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getPostImageUrl() {
        return postImageUrl;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostLoungeIconUrl() {
        return postLoungeIconUrl;
    }

    public String getPostLoungeName() {
        return postLoungeName;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public String getFollowerCountText() {
        // Plain decimal text with no grouping or abbreviation, e.g. 1234 becomes "1234".
        return String.valueOf(followerCount);
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }

    public void setFollowing(boolean following) {
        // Updates only this card's flag and notifies data binding observers of its property id so
        // bound views redraw.
        this.following = following;
        notifyPropertyChanged(24);
    }

    public int[] getProfileNameColor() {
        // When StringUtils.isEmpty reports the user name empty, the stored colors are ignored and
        // a one-entry array holding the board_content color resource is returned; otherwise the
        // stored array is returned as is.
        if ( StringUtils.isEmpty(userName) ) {
            return new int[] {ResourceUtil.getColor(R.color.board_content)};
        }
        return profileNameColor;
    }

    public String getVerifiedType() {
        return verifiedType;
    }

    @Override
    public String getKey() {
        return null;
    }
}
