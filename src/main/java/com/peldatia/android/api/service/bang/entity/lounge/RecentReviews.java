package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecentReviews implements Parcelable {
    private long gameNo;
    private String title;
    private Float avgRating;
    private List<SimpleLoungeHomeGameReview> gameReviewResponseList;

    public long getGameNo() {
        return gameNo;
    }

    public String getTitle() {
        return title;
    }

    public Float getAvgRating() {
        return avgRating;
    }

    public List<SimpleLoungeHomeGameReview> getGameReviewResponseList() {
        return gameReviewResponseList;
    }

    /**
     * Read order must match writeToParcel: gameNo, title, avgRating, then the review list.
     */
    protected RecentReviews(Parcel in) {
        gameNo = in.readLong();
        title = in.readString();
        // Always yields a non-null Float after unparcelling, even if the sender had none.
        avgRating = in.readFloat();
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
        // Unboxing throws if avgRating is null, so parcelling needs a rating present.
        dest.writeFloat(avgRating);
        dest.writeTypedList(gameReviewResponseList);
    }
}
