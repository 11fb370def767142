/*
 * Carries the reason number and reason text for an account deletion and passes them between
 * Android components as a Parcelable. writeToParcel writes the long first and then the string. The
 * Parcel constructor reads them in that same order, so any new field must be added at the same
 * position in both.
 */
package com.peldatia.android.api.service.bang.entity.account;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountDeleteParams implements Parcelable {

	/**
	 * 사유 번호
	 */
	private long reportType;

	/**
	 * 사유 본문
	 */
	private String reason;

	public AccountDeleteParams(long reportType, String reason) {
		this.reportType = reportType;
		this.reason = reason;
	}

	/**
	 * Parcelable
	 */

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.reportType);
		dest.writeString(this.reason);
	}

	/**
	 * Reads fields back in the order writeToParcel wrote them: reportType as a long, then reason
	 * as a string.
	 */
	protected AccountDeleteParams(Parcel in) {
		this.reportType = in.readLong();
		this.reason = in.readString();
	}

	public static final Parcelable.Creator<AccountDeleteParams> CREATOR = new Parcelable.Creator<AccountDeleteParams>() {
		public AccountDeleteParams createFromParcel(Parcel source) {
			return new AccountDeleteParams(source);
		}

		public AccountDeleteParams[] newArray(int size) {
			return new AccountDeleteParams[size];
		}
	};
}
