/*
 * Edits the styling spans of editable text and builds highlighted, clickable character sequences.
 * replaceSpan and applyNonOverlappingSpan both call trimSpans first, which cuts each non-marker
 * style span overlapping the range down to the parts outside it, using copyStyle to recreate those
 * outer pieces, and then one new span is set over the range. The other methods wrap text with a
 * flair tag prefix, with spans on hashtag matches, or with spans from ContentSpanFactory.
 */
package com.peldatia.android.moot.helper;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.HashTagSpan;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.moot.base.span.HighlightSpan;
import com.peldatia.android.moot.base.span.SpanMarker;
import com.peldatia.android.moot.base.text.HashTagWatcher;
import com.peldatia.android.moot.util.spannable.QuestionTagSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanHelper {
    private static final Logger logger = Logger.forTag("SpanHelper");

    public static final Pattern linkPattern = HashTagWatcher.HASHTAG_PATTERN;

    /**
     * Only StyleSpan (keeping its style) and StrikethroughSpan are copied; null, SpanMarker and
     * any other type give null, so callers drop those pieces instead of recreating them.
     */
    public static CharacterStyle copyStyle(CharacterStyle characterStyle) {
        if (characterStyle == null) {
            return null;
        }
        if (characterStyle instanceof SpanMarker) {
            return null;
        }
        if (characterStyle instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) characterStyle).getStyle());
        }
        if (characterStyle instanceof StrikethroughSpan) {
            return new StrikethroughSpan();
        }

        return null;
    }

    /**
     * For example, with bold over 0..10 and a replace over 3..6, trimSpans leaves bold on 0..3 and
     * 6..10, and a single HighlightSpan ends up on 3..6.
     */
    public static void replaceSpan(Editable s, int start, int end) {
        CharacterStyle replaceStyle;

        // isolate phase
        trimSpans(s, start, end);

        // Removing HighlightSpans that intersect the range keeps a second highlight from stacking
        // on the same characters.
        HighlightSpan[] spans = s.getSpans(start, end, HighlightSpan.class);
        for (HighlightSpan span : spans) {
            s.removeSpan(span);
        }

        replaceStyle = new HighlightSpan();
        s.setSpan(replaceStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * For each overlapping non-marker span, a copy is set on the part before start
     * (exclusive-inclusive, so it grows with text typed at start) and on the part after end
     * (inclusive-inclusive), and then the original is removed. For example, span 2..12 with range
     * 5..8 becomes copies on 2..5 and 8..12. A span that copyStyle cannot copy is removed over its
     * whole length.
     */
    private static void trimSpans(Editable s, int start, int end) {
        for (CharacterStyle beforeSpan : s.getSpans(start, end, CharacterStyle.class)) {
            if (beforeSpan instanceof SpanMarker) {
                continue;
            }
            int spanStart = s.getSpanStart(beforeSpan);
            int spanEnd = s.getSpanEnd(beforeSpan);

            if (spanStart < start) {
                CharacterStyle patchSpan = copyStyle(beforeSpan);
                if (patchSpan != null) {
                    s.setSpan(patchSpan, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (spanEnd > end) {
                CharacterStyle patchSpan = copyStyle(beforeSpan);
                if (patchSpan != null) {
                    s.setSpan(patchSpan, end, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            s.removeSpan(beforeSpan);
        }
    }

    /**
     * The loop narrows start..end around existing markers. With range 4..10, a marker on 0..6
     * moves start to 6, so the span goes on 6..10. A marker starting at or after start, such as
     * 5..7, sets end to start, and nothing is applied.
     */
    public static boolean applyNonOverlappingSpan(Editable s, int start, int end, SpanMarker applySpan) {
        for (SpanMarker beforeSpan :s.getSpans(start, end, SpanMarker.class)) {
            int spanStart = s.getSpanStart(beforeSpan);
            int spanEnd = s.getSpanEnd(beforeSpan);

            if (spanStart >= start && spanEnd > start) {
                end = start;
            } else {
                if (spanStart <= start && spanEnd <= end) {
                    start = spanEnd;
                }
                if (spanStart >= start && spanEnd >= end) {
                    end = spanStart;
                }
            }
        }

        // An empty range, whether passed in or produced by the narrowing, leaves the text
        // unchanged.
        if (start == end) {
            return false;
        }

        trimSpans(s, start, end);
        s.setSpan(applySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return false;
    }

    /**
     * The flair is prefixed as "<Flair>flair</Flair>", so indexOf finds the tag at 0, and the tag
     * spans 0 up to its length. Both spans cover only the tag, and a click reports the FLAIR type
     * with the raw flair text. An empty or null flair returns content unchanged, and a null
     * content gets the text built without spans.
     */
    public static CharSequence buildFlairSpan(String content, final String flair, final SpanClickCallback callback) {
        if (flair == null || flair.length() <= 0) {
            return content;
        }

        String flairTagString = String.format("<Flair>%s</Flair>", flair);
        String appendedString = flairTagString + content;

        int flairStart = appendedString.indexOf(flairTagString);
        int flairEnd = flairStart + flairTagString.length();

        SpannableStringBuilder sb = new SpannableStringBuilder(appendedString);
        if (content != null) {
            sb.setSpan(new QuestionTagSpan(flair), flairStart, flairEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onSpanClick(ContentSpanFactory.ContentSpanType.FLAIR, flair);
                }
            }, flairStart, flairEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public static CharSequence highlightMatches(CharSequence sequence, SpanClickCallback callback) {
        if (sequence == null) {
            return sequence;
        }

        int blueColor = Color.parseColor("#3972b4");

        SpannableStringBuilder sb = new SpannableStringBuilder(sequence);

        if (sequence != null) {
            // Only group 2 of each pattern match gets a HashTagSpan in the fixed blue; the rest of
            // the match stays unstyled.
            Matcher matcher = linkPattern.matcher(sequence);
            while (matcher.find()) {
                int start = matcher.start(2);
                int end = matcher.end(2);
                sb.setSpan(new HashTagSpan(blueColor, matcher.group(2), callback), start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return sb;
    }

    public static CharSequence highlightSpannable(CharSequence sequence, SpanClickCallback callback) {
        if (sequence == null) {
            return sequence;
        }
        // A sequence that is already Spannable is used as it is, so the spans land on the caller's
        // object; otherwise a new Spannable copy is made.
        Spannable contentSpannable = sequence instanceof Spannable ? ((Spannable) sequence) : Spannable.Factory.getInstance().newSpannable(sequence);
        return ContentSpanFactory.applySpans(contentSpannable, callback);
    }

    public static CharSequence highlightSpannableWith(CharSequence sequence, String filter, SpanClickCallback callback) {
        if (sequence == null) {
            return sequence;
        }
        // The same wrapping as highlightSpannable is used, but the filter is passed on to
        // ContentSpanFactory.applyFilteredSpans.
        Spannable contentSpannable = sequence instanceof Spannable ? ((Spannable) sequence) : Spannable.Factory.getInstance().newSpannable(sequence);
        return ContentSpanFactory.applyFilteredSpans(contentSpannable, filter, callback);
    }
}
