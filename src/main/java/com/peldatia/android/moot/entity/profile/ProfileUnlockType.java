package com.peldatia.android.moot.entity.profile;

/**
 * 프로필 언락 타입
 */
public enum ProfileUnlockType {
    /**
     * Meaning is carried only by the constant names; reordering changes ordinal values.
     */
    PROFILE_IMAGE_GIF, // 프로필 이미지 GIF 사용 언락
    COVER_IMAGE, // 커버이미지 변경 언락 (변경 가능한)
    XP, // X.P 사용 언락
    RANDOM_BOX // 랜덤 박스 언락
}
