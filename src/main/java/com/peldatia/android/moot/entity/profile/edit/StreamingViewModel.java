/*
 * Wraps the streaming account list for the profile edit screen under Section.STREAMING and carries
 * it through a Parcel as a typed list. The constructor stores the given list, null included,
 * without copying it.
 */
package com.peldatia.android.moot.entity.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * 내 프로필 - STREAMING 데이터 저장 모델 (STREAMING 계정 List만 보관하는 View 전용 객체)
 */
public class StreamingViewModel extends BaseObservable implements Parcelable, ProfileEditItem {
    private List<StreamingAccount> accounts;

    public StreamingViewModel(List<StreamingAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * Returns the held list itself, so changes the caller makes go straight into this model, and
     * it may be null.
     */
    public List<StreamingAccount> getAccounts() {
        return accounts;
    }

    @Override
    public Section getSection() {
        return Section.STREAMING;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list round-trips as null: writeTypedList writes -1 and createTypedArrayList reads
        // that back as null.
        dest.writeTypedList(this.accounts);
    }

    protected StreamingViewModel(Parcel in) {
        // Rebuilds elements with StreamingAccount.CREATOR, keeping the order that writeToParcel
        // wrote.
        this.accounts = in.createTypedArrayList(StreamingAccount.CREATOR);
    }

    public static final Parcelable.Creator<StreamingViewModel> CREATOR = new Parcelable.Creator<StreamingViewModel>() {
        @Override
        public StreamingViewModel createFromParcel(Parcel source) {
            return new StreamingViewModel(source);
        }

        @Override
        public StreamingViewModel[] newArray(int size) {
            return new StreamingViewModel[size];
        }
    };
}
