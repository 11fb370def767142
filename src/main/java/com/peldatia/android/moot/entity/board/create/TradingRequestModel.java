/*
 * Trading content that adds a map of named counts to Post.Content.Trading and carries it across
 * parcels. The parent's fields are written first and the counts follow. The parcel constructor
 * reads them back in the same order, so the two must change together.
 */
package com.peldatia.android.moot.entity.board.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.board.Post;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TradingRequestModel extends Post.Content.Trading {

    public static final Parcelable.Creator<TradingRequestModel> CREATOR = new Parcelable.Creator<TradingRequestModel>() {
        @Override
        public TradingRequestModel createFromParcel(Parcel source) {
            return new TradingRequestModel(source);
        }

        @Override
        public TradingRequestModel[] newArray(int size) {
            return new TradingRequestModel[size];
        }
    };
    private Map<String, Integer> counts;

    public TradingRequestModel(int duration, long product, String productName, int price, Map<String, Integer> counts) {
        super(duration, product, productName, price);
        this.counts = counts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null map is replaced by an empty one before writing, so the receiver gets a zero count
        // and an empty map. This also sets the field on this object.
        if (this.counts == null) {
            this.counts = new HashMap<>();
        }
        // After the parent's data come the entry count, then each key as a string and each value
        // through writeValue, which also accepts null. Two entries write 2, key, value, key,
        // value.
        dest.writeInt(this.counts.size());
        Set<Map.Entry<String, Integer>> entries = this.counts.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TradingRequestModel(Parcel in) {
        super(in);
        // The count is read first and used to size the new HashMap, then entries are put back in
        // write order. A zero count leaves an empty map.
        int counts = in.readInt();
        this.counts = new HashMap<>(counts);
        for (int i = 0; i < counts; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.counts.put(key, value);
        }
    }
}
