/*
 * Holds one review of a game with its rating, text and counts, and maps the rating to a display
 * color and to a small integer code using the same two thresholds. The only constructor shown
 * reads from a Parcel. CREATOR calls it, and it reads fields in the exact order writeToParcel
 * writes them.
 */
package com.peldatia.android.api.service.bang.entity.rating;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class GameReviewInPopular implements Parcelable {
    String gameAlias;
    long gameNo;
    long reviewNo;
    float rating;
    String text;
    int likeCount;
    int reviewChildCount;

    /**
     * Picks a color by rating band. A rating of 4.0 or more gives the first color, and 2.0 up to
     * just below 4.0 gives the second. Anything lower gives the third, including NaN, because
     * every comparison with NaN is false. For example, 3.99 falls in the middle band and 1.99 in
     * the last.
     */
    public int getRatingColor() {
        if (rating >= 4.0f) {
            return Color.parseColor("#6bc6ff");
        } else if (rating >= 2.0f) {
            return Color.parseColor("#ffe331");
        } else {
            return Color.parseColor("#ffa439");
        }
    }

    /**
     * Uses the same bands as getRatingColor but returns 0, 1 or 3. For example, 4.5 gives 0, 2.0
     * gives 1 and 0.5 gives 3; the value 2 is never returned.
     */
    public int getRatingColorType() {
        if (rating >= 4.0f) {
            return 0;
        } else if (rating >= 2.0f) {
            return 1;
        } else {
            return 3;
        }
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameAlias);
        dest.writeLong(this.gameNo);
        dest.writeLong(this.reviewNo);
        dest.writeFloat(this.rating);
        dest.writeString(this.text);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.reviewChildCount);
    }

    /**
     * Reads in writeToParcel's order, so adding or reordering a field needs the same change in
     * both places, or later values shift.
     */
    protected GameReviewInPopular(Parcel in) {
        this.gameAlias = in.readString();
        this.gameNo = in.readLong();
        this.reviewNo = in.readLong();
        this.rating = in.readFloat();
        this.text = in.readString();
        this.likeCount = in.readInt();
        this.reviewChildCount = in.readInt();
    }

    public static final Parcelable.Creator<GameReviewInPopular> CREATOR = new Parcelable.Creator<GameReviewInPopular>() {
        @Override
        public GameReviewInPopular createFromParcel(Parcel source) {
            return new GameReviewInPopular(source);
        }

        @Override
        public GameReviewInPopular[] newArray(int size) {
            return new GameReviewInPopular[size];
        }
    };
}
