/*
 * Empty drag-and-drop item that holds no data and reports the dummy view type.
 */
package com.peldatia.android.moot.entity.board.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;

public class DragDropDummyItem implements DragDropItem {

    public static final Parcelable.Creator<DragDropDummyItem> CREATOR = new Parcelable.Creator<DragDropDummyItem>() {
        @Override
        public DragDropDummyItem createFromParcel(Parcel source) {
            return new DragDropDummyItem();
        }

        @Override
        public DragDropDummyItem[] newArray(int size) {
            return new DragDropDummyItem[size];
        }
    };

    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_DUMMY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, and createFromParcel reads nothing back and returns a fresh
     * instance. Both sides must stay in step if fields are added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
