/*
 * Startup service settings: server time, API server, default lounge, and four deep-link schemes,
 * each wrapped in a NoticeScheme holding an app string.
 */
package com.peldatia.android.api.service.bang.entity.user;

public class InitServiceInfo {
    long now;
    String apiServer;
    InitServiceInfo.NoticeScheme noticeScheme;
    InitServiceInfo.NoticeScheme questionScheme;
    InitServiceInfo.NoticeScheme offTopicScheme;
    InitServiceInfo.NoticeScheme faqScheme;
    long defaultLounge;

    public long getNow() {
        return now;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getNoticeScheme() {
        return noticeScheme == null ? "moot://lounges/5" : noticeScheme.app;
    }

    public String getQuestionScheme() {
        return questionScheme == null ? "" : questionScheme.app;
    }

    public String getOffTopicScheme() {
        return offTopicScheme == null ? "" : offTopicScheme.app;
    }

    public String getFaqScheme() {
        return faqScheme == null ? "" : faqScheme.app;
    }

    public long getDefaultLounge() {
        return defaultLounge;
    }

    static class NoticeScheme {
        String app;
    }
}
