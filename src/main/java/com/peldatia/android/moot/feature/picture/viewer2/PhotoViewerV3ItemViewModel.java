/*
 * Wraps one RecentMedia as a Parcelable page model, so the viewer's list of pages can be put in an
 * Intent or Bundle and rebuilt. The getters read through to the wrapped media and give null or 0
 * instead of failing when the media or its content is missing.
 */
package com.peldatia.android.moot.feature.picture.viewer2;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

/**
 * One page of PhotoViewerV3Activity: a recent media item of a post, with its own author and date.
 */
public class PhotoViewerV3ItemViewModel implements Parcelable {

    private final RecentMedia media;

    public PhotoViewerV3ItemViewModel(RecentMedia media) {
        this.media = media;
    }

    protected PhotoViewerV3ItemViewModel(Parcel in) {
        // Reads back exactly the one value that writeToParcel writes, using RecentMedia's class
        // loader so the nested Parcelable can be rebuilt.
        media = in.readParcelable(RecentMedia.class.getClassLoader());
    }

    public RecentMedia getMedia() {
        return media;
    }

    /**
     * The image itself, or for a video its still image.
     */
    public String getImageUrl() {
        if (media == null || media.getMediaContent() == null) {
            return null;
        }
        RecentMedia.MediaContent content = media.getMediaContent();
        // The image URL is preferred; the still image URL is used only when the image URL is null,
        // so a video page still has a picture.
        return content.getImageUrl() != null ? content.getImageUrl() : content.getStillImageUrl();
    }

    public LoungeUserProfile getAuthor() {
        return media != null ? media.getAuthor() : null;
    }

    public long getCreatedAt() {
        // With no media this is 0, not a real time.
        return media != null ? media.getCreatedAt() : 0L;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the media is written; the Parcel constructor must read the same single value in the
        // same order.
        dest.writeParcelable(media, flags);
    }

    public static final Creator<PhotoViewerV3ItemViewModel> CREATOR = new Creator<PhotoViewerV3ItemViewModel>() {
        @Override
        public PhotoViewerV3ItemViewModel createFromParcel(Parcel in) {
            return new PhotoViewerV3ItemViewModel(in);
        }

        @Override
        public PhotoViewerV3ItemViewModel[] newArray(int size) {
            return new PhotoViewerV3ItemViewModel[size];
        }
    };
}
