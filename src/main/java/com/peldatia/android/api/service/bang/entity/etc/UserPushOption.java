/*
 * Holds seven on/off push notification flags for a user, each with a getter and setter, and passes
 * them between components as a Parcelable. Three different orders appear: the field declarations,
 * the public constructor's arguments and the parcel layout. The constructor and the parcel both
 * place the two like flags last, after messages. Because every argument is a boolean, a caller
 * that follows the field order instead still compiles but silently sets the wrong options.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPushOption implements Parcelable {

    boolean postPushAllowed;
    //좋아요 푸시 옵션
    boolean postLikePushAllowed;
    boolean commentPushAllowed;
    boolean commentLikePushAllowed;
    boolean newFollowers;
    boolean newPostByFollow;
    boolean messages;

    /**
     * Argument order is post, comment, new followers, new post by follow, messages, then post like
     * and comment like.
     */
    public UserPushOption(boolean postPushAllowed, boolean commentPushAllowed, boolean newFollowers, boolean newPostByFollow, boolean messages, boolean postLikePushAllowed, boolean commentLikePushAllowed) {
        this.postPushAllowed = postPushAllowed;
        this.commentPushAllowed = commentPushAllowed;
        this.newFollowers = newFollowers;
        this.newPostByFollow = newPostByFollow;
        this.messages = messages;
        this.postLikePushAllowed = postLikePushAllowed;
        this.commentLikePushAllowed = commentLikePushAllowed;
    }

    public boolean isCommentLikePushAllowed() {
        return commentLikePushAllowed;
    }

    public void setCommentLikePushAllowed(boolean commentLikePushAllowed) {
        this.commentLikePushAllowed = commentLikePushAllowed;
    }

    public boolean isPostLikePushAllowed() {
        return postLikePushAllowed;
    }

    public void setPostLikePushAllowed(boolean postLikePushAllowed) {
        this.postLikePushAllowed = postLikePushAllowed;
    }

    public void setPostPushAllowed(boolean postPushAllowed) {
        this.postPushAllowed = postPushAllowed;
    }

    public void setCommentPushAllowed(boolean commentPushAllowed) {
        this.commentPushAllowed = commentPushAllowed;
    }

    public void setNewFollowers(boolean newFollowers) {
        this.newFollowers = newFollowers;
    }

    public void setNewPostByFollow(boolean newPostByFollow) {
        this.newPostByFollow = newPostByFollow;
    }

    public void setMessages(boolean messages) {
        this.messages = messages;
    }

    public boolean isPostPushAllowed() {
        return postPushAllowed;
    }

    public boolean isCommentPushAllowed() {
        return commentPushAllowed;
    }

    public boolean isNewFollowers() {
        return newFollowers;
    }

    public boolean isNewPostByFollow() {
        return newPostByFollow;
    }

    public boolean isMessages() {
        return messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0, in the same order as the constructor arguments; a new
        // flag must be added here and in the Parcel constructor at the same position.
        dest.writeByte(this.postPushAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commentPushAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newFollowers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newPostByFollow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postLikePushAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commentLikePushAllowed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the seven bytes back in the write order, treating any nonzero byte as true.
     */
    protected UserPushOption(Parcel in) {
        this.postPushAllowed = in.readByte() != 0;
        this.commentPushAllowed = in.readByte() != 0;
        this.newFollowers = in.readByte() != 0;
        this.newPostByFollow = in.readByte() != 0;
        this.messages = in.readByte() != 0;
        this.postLikePushAllowed = in.readByte() != 0;
        this.commentLikePushAllowed = in.readByte() != 0;
    }

    /**
     * Android restores instances through this field, which calls the Parcel constructor.
     */
    public static final Creator<UserPushOption> CREATOR = new Creator<UserPushOption>() {
        @Override
        public UserPushOption createFromParcel(Parcel source) {
            return new UserPushOption(source);
        }

        @Override
        public UserPushOption[] newArray(int size) {
            return new UserPushOption[size];
        }
    };
}
