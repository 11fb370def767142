/*
 * Describes one recent media item from a post: lounge, board and post numbers, content number and
 * type, title, author profile, creation time, and a nested MediaContent with image URLs, video id,
 * image type and photo metadata. Both the outer class and MediaContent travel as Parcels. Each
 * writes its fields in a fixed order that differs from their declaration order, and its Parcel
 * constructor mirrors that order. MediaContent and the author are nested with writeParcelable, so
 * each is rebuilt by its own CREATOR, found through its class loader.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

public class RecentMedia implements Parcelable {
    long loungeNo;
    long boardNo;
    long postNo;
    String contentType;
    long contentNo;
    String title;
    MediaContent content;
    LoungeUserProfile author;
    long createdAt;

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

    public long getContentNo() {
        return contentNo;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Exposes the content field under the name getMediaContent.
     */
    public MediaContent getMediaContent() {
        return content;
    }

    public LoungeUserProfile getAuthor() {
        return author;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is four longs (content number included), then title, then content type, then the
     * two nested parcelables, then createdAt; the Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.boardNo);
        dest.writeLong(this.postNo);
        dest.writeLong(this.contentNo);
        dest.writeString(this.title);
        dest.writeString(this.contentType);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeLong(this.createdAt);
    }

    /**
     * Leaves every field at zero or null.
     */
    public RecentMedia() {
    }

    protected RecentMedia(Parcel in) {
        this.loungeNo = in.readLong();
        this.boardNo = in.readLong();
        this.postNo = in.readLong();
        this.contentNo = in.readLong();
        this.title = in.readString();
        this.contentType = in.readString();
        // readParcelable returns null where null was written, so content and author may be null
        // after unparceling.
        this.content = in.readParcelable(MediaContent.class.getClassLoader());
        this.author = in.readParcelable(LoungeUserProfile.class.getClassLoader());
        this.createdAt = in.readLong();
    }

    public static final Creator<RecentMedia> CREATOR = new Creator<RecentMedia>() {
        @Override
        public RecentMedia createFromParcel(Parcel source) {
            return new RecentMedia(source);
        }

        @Override
        public RecentMedia[] newArray(int size) {
            return new RecentMedia[size];
        }
    };

    /**
     * Holds the media details for a RecentMedia. Metadata is parceled first as a nested
     * Parcelable, followed by imageUrl, stillImageUrl, videoId and imageType, an order that
     * differs from the field declarations.
     */
    public static class MediaContent implements Parcelable {

        String stillImageUrl;
        String imageUrl;
        PhotoMetadata metadata;
        String videoId;
        String imageType;

        @Override
        public int describeContents() {
            return 0;
        }

        public PhotoMetadata getMetadata() {
            return metadata;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getStillImageUrl() {
            return stillImageUrl;
        }

        public String getImageType() {
            return imageType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.metadata, flags);
            dest.writeString(this.imageUrl);
            dest.writeString(this.stillImageUrl);
            dest.writeString(this.videoId);
            dest.writeString(this.imageType);
        }

        protected MediaContent(Parcel in) {
            // Resolved with PhotoMetadata's class loader; a null metadata written by
            // writeParcelable comes back as null.
            this.metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
            this.imageUrl = in.readString();
            this.stillImageUrl = in.readString();
            this.videoId = in.readString();
            this.imageType = in.readString();
        }

        public static final Creator<MediaContent> CREATOR = new Creator<MediaContent>() {
            @Override
            public MediaContent createFromParcel(Parcel source) {
                return new MediaContent(source);
            }

            @Override
            public MediaContent[] newArray(int size) {
                return new MediaContent[size];
            }
        };
    }
}
