/*
 * Text view that turns URL matches in the given text into clickable spans.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.linkify.LinkifyUtils;
import com.peldatia.android.moot.base.span.UrlClickableSpan;
import com.peldatia.android.moot.base.text.PostPatterns;
import com.peldatia.android.moot.helper.SpanHelper;

import java.util.regex.Matcher;

public class UrlClickableTextView extends CustomEllipsizeTextView {
    public UrlClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UrlClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SpanHelper.replaceSpan runs on each PostPatterns.URL_PATTERN match that passes the link
     * filter, and the match then gets a UrlClickableSpan holding the matched text. Null or empty
     * text sets an empty builder.
     */
    public void setUrlText(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (StringUtils.isNotEmpty(text)) {
            builder.append(text);
            Matcher m = PostPatterns.URL_PATTERN.matcher(builder);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                String url = m.group();

                // Rejected matches are left as plain text.
                if (!LinkifyUtils.URL_MATCH_FILTER.acceptMatch(builder, start, end)) {
                    continue;
                }

                SpanHelper.replaceSpan(builder, start, end);
                builder.setSpan(new UrlClickableSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(builder);
        // A zero highlight colour is transparent, so tapping a link shows no selection background.
        setHighlightColor(0);
        // LinkMovementMethod passes taps to the clickable spans; without it the spans do not
        // react.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
