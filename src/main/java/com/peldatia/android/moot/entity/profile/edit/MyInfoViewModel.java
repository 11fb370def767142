/*
 * Holds the editable INFO part of the user's own profile: name, title, bio with its length, the
 * tag list and the URL, all copied from a MyProfile at construction. Changes to the tags and to
 * the bio length notify bound views, while the other setters only store values. The whole state,
 * including the source profile, goes through a Parcel in a fixed order that the Parcel constructor
 * mirrors.
 */
package com.peldatia.android.moot.entity.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.commons.util.StringUtils;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * INFO (내정보) 데이터 저장 모델
 */
public class MyInfoViewModel extends BaseObservable implements Parcelable, ProfileEditItem {
    private MyProfile profile;

    private String userName;
    private String userTitle;
    private String bio;
    private int bioLength;
    private List<String> tags;

    private String url;
    /**
     * Set once in the constructor from the profile's URL, or restored from the parcel. setUrl does
     * not change it.
     */
    private boolean urlEmpty;

    public MyInfoViewModel(MyProfile profile) {
        // profile is dereferenced right away, so it must not be null.
        this.profile = profile;
        this.userName = profile.getUserName();
        this.userTitle = profile.getUserTitle();
        this.bio = profile.getBio();
        this.bioLength = profile.getBioLength();

        // The constructor keeps the returned tag list without copying it, so addTag and removeTag
        // change that same list. A null list becomes an empty one so the tag methods can use it.
        tags = profile.getTagList();
        if( tags == null ) {
            tags = new ArrayList<>();
        }

        url = profile.getUrl();
        if (StringUtils.isEmpty(url)) {
            urlEmpty = true;
        }
    }


    public MyProfile getProfile() {
        return profile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getBio() {
        return bio;
    }

    public int getBioLength() {
        return bioLength;
    }

    /**
     * The bio length is tracked apart from bio, and setBio neither updates it nor notifies.
     */
    public void setBioLength(int bioLength) {
        this.bioLength = bioLength;
        // 데이터 바인딩 프로퍼티 ID
        notifyPropertyChanged(332);
    }

    public List<String> getTags() {
        return tags;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Ignores a keyword that is already in the list, so adding "fps" twice keeps one entry. Bound
     * views are notified either way.
     */
    public void addTag(String keyword) {
        if( ! tags.contains(keyword) ) {
            tags.add(keyword);
        }

        // View Update
        notifyPropertyChanged(214);
    }

    /**
     * Removes the first matching entry if there is one. Bound views are notified even when nothing
     * was removed.
     */
    public void removeTag(String keyword) {
        if( tags.contains(keyword) ) {
            tags.remove(keyword);
        }

        // View Update
        notifyPropertyChanged(214);

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUrlEmpty() {
        return urlEmpty;
    }

    @Override
    public Section getSection() {
        return Section.INFO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, from profile through tags, must match the Parcel constructor. urlEmpty
        // travels as one byte, 1 for true.
        dest.writeParcelable(this.profile, flags);
        dest.writeString(this.userName);
        dest.writeString(this.userTitle);
        dest.writeString(this.bio);
        dest.writeInt(this.bioLength);
        dest.writeString(this.url);
        dest.writeByte(this.urlEmpty ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.tags);
    }

    protected MyInfoViewModel(Parcel in) {
        // readParcelable needs MyProfile's class loader to find its CREATOR.
        this.profile = in.readParcelable(MyProfile.class.getClassLoader());
        this.userName = in.readString();
        this.userTitle = in.readString();
        this.bio = in.readString();
        this.bioLength = in.readInt();
        this.url = in.readString();
        this.urlEmpty = in.readByte() != 0;
        // Tags come back as a new ArrayList, no longer shared with the profile's own list.
        this.tags =  in.createStringArrayList();
    }

    public static final Parcelable.Creator<MyInfoViewModel> CREATOR = new Parcelable.Creator<MyInfoViewModel>() {
        @Override
        public MyInfoViewModel createFromParcel(Parcel source) {
            return new MyInfoViewModel(source);
        }

        @Override
        public MyInfoViewModel[] newArray(int size) {
            return new MyInfoViewModel[size];
        }
    };
}
