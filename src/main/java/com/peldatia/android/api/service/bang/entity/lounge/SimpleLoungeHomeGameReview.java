/*
 * Carries one short game review, with its rating, text, like count and child count, between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the seven
 * fields in the same fixed order. Because gameNo and reviewNo are both longs, swapping their order
 * on only one side would not fail but would silently exchange the two ids.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleLoungeHomeGameReview implements Parcelable {
    private String gameAlias;
    private long gameNo;
    private long reviewNo;
    private float rating;
    private String text;
    private int likeCount;
    private int reviewChildCount;

    public String getGameAlias() {
        return gameAlias;
    }

    public long getGameNo() {
        return gameNo;
    }

    public long getReviewNo() {
        return reviewNo;
    }

    public float getRating() {
        return rating;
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

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public SimpleLoungeHomeGameReview() {}

    /**
     * Reads in the order writeToParcel writes: alias, game number, review number, rating, text,
     * like count, child count.
     */
    protected SimpleLoungeHomeGameReview(Parcel in) {
        gameAlias = in.readString();
        gameNo = in.readLong();
        reviewNo = in.readLong();
        rating = in.readFloat();
        text = in.readString();
        likeCount = in.readInt();
        reviewChildCount = in.readInt();
    }

    public static final Creator<SimpleLoungeHomeGameReview> CREATOR = new Creator<SimpleLoungeHomeGameReview>() {
        @Override
        public SimpleLoungeHomeGameReview createFromParcel(Parcel in) {
            return new SimpleLoungeHomeGameReview(in);
        }

        @Override
        public SimpleLoungeHomeGameReview[] newArray(int size) {
            return new SimpleLoungeHomeGameReview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameAlias);
        dest.writeLong(gameNo);
        dest.writeLong(reviewNo);
        dest.writeFloat(rating);
        dest.writeString(text);
        dest.writeInt(likeCount);
        dest.writeInt(reviewChildCount);
    }
}
