/*
 * Lists the posting stages. Each carries string resource ids for a notification title, description
 * and error, with -1 meaning no text. READY and CANCEL have none, and the two video stages have no
 * description.
 */
package com.peldatia.android.posting.entity;

import com.peldatia.android.posting.PostingResources;

/**
 * 포스팅 단계별 상태를 정의한다.
 * READY : 멤버 포스팅 시작.
 * input data를 사용할 준비가 됨.
 * PHOTO_UPLOAD : 사진 업로드
 * API_CALL : 포스팅 등록.
 * DONE : 완료
 */
public enum PostingState {
    /**
     * StepBaseData parcels these as Serializable, which records the constant name, so renaming a
     * constant changes what earlier parcels read back as.
     */
    READY(-1, -1, -1),
    PHOTO_UPLOAD(PostingResources.Strings.posting_notification_photo_title, PostingResources.Strings.posting_notification_photo_description, PostingResources.Strings.posting_notification_photo_error),
    VIDEO_TRANSCODE(PostingResources.Strings.posting_notification_video_transcode, -1, PostingResources.Strings.posting_notification_post_error),
    VIDEO_UPLOAD(PostingResources.Strings.posting_notification_video_title, -1, PostingResources.Strings.posting_notification_post_error),
    API_CALL(PostingResources.Strings.posting_notification_post_title, PostingResources.Strings.posting_notification_post_description, PostingResources.Strings.posting_notification_post_error),
    /**
     * The three API_CALL stages and DONE share the same texts, so only the constant tells them
     * apart.
     */
    API_CALL_QUESTION(PostingResources.Strings.posting_notification_post_title, PostingResources.Strings.posting_notification_post_description, PostingResources.Strings.posting_notification_post_error),
    API_CALL_QUESTION_ANSWER(PostingResources.Strings.posting_notification_post_title, PostingResources.Strings.posting_notification_post_description, PostingResources.Strings.posting_notification_post_error),
    DONE(PostingResources.Strings.posting_notification_post_title, PostingResources.Strings.posting_notification_post_description, PostingResources.Strings.posting_notification_post_error),
    CANCEL(-1, -1, -1);

    /**
     * A -1 id must be checked before it is resolved, since no resource has that id.
     */
    PostingState(int titleResId, int descriptionResId, int errorResId) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.errorResId = errorResId;
    }
    private int titleResId;
    private int descriptionResId;
    private int errorResId;

    public int getTitleResId() {
        return titleResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getErrorResId() { return errorResId; }
}
