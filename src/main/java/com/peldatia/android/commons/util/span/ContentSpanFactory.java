package com.peldatia.android.commons.util.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import com.peldatia.android.commons.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The span types of click callbacks, and the spans that make hashtags and web links in a text
 * clickable.
 */
public class ContentSpanFactory {

    private static final Logger logger = Logger.forTag("ContentSpanFactory");

    public enum ContentSpanType {
        HASH,
        HASH_CLICKABLE,
        WEB,
        EMOJI,
        FLAIR
    }

    private static final Pattern HASHTAG = Pattern.compile("#([^\\s#]+)");
    private static final int LINK_COLOR = Color.parseColor("#3972b4");

    /** Hashtags and web links become clickable; a click reports HASH_CLICKABLE or WEB. */
    public static Spannable applySpans(Spannable text, SpanClickCallback callback) {
        return applyFilteredSpans(text, null, callback);
    }

    /**
     * Like applySpans, but with a filter only the hashtags containing it (ignoring case) are
     * marked; web links always are.
     */
    public static Spannable applyFilteredSpans(Spannable text, String filter, final SpanClickCallback callback) {
        Matcher tags = HASHTAG.matcher(text);
        while (tags.find()) {
            String tag = tags.group(1);
            if (filter == null || tag.toLowerCase().contains(filter.toLowerCase())) {
                text.setSpan(new HashTagSpan(LINK_COLOR, tag, callback), tags.start(), tags.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        Matcher links = Patterns.WEB_URL.matcher(text);
        while (links.find()) {
            final String url = links.group();
            text.setSpan(new URLSpan(url) {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onSpanClick(ContentSpanType.WEB, url);
                    }
                }
            }, links.start(), links.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
