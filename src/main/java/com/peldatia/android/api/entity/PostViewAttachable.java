package com.peldatia.android.api.entity;

public interface PostViewAttachable {
    /**
     * Card types for the detail screen; no ordinal lookup is shown here, so only the names appear
     * in this code.
     */
    public enum DetailViewType {
        //@formatter:off

        // 상세보기 화면에 아무것도 표시하지 않음.
        NOTHING,

        // 확인 불가능한 타입
        UNKNOWN,

        // 정보 PostCard
        INFO,

        // 읽지 않은 밴드멤버 숫자를 표시하는 PostCard
        NOTICE_READ_COUNT,

        // 일반 PostCard (CONTENT)
        TEXT,

        // 관심 필요 PostCard
        ATTENTION,

        // 스티커 PostCard
        STICKER,

        // 투표 PostCard
        POLL,

        // 일정 PostCard
        SCHEDULE,

        // 할일 PostCard
        TODO,

        // 더치페이 PostCard
        BILL_SPLIT,

        // 비디오 컨텐츠.
        VIDEO,

        // 프로모션. 사진 + Click to Display
        PHOTO_PROMOTION,

        // 사진 1장 PostCard
        PHOTO,

        // 움짤 PostCard
        PHOTO_GIF,

        // 사진 여러장
        MORE_PHOTO,

        // 앨범 PostCard
        ALBUM,

        // Snippet 카드
        SNIPPET,

        // 유튜브 Snippet 카드
        YOUTUBE_SNIPPET,

        // 드롭박스 파일 PostCard
        DROPBOX_FILE,

        // 일반 파일 PostCard
        FILE,

        // 알범 PostCard
        PHOTO_ALBUM,

        // 위치 PostCard
        LOCATION,

        // 다른 Post를 공유한 형태의 PostCard
        SHARED_POST,

        /**
         * No comment is given for this type; its meaning comes only from where it is used.
         */
        SUB_POST,
        
        // 비즈 프로필
        BIZ_CONTACT,

        // share.
        SHARE,

        // like.
        LIKE,

        // comment loader (Simple)
        COMMENT_LOADER,

        // comment
        COMMENT_LOADING,
        /**
         * Comment list states: loading, retry after failure, a loaded comment, and below it one
         * not yet posted.
         */
        COMMENT_LOAD_RETRY,
        COMMENT,

        COMMENT_UNPOSTED,

        // 검색 광고
        SEARCH_AD,
        /**
         * Two style variants of the search ad card, chosen by the caller.
         */
        SEARCH_AD_STYLE_A,
        SEARCH_AD_STYLE_B,

        // 댓글 광고
        COMMENT_AD,
        
        // bottom space
        BOTTOM_MARGIN;

        //@formatter:on
    }

    /**
     * @return 상세보기 화면에 보여질 PostCard의 타입
     */
    public DetailViewType getDetailViewType();
}
