package com.peldatia.android.moot.entity.profile.edit;

/**
 * 내 프로필 수정 아이템 타입
 */
public interface ProfileEditItem {
    /**
     * None of the view models shown here return UNKNOWN.
     */
    enum Section {
        INFO, // 설명
        STAT, // 통계 기록
        STREAMING, // 스트리밍
        GAME, // 게임
        ETC, // 기타
        UNKNOWN
    }

    /**
     * Each implementation returns a fixed constant for its own section.
     */
    Section getSection();
}
