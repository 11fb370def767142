/*
 * Marks a hashtag as a clickable span drawn bold, in the given color and without underline. A
 * click reports HASH_CLICKABLE with the tag passed through StringUtils.normalize.
 */
package com.peldatia.android.commons.util.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;

public class HashTagSpan extends ClickableSpan {
    private static final Logger logger = Logger.forTag("HashTagSpan");
    String tag;
    int color;
    SpanClickCallback listener;

    public HashTagSpan(int color, String tag, SpanClickCallback listener) {
        this.color = color;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing.
        if (listener != null)
            listener.onSpanClick(ContentSpanFactory.ContentSpanType.HASH_CLICKABLE, StringUtils.normalize(tag));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Derives a bold variant of the current typeface so the text keeps its family.
        ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
        ds.setUnderlineText(false);
    }

}
