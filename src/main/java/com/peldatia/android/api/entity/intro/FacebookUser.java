/*
 * Profile data read from a Facebook user JSON object, plus the access token passed alongside it,
 * kept as a Parcelable. The public constructor extracts name, gender and the picture URL from the
 * JSON, then stores the token. All fields round-trip through the Parcel in a fixed order.
 */
package com.peldatia.android.api.entity.intro;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * user info from facebook
 */
public class FacebookUser implements Parcelable {
    private String name;
    private String faceImageUrl;
    private Bitmap faceBitmap;
    private String faceFilePath;
    private String facebookAccessToken;
    private String gender;
    private boolean isOptInAgreed;

    public FacebookUser(JSONObject jsonObject, String accessToken) {
        readFromJson(jsonObject);
        this.facebookAccessToken = accessToken;
    }

    /**
     * optString returns an empty string, not null, when name or gender is absent, so both fields
     * are non-null after this method.
     */
    private void readFromJson(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        gender = jsonObject.optString("gender");

        JSONObject picture = jsonObject.optJSONObject("picture");
        if (picture != null) {
            JSONObject data = picture.optJSONObject("data");
            if (data != null) {
                // A missing is_silhouette reads as false, so the URL is kept. Only an explicit
                // true, marking the default silhouette picture, leaves faceImageUrl null.
                boolean isSilhouette = data.optBoolean("is_silhouette");
                if (!isSilhouette) {
                    faceImageUrl = data.optString("url");
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the token passed to the public constructor.
     */
    public String AccessToken() {
        return facebookAccessToken;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public boolean isOptInAgreed() {
        return isOptInAgreed;
    }



    @Override public int describeContents() {
        return 0;
    }

    /**
     * The private Parcel constructor mirrors this field order exactly. The bitmap is written with
     * flags 0 and may be null, which writeParcelable encodes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.faceImageUrl);
        dest.writeParcelable(this.faceBitmap, 0);
        dest.writeString(this.faceFilePath);
        dest.writeString(this.facebookAccessToken);
        dest.writeString(this.gender);
        dest.writeByte(isOptInAgreed ? (byte) 1 : (byte) 0);
    }

    private FacebookUser(Parcel in) {
        this.name = in.readString();
        this.faceImageUrl = in.readString();
        this.faceBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.faceFilePath = in.readString();
        this.facebookAccessToken = in.readString();
        this.gender = in.readString();
        this.isOptInAgreed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FacebookUser> CREATOR = new Parcelable.Creator<FacebookUser>() {
        @Override
        public FacebookUser createFromParcel(Parcel source) {
            return new FacebookUser(source);
        }

        @Override
        public FacebookUser[] newArray(int size) {
            return new FacebookUser[size];
        }
    };
}
