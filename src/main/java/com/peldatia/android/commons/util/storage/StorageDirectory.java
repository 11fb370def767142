package com.peldatia.android.commons.util.storage;

import java.io.File;

/**
 * Each constant names a subfolder, named after the constant, inside the cache directory.
 */
public enum StorageDirectory {
    FILE,

    /**
     * 외부 사진 공유 이미지 다운로드 경로
     */
    PHOTO,

    /**
     * 일반적인 이미지 캐쉬 경로
     */
    IMAGE,

    /**
     * 동영상 파일 다운로드 경로
     */
    VIDEO,

    /**
     * 보내지 않은 텍스트 저장 경로
     */
    UNSENT_TEXT,

    /**
     * API 호출을 위해 미리 저장해두는 파일 저장 경로
     */
    API_PRELOAD,

    /**
     * 임시 파일 저장 경로
     */
    TEMP;

    public File getDirectory() {
        // Throws IllegalStateException if StorageFactory.init has not run, and can return null.
        return StorageFactory.getInstance().getDirectory(this);
    }
}
