/*
 * Pairs the posts before and after a given post, and either of them may be null. It is Parcelable:
 * writeToParcel writes next and then previous as nested Post parcelables, and the Parcel
 * constructor reads them in the same order.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 이전/다음 포스트 정보
 */
public class NextPost implements Parcelable {
    Post nextPost;
    Post prevPost;

    protected NextPost(Parcel in) {
        // Post's class loader lets readParcelable find Post's CREATOR. Swapping these two reads
        // would swap next and previous.
        nextPost = in.readParcelable(Post.class.getClassLoader());
        prevPost = in.readParcelable(Post.class.getClassLoader());
    }

    public Post getNextPost() {
        return nextPost;
    }

    public Post getPrevPost() {
        return prevPost;
    }

    public static final Creator<NextPost> CREATOR = new Creator<NextPost>() {
        @Override
        public NextPost createFromParcel(Parcel in) {
            return new NextPost(in);
        }

        @Override
        public NextPost[] newArray(int size) {
            return new NextPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(nextPost, flags);
        dest.writeParcelable(prevPost, flags);
    }
}
