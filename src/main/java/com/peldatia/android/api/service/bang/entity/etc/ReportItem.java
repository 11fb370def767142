/*
 * Carries the report type plus the lounge, board, post and comment numbers that identify what is
 * being reported; every value can be changed later through its setter.
 */
package com.peldatia.android.api.service.bang.entity.etc;

/**
 * 신고 대상 정보를 의미한다.
 */
public class ReportItem {

    long reportType;

    //Lounge
    long loungeNo;

    //Board
    long boardNo;

    //Post
    long postNo;

    //Comment
    long commentNo;

    /**
     * Leaves commentNo at Java's default of 0; use the five-argument constructor to set it.
     */
    public ReportItem(long reportType, long loungeNo, long boardNo, long postNo) {
        this.reportType = reportType;
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;
    }

    public ReportItem(long reportType, long loungeNo, long boardNo, long postNo, long commentNo) {
        this.reportType = reportType;
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;
        this.commentNo = commentNo;
    }

    public void setReportType(long reportType) {
        this.reportType = reportType;
    }

    public void setLoungeNo(long loungeNo) {
        this.loungeNo = loungeNo;
    }

    public void setBoardNo(long boardNo) {
        this.boardNo = boardNo;
    }

    public void setPostNo(long postNo) {
        this.postNo = postNo;
    }

    public void setCommentNo(long commentNo) {
        this.commentNo = commentNo;
    }
}
