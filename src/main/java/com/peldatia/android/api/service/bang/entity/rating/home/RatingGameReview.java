/*
 * Represents a single review on a game with its author, an optional mentioned author, counts,
 * rating, status flags and the current viewer's reaction, and travels between components as a
 * Parcel. Setters exist only for the like count, the three deletion and hiding flags, and the
 * viewer reaction. The nested UserProfile and ReviewViewer objects are written with
 * writeParcelable and read back with their class loaders. The Parcel constructor must keep
 * writeToParcel's exact order.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public class RatingGameReview implements Parcelable {
    private long reviewNo;
    private long gameNo;
    private long userNo;
    private long createdAt;
    private String statusType;
    private String text;
    /**
     * Boxed so that a missing parent stays null, and written with writeValue so that the null
     * survives parceling.
     */
    private Long parentReviewNo;
    private int likeCount;
    private int reviewChildCount;
    private float rating;
    /**
     * May be null, as may mentionAuthor. writeParcelable writes a null marker, and readParcelable
     * returns null for it.
     */
    private UserProfile author;
    private UserProfile mentionAuthor;
    /**
     * No code here ties this flag to parentReviewNo; the two are stored and parceled
     * independently.
     */
    private boolean parent;
    private boolean deletedByAuthor;
    private boolean deletedByAdmin;
    private boolean hiddenByAdmin;
    private ReviewViewer reviewViewer;

    public long getReviewNo() {
        return reviewNo;
    }

    public long getGameNo() {
        return gameNo;
    }

    public long getUserNo() {
        return userNo;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getText() {
        return text;
    }

    public Long getParentReviewNo() {
        return parentReviewNo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Replaces the stored count with the caller's value as given. There is no bounds check, so a
     * negative value is kept.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReviewChildCount() {
        return reviewChildCount;
    }

    public float getRating() {
        return rating;
    }

    public UserProfile getAuthor() {
        return author;
    }

    public UserProfile getMentionAuthor() {
        return mentionAuthor;
    }

    /**
     * 평점이면 true 답글이면 false.
     *
     * @return 평점 여부
     */
    public boolean isParent() {
        return parent;
    }

    /**
     * 작성자에 의해 삭제되었으면 true.
     * @return 작성자에 의해 삭제되었는지 여부
     */
    public boolean isDeletedByAuthor() {
        return deletedByAuthor;
    }

    /**
     * 관리자에 의해 삭제되었으면 true.
     * @return 관리자에 의해 삭제되었는지 여부
     */
    public boolean isDeletedByAdmin() {
        return deletedByAdmin;
    }

    /**
     * 관리자에 의해 숨겨졌으면 true.
     * @return 관리자에 의해 숨겨졌는지 여부
     */
    public boolean isHiddenByAdmin() {
        return hiddenByAdmin;
    }

    /**
     * The three moderation flags are independent booleans. Setting one leaves the others
     * unchanged, and each is parceled as its own byte.
     */
    public void setDeletedByAuthor(boolean deletedByAuthor) {
        this.deletedByAuthor = deletedByAuthor;
    }

    public void setDeletedByAdmin(boolean deletedByAdmin) {
        this.deletedByAdmin = deletedByAdmin;
    }

    public void setHiddenByAdmin(boolean hiddenByAdmin) {
        this.hiddenByAdmin = hiddenByAdmin;
    }

    /**
     * My reaction to this review
     */
    public ReviewViewer getReviewViewer() {
        return reviewViewer;
    }

    /**
     * Null clears the reaction, and writeParcelable carries that null through parceling.
     */
    public void setReviewViewer(ReviewViewer reviewViewer) {
        this.reviewViewer = reviewViewer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor reads:
        // primitives and strings first, then the nested objects and flag bytes as listed.
        dest.writeLong(this.reviewNo);
        dest.writeLong(this.gameNo);
        dest.writeLong(this.userNo);
        dest.writeLong(this.createdAt);
        dest.writeString(this.statusType);
        dest.writeString(this.text);
        dest.writeValue(this.parentReviewNo);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.reviewChildCount);
        dest.writeFloat(this.rating);
        // writeParcelable records the concrete class name before the object's own fields, so
        // readParcelable can find UserProfile's CREATOR through the supplied class loader.
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.mentionAuthor, flags);
        // Each boolean takes one byte, written as 1 or 0 and read as true for any non-zero byte.
        dest.writeByte(parent ? (byte) 1 : (byte) 0);
        dest.writeByte(deletedByAuthor ? (byte) 1 : (byte) 0);
        dest.writeByte(deletedByAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(hiddenByAdmin ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.reviewViewer, flags);
    }

    public RatingGameReview() {
    }

    /**
     * Reads mirror writeToParcel one for one. Inserting a field in only one of the two shifts
     * every later read; for example, the flag bytes would be taken from author data.
     */
    protected RatingGameReview(Parcel in) {
        this.reviewNo = in.readLong();
        this.gameNo = in.readLong();
        this.userNo = in.readLong();
        this.createdAt = in.readLong();
        this.statusType = in.readString();
        this.text = in.readString();
        this.parentReviewNo = (Long) in.readValue(Long.class.getClassLoader());
        this.likeCount = in.readInt();
        this.reviewChildCount = in.readInt();
        this.rating = in.readFloat();
        this.author = in.readParcelable(UserProfile.class.getClassLoader());
        this.mentionAuthor = in.readParcelable(UserProfile.class.getClassLoader());
        this.parent = in.readByte() != 0;
        this.deletedByAuthor = in.readByte() != 0;
        this.deletedByAdmin = in.readByte() != 0;
        this.hiddenByAdmin = in.readByte() != 0;
        this.reviewViewer = in.readParcelable(ReviewViewer.class.getClassLoader());
    }

    public static final Parcelable.Creator<RatingGameReview> CREATOR = new Parcelable.Creator<RatingGameReview>() {
        @Override
        public RatingGameReview createFromParcel(Parcel source) {
            return new RatingGameReview(source);
        }

        @Override
        public RatingGameReview[] newArray(int size) {
            return new RatingGameReview[size];
        }
    };

    /**
     * Holds the viewer's reaction to the review as a single emotion string, which may be null, and
     * parcels only that string.
     */
    public static class ReviewViewer implements Parcelable {
        private String emotion;

        public ReviewViewer(String emotion) {
            this.emotion = emotion;
        }

        public String getEmotion() {
            return emotion;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.emotion);
        }

        /**
         * Leaves emotion null, the same as passing null to the other constructor.
         */
        public ReviewViewer() {
        }

        /**
         * Reads the one string written by writeToParcel.
         */
        protected ReviewViewer(Parcel in) {
            this.emotion = in.readString();
        }

        public static final Creator<ReviewViewer> CREATOR = new Creator<ReviewViewer>() {
            @Override
            public ReviewViewer createFromParcel(Parcel source) {
                return new ReviewViewer(source);
            }

            @Override
            public ReviewViewer[] newArray(int size) {
                return new ReviewViewer[size];
            }
        };
    }
}
