/*
 * Carries an image's width and height and moves them between Android components through a Parcel.
 * writeToParcel writes width then height as ints, and the Parcel constructor must read them back
 * in that same order because Parcel values are positional.
 */
package com.peldatia.android.api.service.bang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Image transfer에 따른 meta 정보를 저장하는 model 객체.
 */
public class PhotoMetadata implements Parcelable {

	int width;
	int height;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public PhotoMetadata(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.width);
		dest.writeInt(this.height);
	}

	protected PhotoMetadata(Parcel in) {
		this.width = in.readInt();
		this.height = in.readInt();
	}

	/**
	 * Android uses this creator to rebuild instances from a Parcel through the protected
	 * constructor, and to size typed arrays.
	 */
	public static final Parcelable.Creator<PhotoMetadata> CREATOR = new Parcelable.Creator<PhotoMetadata>() {
		public PhotoMetadata createFromParcel(Parcel source) {
			return new PhotoMetadata(source);
		}

		public PhotoMetadata[] newArray(int size) {
			return new PhotoMetadata[size];
		}
	};
}
