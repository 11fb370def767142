/*
 * Holds the outcome of creating a post: the new post's key, a map of string parameters and a
 * question number. It is Parcelable. It writes the key as a nested Parcelable, then the map
 * through Java serialization, then the number, and the Parcel constructor reads them back in that
 * order.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 포스팅 생성 결과값 및 응답
 */
public class PostingResult implements Parcelable {
    MicroPost postKey;
    HashMap<String,String> postRequestParams;
    long questionNo;

    public MicroPost getPostKey() {
        return postKey;
    }

    public long getQuestionNo() {
        return questionNo;
    }

    public HashMap<String, String> getPostRequestParams() {
        return postRequestParams;
    }

    protected PostingResult(Parcel in) {
        postKey = in.readParcelable(MicroPost.class.getClassLoader());
        // readSerializable returns Object, so this cast is unchecked. It holds because
        // writeToParcel writes a HashMap<String,String> here, and a null map reads back as null.
        postRequestParams = (HashMap<String, String>) in.readSerializable();
        questionNo = in.readLong();
    }

    public static final Creator<PostingResult> CREATOR = new Creator<PostingResult>() {
        @Override
        public PostingResult createFromParcel(Parcel in) {
            return new PostingResult(in);
        }

        @Override
        public PostingResult[] newArray(int size) {
            return new PostingResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(postKey, flags);
        // HashMap is Serializable, so the map goes through Java serialization and comes back as a
        // HashMap.
        dest.writeSerializable(postRequestParams);
        dest.writeLong(questionNo);
    }
}
