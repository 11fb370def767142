package com.peldatia.android.commons.util.e;

import com.peldatia.android.commons.log.Logger2;

/**
 * Holds only the span type enum used in click callbacks.
 */
public class ContentSpanFactory {

    private static final Logger2 logger = Logger2.forTag("ContentSpanFactory");

    public enum ContentSpanType {
        HASH,
        HASH_CLICKABLE,
        WEB,
        EMOJI,
        FLAIR
    }
}
