/*
 * Represents a Q&A category by number and name, and adapts it to two list-item contracts so it can
 * be shown and searched like other items. Title and search keyword both come from the category
 * name, and the ID comes from the category number. Every other contract member returns a fixed
 * value (zero, false or null) or does nothing. It round-trips through an Android Parcel as number,
 * then name.
 */
package com.peldatia.android.api.service.bang.entity.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware;
import com.peldatia.android.commons.util.search.SoundSearchAware;

public class QnaCategory implements StepUploadViewModelAware, SoundSearchAware {

    private long categoryNo;
    private String categoryName;

    public void setCategoryNo(long categoryNo) {
        this.categoryNo = categoryNo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getCategoryNo() {
        return categoryNo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.categoryNo);
        dest.writeString(this.categoryName);
    }

    public QnaCategory() {
    }

    /**
     * Builds a category locally. For example, new QnaCategory(3, name) gives getId() 3, and
     * getTitle() and getKeyword() both return that name.
     */
    public QnaCategory(long categoryNo, String categoryName) {
        this.categoryNo = categoryNo;
        this.categoryName = categoryName;
    }

    /**
     * Reads the number, then the name, matching the order in writeToParcel.
     */
    protected QnaCategory(Parcel in) {
        this.categoryNo = in.readLong();
        this.categoryName = in.readString();
    }

    public static final Parcelable.Creator<QnaCategory> CREATOR = new Parcelable.Creator<QnaCategory>() {
        @Override
        public QnaCategory createFromParcel(Parcel source) {
            return new QnaCategory(source);
        }

        @Override
        public QnaCategory[] newArray(int size) {
            return new QnaCategory[size];
        }
    };

    /**
     * A category carries no lounge or board number, so both values are fixed at zero.
     */
    @Override
    public long getLoungeNo() {
        return 0;
    }

    @Override
    public long getBoardNo() {
        return 0;
    }

    @Override
    public String getTitle() {
        return getCategoryName();
    }

    /**
     * Search matching runs on the same text as the displayed title.
     */
    @Override
    public String getKeyword() {
        return getCategoryName();
    }

    @Override
    public long getId() {
        return categoryNo;
    }

    @Override
    public boolean hasCategoryCode(int categoryCode) {
        return false;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    /**
     * Does nothing, so isPinned stays false whatever value is passed.
     */
    @Override
    public void updatePinned(boolean pinned) {
    }

    @Override
    public boolean isPlugLounge() {
        return false;
    }

    /**
     * Categories carry no icon, so callers always get null.
     */
    @Override
    public String getIconUrl() {
        return null;
    }
}
