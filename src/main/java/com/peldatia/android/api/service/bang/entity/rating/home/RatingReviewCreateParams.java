/*
 * Holds three request values (a mention user number, a parent review number and a text) and
 * carries them across Android Parcels; writeToParcel and the Parcel constructor must agree on the
 * order: two longs, then a string.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingReviewCreateParams implements Parcelable {

    private long mentionUserNo;
    private long parentReviewNo;
    private String text;

    /**
     * Stores the arguments as given, with no checks; a null text is kept, written as a null string
     * and read back as null.
     */
    public RatingReviewCreateParams(long mentionUserNo, long parentReviewNo, String text) {
        this.mentionUserNo = mentionUserNo;
        this.parentReviewNo = parentReviewNo;
        this.text = text;
    }

    public void setMentionUserNo(long mentionUserNo) {
        this.mentionUserNo = mentionUserNo;
    }

    public void setParentReviewNo(long parentReviewNo) {
        this.parentReviewNo = parentReviewNo;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mentionUserNo, parentReviewNo, then text; the Parcel constructor reads in the same
     * order, so a new field must be added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mentionUserNo);
        dest.writeLong(this.parentReviewNo);
        dest.writeString(this.text);
    }

    /**
     * Leaves both numbers at 0 and text null until the setters run.
     */
    public RatingReviewCreateParams() {
    }

    protected RatingReviewCreateParams(Parcel in) {
        this.mentionUserNo = in.readLong();
        this.parentReviewNo = in.readLong();
        this.text = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel and size arrays for typed lists.
     */
    public static final Creator<RatingReviewCreateParams> CREATOR = new Creator<RatingReviewCreateParams>() {
        @Override
        public RatingReviewCreateParams createFromParcel(Parcel source) {
            return new RatingReviewCreateParams(source);
        }

        @Override
        public RatingReviewCreateParams[] newArray(int size) {
            return new RatingReviewCreateParams[size];
        }
    };
}
