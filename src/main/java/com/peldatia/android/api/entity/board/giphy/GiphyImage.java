/*
 * Holds one rendition's url and pixel size, and flattens them into a Parcel so the rendition can
 * pass between Android components.
 */
package com.peldatia.android.api.entity.board.giphy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One rendition of a GIF: its address and size in pixels.
 */
public class GiphyImage implements Parcelable {
	String url;
	int width;
	int height;

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static final Creator<GiphyImage> CREATOR = new Creator<GiphyImage>() {
		@Override
		public GiphyImage createFromParcel(Parcel source) {
			return new GiphyImage(source);
		}

		@Override
		public GiphyImage[] newArray(int size) {
			return new GiphyImage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order url, width, height is the parcel's layout, and the parcel constructor must
		// read the fields back in that same order.
		dest.writeString(url);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	protected GiphyImage(Parcel in) {
		// A null url written here reads back as null.
		this.url = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
	}
}
