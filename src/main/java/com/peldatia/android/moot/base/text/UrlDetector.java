/*
 * Runs PostPatterns.URL_PATTERN over a string and calls the listener, in match order, for each
 * match that LinkifyUtils.URL_MATCH_FILTER accepts. Offsets are given relative to that string.
 */
package com.peldatia.android.moot.base.text;

import com.peldatia.android.commons.util.linkify.LinkifyUtils;

import java.util.regex.Matcher;

/**
 * 문자열안의 URL을 탐지하는 유틸리티.
 */

public class UrlDetector {

    public void detect(String s, OnUrlDetectListener listener) {
        Matcher matcher = PostPatterns.URL_PATTERN.matcher(s);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String url = matcher.group();

            // The filter gets the whole string and the match bounds, so it can look at the
            // characters around the match. Rejected matches are skipped without a callback.
            if (!LinkifyUtils.URL_MATCH_FILTER.acceptMatch(s, start, end)) {
                continue;
            }

            listener.onUrlDetected(url, start, end);
        }
    }

    public interface OnUrlDetectListener {

        void onUrlDetected(String url, int start, int end);
    }



}
