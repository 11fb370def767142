/*
 * Wraps the ETC account list for the profile edit screen under Section.ETC and carries it through
 * a Parcel as a typed list. The public constructor replaces a null list with an empty ArrayList,
 * so it never leaves accounts null.
 */
package com.peldatia.android.moot.entity.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.profile.account.EtcAccount;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * ETC 데이터 저장 모델 (ETC 계정 List만 보관하는 View 전용 객체)
 */
public class EtcViewModel extends BaseObservable implements Parcelable, ProfileEditItem {
    private List<EtcAccount> accounts;

    public EtcViewModel(List<EtcAccount> accounts) {
        this.accounts = accounts;

        if (accounts == null) {
            this.accounts = new ArrayList<>();
        }
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this model.
     */
    public List<EtcAccount> getAccounts() {
        return accounts;
    }

    @Override
    public Section getSection() {
        return Section.ETC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.accounts);
    }

    protected EtcViewModel(Parcel in) {
        // Rebuilds the list with EtcAccount.CREATOR and keeps the element order that
        // writeTypedList wrote.
        this.accounts = in.createTypedArrayList(EtcAccount.CREATOR);
    }

    public static final Parcelable.Creator<EtcViewModel> CREATOR = new Parcelable.Creator<EtcViewModel>() {
        @Override
        public EtcViewModel createFromParcel(Parcel source) {
            return new EtcViewModel(source);
        }

        @Override
        public EtcViewModel[] newArray(int size) {
            return new EtcViewModel[size];
        }
    };
}
