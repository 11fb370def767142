/*
 * Observable holder for the one sticker currently picked in the sticker dialog, or none.
 * setSticker replaces the sticker and notifies two binding property ids so the bound views
 * refresh. Only the sticker is written when parceling.
 */
package com.peldatia.android.moot.feature.popup.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker;

public class SelectProfileStickerViewModel extends BaseObservable implements Parcelable {
    private ProfileSticker sticker;

    public ProfileSticker getSticker() {
        return sticker;
    }

    public int getStickerKey() {
        // Returns 0 when nothing is selected, so a caller must check getSticker for null before
        // treating 0 as a real key.
        return getSticker() != null ? getSticker().getKey() : 0;
    }

    public void setSticker(ProfileSticker sticker) {
        this.sticker = sticker;
        // Both notifications are sent on every call, including when the selection is cleared with
        // null.
        notifyPropertyChanged(401);
        notifyPropertyChanged(357);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back only this sticker.
        dest.writeParcelable(this.sticker, flags);
    }

    public SelectProfileStickerViewModel() {
    }

    protected SelectProfileStickerViewModel(Parcel in) {
        this.sticker = in.readParcelable(ProfileSticker.class.getClassLoader());
    }

    public static final Parcelable.Creator<SelectProfileStickerViewModel> CREATOR = new Parcelable.Creator<SelectProfileStickerViewModel>() {
        @Override
        public SelectProfileStickerViewModel createFromParcel(Parcel source) {
            return new SelectProfileStickerViewModel(source);
        }

        @Override
        public SelectProfileStickerViewModel[] newArray(int size) {
            return new SelectProfileStickerViewModel[size];
        }
    };
}
