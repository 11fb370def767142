/*
 * Holds a most-recent-first list of at most five search keywords that is written to and read back
 * from a Parcel as a plain string list.
 */
package com.peldatia.android.moot.feature.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;

public class LatestKeywords implements Parcelable {
    LinkedList<String> keywords = new LinkedList<>();

    public static final Creator<LatestKeywords> CREATOR = new Creator<LatestKeywords>() {
        @Override
        public LatestKeywords createFromParcel(Parcel in) {
            return new LatestKeywords(in);
        }

        @Override
        public LatestKeywords[] newArray(int size) {
            return new LatestKeywords[size];
        }
    };

    public LatestKeywords() {
    }

    protected LatestKeywords(Parcel in) {
        in.readStringList(keywords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(keywords);
    }

    /**
     * Moves an existing keyword to the front or inserts a new one there, then drops the oldest
     * entry past five; returns the old position or -1. Example: [a,b,c,d,e] plus c returns 2 and
     * gives [c,a,b,d,e], while plus f makes six entries, so e is dropped and -1 is returned.
     */
    public int addKeyword(String keyword) {
        int index = keywords.indexOf(keyword);
        if (index >= 0)
            keywords.remove(index);

        keywords.addFirst(keyword);

        if (keywords.size() > 5)
            keywords.removeLast();

        return index;
    }

    /**
     * Returns the position the keyword held before removal, or -1 when absent; removing by value
     * drops the first match, which is that same position.
     */
    public int removeKeyword(String keyword) {
        int index = keywords.indexOf(keyword);

        if (index >= 0)
            keywords.remove(keyword);

        return index;
    }

    public String getKeyword(int index) {
        return keywords.get(index);
    }

    public int getKeywordCount() {
        return keywords.size();
    }
}
