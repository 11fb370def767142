/*
 * Carries a list of GIF entries and moves it through a parcel as a single list.
 */
package com.peldatia.android.api.entity.board.giphy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GiphyResult implements Parcelable {
	/**
	 * Starts as an empty list, though setData may replace it with any list, including null.
	 */
	List<GiphyGif> data = new ArrayList<GiphyGif>();

	public List<GiphyGif> getData() {
		return data;
	}

	public void setData(List<GiphyGif> data) {
		this.data = data;
	}

	public static final Creator<GiphyResult> CREATOR = new Creator<GiphyResult>() {
		@Override
		public GiphyResult createFromParcel(Parcel source) {
			return new GiphyResult(source);
		}

		@Override
		public GiphyResult[] newArray(int size) {
			return new GiphyResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.data);
	}

	private GiphyResult(Parcel in) {
		// Elements are rebuilt with the GiphyGif class loader from what writeList stored.
		this.data = in.readArrayList(GiphyGif.class.getClassLoader());
	}
}
