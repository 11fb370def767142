package com.peldatia.android.moot.entity.board.create;

import android.os.Parcel;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;

/**
 * Placeholder item with no state. Nothing is written to or read from the Parcel.
 */
public class DragDropDummyItem implements DragDropItem {

    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_DUMMY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
