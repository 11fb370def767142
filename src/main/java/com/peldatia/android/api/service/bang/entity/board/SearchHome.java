/*
 * Holds the data for a search home view: a list of lounges and a list of recommended user
 * profiles, parceled as untyped lists. The Parcel constructor installs empty ArrayLists before
 * filling them, so both lists are non-null after unparceling, even when a null list was written.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class SearchHome implements Parcelable {
    List<Lounge> loungeList;
    List<UserProfile> userRecommendList;

    public List<Lounge> getLoungeList() {
        return loungeList;
    }

    public void setLoungeList(List<Lounge> loungeList) {
        this.loungeList = loungeList;
    }

    public List<UserProfile> getUserRecommendList() {
        return userRecommendList;
    }

    public void setUserRecommendList(List<UserProfile> userRecommendList) {
        this.userRecommendList = userRecommendList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through writeValue, so every Lounge and UserProfile must
        // be a type Parcel can write, such as a Parcelable.
        dest.writeList(this.getLoungeList());
        dest.writeList(this.getUserRecommendList());
    }

    protected SearchHome(Parcel in) {
        this.setLoungeList(new ArrayList<Lounge>());
        this.setUserRecommendList(new ArrayList<UserProfile>());
        // readList appends into the list it is given and uses the element class loader to resolve
        // each value. Lounges are read before users to match the write order.
        in.readList(this.getLoungeList(), Lounge.class.getClassLoader());
        in.readList(this.getUserRecommendList(), UserProfile.class.getClassLoader());
    }

    public static final Creator<SearchHome> CREATOR = new Creator<SearchHome>() {
        @Override
        public SearchHome createFromParcel(Parcel source) {
            return new SearchHome(source);
        }

        @Override
        public SearchHome[] newArray(int size) {
            return new SearchHome[size];
        }
    };
}
