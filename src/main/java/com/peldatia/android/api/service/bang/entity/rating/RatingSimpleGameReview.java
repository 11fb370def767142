/*
 * Carries a short review summary (number, text, like count, child review count and rating) that
 * RatingGame and UserRatingGame embed in their review lists and rebuild through this class's
 * CREATOR. The five values are written in one fixed order, and the Parcel constructor reads them
 * back in that order.
 */
package com.peldatia.android.api.service.bang.entity.rating;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingSimpleGameReview implements Parcelable {
    private long reviewNo;
    private String text;
    private int likeCount;
    private int reviewChildCount;
    private float rating;

    public long getReviewNo() {
        return reviewNo;
    }

    public String getText() {
        return text;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getReviewChildCount() {
        return reviewChildCount;
    }

    public float getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.reviewNo);
        dest.writeString(this.text);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.reviewChildCount);
        dest.writeFloat(this.rating);
    }

    public RatingSimpleGameReview() {
    }

    /**
     * Must read the five values in writeToParcel's order. Reordering a field in only one place
     * would, for example, read the rating bytes as a count.
     */
    protected RatingSimpleGameReview(Parcel in) {
        this.reviewNo = in.readLong();
        this.text = in.readString();
        this.likeCount = in.readInt();
        this.reviewChildCount = in.readInt();
        this.rating = in.readFloat();
    }

    public static final Parcelable.Creator<RatingSimpleGameReview> CREATOR = new Parcelable.Creator<RatingSimpleGameReview>() {
        @Override
        public RatingSimpleGameReview createFromParcel(Parcel source) {
            return new RatingSimpleGameReview(source);
        }

        @Override
        public RatingSimpleGameReview[] newArray(int size) {
            return new RatingSimpleGameReview[size];
        }
    };
}
