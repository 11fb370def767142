/*
 * Describes one download: its media type, source url, target directory and file name. The
 * directory and file name are fixed in the constructor. The item moves between the service, the
 * notifier and the dialog activity as a Parcelable, so a retry reuses the same file name instead
 * of building a new one.
 */
package com.peldatia.android.moot.helper.download;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.storage.StorageFactory;

import java.net.URL;
import java.util.Locale;

public class DownloadItem implements Parcelable {
    private MediaType type;
    private String url;
    private String fileName;
    private String filePath;

    public DownloadItem(MediaType type, String url) {
        this.type = type;
        this.url = url;
        // Resolves the type's public directory name, which is Environment.DIRECTORY_PICTURES for
        // both types.
        filePath = buildFilePath();
        fileName = buildFileName();
    }

    private String buildFilePath() {
        return StorageFactory.getInstance().getPublicDirectory(type.getDirectoryName()).getAbsolutePath();
    }

    private String buildFileName() {
        // Despite the variable name, this holds only the extension of the url path. For a VIDEO
        // url ending in clip.mp4, the result is the fixed prefix, "video", the current timestamp
        // and ".mp4", joined as shown below.
        final String fileName = FileUriResolver.getExtension(Uri.parse(url).getPath());

        return "band_" + type.name().toLowerCase(Locale.US) + "_" + DateUtils.getCurrentTimestamp() + "." + fileName;
    }

    public MediaType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isValid() {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(filePath) || StringUtils.isEmpty(fileName)) {
            return false;
        }

        try {
            // The URL constructor only checks syntax and a known protocol; no connection is made
            // here.
            new URL(url);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written as its ordinal, or -1 for null. The Parcel constructor below must
        // read the fields in this same order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.url);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
    }

    protected DownloadItem(Parcel in) {
        int tmpType = in.readInt();
        // -1 restores a null type; any other value indexes MediaType.values() directly.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.url = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
    }

    public static final Parcelable.Creator<DownloadItem> CREATOR = new Parcelable.Creator<DownloadItem>() {
        public DownloadItem createFromParcel(Parcel source) {
            return new DownloadItem(source);
        }

        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
