/*
 * Draws text in the posting highlight colour taken from resources; as a metric-affecting span
 * whose measure step is empty, it changes only the colour and leaves size and spacing alone.
 */
package com.peldatia.android.moot.base.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class HighlightSpan extends MetricAffectingSpan implements SpanMarker {
    private static final int highlightColor = ResourceUtil.getColor(R.color.posting_hilighiting);

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(highlightColor);
    }

    @Override
    public void updateMeasureState(TextPaint p) { }

}
