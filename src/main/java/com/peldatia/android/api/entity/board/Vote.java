/*
 * Models a poll in a post: id, title, open and single-select flags, whether the user voted, a
 * count, an optional end time, and its list of subjects. Gson reads it using the annotated subject
 * key, CREATOR and writeToParcel move it through a Parcel in a shared sequence, and getVoteJson
 * serialises it back to underscore-named JSON.
 */
package com.peldatia.android.api.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.BaseObservable;

public class Vote extends BaseObservable implements Parcelable {
    private long id;
    private String title;
    /**
     * A poll is open unless the JSON or parcel says otherwise.
     */
    private boolean isOpen = true;
    private boolean isSingleSelect;
    private boolean isVoted;
    private int count;
    /**
     * Transient, so Gson neither reads nor writes it; it is set only through setEndedAt, including
     * from the parcel.
     */
    private transient Integer endedAt;
    /**
     * Gson accepts either "poll_items" or "subjects", and getVoteJson writes the list back under
     * "poll_items".
     */
    @SerializedName(alternate = "subjects", value = "poll_items")
    private List<Subject> subjects;
    private String key;

    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static Parcelable.Creator<Vote> getCreator() {
        return Vote.CREATOR;
    }

    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static final Parcelable.Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        public Vote createFromParcel(Parcel in) {
            Vote vote = new Vote();
            vote.setId(in.readLong());
            vote.setTitle(in.readString());
            vote.setOpen(in.readInt() == 1);
            vote.setSingleSelect(in.readInt() == 1);
            vote.setVoted(in.readInt() == 1);
            // Assigned directly because there is no setter for count.
            vote.count = in.readInt();
            String endedAtString = in.readString();
            // The end time travels as a string so null survives: an empty or null string gives
            // null, while "1700" gives 1700.
            vote.setEndedAt(StringUtils.isEmpty((CharSequence) endedAtString) ? null : Integer.valueOf(endedAtString));
            ArrayList<Subject> subjects = new ArrayList<>();
            in.readList(subjects, Subject.class.getClassLoader());
            vote.setSubjects(subjects);
            vote.setKey(in.readString());
            return vote;
        }

        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public void setSingleSelect(boolean isSingleSelect) {
        this.isSingleSelect = isSingleSelect;
    }

    /**
     * Any poll that is not single-select counts as multi-select.
     */
    public boolean isMultiSelect() {
        return isSingleSelect == false;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 when no end time is set, so callers cannot tell 0 from unset.
     */
    public Integer getEndedAt() {
        return endedAt == null ? 0 : endedAt;
    }

    public void setEndedAt(Integer endedAt) {
        this.endedAt = endedAt;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getTitle());
        dest.writeInt(isOpen() ? 1 : 0);
        dest.writeInt(isSingleSelect() ? 1 : 0);
        dest.writeInt(isVoted() ? 1 : 0);
        dest.writeInt(getCount());
        // Writes null for an unset end time, which the creator reads back as null.
        dest.writeString(endedAt == null ? null : String.valueOf(endedAt));
        dest.writeList(getSubjects());
        dest.writeString(getKey());
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Builds a new Gson each call with underscore naming, so isSingleSelect becomes
     * "is_single_select"; endedAt is left out because it is transient.
     */
    public String getVoteJson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().toJson(this);
    }
}
