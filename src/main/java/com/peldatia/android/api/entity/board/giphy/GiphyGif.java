/*
 * Holds one GIF's renditions and lets it travel between Android components as a Parcelable,
 * writing and reading only the nested renditions object.
 */
package com.peldatia.android.api.entity.board.giphy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GIF of a Giphy search answer, with its renditions.
 */
public class GiphyGif implements Parcelable {
	GiphyImages images;

	public GiphyImages getImages() {
		return images;
	}

	public static final Creator<GiphyGif> CREATOR = new Creator<GiphyGif>() {
		@Override
		public GiphyGif createFromParcel(Parcel source) {
			return new GiphyGif(source);
		}

		@Override
		public GiphyGif[] newArray(int size) {
			return new GiphyGif[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(images, flags);
	}

	protected GiphyGif(Parcel in) {
		// Must read exactly what writeToParcel wrote, and needs the renditions class's own loader
		// to rebuild that nested Parcelable.
		this.images = in.readParcelable(GiphyImages.class.getClassLoader());
	}
}
