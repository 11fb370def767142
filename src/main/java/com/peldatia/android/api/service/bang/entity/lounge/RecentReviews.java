/*
 * Holds a game's title, its average rating and a list of recent short reviews, and passes them
 * between Android components as a Parcelable. The Parcel constructor reads gameNo, title, rating
 * and the review list in exactly the order writeToParcel writes them, so a new field must be added
 * to both in the same place.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecentReviews implements Parcelable {
    private long gameNo;
    private String title;
    /**
     * Boxed, so it can be null when there is no rating, which a plain float could not express.
     */
    private Float avgRating;
    private List<SimpleLoungeHomeGameReview> gameReviewResponseList;

    public long getGameNo() {
        return gameNo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May return null; unboxing the result directly would throw.
     */
    public Float getAvgRating() {
        return avgRating;
    }

    public List<SimpleLoungeHomeGameReview> getGameReviewResponseList() {
        return gameReviewResponseList;
    }

    protected RecentReviews(Parcel in) {
        gameNo = in.readLong();
        title = in.readString();
        // Yields null after unparcelling when the sender had no rating.
        avgRating = (Float) in.readValue(Float.class.getClassLoader());
        gameReviewResponseList = in.createTypedArrayList(SimpleLoungeHomeGameReview.CREATOR);
    }

    public static final Creator<RecentReviews> CREATOR = new Creator<RecentReviews>() {
        @Override
        public RecentReviews createFromParcel(Parcel in) {
            return new RecentReviews(in);
        }

        @Override
        public RecentReviews[] newArray(int size) {
            return new RecentReviews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gameNo);
        dest.writeString(title);
        // Written as a value so that a missing rating is kept as null.
        dest.writeValue(avgRating);
        dest.writeTypedList(gameReviewResponseList);
    }
}
