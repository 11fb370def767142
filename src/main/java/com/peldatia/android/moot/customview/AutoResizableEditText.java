package com.peldatia.android.moot.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class AutoResizableEditText extends EditText {

    /** Paint object used to measure text. */
    private Paint measurePaint;

    /** The original size of the text being displayed in this view. */
    private float originalTextSize;

    private OnTextSizeChangeListener sizeListener;

    public AutoResizableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMeasurement();
    }

    private void initMeasurement(){
        measurePaint = new Paint();
        measurePaint.set(getPaint());
        originalTextSize = getTextSize();
    }

    /**
     * Shrinks the text size until the text fits the width minus padding, or restores the original
     * size when it fits already.
     */
    private void resizeTextToFit(String text, int targetWidth) {
        if (targetWidth <= 0 || text.isEmpty()) {
            return;
        }

        int targetEditTextWidth = targetWidth - getPaddingLeft() - getPaddingRight();
        // Below 2 px of content width there is no useful size to search for, so the size is left
        // unchanged.
        if (targetEditTextWidth <= 2) {
            return;
        }

        // The current paint is copied on each call so that typeface changes are measured, and the
        // search always starts from the original size.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(originalTextSize);

        // If we need to make the text smaller
        float initialTextWidth = measurePaint.measureText(text);
        if (initialTextWidth <= targetEditTextWidth) {
            // We don't need to change the size of the text, but if there had been a change,
            // notify the listener that the text size has been reset, indicating that the text
            // is not longer smaller than the view.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            if (sizeListener != null) {
                sizeListener.onTextSizeChanged(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
            return;
        }

        float minTextSize = 2;
        float maxTextSize = originalTextSize;

        float testTextWidth;

        // Binary search between 2 px and the original size, stopping once the range is 0.5 px or
        // narrower. minTextSize always holds a size whose width is under the target. For example,
        // with sizes 2 to 40 the first test size is 21.
        while (maxTextSize - minTextSize > 0.5f) {
            float testTextSize = (maxTextSize + minTextSize) / 2f;
            measurePaint.setTextSize(testTextSize);
            testTextWidth = measurePaint.measureText(text);
            if (testTextWidth >= targetEditTextWidth) {
                maxTextSize = testTextSize;
            } else {
                minTextSize = testTextSize;
            }
        }

        // Set text size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);

        // Notify the listener of the size change
        if (sizeListener != null) {
            sizeListener.onTextSizeChanged(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // Runs before layout too, when getWidth() is 0, and then returns without resizing.
        resizeTextToFit(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            resizeTextToFit(getText().toString(), w);
        }
    }

    public interface OnTextSizeChangeListener {
        public void onTextSizeChanged(int unit, float textSize);
    }

    public void setOnChangeTextSizeListener(OnTextSizeChangeListener listener) {
        sizeListener = listener;
    }
}
