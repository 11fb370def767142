/*
 * Holds the hot-post section of a home response: a description, a type string and a list of
 * HotPost entries, each with the post's keys, title, counters, image URL, author and member
 * counts. Both classes are Parcelable so they can be passed between Android components, and each
 * writeToParcel writes its fields in exactly the order its Parcel constructor reads them. HotPosts
 * hands its list to HotPost.CREATOR and HotPost.writeToParcel, so a change to HotPost's layout
 * also changes the outer stream. Neither class has a public constructor, so in the shown code
 * instances are built only from a Parcel.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

import java.util.List;

/**
 * 전체 hot 포스트 리스트
 *
 */
public class HotPosts implements Parcelable {
    String description;
    String loungeHomePostType;
    List<HotPost> loungeHomePostResponseList;

    public String getDescription() {
        return description;
    }

    public String getLoungeHomePostType() {
        return loungeHomePostType;
    }

    /**
     * Returns the post list under a shorter name. It may be null, for example after a null list
     * goes through a Parcel, because createTypedArrayList then returns null.
     */
    public List<HotPost> getContents() {
        return this.loungeHomePostResponseList;
    }

    protected HotPosts(Parcel in) {
        description = in.readString();
        loungeHomePostType = in.readString();
        // Elements are read with HotPost.CREATOR to match writeTypedList in writeToParcel; any
        // other creator would misread the stream.
        loungeHomePostResponseList = in.createTypedArrayList(HotPost.CREATOR);
    }

    public static final Creator<HotPosts> CREATOR = new Creator<HotPosts>() {
        @Override
        public HotPosts createFromParcel(Parcel in) {
            return new HotPosts(in);
        }

        @Override
        public HotPosts[] newArray(int size) {
            return new HotPosts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(loungeHomePostType);
        // Writes the element count and then each element through HotPost.writeToParcel.
        dest.writeTypedList(loungeHomePostResponseList);
    }

    /**
     * HOT 포스트
     */
    public static class HotPost implements Parcelable {
        long loungeNo;
        long boardNo;
        long postNo;
        String title;
        boolean hasImage;
        boolean hasVideo;
        boolean hasVote;
        int readCount;
        int likeCount;
        int commentCount;
        String imageUrl;
        UserProfile author;
        long createdAt;
        int maxMemberCount;
        int currentMemberCount;

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public String getTitle() {
            return title;
        }

        /**
         * True when the post has an image or a video. A vote alone does not count, so a post with
         * only hasVote set returns false.
         */
        public boolean hasMedia() {
            return hasImage || hasVideo;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public UserProfile getAuthor() {
            return author;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getMaxMemberCount() {
            return maxMemberCount;
        }

        public int getCurrentMemberCount() {
            return currentMemberCount;
        }

        /**
         * Reads in the same order that writeToParcel writes: three longs, the title, three boolean
         * bytes, three counters, the image URL, the author, createdAt and then the two member
         * counts. A new field must go at the same position in both places, or every later field
         * shifts.
         */
        protected HotPost(Parcel in) {
            loungeNo = in.readLong();
            boardNo = in.readLong();
            postNo = in.readLong();
            title = in.readString();
            // Each boolean travels as one byte, and any nonzero byte reads back as true.
            hasImage = in.readByte() != 0;
            hasVideo = in.readByte() != 0;
            hasVote = in.readByte() != 0;
            readCount = in.readInt();
            likeCount = in.readInt();
            commentCount = in.readInt();
            imageUrl = in.readString();
            // The class loader lets readParcelable find UserProfile's CREATOR. A null author is
            // read back as null.
            author = in.readParcelable(UserProfile.class.getClassLoader());
            createdAt = in.readLong();
            maxMemberCount = in.readInt();
            currentMemberCount = in.readInt();
        }

        public static final Creator<HotPost> CREATOR = new Creator<HotPost>() {
            @Override
            public HotPost createFromParcel(Parcel in) {
                return new HotPost(in);
            }

            @Override
            public HotPost[] newArray(int size) {
                return new HotPost[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(loungeNo);
            dest.writeLong(boardNo);
            dest.writeLong(postNo);
            dest.writeString(title);
            dest.writeByte((byte) (hasImage ? 1 : 0));
            dest.writeByte((byte) (hasVideo ? 1 : 0));
            dest.writeByte((byte) (hasVote ? 1 : 0));
            dest.writeInt(readCount);
            dest.writeInt(likeCount);
            dest.writeInt(commentCount);
            dest.writeString(imageUrl);
            // Passes 0 as the flags here rather than the caller's flags.
            dest.writeParcelable(author, 0);
            dest.writeLong(createdAt);
            dest.writeInt(maxMemberCount);
            dest.writeInt(currentMemberCount);
        }
    }
}
