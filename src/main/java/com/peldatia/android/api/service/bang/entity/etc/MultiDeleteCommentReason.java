/*
 * Builds a request body for deleting several comments under one reason. The constructor copies the
 * delete type and detail text out of a DeleteReason, and putCommentKeyList then attaches the
 * comments to delete. Each comment is identified by a CommentKey holding a post number and a
 * comment number. CommentKey is Parcelable so keys can be passed between Android components, and
 * its equals and hashCode both use both numbers so keys can be matched or stored in hash
 * collections.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MultiDeleteCommentReason {

    public long deleteType;
    public String deleteDetailReason;
    public ArrayList<CommentKey> commentKeyList;

    /**
     * Leaves commentKeyList null; putCommentKeyList has to be called before the list is read.
     */
    public MultiDeleteCommentReason(DeleteReason deleteReason) {
        this.deleteType = deleteReason.deleteType;
        this.deleteDetailReason = deleteReason.deleteDetailReason;
    }

    public void putCommentKeyList(List<CommentKey> commentKeyList) {
        // Copies into a fresh list, so later changes to the caller's list do not reach this
        // object; a null argument makes addAll throw.
        this.commentKeyList = new ArrayList<>();
        this.commentKeyList.addAll(commentKeyList);
    }

    public static class CommentKey implements Parcelable {
        long postNo;
        long commentNo;

        public CommentKey(long postNo, long commentNo) {
            this.postNo = postNo;
            this.commentNo = commentNo;
        }

        /**
         * Reads the two longs in the order writeToParcel writes them; changing one order without
         * the other would swap post and comment numbers.
         */
        protected CommentKey(Parcel in) {
            postNo = in.readLong();
            commentNo = in.readLong();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(postNo);
            dest.writeLong(commentNo);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj instanceof CommentKey) {
                CommentKey commentKey = (CommentKey)obj;
                return commentKey.postNo == this.postNo && commentKey.commentNo == this.commentNo;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Folds each long into an int the way Long.hashCode does, then combines the two with
            // 31; for postNo 1 and commentNo 2 this gives 31 * 1 + 2 = 33.
            int result = (int) (postNo ^ (postNo >>> 32));
            result = 31 * result + (int) (commentNo ^ (commentNo >>> 32));
            return result;
        }

        /**
         * Compares against raw numbers, so a caller can test a key without building another
         * CommentKey.
         */
        public boolean equals(long postNo, long commentNo) {
            return this.postNo == postNo && this.commentNo == commentNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CommentKey> CREATOR = new Creator<CommentKey>() {
            @Override
            public CommentKey createFromParcel(Parcel in) {
                return new CommentKey(in);
            }

            @Override
            public CommentKey[] newArray(int size) {
                return new CommentKey[size];
            }
        };
    }
}
