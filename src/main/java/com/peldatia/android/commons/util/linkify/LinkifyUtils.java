package com.peldatia.android.commons.util.linkify;

import android.text.util.Linkify;

/**
 * Filters for finding links in text.
 */
public class LinkifyUtils {

    /**
     * Accepts a URL match unless it directly follows an '@', where it is the domain of an e-mail
     * address rather than a link of its own (the rule of the platform's Linkify).
     */
    public static final Linkify.MatchFilter URL_MATCH_FILTER = new Linkify.MatchFilter() {
        @Override
        public boolean acceptMatch(CharSequence s, int start, int end) {
            return start == 0 || s.charAt(start - 1) != '@';
        }
    };
}
