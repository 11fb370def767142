/*
 * Represents one recommended question with its category number and name, question number, title
 * and spoiler flag. It is parceled on its own or as an item in RecentQnA's typed list.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendedQuestion implements Parcelable {
    long categoryNo;
    String categoryName;
    long questionNo;
    String title;
    boolean spoiler;

    public long getCategoryNo() {
        return categoryNo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Wraps the category name in square brackets, so "Tips" becomes "[Tips]". A null name gives
     * "[null]".
     */
    public String getDisplayCategoryName() {
        return String.format("[%s]", categoryName);
    }

    public String getTitle() {
        return title;
    }

    public long getQuestionNo() {
        return questionNo;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written before questionNo, opposite to the field order; the constructor mirrors
        // this. The spoiler flag is parceled last as a byte.
        dest.writeLong(this.categoryNo);
        dest.writeString(this.categoryName);
        dest.writeString(this.title);
        dest.writeLong(this.questionNo);
        dest.writeByte(this.spoiler ? (byte) 1 : (byte) 0);
    }

    protected RecommendedQuestion(Parcel in) {
        this.categoryNo = in.readLong();
        this.categoryName = in.readString();
        this.title = in.readString();
        this.questionNo = in.readLong();
        // Any nonzero byte reads as true, though writeToParcel only ever writes 1 or 0.
        this.spoiler = in.readByte() != 0;
    }

    /**
     * RecentQnA's createTypedArrayList uses this to rebuild each item in its question list.
     */
    public static final Creator<RecommendedQuestion> CREATOR = new Creator<RecommendedQuestion>() {
        @Override
        public RecommendedQuestion createFromParcel(Parcel source) {
            return new RecommendedQuestion(source);
        }

        @Override
        public RecommendedQuestion[] newArray(int size) {
            return new RecommendedQuestion[size];
        }
    };
}
