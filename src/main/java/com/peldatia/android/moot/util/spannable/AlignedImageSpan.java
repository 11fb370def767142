/*
 * An ImageSpan that reserves the drawable's intrinsic width plus a padding and, when the line is
 * tall enough, centers the drawable on the text's ascent-to-descent span. getSize sets the
 * drawable bounds that draw reads as its height, so draw expects getSize to have run first.
 */
package com.peldatia.android.moot.util.spannable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AlignedImageSpan extends ImageSpan {

    /**
     * RIGHT shifts the image right by padding inside the reserved width; LEFT leaves the padding
     * after it.
     */
    private Alignment alignment = Alignment.RIGHT;
    private int padding = 0;


    public AlignedImageSpan(Drawable d) {
        super(d);
    }

    public AlignedImageSpan(Drawable d, Alignment alignment, int padding) {
        super(d);
        this.alignment = alignment == null ? Alignment.RIGHT : alignment;
        this.padding = padding < 0 ? 0 : padding;
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The superclass call is kept for its effect on fm; its returned width is discarded.
        super.getSize(paint, text, start, end, fm);
        Drawable d = getDrawable();
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        return d.getIntrinsicWidth() + padding;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();

        float transY;
        float drawableHeight = d.getBounds().bottom;
        if((bottom - top) >= drawableHeight){
            switch (alignment) {
                case LEFT:
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    break;
                case RIGHT:
                    d.setBounds(padding, 0, d.getIntrinsicWidth() + padding, d.getIntrinsicHeight());
                    break;
            }

            float descent = paint.descent();
            float ascent = paint.ascent();
            float textHeight = descent - ascent;
            // Example: ascent -30, descent 8, baseline y 100 and a drawable 20 high give 70 + 9 =
            // 79, so the image spans 79 to 99.
            transY = ascent + y + (textHeight - drawableHeight) / 2.0f;
        }else{
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // A line shorter than the image draws it from the line top, with no padding offset.
            transY = top;
        }

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    public enum Alignment {
        RIGHT,
        LEFT
    }
}
