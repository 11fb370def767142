/*
 * Represents a recommended feed series from an API result: the curating user, a title, a follower
 * count and the picked posts, plus a layout type and a newMark flag that also have setters. It
 * extends BaseObservable, and only the following state notifies bound views; the other setters
 * change fields without notifying.
 */
package com.peldatia.android.api.service.bang.entity.board;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 추천 피드 API 결과값
 */
public class MootPickSeries extends BaseObservable {

    UserProfile user;
    /**
     * Gson fills this list from either the JSON key mootPickPostResponseList or the key postList.
     */
    @SerializedName(alternate = "postList", value = "mootPickPostResponseList")
    ArrayList<EditorPick> mootPickPostResponseList;
    String title;
    int followerCount;

    Feed.LAYOUT_TYPE layoutType;
    boolean newMark;

    public UserProfile getUser() {
        return user;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * The follow state is stored on the user, so a series with no user always reads as not
     * following.
     */
    public boolean isFollowing() {
        return user != null && user.isFollowing();
    }

    public void setFollowing(boolean following) {
        if (user != null)
            user.setFollowing(following);
        // Notifies even when user is null. Bindings then re-read isFollowing, which stays false in
        // that case.
        notifyPropertyChanged(BR.following);
    }

    public void setLayoutType(Feed.LAYOUT_TYPE layoutType) {
        this.layoutType = layoutType;
    }

    public Feed.LAYOUT_TYPE getLayoutType() {
        return layoutType;
    }

    public ArrayList<EditorPick> getMootPickPostResponseList() {
        return mootPickPostResponseList;
    }

    public boolean isNewMark() {
        return newMark;
    }

    public void setNewMark(boolean newMark) {
        this.newMark = newMark;
    }
}
