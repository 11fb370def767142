/*
 * Holds a user's Q&A standing in one category: point total, class title, a whole-number
 * percentage, category number and name, and an image URL. The percentage can be read as a fraction
 * between 0 and 1, or as its remainder. All six fields cross an Android Parcel in declaration
 * order.
 */
package com.peldatia.android.api.service.bang.entity.qna;

import android.os.Parcel;
import android.os.Parcelable;

public class QnaSage implements Parcelable {

    /**
     * Fields are package-private and have no setters. Apart from same-package code, values arrive
     * only through the protected Parcel constructor.
     */
    long qnaPoint;
    String qnaClassTitle;
    int qnaPercent;
    int categoryNo;
    String categoryName;
    String imageUrl;

    public long getQnaPoint() {
        return qnaPoint;
    }

    public String getQnaClassTitle() {
        return qnaClassTitle;
    }

    public int getQnaPercent() {
        return qnaPercent;
    }

    public int getCategoryNo() {
        return categoryNo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Scales the whole-number percent to a fraction, so 75 gives 0.75f. No clamping is done, so
     * values outside 0 to 100 give fractions outside 0 to 1.
     */
    public float getPercentFloat() {
        return qnaPercent * 0.01f;
    }

    /**
     * Complement of getPercentFloat: a percent of 75 gives 1 - 0.75 = 0.25f.
     */
    public float getRemainPercentFloat() {
        return 1 - getPercentFloat();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads point, title, percent, category number, name and image URL, in that order.
     * writeToParcel must keep the same order.
     */
    protected QnaSage(Parcel in) {
        qnaPoint = in.readLong();
        qnaClassTitle = in.readString();
        qnaPercent = in.readInt();
        categoryNo = in.readInt();
        categoryName = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(qnaPoint);
        dest.writeString(qnaClassTitle);
        dest.writeInt(qnaPercent);
        dest.writeInt(categoryNo);
        dest.writeString(categoryName);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QnaSage> CREATOR = new Creator<QnaSage>() {
        @Override
        public QnaSage createFromParcel(Parcel in) {
            return new QnaSage(in);
        }

        @Override
        public QnaSage[] newArray(int size) {
            return new QnaSage[size];
        }
    };
}
