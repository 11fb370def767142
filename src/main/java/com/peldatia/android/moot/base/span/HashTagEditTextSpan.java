/*
 * Colours a hashtag in edited text with the colour passed in, keeps the hashtag string on the
 * span, and sets the paint's background to an alpha-zero colour so no background shows behind the
 * text.
 */
package com.peldatia.android.moot.base.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.peldatia.android.moot.util.ScreenUtil;

public class HashTagEditTextSpan extends ForegroundColorSpan implements SpanMarker {

    private static final float padding = ScreenUtil.getInstance().dpToPx(2.5f);
    private static final int backgroundColor = Color.parseColor("#00ffffff");
    String hashTag;

    public HashTagEditTextSpan(int color, String hashTag) {
        super(color);
        this.hashTag = hashTag;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.bgColor = backgroundColor;
    }



}
