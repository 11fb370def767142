/*
 * Wraps the game account list for the profile edit screen under Section.GAME and carries it
 * through a Parcel as a typed list. The constructor stores the given list as is, and a null list
 * stays null.
 */
package com.peldatia.android.moot.entity.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.profile.account.GameAccount;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * GAME 데이터 저장 모델 (게임 계정 List만 보관하는 View 전용 객체)
 */
public class GameViewModel extends BaseObservable implements Parcelable, ProfileEditItem {
    private List<GameAccount> accounts;

    public GameViewModel(List<GameAccount> accounts) {
        this.accounts = accounts;
    }

    public List<GameAccount> getAccounts() {
        return accounts;
    }

    @Override
    public Section getSection() {
        return Section.GAME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1, and createTypedArrayList then returns null, so
        // null survives the round trip.
        dest.writeTypedList(this.accounts);
    }

    protected GameViewModel(Parcel in) {
        // Rebuilds each element with GameAccount.CREATOR, in the order they were written.
        this.accounts = in.createTypedArrayList(GameAccount.CREATOR);
    }

    public static final Parcelable.Creator<GameViewModel> CREATOR = new Parcelable.Creator<GameViewModel>() {
        @Override
        public GameViewModel createFromParcel(Parcel source) {
            return new GameViewModel(source);
        }

        @Override
        public GameViewModel[] newArray(int size) {
            return new GameViewModel[size];
        }
    };
}
