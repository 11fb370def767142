/*
 * Describes a video attached to a post, covering both a server video identified by videoId and a
 * newly picked local file identified by path. It also tracks upload state (encoded path, upload
 * and file ids, upload result), expiry, and per-quality file sizes. It is data-bound through
 * BaseObservable and passed between components as a Parcelable, with the Parcel constructor and
 * writeToParcel sharing one field sequence.
 */
package com.peldatia.android.api.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.entity.sos.SosFileResultMessage;

import java.util.HashMap;
import java.util.Map;

import androidx.databinding.BaseObservable;

/**
 * @description board > post item > video item 정보.
 */
public class Video extends BaseObservable implements Parcelable {
    private long photoNo;
    private String videoId;
    private String logoImage;
    private int width;
    private int height;
    private long createdAt;
    private long expiresAt;
    private boolean isRestricted;
    /**
     * Byte sizes keyed by quality label; the low- and high-quality getters look up the labels
     * below.
     */
    private Map<String, Long> fileSize = new HashMap<String, Long>();
    private String key;
    // 새로 추가된 비디오
    private boolean isNew;
    // 비디오 경로
    private String path;
    // 인코딩된 비디오 경로
    private String encodedPath;
    // sos upload id
    private String sosUploadId;
    // sos file id
    private String sosId;
    // sos file result message
    private SosFileResultMessage sosFileResultMessage;

    /**
     * Key in fileSize for the low-quality size; HIGH_QUALITY_PROPERTY is the key for the
     * high-quality size.
     */
    private final static String LOW_QUALITY_PROPERTY = "360p";
    private final static String HIGH_QUALITY_PROPERTY = "480p";

    /**
     * Builds a video already known by its server id, so it is marked as not new.
     */
    public Video(String videoId) {
        this.videoId = videoId;
        this.isNew = false;
    }

    /**
     * Builds a video from a file path; isNew tells whether it was just added.
     */
    public Video(String path, boolean isNew) {
        this.path = path;
        this.isNew = isNew;
    }

    public long getPhotoNo() {
        return photoNo;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getSosId() {
        return sosId;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public String getEncodedPath() {
        return encodedPath;
    }

    public void setEncodedPath(String encodedPath) {
        this.encodedPath = encodedPath;
    }

    public String getSosUploadId() {
        return sosUploadId;
    }

    public void setSosUploadId(String sosUploadId) {
        this.sosUploadId = sosUploadId;
    }

    public SosFileResultMessage getSosFileResultMessage() {
        return sosFileResultMessage;
    }

    public void setSosFileResultMessage(SosFileResultMessage sosFileResultMessage) {
        this.sosFileResultMessage = sosFileResultMessage;
    }

    /**
     * Returns the size stored under "360p", or 0 when fileSize is null or lacks that key; for
     * example {"360p": 5242880} gives 5242880.
     */
    public long getSizeForLowQuality() {
        if (fileSize != null && fileSize.containsKey(LOW_QUALITY_PROPERTY)) {
            return fileSize.get(LOW_QUALITY_PROPERTY);
        } else {
            return 0L;
        }
    }

    /**
     * Same lookup under "480p", returning 0 when absent.
     */
    public long getSizeForHighQuality() {
        if (fileSize != null && fileSize.containsKey(HIGH_QUALITY_PROPERTY)) {
            return fileSize.get(HIGH_QUALITY_PROPERTY);
        } else {
            return 0L;
        }
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getPath() {
        return path;
    }

    /**
     * An expiresAt of 0 or less means no expiry; a positive value earlier than the current
     * epoch-millisecond time means expired, so 1000 returns true today.
     */
    public boolean isExpired() {
        return expiresAt > 0 && expiresAt < System.currentTimeMillis();
    }

    /**
     * Reads height before width, matching writeToParcel; swapping either side would exchange the
     * dimensions.
     */
    Video(Parcel in) {
        photoNo = in.readLong();
        videoId = in.readString();
        logoImage = in.readString();
        height = in.readInt();
        width = in.readInt();
        key = in.readString();
        isNew = in.readInt() == 1;
        path = in.readString();
        encodedPath = in.readString();
        sosUploadId = in.readString();
        sosId = in.readString();
        createdAt = in.readLong();
        expiresAt = in.readLong();
        // Reads the upload result with its own class loader, so a null result written by
        // writeToParcel comes back as null.
        sosFileResultMessage = in.readParcelable(SosFileResultMessage.class.getClassLoader());
    }

    /**
     * Static accessor returning CREATOR for callers that need it through a method.
     */
    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static Parcelable.Creator<Video> getCreator() {
        return CREATOR;
    }

    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field sequence here defines the parcel layout the Parcel constructor reads, ending with
        // the nested upload result.
        dest.writeLong(photoNo);
        dest.writeString(getVideoId());
        dest.writeString(getLogoImage());
        dest.writeInt(getHeight());
        dest.writeInt(getWidth());
        dest.writeString(getKey());
        dest.writeInt(isNew() ? 1 : 0);
        dest.writeString(path);
        dest.writeString(encodedPath);
        dest.writeString(sosUploadId);
        dest.writeString(sosId);
        dest.writeLong(getCreatedAt());
        dest.writeLong(getExpiresAt());
        // Passes the caller's flags on to the nested upload result.
        dest.writeParcelable(sosFileResultMessage, flags);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
