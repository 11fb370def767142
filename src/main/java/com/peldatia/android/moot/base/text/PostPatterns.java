package com.peldatia.android.moot.base.text;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns that find links in the text of a post.
 */
public class PostPatterns {

    /**
     * Web addresses with or without a scheme, as android.util.Patterns finds them.
     */
    public static final Pattern WEB_URL = Patterns.WEB_URL;

    /**
     * Addresses written out with http:// or https://, up to the next white space.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s]+", Pattern.CASE_INSENSITIVE);
}
