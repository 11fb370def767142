/*
 * Holds one picked item (a title, image URL, app scheme and lounge name) and makes it Parcelable
 * so lists of picks can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the four strings in the same order, or the fields come back swapped.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

public class EditorPick implements Parcelable {
    String title;
    String imageUrl;
    String appScheme;
    String loungeName;


    //region GETTER
    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public String getLoungeName() {
        return loungeName;
    }
    //endregion


    //region Parcelable
	/*
     * Parcel class 생성
	 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(appScheme);
        dest.writeString(loungeName);
    }

    /*
	 * Parcel class 생성자
	 */
    protected EditorPick(final Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        appScheme = in.readString();
        loungeName = in.readString();
    }

    //being used to regenerate object
    public static final Creator<EditorPick> CREATOR = new Creator<EditorPick>() {
        public EditorPick createFromParcel(Parcel in) {
            return new EditorPick(in);
        }

        public EditorPick[] newArray(int size) {
            return new EditorPick[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
