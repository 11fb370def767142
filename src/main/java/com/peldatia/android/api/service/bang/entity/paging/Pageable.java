/*
 * Wraps a page of results together with its paging parameters and a total count. The Gson
 * annotations let either "totalCount" or "total", and either "data" or "default", fill the same
 * field, so responses that use either key map onto this class. For parceling, the Paging object is
 * written as a Serializable followed by the count, and both are read back in that order.
 */
package com.peldatia.android.api.service.bang.entity.paging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 요청 결과 데이타를 위한 wrapper 클래스.
 * 만약 paging 과 total count 의 데이타가 필요한 경우 사용.
 */
public class Pageable<T> implements Parcelable {

    @SerializedName(value = "totalCount", alternate = {"total"})
    int totalCount;
    @SerializedName(value = "data", alternate = {"default"})
    List<T> data;
    Paging paging;

    public Pageable(List<T> data, Paging paging, int totalCount) {
        this.data = data;
        this.paging = paging;
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }

    public int getTotalCount() {
        return totalCount;
    }

    protected Pageable(Parcel in) {
        // The cast relies on Paging implementing Serializable; writeSerializable stores it through
        // Java serialization, so Paging does not need to be Parcelable.
        this.paging = (Paging) in.readSerializable();
        this.totalCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.getPaging());
        dest.writeInt(this.totalCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Pageable> CREATOR = new Parcelable.Creator<Pageable>() {
        @Override
        public Pageable createFromParcel(Parcel source) {
            return new Pageable(source);
        }

        @Override
        public Pageable[] newArray(int size) {
            return new Pageable[size];
        }
    };
}
