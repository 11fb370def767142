/*
 * Carries a Q&A ranking list and the current user's own ranking entry, both as ranking profiles,
 * and moves them through an Android Parcel. The user's entry is written and read first, and the
 * list follows.
 */
package com.peldatia.android.api.service.bang.entity.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;

import java.util.List;

public class QnaRankings implements Parcelable {
    private List<RankingUserProfile> qnaRankingList; // 큐낫 랭킹
    private RankingUserProfile myQnaRanking; // 내 큐낫 등수

    public List<RankingUserProfile> getQnaRankingList() {
        return qnaRankingList;
    }

    public RankingUserProfile getMyQnaRanking() {
        return myQnaRanking;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the entry's class name along with its data, so a null entry reads
        // back as null. The list follows as a typed list, which RankingUserProfile.CREATOR
        // rebuilds.
        dest.writeParcelable(this.myQnaRanking, flags);
        dest.writeTypedList(qnaRankingList);
    }

    public QnaRankings() {
    }

    protected QnaRankings(Parcel in) {
        // The class loader passed here resolves the stored class name of the user's ranking entry.
        this.myQnaRanking = in.readParcelable(UserProfile.class.getClassLoader());
        this.qnaRankingList = in.createTypedArrayList(RankingUserProfile.CREATOR);
    }

    public static final Parcelable.Creator<QnaRankings> CREATOR = new Parcelable.Creator<QnaRankings>() {
        @Override
        public QnaRankings createFromParcel(Parcel source) {
            return new QnaRankings(source);
        }

        @Override
        public QnaRankings[] newArray(int size) {
            return new QnaRankings[size];
        }
    };
}
