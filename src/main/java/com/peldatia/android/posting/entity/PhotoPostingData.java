package com.peldatia.android.posting.entity;

import com.peldatia.android.api.service.bang.entity.board.PhotoUploadAware;

import java.util.Map;

/**
 * PhotoUpload 작업 시 필요한 정보를 정의한다.
 */
public interface PhotoPostingData {

    /** Posting에 사용되는 텍스트 */
    String getDescription();

    /**
     * Post 오브젝트 자체가 아니라, 컨텐츠중 PhotoUpload처리가 필요한 것만 뽑아서 경로 처리
     */
    Map<String, PhotoUploadAware> getPhotoUploads();

    /**
     * Count of uploads still waiting.
     */
    int getPendingCount();

    /**
     * Progress as a percentage.
     */
    int getProgressPercent();
}
