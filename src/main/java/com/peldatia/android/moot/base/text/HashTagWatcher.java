/*
 * Highlights hashtags in an Editable as it is typed. On each change, onTextChanged widens the
 * changed range to the surrounding word boundaries using WordAwareTextWatcher helpers.
 * applyHashTags then removes hashtag spans lying wholly inside that range, rescans it with
 * HASHTAG_PATTERN, attaches a fresh colored span to each match, and tells the listener about each
 * tag. The spans are changed while onTextChanged is still running.
 */
package com.peldatia.android.moot.base.text;

import android.text.Editable;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.span.HashTagEditTextSpan;
import com.peldatia.android.moot.base.span.SpanMarker;
import com.peldatia.android.moot.helper.SpanHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashTagWatcher extends WordAwareTextWatcher {

    private static final Logger LOG = Logger.forClass(HashTagWatcher.class);

    /**
     * Group 1 is the start of the text or a run of whitespace, and group 2 is "#" followed by
     * characters that are not whitespace, "<", ">", "&" or in the escaped range. In "hi #tag",
     * group 2 is "#tag" at 3..7. In "a#b", nothing matches because "#" must follow whitespace or
     * the start.
     */
    public static final Pattern HASHTAG_PATTERN = Pattern.compile("(^|[\\s\\n]+)(#[^\\s\\n<>&\ud83c\udc00-\udbff\udfff]+)");

    private OnHashTagListener listener;

    /**
     * A color resource id, resolved through ResourceUtil each time a span is created.
     */
    public int highlightColor = R.color.posting_hilighiting;

    public HashTagWatcher(@Nullable OnHashTagListener listener) {
        this.listener = listener;
    }

    public HashTagWatcher(@Nullable OnHashTagListener listener, @ColorRes int highlightColor) {
        this.listener = listener;
        this.highlightColor = highlightColor;
    }

    public HashTagWatcher(){
        this(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            return;
        }
        int wordStartAt = findWordStart(s, start);
        int wordEndAt = findWordEnd(s, start + count);
        CharSequence word = s.subSequence(wordStartAt, wordEndAt);
        if (word.length() == 0) {
            return;
        }
        // The cast requires the watcher to be attached to editable text.
        applyHashTags((Editable) s, word, wordStartAt);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void applyHashTags(Editable text, CharSequence word, int startAt) {
        HashTagEditTextSpan[] spans = text.getSpans(startAt, startAt + word.length(), HashTagEditTextSpan.class);
        for (HashTagEditTextSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Spans reaching outside the scanned word are kept, so neighbouring tags stay intact.
            // Spans wholly inside it are cleared, so a tag broken by the edit loses its stale
            // highlight before the rescan.
            if (start < startAt || end > startAt + word.length()) {
                continue;
            }
            text.removeSpan(span);
        }

        Matcher matcher = HASHTAG_PATTERN.matcher(word);
        while (matcher.find()) {
            // Matcher offsets are relative to the word, so they are shifted by startAt. For
            // example, "#tag" found at 0..4 in a word starting at 6 becomes 6..10.
            int start = startAt + matcher.start(2);
            int end = startAt + matcher.end(2);
            // Cuts the tag at the first start or end of a SpanMarker span inside it. With none,
            // end stays at the match end.
            end = text.nextSpanTransition(start, end, SpanMarker.class);

            CharSequence hashtag = text.subSequence(start, end).toString();

            HashTagEditTextSpan span = new HashTagEditTextSpan(ResourceUtil.getColor(highlightColor),
                    hashtag.toString());
            SpanHelper.applyNonOverlappingSpan(text, start, end, span);
            notifyHashTagAdded(hashtag, start, end);
        }
    }

    public void notifyHashTagAdded(CharSequence hashtag, int start, int end){
        LOG.d("jordan hashtag add " + hashtag);
        if(listener != null){
            listener.onHashTagAdded(hashtag, start, end);
        }
    }

    public interface OnHashTagListener{
        void onHashTagAdded(CharSequence hashtag, int start, int end);
    }
}
