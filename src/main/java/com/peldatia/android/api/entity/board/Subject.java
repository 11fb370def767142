/*
 * Models one option of a poll: its text, vote count, voter list and state flags for the current
 * user, plus a display ranking. It can be built three ways: by Gson through the annotated names,
 * from a raw JSONObject, or from a Parcel through CREATOR. The parcel read in CREATOR and
 * writeToParcel must follow one field sequence, with booleans stored as 1 or 0 ints.
 */
package com.peldatia.android.api.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.JsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Subject implements Parcelable {
    /**
     * Gson accepts either a "subject" or a "title" key for this field.
     */
    @SerializedName(alternate = "title", value = "subject")
    String title;
    boolean isVoted;
    boolean isAdded;
    int voterCount;
    boolean isSelected;
    /**
     * Initialised empty so the JSON constructor can add voters directly and getVoters is non-null
     * for an empty subject.
     */
    List<Voter> voters = new ArrayList<Voter>();
    boolean isUpdated;
    @SerializedName("poll_subject_id")
    String subjectId;
    // 순위 필드
    int ranking;

    public Subject() {
    }

    /**
     * A null object leaves an empty subject: null title and id, zero count, false flags and an
     * empty voter list.
     */
    public Subject(JSONObject subjectObj) {
        if (subjectObj == null) {
            return;
        }

        title = JsonUtils.getString(subjectObj, "title");
        // optInt gives 0 when "voter_count" is missing or not a number.
        voterCount = subjectObj.optInt("voter_count");

        // A missing "voters" array leaves the list empty, and array entries that are not objects
        // are skipped, so voters can be shorter than the array.
        JSONArray votersArray = subjectObj.optJSONArray("voters");
        if (votersArray != null) {
            int len = votersArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject voterObj = votersArray.optJSONObject(i);
                if (voterObj != null) {
                    voters.add(new Voter(voterObj));
                }
            }
        }

        // optBoolean gives false for any missing flag.
        isVoted = subjectObj.optBoolean("is_voted");
        isSelected = subjectObj.optBoolean("is_selected");
        subjectId = JsonUtils.getString(subjectObj, "poll_subject_id");
        isUpdated = subjectObj.optBoolean("is_updated");
        isAdded = subjectObj.optBoolean("is_added");
    }

    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static Parcelable.Creator<Subject> getCreator() {
        return Subject.CREATOR;
    }

    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        public Subject createFromParcel(Parcel in) {
            Subject subject = new Subject();
            subject.setSubjectId(in.readString());
            subject.setTitle(in.readString());
            subject.setVoterCount(in.readInt());
            ArrayList<Voter> voters = new ArrayList<>();
            // readList fills the fresh list using Voter's class loader to resolve the nested
            // elements.
            in.readList(voters, Voter.class.getClassLoader());
            subject.setVoters(voters);
            // Only a stored 1 reads back as true; writeToParcel writes 1 for true and 0 for false.
            subject.setVoted(in.readInt() == 1);
            subject.setSelected(in.readInt() == 1);
            subject.setUpdated(in.readInt() == 1);
            subject.setAdded(in.readInt() == 1);
            subject.setRanking(in.readInt());
            return subject;
        }

        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same title field as getTitle.
     */
    public String getSubject() {
        return title;
    }

    public int getVoterCount() {
        return voterCount;
    }

    public void setVoterCount(int voterCount) {
        this.voterCount = voterCount;
    }

    public List<Voter> getVoters() {
        return voters;
    }

    public void setVoters(List<Voter> voters) {
        this.voters = voters;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    /**
     * @param ranking 해당 subject의 순위
     */
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through the getters in the sequence CREATOR reads them back; reordering one side
        // corrupts every later field.
        dest.writeString(getSubjectId());
        dest.writeString(getTitle());
        dest.writeInt(getVoterCount());
        dest.writeList(getVoters());
        dest.writeInt(isVoted() ? 1 : 0);
        dest.writeInt(isSelected() ? 1 : 0);
        dest.writeInt(isUpdated() ? 1 : 0);
        dest.writeInt(isAdded() ? 1 : 0);
        dest.writeInt(getRanking());
    }
}
