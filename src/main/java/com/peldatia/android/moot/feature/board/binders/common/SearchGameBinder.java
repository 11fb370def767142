/*
 * Holds one game entry for sound search results and carries it across Parcel boundaries. Fields
 * are package-private, and updatePinned is the one method that changes them. The no-argument
 * constructor leaves every field at its default. The parcel methods write and read all nine fields
 * in one fixed order.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.os.Parcel;

import com.peldatia.android.commons.util.search.SoundSearchAware;

public class SearchGameBinder implements SoundSearchAware {
    String  keyword;
    String  iconUrl;
    String  title;
    boolean pinned;
    boolean newFlag;
    boolean plugLounge;
    long    binderId;
    long    loungeNo;
    long    boardNo;


    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public boolean isNew() {
        return newFlag;
    }

    @Override
    public boolean isPlugLounge() {
        return plugLounge;
    }

    @Override
    public long getId() {
        return binderId;
    }

    @Override
    public long getLoungeNo() {
        return loungeNo;
    }

    @Override
    public long getBoardNo() {
        return boardNo;
    }

    @Override
    public void updatePinned(boolean pinned) {
        // Changes only this instance's pinned flag; nothing else is updated.
        this.pinned = pinned;
    }

    @Override
    public boolean hasCategoryCode(int categoryCode) {
        // Never matches: returns false for every category code.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes, 1 or 0, and this order is what the Parcel
        // constructor reads back.
        dest.writeString(this.keyword);
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.plugLounge ? (byte) 1 : (byte) 0);
        dest.writeLong(this.binderId);
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.boardNo);
    }

    public SearchGameBinder() {
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them; any nonzero byte reads as
     * true.
     */
    protected SearchGameBinder(Parcel in) {
        this.keyword = in.readString();
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.pinned = in.readByte() != 0;
        this.newFlag = in.readByte() != 0;
        this.plugLounge = in.readByte() != 0;
        this.binderId = in.readLong();
        this.loungeNo = in.readLong();
        this.boardNo = in.readLong();
    }

    /**
     * Used by the Parcelable framework to recreate single entries and arrays of them.
     */
    public static final Creator<SearchGameBinder> CREATOR = new Creator<SearchGameBinder>() {
        @Override
        public SearchGameBinder createFromParcel(Parcel source) {
            return new SearchGameBinder(source);
        }

        @Override
        public SearchGameBinder[] newArray(int size) {
            return new SearchGameBinder[size];
        }
    };
}
