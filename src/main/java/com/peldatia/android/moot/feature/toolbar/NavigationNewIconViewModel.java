/*
 * Observable holder of a single selected flag that can pass through a Parcel. The flag has only a
 * getter, so an instance from the no-argument constructor stays false, and other values come only
 * from a Parcel.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class NavigationNewIconViewModel extends BaseObservable implements Parcelable {

    private boolean selected;

    public NavigationNewIconViewModel() {
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one byte, 1 for true and 0 for false. The Parcel constructor reads it back
        // with any nonzero byte meaning true, so write and read order must stay matched if fields
        // are added.
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public NavigationNewIconViewModel(Parcel in) {
        this.selected = in.readByte() != 0;
    }

    public static final Creator<NavigationNewIconViewModel> CREATOR = new Creator<NavigationNewIconViewModel>() {
        @Override
        public NavigationNewIconViewModel createFromParcel(Parcel source) {
            return new NavigationNewIconViewModel(source);
        }

        @Override
        public NavigationNewIconViewModel[] newArray(int size) {
            return new NavigationNewIconViewModel[size];
        }
    };

}
