/*
 * Adds one optional post summary to a user profile and carries both through an Android Parcel. The
 * nested PostResponse writes its four strings in a fixed order. The outer type writes the parent's
 * fields first and then the nested object, so its Parcel constructor must read them back in that
 * same order. In the shown code, values arrive only from a Parcel; the no-argument constructor
 * leaves postResponse null.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileForRecommendation extends UserProfile {

    /**
     * Post summary with four strings, any of which may be null; a Parcel is positional, so
     * writeToParcel and the Parcel constructor must keep title, imageUrl, loungeName,
     * loungeIconUrl in the same order or every later field is misread.
     */
    public static class PostResponse implements Parcelable {

        String title;
        String imageUrl;
        String loungeName;
        String loungeIconUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLoungeName() {
            return loungeName;
        }

        public String getLoungeIconUrl() {
            return loungeIconUrl;
        }

        ///////////////////////////////
        // 이하 parcelable content
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeString(this.loungeName);
            dest.writeString(this.loungeIconUrl);
        }

        /**
         * Reads in exactly the order writeToParcel writes; a null that was written comes back as
         * null.
         */
        protected PostResponse(Parcel in) {
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.loungeName = in.readString();
            this.loungeIconUrl = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild PostResponse from a Parcel and to
         * allocate typed arrays.
         */
        public static final Creator<PostResponse> CREATOR = new Creator<PostResponse>() {
            @Override
            public PostResponse createFromParcel(Parcel source) {
                return new PostResponse(source);
            }

            @Override
            public PostResponse[] newArray(int size) {
                return new PostResponse[size];
            }
        };

    }




    ///////////////////////////////
    // 이하 UserProfileForRecommendation contents
    PostResponse postResponse;

    public UserProfileForRecommendation() {
    }

    public PostResponse getPostResponse() {
        return postResponse;
    }


    ///////////////////////////////
    // 이하 parcelable content
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields so the reading constructor can call super(in) first; a
        // null postResponse is written as a null marker and read back as null.
        dest.writeParcelable(this.postResponse, 0);
    }

    protected UserProfileForRecommendation(Parcel in) {
        super(in);
        // PostResponse's class loader is passed so readParcelable can find its CREATOR.
        this.postResponse = in.readParcelable(PostResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds through the protected Parcel constructor, restoring the parent's fields and then
     * postResponse.
     */
    public static final Creator<UserProfileForRecommendation> CREATOR = new Creator<UserProfileForRecommendation>() {
        @Override
        public UserProfileForRecommendation createFromParcel(Parcel source) {
            return new UserProfileForRecommendation(source);
        }

        @Override
        public UserProfileForRecommendation[] newArray(int size) {
            return new UserProfileForRecommendation[size];
        }
    };

}
