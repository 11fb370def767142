/*
 * Summarises recent Q&A for one game in a lounge: lounge, game and category numbers, the game
 * name, a total count and a list of recommended questions, all parceled in a fixed order. The
 * question list is written as a typed list and rebuilt through RecommendedQuestion.CREATOR, so
 * each item's layout is governed by that class's own write and read methods.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecentQnA implements Parcelable {
    long loungeNo;
    long gameNo;
    String gameName;
    long categoryNo;
    /**
     * Stored separately from questionList; nothing here ties it to the list's size.
     */
    int totalCount;
    List<RecommendedQuestion> questionList;

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getGameNo() {
        return gameNo;
    }

    public String getGameName() {
        return gameName;
    }

    public long getCategoryNo() {
        return categoryNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<RecommendedQuestion> getQuestionList() {
        return questionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.gameNo);
        dest.writeString(this.gameName);
        dest.writeLong(this.categoryNo);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.questionList);
    }

    protected RecentQnA(Parcel in) {
        this.loungeNo = in.readLong();
        this.gameNo = in.readLong();
        this.gameName = in.readString();
        this.categoryNo = in.readLong();
        this.totalCount = in.readInt();
        // A null list written by writeTypedList comes back as null rather than empty.
        this.questionList = in.createTypedArrayList(RecommendedQuestion.CREATOR);
    }

    public static final Creator<RecentQnA> CREATOR = new Creator<RecentQnA>() {
        @Override
        public RecentQnA createFromParcel(Parcel source) {
            return new RecentQnA(source);
        }

        @Override
        public RecentQnA[] newArray(int size) {
            return new RecentQnA[size];
        }
    };
}
