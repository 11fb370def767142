/*
 * Bundles three lists of linked-account forms (stat, streaming and game) so they can travel
 * together through an Android Parcel. writeToParcel and the Parcel constructor handle the lists in
 * the same order, stat then streaming then game. Each element type supplies its own CREATOR, which
 * rebuilds its items.
 */
package com.peldatia.android.api.service.bang.entity.profile.account.form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccountForm implements Parcelable {
    private List<StatAccountForm> statAccountFormList;
    private List<StreamingAccountForm> streamingAccountFormList;
    private List<GameAccountForm> gameAccountFormList;

    public List<StatAccountForm> getStatAccountFormList() {
        return statAccountFormList;
    }

    public List<StreamingAccountForm> getStreamingAccountFormList() {
        return streamingAccountFormList;
    }

    public List<GameAccountForm> getGameAccountFormList() {
        return gameAccountFormList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. writeTypedList records a null list as a
        // marker, so a null list reads back as null rather than as an empty list.
        dest.writeTypedList(statAccountFormList);
        dest.writeTypedList(streamingAccountFormList);
        dest.writeTypedList(gameAccountFormList);
    }

    /**
     * Leaves all three lists null. The class has no setters, so the getters return null on such an
     * instance.
     */
    public AccountForm() {
    }

    protected AccountForm(Parcel in) {
        this.statAccountFormList = in.createTypedArrayList(StatAccountForm.CREATOR);
        this.streamingAccountFormList = in.createTypedArrayList(StreamingAccountForm.CREATOR);
        this.gameAccountFormList = in.createTypedArrayList(GameAccountForm.CREATOR);
    }

    /**
     * Parcel uses this to rebuild instances, including when an AccountForm is nested inside
     * another Parcelable.
     */
    public static final Parcelable.Creator<AccountForm> CREATOR = new Parcelable.Creator<AccountForm>() {
        @Override
        public AccountForm createFromParcel(Parcel source) {
            return new AccountForm(source);
        }

        @Override
        public AccountForm[] newArray(int size) {
            return new AccountForm[size];
        }
    };
}
