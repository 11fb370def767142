/*
 * Represents one voter as a name and an id, built empty, from a JSON object or from a parcel, and
 * written back to a parcel for passing between Android components.
 */
package com.peldatia.android.api.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.JsonUtils;

import org.json.JSONObject;

public class Voter implements Parcelable {
	private String name = null;
	private String id = null;

	public Voter() {
	}

	/**
	 * A null object leaves both fields null rather than throwing.
	 */
	public Voter(JSONObject jsonObject) {
		if (jsonObject == null)
			return;

		name = JsonUtils.getString(jsonObject, "name");
		id = JsonUtils.getString(jsonObject, "id");
	}

	/**
	 * Reads name before id, the same order writeToParcel writes them; swapping either side would
	 * put the id into the name.
	 */
	@SuppressWarnings("unused")
	public static final Creator<Voter> CREATOR = new Creator<Voter>() {
		@Override
		public Voter createFromParcel(Parcel parcel) {
			Voter entity= new Voter();
			entity.setName(parcel.readString());
			entity.setId(parcel.readString());
			return entity;
		}

		@Override
		public Voter[] newArray(int size) {
			return new Voter[size];
		}
	};

	public static Creator<Voter> getCreator() {
		return CREATOR;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getName());
		dest.writeString(getId());
	}

	@Override
	public String toString() {
		return name;
	}

}
