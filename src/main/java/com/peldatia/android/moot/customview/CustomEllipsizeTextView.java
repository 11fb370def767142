/*
 * Draws its own ellipsis when the text runs past maxLines. After the normal text is drawn, a
 * rectangle in ellipsizeColor is painted over the tail of the last allowed line and everything
 * below it. The ellipsis string is then drawn where that rectangle starts. The covering color has
 * to match the background for the hidden text to disappear. Scrolling is disabled so the text
 * stays where the layout put it.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

public class CustomEllipsizeTextView extends CustomStyleTextView {
    private int ellipsizeColor;
    private String ellipsisText = " ...";

    public CustomEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public CustomEllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    protected void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEllipsizeTextView, 0, 0);
            // Defaults to opaque white when the attribute is absent.
            ellipsizeColor = array.getColor(R.styleable.CustomEllipsizeTextView_ellipsizeColor, 0xffffffff);
            array.recycle();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // 스크롤하지 않음
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer.MAX_VALUE means no line limit, so nothing is covered.
        final int maxLine = getMaxLines();
        if (maxLine != Integer.MAX_VALUE
                && getLineCount() > maxLine) {
            final Layout layout = getLayout();
            final CharSequence hint = getText();

            // maxLine - 1 is the last line allowed to show; hiddenString holds that line's visible
            // characters.
            final int hiddenStart = layout.getLineStart(maxLine - 1);
            final int hiddenEnd = layout.getLineVisibleEnd(maxLine - 1);

            TextPaint textPaint = getPaint();
            // The x at which the ellipsis must start to still fit inside the layout width; for
            // example, a 300px layout and an ellipsis 20px wide give 280.
            float lastLineLengthWithStrip = layout.getWidth()
                    - textPaint.measureText(ellipsisText, 0, ellipsisText.length());

            // By default the ellipsis starts right after the last line's text.
            float lastLineLength = layout.getLineRight(maxLine - 1);
            float ellipsizeStartPoint = lastLineLength;
            CharSequence hiddenString = hint.subSequence(hiddenStart, hiddenEnd);

            // 마지막 라인에 글자가 없는경우 좌측으로 정렬되도록 처리
            if (StringUtils.isEmpty(hiddenString)) {
                ellipsizeStartPoint = 0;
            }
            // 마지막 라인이 스트립(...) 영역을 침범하여 color regin이 2줄이 넘어가지 않도록 처리
            else if (lastLineLength > lastLineLengthWithStrip) {
                // breakText counts how many leading characters fit within that limit, and their
                // measured width becomes the start point; for example, a line reaching 295 with a
                // limit of 280 might keep characters measuring 276, so the ellipsis and rectangle
                // begin at 276.
                int maxLength = getPaint().breakText(hiddenString, 0, hiddenString.length(), true, lastLineLengthWithStrip, null);
                ellipsizeStartPoint = 0;
                try {
                    ellipsizeStartPoint = getPaint().measureText(hiddenString, 0, maxLength);
                } catch (IndexOutOfBoundsException e) {
                    ellipsizeStartPoint = getPaint().measureText(hiddenString, 0, hiddenString.length());
                } catch (Exception e) {
                }
            }

            // Draw background to cover real text
            // Layout coordinates are relative to the text area, so shift past the padding.
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            Paint paint = new Paint();
            paint.setColor(ellipsizeColor);
            // Covers from the start point to the view's right edge, and from the top of the last
            // allowed line downward, hiding its remaining text and any lines after it.
            canvas.drawRect(ellipsizeStartPoint,
                    layout.getLineTop(maxLine - 1),
                    getWidth(),
                    getBottom(),
                    paint);

            getPaint().setColor(getCurrentTextColor());
            getPaint().setTextSize(getTextSize());

            // At x 0 the leading space is dropped so the ellipsis sits flush left.
            canvas.drawText(ellipsizeStartPoint == 0 ? ellipsisText.substring(1) : ellipsisText,
                    ellipsizeStartPoint,
                    layout.getLineBaseline(maxLine - 1),
                    getPaint());
            canvas.restore();
        }
    }
}
