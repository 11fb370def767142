/*
 * Shows meme caption text as two stacked views: an AppCompatEditText that takes typing and a
 * StrokeTextView drawn over it that mirrors the text with an outline. Each measure pass records
 * the width and rescales the text size through TextSizeState. On each edit a TextWatcher asks
 * measureFit whether the wrapped text is taller than half the width, or would still fit 20px
 * larger. It then steps the size by 20px, and at the minimum size it deletes the just-typed text.
 * Snapshots come only from the stroke view's drawing cache.
 */
package com.peldatia.android.moot.customview.meme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public class MemeEditText extends FrameLayout {

    /**
     * Created in init from the textSize attribute, and both child views take their size from it.
     */
    TextSizeState textSizeState;

    /**
     * Stays 0 until the first measure pass, and updateTextSize does nothing while it is 0.
     */
    int width = 0;
    int halfWidth = 0;

    /**
     * Added after inputText, so it is drawn on top of it.
     */
    StrokeTextView strokeText;
    EditText inputText;

    public MemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeText = new StrokeTextView(context, attrs);
        inputText = new AppCompatEditText(context, attrs);

        strokeText.setTypeface(Typeface.createFromAsset(context.getAssets(), "Anton-Regular.ttf"));
        inputText.setTypeface(Typeface.createFromAsset(context.getAssets(), "Anton-Regular.ttf"));
        addView(inputText);
        addView(strokeText);
        init(context, attrs);
    }

    public MemeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeText = new StrokeTextView(context, attrs);
        inputText = new AppCompatEditText(context, attrs);

        addView(inputText);
        addView(strokeText);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Recorded before super.onMeasure so the children are measured with the new text size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        halfWidth = width / 2;

        updateTextSize();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Text size in px is (baseSize + offset) * scale. Offset only shrinks the text, and scale
     * follows the view width.
     */
    static class TextSizeState {
        final int baseSize;
        int offset = 0;
        float scale = 1.0f;

        public TextSizeState(int baseSize) {
            this.baseSize = baseSize;
        }

        /**
         * Adds the step, clamps offset to [-MAX_OFFSET, 0] and returns false when clamped, keeping
         * the clamped value. Example: offset -70 plus -20 gives -90, which is stored as -80 and
         * returns false.
         */
        public boolean applyOffset(int pixelOffset) {
            offset += pixelOffset;

            if (offset > 0) { // 입력 시에는 커지지 않는다
                offset = 0;
                return false;
            }

            if (offset < -MAX_OFFSET) { // 최소 사이즈에 도달 시 모두 지우도록 한다
                offset = -MAX_OFFSET;
                return false;
            }

            return true;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getScaledSize() {
            // Rounds up after scaling: base 60, offset -20 and scale 1.5 give ceil(60) = 60.
            return (float) Math.ceil((baseSize + offset) * scale);
        }

        public float getScaledSizeWithExtra(int extraPx) {
            // Rounds before scaling, unlike getScaledSize: base 60, offset -20, extra 20 and scale
            // 1.5 give ceil(60) * 1.5 = 90.
            return ((float) Math.ceil(baseSize + offset + extraPx) * scale);
        }
    }

    public void updateTextSize() {
        if (width > 0) {
            // Scale is the width over the smaller screen dimension. A 540px view with a 1080px
            // minimum gives 0.5, so base 100 with offset -20 becomes 40px.
            float scale = width / (float) ScreenUtil.getInstance().getMinScreenSize();
            textSizeState.setScale(scale);

            float textSize = textSizeState.getScaledSize();
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            strokeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Lets the stroke width follow the same scale as the text.
            strokeText.setViewRatio(scale);
        }
    }


    private static final int MAX_OFFSET = 80;

    // Returns the text size change (-20, 0 or 20) that keeps the text within half of the width.
    public int measureFit(String text) {
        // A copy, so setting the trial size leaves the edit text's own paint alone.
        TextPaint textPaint = new TextPaint(inputText.getPaint());
        textPaint.setTextSize(textSizeState.getScaledSize());
        // Wraps at the full width, and only the resulting height is compared with halfWidth.
        StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        float textHeight = layout.getHeight();
        // Example with width 1000: a 600px tall layout returns -20. A 400px one is laid out again
        // 20px larger, returning 0 if that passes 500 and 20 if it still fits.
        if (textHeight > halfWidth) {
            return -20;
        } else if (textHeight < halfWidth) {
            TextPaint bigPaint = new TextPaint(inputText.getPaint());
            bigPaint.setTextSize(textSizeState.getScaledSizeWithExtra(20));
            StaticLayout bigLayout = new StaticLayout(text, bigPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

            float bigLayoutHeight = bigLayout.getHeight();
            if (bigLayoutHeight > halfWidth) {
                return 0;
            } else {
                return 20;
            }
        }
        // A height exactly equal to halfWidth keeps the size.
        return 0;
    }

    public void init(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                new int[]{android.R.attr.textSize}
        );
        // Read in px, and with no textSize attribute the base becomes -1.
        textSizeState = new TextSizeState(a.getDimensionPixelSize(0, -1));
        a.recycle();

        strokeText.setIncludeFontPadding(true);
        inputText.setIncludeFontPadding(true);
        // Typed letters are upper-cased before they enter the text.
        inputText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        inputText.setTextColor(getResources().getColor(R.color.TR));
        inputText.addTextChangedListener(new TextWatcher() {
            int trimFrom = 0;
            int trimTo = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reset on every edit so a trim marked by an earlier edit is not applied again.
                trimFrom = 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The size moves at most one 20px step per edit.
                int offset = measureFit(s.toString());
                if (offset != 0) {
                    if (textSizeState.applyOffset(offset)) {
                        updateTextSize();
                    } else {
                        // The size is already at its minimum and still too tall, so the text
                        // inserted by this edit is marked for removal. A start of 0 never trims,
                        // because afterTextChanged needs trimFrom > 0.
                        if (offset < 0) {
                            trimFrom = start;
                            trimTo = start + count;
                        }
                    }
                }

                // The stroke view mirrors each change, including trims, which re-enter this
                // watcher.
                if (strokeText != null)
                    strokeText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete re-enters this watcher, and trimTo is capped at the current length.
                if (trimFrom > 0 && trimTo > trimFrom) {
                    s.delete(trimFrom, Math.min(trimTo, s.length()));
                }
            }
        });

    }

    @Override
    public Bitmap getDrawingCache() {
        // Returns the stroke view's cache, so a snapshot holds only the outlined text layer, not
        // the edit text.
        return strokeText.getDrawingCache();
    }

    @Override
    public void buildDrawingCache() {
        // Setting the same text again runs the watcher, which re-fits and re-mirrors the text
        // before the snapshot. The cursor is then put back at the end.
        String text = inputText.getText().toString();
        inputText.setText(text);
        inputText.setSelection(text.length());

        strokeText.buildDrawingCache();
    }

    public void clearDrawingCache() {
        strokeText.destroyDrawingCache();
    }

}
