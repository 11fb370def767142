/*
 * Carries the identifiers of a comment (lounge, board, post and comment numbers plus its ancestor
 * path) and can be passed between Android components as a Parcelable. getRefreshPaging turns those
 * fields into string query parameters for reloading comments around this one. parentCommentViewId
 * is a free slot that callers set and read. The parcel holds the six scalar fields in a fixed
 * order; the paging map is not parceled because the getter rebuilds it from the fields each time.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * API 결과 객체.
 */
public class CommentResult implements Parcelable {
    long loungeNo;
    long boardNo;
    long postNo;
    long commentNo;
    String ancestorPath;

    String parentCommentViewId;

    @Expose
    Map<String, String> refreshPaging;

    /**
     * Leaves ancestorPath and parentCommentViewId null, so getRefreshPaging then stores a null
     * ancestorPath value, which HashMap accepts.
     */
    public CommentResult(long loungeNo, long boardNo, long postNo, long commentNo) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;
        this.commentNo = commentNo;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    public long getCommentNo() {
        return commentNo;
    }

    public String getAncestorPath() {
        return ancestorPath;
    }

    public void setParentCommentViewId(String parentCommentViewId) {
        this.parentCommentViewId = parentCommentViewId;
    }

    public String getParentCommentViewId() {
        return this.parentCommentViewId;
    }

    public Map<String, String> getRefreshPaging() {
        // A new map replaces the field on every call, so changes a caller made to a map returned
        // earlier are not carried over. Numbers become decimal strings, e.g. boardNo 42 gives
        // "42". commentNo is not among the keys.
        refreshPaging = new HashMap<String, String>();
        refreshPaging.put("direction", "BEFORE");
        refreshPaging.put("loungeNo", String.valueOf(loungeNo));
        refreshPaging.put("boardNo", String.valueOf(boardNo));
        refreshPaging.put("postNo", String.valueOf(postNo));
        refreshPaging.put("ancestorPath", ancestorPath);
        refreshPaging.put("targetIncluded", "true");

        return refreshPaging;
    }


    //region Parcelable
	/*
     * Parcel class 생성
	 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(loungeNo);
        dest.writeLong(boardNo);
        dest.writeLong(postNo);
        dest.writeLong(commentNo);
        dest.writeString(ancestorPath);
        dest.writeString(parentCommentViewId);
    }

    /*
	 * Parcel class 생성자
	 */
    protected CommentResult(final Parcel in) {
        loungeNo = in.readLong();
        boardNo = in.readLong();
        postNo = in.readLong();
        commentNo = in.readLong();
        ancestorPath = in.readString();
        parentCommentViewId = in.readString();
    }

    //being used to regenerate object
    public static final Creator<CommentResult> CREATOR = new Creator<CommentResult>() {
        public CommentResult createFromParcel(Parcel in) {
            return new CommentResult(in);
        }

        public CommentResult[] newArray(int size) {
            return new CommentResult[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

}
