/*
 * Describes a game as listed for rating: images, the current user's rating, the average rating, a
 * reviewed-user count and a short list of reviews, all carried as a Parcel. The nullable values
 * myRating and reviewedUserCount are boxed and written with writeValue, so null survives the round
 * trip. The review list is carried as RatingSimpleGameReview parcels. The protected Parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.peldatia.android.api.service.bang.entity.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingGame implements Parcelable{

    private long gameNo;
    private String title;
    private String coverUrl;
    private String iconUrl;
    private String imageUrl;
    /**
     * Gson fills this field from either a "myRating" or a "rating" key in the JSON. It stays null
     * when neither is present, which keeps "no rating" distinct from a rating of 0.
     */
    @SerializedName(value = "myRating", alternate = "rating")
    private Float myRating;
    private float avgRating;
    private long loungeNo;
    private Long reviewedUserCount;
    private String releaseDate;
    private List<RatingSimpleGameReview> gameReviewList;
    private boolean newGame;

    public long getGameNo() {
        return gameNo;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Float getMyRating() {
        return myRating;
    }

    /**
     * Replaces the user's rating in place. Null clears it, and that null is preserved through
     * parceling.
     */
    public void setMyRating(Float myRating) {
        this.myRating = myRating;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public Long getReviewedUserCount() {
        return reviewedUserCount;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<RatingSimpleGameReview> getGameReviewList() {
        return gameReviewList;
    }

    public boolean isNewGame() {
        return newGame;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gameNo);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.imageUrl);
        // writeValue tags the value with its type, so a null Float is written as null and
        // readValue in the constructor returns null rather than 0.
        dest.writeValue(this.myRating);
        dest.writeFloat(this.avgRating);
        dest.writeLong(this.loungeNo);
        dest.writeValue(this.reviewedUserCount);
        dest.writeString(this.releaseDate);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct.
        dest.writeTypedList(this.gameReviewList);
        // The flag is stored as one byte, 1 for true, and is read back as true for any non-zero
        // byte.
        dest.writeByte(newGame ? (byte) 1 : (byte) 0);
    }

    public RatingGame() {
    }

    /**
     * Reads mirror writeToParcel field for field. A mismatch in one place shifts every later
     * value, for example reading the review list from string bytes.
     */
    protected RatingGame(Parcel in) {
        this.gameNo = in.readLong();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.iconUrl = in.readString();
        this.imageUrl = in.readString();
        this.myRating = (Float) in.readValue(Float.class.getClassLoader());
        this.avgRating = in.readFloat();
        this.loungeNo = in.readLong();
        this.reviewedUserCount = (Long) in.readValue(Long.class.getClassLoader());
        this.releaseDate = in.readString();
        this.gameReviewList = in.createTypedArrayList(RatingSimpleGameReview.CREATOR);
        this.newGame = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RatingGame> CREATOR = new Parcelable.Creator<RatingGame>() {
        @Override
        public RatingGame createFromParcel(Parcel source) {
            return new RatingGame(source);
        }

        @Override
        public RatingGame[] newArray(int size) {
            return new RatingGame[size];
        }
    };
}
