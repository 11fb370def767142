package com.peldatia.android.moot.util.spannable;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Customized {@link TypefaceSpan} that applies the given {@link Typeface} and fakes the bold/italic styles
 * of the previous typeface that the given one lacks.
 *
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {

        Typeface old = paint.getTypeface();
        // A null typeface counts as style 0, so no bold or italic is faked.
        int oldStyle = old == null ? 0 : old.getStyle();

        // NOTE Styles of the previous typeface that the new one lacks
        int fake = oldStyle & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // Italic is faked by shearing the glyphs; a negative skew leans them to the right.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

}
