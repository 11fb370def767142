package com.peldatia.android.posting.entity;

import com.peldatia.android.api.service.bang.entity.board.VideoUploadAware;

import java.util.Map;

/**
 * VideoUpload 작업 시 필요한 정보를 정의한다.
 */
public interface VideoPostingData {

    /** Posting에 사용되는 텍스트 */
    String getDescription();


    /**
     * Video uploads keyed by their upload key.
     */
    Map<String, VideoUploadAware> getVideoUploads();
}
