/*
 * Marks URLs in editable text and reports them to a Listener, along one of two paths per change.
 * If more than seven characters are inserted without replacing any, the inserted segment is
 * scanned with UrlDetector, each URL is reported as a candidate not needing validation, and then
 * the collected list is reported. Otherwise, when the edit inserts whitespace and the text has
 * changed, the word around the edit is scanned and each URL is reported as needing validation.
 * beforeTextChanged takes a snapshot and afterTextChanged clears it along with the list, so both
 * hold data only for the change in progress.
 */
package com.peldatia.android.moot.base.text;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.linkify.LinkifyUtils;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.helper.SpanHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class UrlTextWatcher extends WordAwareTextWatcher {

    private static final Logger LOG = Logger.forTag("UrlTextWatcher");
    /**
     * The bulk path needs count strictly above this, so at least 8 inserted characters.
     */
    private final int minimumUrlLength = 7;

    private UrlDetector urlDetector;
    private Listener listener;
    private List<String> detectedUrls;
    private CharSequence previousText;

    public UrlTextWatcher() {
        urlDetector = new UrlDetector();
        detectedUrls = new ArrayList<>();
        previousText = null;
    }

    public UrlTextWatcher(Listener listener) {
        urlDetector = new UrlDetector();
        detectedUrls = new ArrayList<>();
        previousText = null;

        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Copies the text before the edit so onTextChanged can tell whether the content actually
        // changed.
        previousText = new SpannableStringBuilder(s);
    }

    @Override
    public void afterTextChanged(final Editable sText) {
        previousText = null;
        // Resets per edit, so each onUrlsDetected call covers only the URLs from one change.
        detectedUrls.clear();
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, int before, final int count) {
        if (text.length() == 0) {
            return;
        }
        LOG.d("UrlTextWatcher jordan s = " + text + ", start = " + start + ", before = " + before + ", count = " + count);

        if (count > minimumUrlLength && before == 0) {
             CharSequence s = text.subSequence(start, start + count);
            urlDetector.detect(s.toString(), new UrlDetector.OnUrlDetectListener() {
                @Override
                public void onUrlDetected(final String url, final int urlStart, final int urlEnd) {
                    LOG.d("UrlTextWatcher onDetect(), url: %s", url);

                    // Detector offsets are relative to the inserted segment, so they are shifted
                    // by start. A URL at 4..12 in a segment starting at 10 becomes 14..22.
                    SpanHelper.replaceSpan((Editable) text, start + urlStart, start + urlEnd);
                    if (listener != null) {
                        listener.onUrlCandidate(url, start + urlStart, start + urlEnd, false);
                    }
                    detectedUrls.add(url);
                }
            });

            // Called only when at least one URL passed the filter. The list passed is the same
            // instance that afterTextChanged clears, so a listener that needs it later must copy
            // it.
            if (detectedUrls.size() > 0 && listener != null) {
                listener.onUrlsDetected(detectedUrls);
            }

        } else if( !TextUtils.equals(previousText ,text) && isWhitespaceAt(text, start, count) ){
            int startAt = findWordStart(text, start);
            int endAt = findWordEnd(text, start + count);
            CharSequence char_s = text.subSequence(startAt, endAt);

            if (char_s.length() == 0) {
                return;
            }

            LOG.d("candidate: \"%s\"\t(%d -> %d)", char_s, startAt, startAt + char_s.length());

            Matcher matcher = PostPatterns.URL_PATTERN.matcher(char_s);
            while (matcher.find()) {
                int matchStart = startAt + matcher.start();
                int matchEnd = startAt + matcher.end();
                String url = matcher.group();

                // The filter is given word-local offsets to match char_s, while matchStart and
                // matchEnd are absolute positions in the text.
                if (!LinkifyUtils.URL_MATCH_FILTER.acceptMatch(char_s, matcher.start(), matcher.end())) {
                    continue;
                }

                SpanHelper.replaceSpan((Editable) text, matchStart, matchEnd);

                if (listener != null) {
                    // Passes true here, unlike the bulk path, to mark URLs found in typed words as
                    // needing validation.
                    listener.onUrlCandidate(url, matchStart, matchEnd, true);
                }
            }
        }
    }

    public interface Listener {

        void onUrlCandidate(final String url, int start, int end, final boolean needsValidation);

        void onUrlsDetected(final List<String> urls);
    }
}
