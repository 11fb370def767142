/*
 * Models a candidate account that the code treats as matching the user, and makes it Parcelable.
 * It is built either from a JSON object holding a masked name hint and a profile image URL, typed
 * PHONE, or from a bare email, typed EMAIL. The two public constructors fill separate fields, so
 * email stays null for a PHONE account, and nameHint and profileImageUrl stay null for an EMAIL
 * account.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SimilarAccount implements Parcelable {

    public static final String INTENT_KEY = "similarAccount";

    private String nameHint;
    private String profileImageUrl;
    private String email;

    private SimilarAccountType similarAccountType;

    public SimilarAccount(JSONObject jsonObject) {
        // With org.json, optString gives an empty string rather than null when the key is missing.
        nameHint = jsonObject.optString("name_hint");
        profileImageUrl = jsonObject.optString("profile_image_url");
        similarAccountType = SimilarAccountType.PHONE;
    }

    public SimilarAccount(String email) {
        this.email = email;
        similarAccountType = SimilarAccountType.EMAIL;
    }

    public String getNameHint() {
        return nameHint;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getNameHintWithoutMaskedpart() {
        // The argument is a regex, hence the escaped star; every asterisk is removed, e.g. "ab**c"
        // becomes "abc".
        return nameHint.replaceAll("\\*", "");
    }

    public String getEmail() {
        return email;
    }

    public SimilarAccountType getSimilarAccountType() {
        return similarAccountType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nameHint);
        dest.writeString(this.profileImageUrl);
        dest.writeString(this.email);
        // A null type is written as -1 and read back as null; any other value is an ordinal that
        // indexes values(), so both sides must share the same enum order.
        dest.writeInt(this.similarAccountType == null ? -1 : this.similarAccountType.ordinal());
    }

    protected SimilarAccount(Parcel in) {
        // The fields are read in exactly the order writeToParcel writes them: three strings, then
        // the type ordinal.
        this.nameHint = in.readString();
        this.profileImageUrl = in.readString();
        this.email = in.readString();
        int tmpSimilarAccountType = in.readInt();
        this.similarAccountType = tmpSimilarAccountType == -1 ? null : SimilarAccountType.values()[tmpSimilarAccountType];
    }

    public static final Creator<SimilarAccount> CREATOR = new Creator<SimilarAccount>() {
        @Override
        public SimilarAccount createFromParcel(Parcel source) {
            return new SimilarAccount(source);
        }

        @Override
        public SimilarAccount[] newArray(int size) {
            return new SimilarAccount[size];
        }
    };

    public enum SimilarAccountType {
        PHONE, EMAIL
    }
}
