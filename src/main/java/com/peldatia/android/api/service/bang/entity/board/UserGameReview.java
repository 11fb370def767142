/*
 * Describes a user's review of a game: the game and review numbers, the game's titles, release
 * date, icon and cover URLs, a rating, the review text, a new-game flag and the author's profile.
 * Getters expose the fields read-only. writeToParcel and the protected Parcel constructor mirror
 * each other field by field, and CREATOR is the hook Android uses to rebuild an instance from a
 * Parcel.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public class UserGameReview implements Parcelable {
    private long gameNo;
    private long reviewNo;
    private UserProfile author;
    private String title;
    private String titleAlias;
    private String releaseDate;
    private String iconUrl;
    private String coverUrl;
    /**
     * Boxed so a review can have no rating. The null survives the Parcel because it is written
     * with writeValue, not writeFloat.
     */
    private Float rating;
    private String text;
    private boolean newGame;

    public long getGameNo() {
        return gameNo;
    }

    public long getReviewNo() {
        return reviewNo;
    }

    public UserProfile getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAlias() {
        return titleAlias;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Float getRating() {
        return rating;
    }

    public String getText() {
        return text;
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
        dest.writeLong(this.reviewNo);
        // The nested profile is read back with UserProfile's class loader, so its class can be
        // resolved while unparceling.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.title);
        dest.writeString(this.titleAlias);
        dest.writeString(this.releaseDate);
        dest.writeString(this.iconUrl);
        dest.writeString(this.coverUrl);
        dest.writeValue(this.rating);
        dest.writeString(this.text);
        // Stored as one byte, 1 for true and 0 for false. The reader treats any non-zero byte as
        // true.
        dest.writeByte(this.newGame ? (byte) 1 : (byte) 0);
    }

    protected UserGameReview(Parcel in) {
        this.gameNo = in.readLong();
        this.reviewNo = in.readLong();
        this.author = in.readParcelable(UserProfile.class.getClassLoader());
        this.title = in.readString();
        this.titleAlias = in.readString();
        this.releaseDate = in.readString();
        this.iconUrl = in.readString();
        this.coverUrl = in.readString();
        // readValue returns the type that writeValue tagged: a null rating comes back as null, and
        // 4.5f comes back as Float 4.5.
        this.rating = (Float) in.readValue(Float.class.getClassLoader());
        this.text = in.readString();
        this.newGame = in.readByte() != 0;
    }

    public static final Creator<UserGameReview> CREATOR = new Creator<UserGameReview>() {
        @Override
        public UserGameReview createFromParcel(Parcel source) {
            return new UserGameReview(source);
        }

        @Override
        public UserGameReview[] newArray(int size) {
            return new UserGameReview[size];
        }
    };
}
