/*
 * A ReplacementSpan that draws its text inside an outlined rounded box in one highlight color,
 * with sizes given in dp and converted through the display metrics. The constructor builds the
 * paints and measures the box width once. getSize then reports that width plus a margin and the
 * stroke, and draw fits a box of at most minHeight centered in the line and paints the text inset
 * by textOffset.
 */
package com.peldatia.android.moot.util.spannable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class QuestionTagSpan extends ReplacementSpan {

    /**
     * Null when the span was built from empty text; draw checks this before touching the paints.
     */
    private String text;
    private Paint backgroundPaint;

    private float strokeWidth;        // width of box border.
    private float cornerRadius;        // radius of box corner.
    private float horizontalMargin;        // space after the box.

    private float tagWidth;            // width of tag box.
    /**
     * Caps the box height in draw and is the box width for a single-character tag.
     */
    private float minHeight;

    private Paint textPaint;
    private float textSize;        // size of text.
    private float textOffset;        // offset from left side of box to the beginning point of text.
    private int textColor;

    private int backgroundColor;

    public QuestionTagSpan(String text) {
        // An empty text leaves every field unset, so getSize returns 0 and draw paints nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Context context = ApplicationHolder.getApplication();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        this.text = text;
        this.textColor = ResourceUtil.getColor(R.color.posting_write_question_tag_hightlight);
        this.horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
        this.textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        this.backgroundColor = ResourceUtil.getColor(R.color.posting_write_question_tag_hightlight);
        this.minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(ApplicationHolder.getApplication().getAssets(), "Roboto-Medium.ttf"));

        // measureTagWidth reads textPaint's typeface, textOffset and minHeight, so those must be
        // set above this call.
        tagWidth = measureTagWidth(text, dm, textSize);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example at density 2: a 72px tag, 16px margin and 2px stroke reserve 90px; the int cast
        // drops any fraction.
        return (int)(tagWidth + horizontalMargin + strokeWidth);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(this.text)) {
            return;
        }

        backgroundPaint.getFontMetrics();
        // Space from the line top to the descent below the baseline; the descent is truncated to
        // whole pixels.
        float availableHeight = y + (int)paint.descent() - top;
        float height = (availableHeight < minHeight) ? availableHeight : minHeight;

        // Example: top 0, y 40 and descent 10 give 50 available; with minHeight 32 the box is 32
        // high and sits 9 down.
        float offsetY = (availableHeight - height) / 2;
        // Half the stroke is inset on each edge so the outline, which straddles the rect edge,
        // stays within the measured box.
        float rectTop = top + offsetY + (strokeWidth / 2f);
        float rectHeight = height - strokeWidth;

        float rectLeft = (strokeWidth / 2f) + x;
        RectF rect = new RectF(rectLeft, rectTop, rectLeft + tagWidth, rectTop + rectHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.ascent;
        // This baseline is relative to top plus offsetY, like rectTop.
        float fontBaseline = top + offsetY + ((height - fontHeight) / 2f) - fontMetrics.ascent;
        // The text starts textOffset from x, the same inset that measureTagWidth added on each
        // side.
        canvas.drawText(this.text, x + textOffset, fontBaseline, textPaint);
    }

    private float measureTagWidth(String text, DisplayMetrics dm, float textSize) {
        if (text.length() > 1) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.setTypeface(textPaint.getTypeface());
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Example: text bounds 40px wide with a 16px textOffset give a 72px tag.
            return bounds.width() + (textOffset * 2);
        } else {
            return minHeight;
        }
    }
}
