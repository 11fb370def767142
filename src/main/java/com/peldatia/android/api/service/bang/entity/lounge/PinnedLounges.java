/*
 * Keeps the ordered list of pinned lounges and parcels it as one typed list. Each lookup matches
 * lounges by lounge number rather than by object, so a fresh copy of a lounge replaces the stored
 * one in place. getLounges hands out the same ArrayList these methods change, so callers and these
 * methods share one list.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class PinnedLounges implements Parcelable {
    ArrayList<Lounge> lounges;

    /**
     * Starts empty rather than null so the methods that change the list can run before any data
     * arrives.
     */
    public PinnedLounges() {
        this.lounges = new ArrayList<>();
    }

    protected PinnedLounges(Parcel in) {
        lounges = in.createTypedArrayList(Lounge.CREATOR);
    }

    public static final Creator<PinnedLounges> CREATOR = new Creator<PinnedLounges>() {
        @Override
        public PinnedLounges createFromParcel(Parcel in) {
            return new PinnedLounges(in);
        }

        @Override
        public PinnedLounges[] newArray(int size) {
            return new PinnedLounges[size];
        }
    };

    public void clearLounge() {
        lounges.clear();
    }

    /**
     * Removes only the first entry with the same lounge number; a null argument or a lounge not in
     * the list leaves the list unchanged.
     */
    public void removeLounge(Lounge lounge) {
        if (lounge == null) {
            return;
        }

        Lounge targetLounge = null;
        for (Lounge item : lounges) {
            if (item.getLoungeNo() == lounge.getLoungeNo()) {
                targetLounge = item;
                break;
            }
        }

        if (targetLounge != null) {
            int pos = lounges.indexOf(targetLounge);
            if (pos >= 0) {
                lounges.remove(pos);
            }
        }
    }

    /**
     * Replaces a matching entry at its current position and marks the new object pinned. Unlike
     * updateLounge it never appends, so a lounge not already in the list is ignored.
     */
    public void updateLoungeIfExist(Lounge lounge) {
        if (lounge == null) {
            return;
        }

        Lounge targetLounge = null;
        for (Lounge item : lounges) {
            if (item.getLoungeNo() == lounge.getLoungeNo()) {
                targetLounge = item;
                break;
            }
        }

        if (targetLounge != null) {
            int pos = lounges.indexOf(targetLounge);
            if (pos >= 0) {
                lounge.setPinned(true);
                lounges.remove(pos);
                lounges.add(pos, lounge);
            }
        }
    }

    /**
     * Replaces a matching entry in place and keeps its position; if there is no match, it appends
     * the lounge at the end without touching its pinned flag.
     */
    public void updateLounge(Lounge lounge) {
        if (lounge == null) {
            return;
        }

        Lounge targetLounge = null;
        for (Lounge item : lounges) {
            if (item.getLoungeNo() == lounge.getLoungeNo()) {
                targetLounge = item;
                break;
            }
        }

        if (targetLounge != null) {
            int pos = lounges.indexOf(targetLounge);
            if (pos >= 0) {
                lounges.remove(pos);
                lounges.add(pos, lounge);
                return;
            }
        }

        lounges.add(lounge);
    }

    /**
     * Keeps the existing order but swaps in the objects from newLounges and drops any stored
     * lounge that newLounges lacks; lounges found only in newLounges are not added. For example,
     * stored [3, 1, 5] with new [5, 3, 7] gives [3, 5]. If a lounge number repeats in newLounges,
     * its last occurrence wins.
     */
    public void updateLounges(ArrayList<Lounge> newLounges) {
        HashMap<Long, Lounge> loungeMap = new HashMap<>();
        ArrayList<Lounge> orderdLounges = new ArrayList<>();

        for(Lounge lounge: newLounges) {
            loungeMap.put(lounge.getLoungeNo(), lounge);
        }

        for(Lounge lounge: lounges) {
            if (lounge == null) {
                continue;
            }

            Lounge orderedLounge= loungeMap.get(lounge.getLoungeNo());
            if(orderedLounge != null) {
                loungeMap.remove(orderedLounge);
                orderdLounges.add(orderedLounge);
            }
        }

        // Clears and refills the same list object, so a reference obtained earlier from getLounges
        // sees the new content.
        lounges.clear();
        lounges.addAll(orderdLounges);
    }

    public ArrayList<Lounge> getLounges() {
        return lounges;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lounges);
    }
}
