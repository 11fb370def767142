/*
 * Handles deep links from app indexing. It returns true for any URI whose ref query parameter is
 * "appindexing", and false for null, empty or other links.
 */
package com.peldatia.android.moot.application.firebase;

import android.net.Uri;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.helper.AnalyticsHelper;

/**
 * Handles deep links carrying ref=appindexing and logs the lounge id found after a "lounges" path segment.
 */

public class AppIndexingUtility {

    static Logger logger = Logger.forTag("FBAppIndexingUtility");


    public static boolean handleDeepLink(String uri) {
        boolean result = false;
        if (uri != null && !uri.isEmpty()) {
            Uri deepLink = Uri.parse(uri);
            String ref = deepLink.getQueryParameter("ref");
            // Any other ref value, or none, leaves result false and logs nothing.
            if (ref != null && ref.equals("appindexing")) {
                boolean nextLoungeId = false;
                long loungeId = 0;
                try {
                    for (String segment : deepLink.getPathSegments()) {

                        // lounges 가 있으면 아래 루프에서 숫자 체크 하도록
                        if (segment.startsWith("lounges")) {
                            nextLoungeId = true;
                            continue;
                        }

                        // lounges 있으면 아래에서 숫자 체크 하기
                        if (nextLoungeId) {
                            // For example, "/lounges/42?ref=appindexing" yields 42. A non-numeric
                            // segment throws, is logged, and leaves loungeId at 0.
                            loungeId = Long.valueOf(segment);
                            break;
                        }
                    }
                } catch (Throwable t) {
                    logger.logError(t);
                }
                // The launch event is logged even when no lounge id was found, with 0 as the id.
                AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.LAUNCH_BY_APPINDEXING, loungeId);
                result = true;
            }
        }
        return result;
    }
}
