/*
 * Holds rating data for one game: title, images, the user's own rating, the average rating, an
 * optional lounge number, a reviewed-user count and a list of series games. Nullable values are
 * boxed and parceled with writeValue. The series list is written with writeTypedList and rebuilt
 * with SeriesGameInfo.CREATOR. The Parcel constructor reads everything in writeToParcel's order.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RatingHome implements Parcelable {
    private long gameNo;
    private String title;
    private String iconUrl;
    private String coverUrl;
    /**
     * Null when absent, which keeps it distinct from a rating of 0 through writeValue and
     * readValue.
     */
    private Float myRating;
    private float avgRating;
    /**
     * Unlike gameNo, this value is boxed and may be null, so callers must check it before
     * unboxing.
     */
    private Long loungeNo;
    private Long reviewedUserCount;
    private List<SeriesGameInfo> seriesGameList;

    public long getGameNo() {
        return gameNo;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Float getMyRating() {
        return myRating;
    }

    public void setMyRating(Float myRating) {
        this.myRating = myRating;
    }

    public float getAvgRating() {
        return avgRating;
    }

    /**
     * Takes a boxed Float but stores a primitive, so passing null throws a NullPointerException on
     * unboxing. setAvgRating(3.5f) stores 3.5.
     */
    public void setAvgRating(Float rating) {
        this.avgRating = rating;
    }

    public Long getLoungeNo() {
        return loungeNo;
    }

    public Long getReviewedUserCount() {
        return reviewedUserCount;
    }

    public List<SeriesGameInfo> getSeriesGameList() {
        return seriesGameList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gameNo);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.coverUrl);
        dest.writeValue(this.myRating);
        dest.writeFloat(this.avgRating);
        dest.writeValue(this.loungeNo);
        dest.writeValue(this.reviewedUserCount);
        // A null list is written as a marker and comes back as null from createTypedArrayList, not
        // as an empty list.
        dest.writeTypedList(this.seriesGameList);
    }

    public RatingHome() {
    }

    /**
     * Reads in writeToParcel's order. loungeNo and reviewedUserCount are both read with readValue,
     * so swapping their reads would silently exchange the two values rather than fail.
     */
    protected RatingHome(Parcel in) {
        this.gameNo = in.readLong();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.coverUrl = in.readString();
        this.myRating = (Float) in.readValue(Float.class.getClassLoader());
        this.avgRating = in.readFloat();
        this.loungeNo = (Long) in.readValue(Long.class.getClassLoader());
        this.reviewedUserCount = (Long) in.readValue(Long.class.getClassLoader());
        this.seriesGameList = in.createTypedArrayList(SeriesGameInfo.CREATOR);
    }

    public static final Parcelable.Creator<RatingHome> CREATOR = new Parcelable.Creator<RatingHome>() {
        @Override
        public RatingHome createFromParcel(Parcel source) {
            return new RatingHome(source);
        }

        @Override
        public RatingHome[] newArray(int size) {
            return new RatingHome[size];
        }
    };
}
