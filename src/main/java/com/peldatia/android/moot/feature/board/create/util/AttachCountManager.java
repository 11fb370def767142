/*
 * Tracks how many items of each attachment kind a post being composed holds, against that kind's
 * cap, and can be passed through a Parcel. Both maps are keyed by the AttachType constant's
 * toString. The no-arg constructor seeds the caps from AttachType and sets every count to zero.
 * Callers ask canAttach before increment, and call decrement when an item is removed.
 * writeToParcel and the Parcel constructor must keep the same order: version, caps, counts.
 */
package com.peldatia.android.moot.feature.board.create.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class AttachCountManager implements Parcelable {

    public static final Creator<AttachCountManager> CREATOR = new Creator<AttachCountManager>() {

        @Override
        public AttachCountManager createFromParcel(Parcel source) {
            return new AttachCountManager(source);
        }

        @Override
        public AttachCountManager[] newArray(int size) {
            return new AttachCountManager[size];
        }
    };

    private int version = 0;

    /**
     * AttachType does not override toString, so keys are constant names, for example "PHOTO"
     * mapped to 100.
     */
    public HashMap<String, Integer> maxCounts = new HashMap<>();

    public HashMap<String, Integer> currentCounts;

    // ============================= constructors ============================ //

    public AttachCountManager() {

        for (AttachType attachType : AttachType.values()) {
            maxCounts.put(attachType.toString(), attachType.maxCount);
        }

        currentCounts = new HashMap<>();
        for (AttachType attachType : AttachType.values()) {
            currentCounts.put(attachType.toString(), 0);
        }

    }

    AttachCountManager(Parcel in) {

        for (AttachType attachType : AttachType.values()) {
            maxCounts.put(attachType.toString(), attachType.maxCount);
        }
        currentCounts = new HashMap<>();
        for (AttachType attachType : AttachType.values()) {
            currentCounts.put(attachType.toString(), 0);
        }
        // The defaults built above are replaced wholesale by the maps read back from the parcel,
        // in the order writeToParcel wrote them.
        version = in.readInt();
        maxCounts = in.readHashMap(Integer.class.getClassLoader());
        currentCounts = in.readHashMap(Integer.class.getClassLoader());
    }

    // ============================= implemented methods ============================ //

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeMap(maxCounts);
        dest.writeMap(currentCounts);
    }

    // ============================= provide methods ============================ //

    public boolean canAttach(AttachType attachType) {
        // All six types fall through to the same comparison. With PHOTO capped at 100, a count of
        // 99 gives 100 > 99, which is true; a count of 100 gives false.
        switch (attachType) {
            case PHOTO:

            case VIDEO:
            case POLL:
            case LFG:
            case TRADING:

            case SNIPPET:
                return maxCounts.get(attachType.toString()) > currentCounts.get(attachType.toString());
            default:
                return true;
        }
    }

    public int getCount(AttachType attachType) {
        return currentCounts.get(attachType.toString());
    }

    /**
     * Does not consult maxCounts, so the cap holds only when the caller checks canAttach first.
     */
    public void increment(AttachType attachType) {
        currentCounts.put(attachType.toString(), currentCounts.get(attachType.toString()) + 1);
    }

    /**
     * The count never drops below zero; decrementing at 0 leaves it at 0.
     */
    public void decrement(AttachType attachType) {
        final int currentCount = currentCounts.get(attachType.toString());
        if (currentCount > 0) {
            currentCounts.put(attachType.toString(), currentCount - 1);
        }
    }
}
