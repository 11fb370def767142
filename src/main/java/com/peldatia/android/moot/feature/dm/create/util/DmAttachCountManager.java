/*
 * Holds attachment counts for a DM being written, keyed by AttachType name: maxCounts starts from
 * each type's limit and counts starts at zero for every type. The object travels through a Parcel,
 * so writeToParcel and the Parcel constructor must keep the same order: count, then maxCounts,
 * then counts.
 */
package com.peldatia.android.moot.feature.dm.create.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class DmAttachCountManager implements Parcelable{

    public static final Creator<DmAttachCountManager> CREATOR = new Creator<DmAttachCountManager>(){
        @Override
        public DmAttachCountManager createFromParcel(Parcel source) {
            return new DmAttachCountManager(source);
        }

        @Override
        public DmAttachCountManager[] newArray(int size) {
            return new DmAttachCountManager[size];
        }
    };

    private int count = 0;

    public HashMap<String, Integer> maxCounts = new HashMap<>();
    public HashMap<String, Integer> counts;


    /**
     * Keys are AttachType.toString(), which is the constant name (TEXT, PHOTO, UNKNOWN) because
     * the enum does not override it. Any lookup must use that same form.
     */
    public DmAttachCountManager(){
        for (AttachType attachType : AttachType.values()) {
            maxCounts.put(attachType.toString(), attachType.limit);
        }

        counts = new HashMap<>();
        for (AttachType attachType : AttachType.values()) {
            counts.put(attachType.toString(), 0);
        }
    }

    DmAttachCountManager(Parcel parcel){
        for (AttachType attachType : AttachType.values()) {
            maxCounts.put(attachType.toString(), attachType.limit);
        }

        counts = new HashMap<>();
        for (AttachType attachType : AttachType.values()) {
            counts.put(attachType.toString(), 0);
        }
        
        // The defaults built above are then replaced by the written maps, so a restored instance
        // carries the sender's values rather than the current AttachType limits.
        count = parcel.readInt();
        maxCounts = parcel.readHashMap(Integer.class.getClassLoader());
        counts = parcel.readHashMap(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeMap(maxCounts);
        dest.writeMap(counts);
    }
}
