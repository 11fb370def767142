/*
 * Holds three image variants of a Giphy result, two of them mapped from differently named JSON
 * keys, and can be moved through a parcel.
 */
package com.peldatia.android.api.entity.board.giphy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiphyImages implements Parcelable {
	@SerializedName("fixed_height_small")
	@Expose(serialize = true, deserialize = false)
	GiphyImage preview;
	GiphyImage original;
	@SerializedName("downsized_still")
	GiphyImage still480;

	public GiphyImage getPreview() {
		return preview;
	}

	public GiphyImage getOriginal() {
		return original;
	}

	public GiphyImage getStill480() {
		return still480;
	}

	public static final Creator<GiphyImages> CREATOR = new Creator<GiphyImages>() {
		@Override
		public GiphyImages createFromParcel(Parcel source) {
			return new GiphyImages(source);
		}

		@Override
		public GiphyImages[] newArray(int size) {
			return new GiphyImages[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes original then still480, and the Parcel constructor reads them back in that order;
		// preview is not written, so an instance rebuilt from a parcel has a null preview.
		dest.writeParcelable(original, flags);
		dest.writeParcelable(still480, flags);
	}

	public GiphyImages() {
	}

	/**
	 * Uses the GiphyImage class loader so the nested parcelables can be re-created.
	 */
	protected GiphyImages(Parcel in) {
		this.original = in.readParcelable(GiphyImage.class.getClassLoader());
		this.still480 = in.readParcelable(GiphyImage.class.getClassLoader());
	}
}
