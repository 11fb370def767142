package com.peldatia.android.moot.entity.profile;

/**
 * 프로필 아이템 타입
 */
public enum ProfileItemType {
    /**
     * Meaning is carried only by the constant names; reordering changes ordinal values.
     */
    TITLE, // 타이틀 변경
    PROFILE_NAME_COLOR, // 프로필 닉네임 색 변경
    BADGE // 뱃지 노출
}
