/*
 * Wraps the stat account list for the profile edit screen under Section.STAT and carries it
 * through a Parcel as a typed list. The constructor stores the given list, null included, without
 * copying it.
 */
package com.peldatia.android.moot.entity.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * Stat 데이터 저장 모델 (Stat 계정 List만 보관하는 View 전용 객체)
 */
public class StatViewModel extends BaseObservable implements Parcelable, ProfileEditItem {
    private List<StatAccount> accounts;

    public StatViewModel(List<StatAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * Returns the held list, so callers edit the model's own list, and they may get null.
     */
    public List<StatAccount> getAccounts() {
        return accounts;
    }

    @Override
    public Section getSection() {
        return Section.STAT;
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

    protected StatViewModel(Parcel in) {
        // Rebuilds elements with StatAccount.CREATOR, in the order they were written.
        this.accounts = in.createTypedArrayList(StatAccount.CREATOR);
    }

    public static final Parcelable.Creator<StatViewModel> CREATOR = new Parcelable.Creator<StatViewModel>() {
        @Override
        public StatViewModel createFromParcel(Parcel source) {
            return new StatViewModel(source);
        }

        @Override
        public StatViewModel[] newArray(int size) {
            return new StatViewModel[size];
        }
    };
}
