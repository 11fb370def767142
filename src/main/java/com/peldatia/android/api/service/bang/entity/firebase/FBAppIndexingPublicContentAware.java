package com.peldatia.android.api.service.bang.entity.firebase;

/**
 * Firebase에 전달할 콘텐츠의 가장 기본적인 정보들을 제공해 주는 interface 객체
 */
public interface FBAppIndexingPublicContentAware {
    /**
     * All four values are plain strings with no shown default; implementers decide what an absent
     * value returns.
     */
    String getTitle();

    String getDescription();

    String getImageUrl();

    String getUrl();
}
