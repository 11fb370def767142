/*
 * Extends the url-and-key message with file details: id, title, audio duration, width and height.
 * It can render them as a JSON string built by hand and can be parcelled. It reads and writes the
 * base class's package-private url and key fields directly.
 */
package com.peldatia.android.api.entity.sos;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

public class SosFileResultMessage extends SosResultMessage implements Parcelable {

    private String id;
    private String title;
    private int audioDuration;
    private int width;
    private int height;

    /**
     * Package-private no-argument constructor; it leaves every field at its default (null or 0).
     */
    SosFileResultMessage() {
    }

    public SosFileResultMessage(String id, String url) {
        setId(id);
        setUrl(url);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int duration) {
        this.audioDuration = duration;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Builds the JSON by hand; optional fields are only written when set.
    public String toJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"id\":\"").append(id).append("\"");
        sb.append(", \"url\":\"").append(url).append("\"");
        // Durations of zero or below are skipped, e.g. id "a1", url "u", duration 5 gives
        // {"id":"a1", "url":"u", "audio_duration":5}.
        if (audioDuration > 0) {
            sb.append(", \"audio_duration\":").append(audioDuration);
        }
        // Width and height are written only as a pair, so width 640 with height 0 writes neither.
        if (width > 0 && height > 0) {
            sb.append(", \"width\":").append(width);
            sb.append(", \"height\":").append(height);
        }
        if (StringUtils.isNotEmpty(title)) {
            sb.append(", \"title\":\"").append(title).append("\"");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<SosFileResultMessage> getCreator() {
        return CREATOR;
    }

    public static final Creator<SosFileResultMessage> CREATOR = new Creator<SosFileResultMessage>() {
        public SosFileResultMessage createFromParcel(Parcel in) {
            return new SosFileResultMessage(in);
        }

        public SosFileResultMessage[] newArray(int size) {
            return new SosFileResultMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is url, id, audioDuration, key, title, and the Parcel constructor reads in
        // that same order. It does not call the parent's writeToParcel, so the parent's
        // url-then-key layout is not reused.
        dest.writeString(getUrl());
        dest.writeString(getId());
        dest.writeInt(getAudioDuration());
        dest.writeInt(key);
        dest.writeString(title);
    }

    SosFileResultMessage(Parcel in) {
        url = in.readString();
        id = in.readString();
        audioDuration = in.readInt();
        key = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
