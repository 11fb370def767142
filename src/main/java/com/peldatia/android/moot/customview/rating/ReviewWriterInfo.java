/*
 * Holds the reply target for ReviewCreateView: the review numbers and mentioned user that go into
 * the create params. It also wraps a UserProfile and passes through its name, image, GIF flag,
 * badge and name colour getters for the layout.
 */
package com.peldatia.android.moot.customview.rating;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public class ReviewWriterInfo extends BaseObservable {

    long reviewNo;
    long parentReviewNo;
    long mentionUserNo;
    /**
     * Every profile getter dereferences this field, so it must be non-null whenever one of them is
     * called.
     */
    UserProfile userProfile;

    public ReviewWriterInfo(long reviewNo, long parentReviewNo, long mentionUserNo, UserProfile userProfile) {
        this.reviewNo = reviewNo;
        this.parentReviewNo = parentReviewNo;
        this.mentionUserNo = mentionUserNo;
        this.userProfile = userProfile;
    }

    public long getReviewNo() {
        return reviewNo;
    }

    public long getParentReviewNo() {
        return parentReviewNo;
    }

    public long getMentionUserNo() {
        return mentionUserNo;
    }

    public String getUserName() {
        return userProfile.getUserName();
    }

    public String getProfileImageUrl() {
        return userProfile.getProfileImageUrl();
    }

    public boolean isProfileImageGif() {
        return userProfile.isProfileImageGif();
    }

    public UserProfile.Badge getBadge() {
        return userProfile.getBadge();
    }

    public int[] getProfileNameColor() {
        return userProfile.getProfileNameColor();
    }
}
