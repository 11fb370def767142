/*
 * Carries the result of tipping a post: the post number, the coin amount, a remaining count and a
 * Post.Tipping value, made parcelable for passing between components.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.board.Post;

/**
 * 팁 결과
 */
public class TippingResult implements Parcelable {

    long postNo;
    long tippingcCoin;
    int leftCount;
    Post.Tipping tipping;

    public long getPostNo() {
        return postNo;
    }
    public long getTippingcCoin(){
        return tippingcCoin;
    }
    public  int getLeftCount(){
        return leftCount;
    }
    public Post.Tipping getTipping(){
        return tipping;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.postNo);
        dest.writeLong(this.tippingcCoin);
        dest.writeInt(this.leftCount);
        // writeParcelable records the nested object's class name before its data, and a null
        // tipping is written as a null marker that readParcelable returns as null.
        dest.writeParcelable(this.tipping, flags);
    }

    protected TippingResult(Parcel in) {
        this.postNo = in.readLong();
        this.tippingcCoin = in.readLong();
        this.leftCount = in.readInt();
        // The Post.Tipping class loader is needed so the recorded class name can be resolved when
        // the object is unparcelled.
        this.tipping = in.readParcelable(Post.Tipping.class.getClassLoader());
    }

    public static final Parcelable.Creator<TippingResult> CREATOR = new Parcelable.Creator<TippingResult>() {
        @Override
        public TippingResult createFromParcel(Parcel source) {
            return new TippingResult(source);
        }

        @Override
        public TippingResult[] newArray(int size) {
            return new TippingResult[size];
        }
    };
}
