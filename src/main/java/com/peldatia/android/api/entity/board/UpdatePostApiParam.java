/*
 * Parameters for editing an existing post: the shared post fields plus the number of the post
 * being changed.
 */
package com.peldatia.android.api.entity.board;

/**
 * @description 수정하기 생성,수정 Parameter 정보.
 */
public class UpdatePostApiParam extends BasePostApiParam {
    /**
     * Number of the post being updated.
     */
    public long postNo;

    public UpdatePostApiParam(long bandNo, String title, String content, String placeName, String locationName, final String category, long postNo) {
        super(bandNo, title, content, placeName, locationName, category);
        this.postNo = postNo;
    }
}
