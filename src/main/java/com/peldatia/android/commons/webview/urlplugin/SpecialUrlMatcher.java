/*
 * Holds two fixed lists of mobile web service addresses, one of full http URLs and one of hosts
 * with optional paths and queries. Also checks whether a link is a text message or phone link.
 */
package com.peldatia.android.commons.webview.urlplugin;

import java.util.regex.Pattern;

public class SpecialUrlMatcher {

    /**
     * Each entry is a full http URL ending in a slash or a page path.
     */
    public static final String[] NAVER_SERVICE_URLS = {"http://m.mail.naver.com/",
            "http://m.calendar.naver.com/main.nhn",
            "http://m.commcast.naver.com/",
            "http://m.commcast.naver.com/",
            "http://m.kin.naver.com/mobile/mykin/messageList.nhn",
            "http://m.ndrive.naver.com/",
            "http://m.nphoto.naver.com/",
            "http://m.contact.naver.com/",
            "http://m.note.naver.com/",};

    /**
     * Entries have no scheme; some add a path or a query string after the host.
     */
    public static final String[] NAVER_SERVICE_HOSTS = {
            //네이버 메일
            "m.mail.naver.com",
            "m.mail.naver.com/write/index.nhn",    //편지쓰기
            //네이버 캘린더
            "m.calendar.naver.com/main.nhn",
            "m.calendar.naver.com",
            //네이버 지식인
            "m.kin.naver.com/mobile/mykin/messageList.nhn", //받은메세지
            "m.kin.naver.com/mobile/qna/question.nhn",      //지식 질문
            //네이버 N드라이브
            "m.ndrive.naver.com",
            //네이버 N포토
            "m.nphoto.naver.com",
            //네이버 주소록
            "m.contact.naver.com",
            //가계부
            "moneybook.naver.com/m",
            "m.myshelf.naver.com",
            //메모
            "m.memo.naver.com",
            "m.memo.naver.com/plugin/view.nhn",
            "m.memo.naver.com/mobile/memo.nhn",
            //네이버 쪽지
            "m.note.naver.com",
            //네이버 내정보
            "m.me.naver.com/mobile/main.nhn",
            "nid.naver.com/mobile/user/help/myInfo.nhn",
            //네이버 북마크
            "m.bookmark.naver.com/mobile/index.nhn",
            "m.me.naver.com/mobile/main.nhn?vTabCode=V0001"};

    public static boolean isSmsOrTel(String url) {
        // Pattern.matches needs the whole string to match, and ".*" makes this a prefix test.
        // "sms:123" and "mms:" match, but "SMS:1" and " tel:1" do not, because the test is
        // case-sensitive and starts at the first character. A line break after the prefix also
        // fails, since '.' does not match it.
        boolean isMsg = Pattern.matches("(sms|mms):.*", url);
        boolean isTel = Pattern.matches("tel:.*", url);
        return isMsg || isTel;
    }

}
