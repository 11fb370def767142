package com.peldatia.android.moot.application.firebase;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain stand-in for Firebase App Indexing: it keeps the set of page urls currently indexed (a
 * lounge's share url while its screen is started, and urls indexed directly) in memory.
 */
public class AppIndexingHelper {
    private static final Set<String> indexedUrls = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void startIndexing(Lounge lounge) {
        if (lounge != null && lounge.getShareUrl() != null) {
            indexedUrls.add(lounge.getShareUrl());
        }
    }

    public static void stopIndexing(Lounge lounge) {
        if (lounge != null && lounge.getShareUrl() != null) {
            indexedUrls.remove(lounge.getShareUrl());
        }
    }

    public static void indexUrls(String[] urls) {
        Collections.addAll(indexedUrls, urls);
    }
}
