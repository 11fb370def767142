/*
 * Extends the edit text with four features: a font from the shared TextFontStyle enum, a maximum
 * length enforced after each edit, gradient-colored text and a selection-change callback.
 * Construction reads the font style and maxTextLength from XML, applies the font and installs a
 * TextWatcher. In onTextChanged the watcher records where each edit happened. In afterTextChanged
 * it cuts the overflow out of the inserted run and notifies the OnMaxLengthListener. The
 * multi-color setTextColor stores the colors and requests layout. onLayout then builds a
 * LinearGradient shader across the measured text width, or across the hint when the text is empty.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;

public class CustomStyleEditText extends AppCompatEditText implements FontSettable {
    private static Logger logger = Logger.forTag("CustomStyleEditText");

    /**
     * Null or fewer than two entries means a plain color; the array is kept as passed.
     */
    private int[] gradientColors;
    /**
     * Text length after the latest change, updated by the watcher; onLayout treats 0 as "show the
     * hint gradient".
     */
    private int lastTextLength = 0;
    /**
     * Integer.MAX_VALUE means no limit.
     */
    private int maxTextLength = Integer.MAX_VALUE;

    private OnMaxLengthListener listener;
    private OnSelectionChangedListener selectionListener;

    public interface OnMaxLengthListener {
        void onMaxLengthExceeded(int maxTextLength);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    public CustomStyleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    public CustomStyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    private void applyAttributes(final Context context, AttributeSet attrs, int defStyle) {
        setInputType(getInputType());

        // With no attributes, style stays null; null is not NONE, so setFont is reached and
        // ignores it.
        CustomStyleTextView.TextFontStyle style = null;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomStyleEditText, defStyle, 0);
            // textFontStyle is an ordinal into TextFontStyle. A value outside the enum range throws.
            style = CustomStyleTextView.TextFontStyle.values()[a.getInteger(R.styleable.CustomStyleEditText_textFontStyle, 0)];
            maxTextLength = a.getInteger(R.styleable.CustomStyleEditText_maxTextLength, Integer.MAX_VALUE);
            a.recycle();
        }

        // NONE skips setFont, so the inherited typeface is kept instead of being forced to sans
        // serif.
        if (style != CustomStyleTextView.TextFontStyle.NONE) {
            setFont(style);
        }

        addTextChangedListener(new TextWatcher() {

            private int startIndex = 0;
            private int beforeCount = 0;
            private int afterCount = 0;

            private Object lock = new Object();

            // start is where the edit began and count is how many new characters replaced before
            // old ones; afterTextChanged needs these to find the inserted run.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setStartIndex(start);
                setBeforeCount(before);
                setAfterCount(count);
                lastTextLength = s.toString().length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxTextLength) {
                    // Trims the overflow from the end of the inserted run. Example: max 10, eight
                    // characters, five pasted at index 3 gives length 13 and overflow 3, so start
                    // = 3 + 5 - 3 = 5 and end = 8. That deletes the last three pasted characters,
                    // leaves length 10 and puts the cursor at 5.
                    int start = this.getStartIndex() + this.getAfterCount() - (s.length() - maxTextLength);
                    int end = this.getStartIndex() + this.getAfterCount();

                    // start goes negative only when the overflow exceeds everything up to the end
                    // of the insertion, for example after the limit was lowered; deletion then
                    // begins at 0.
                    if (start < 0) start = 0;
                    // The delete edits the Editable in place, and both it and setText fire this
                    // watcher again, so those nested passes see the shortened text.
                    setText(s.delete(start, end));
                    setSelection(start);

                    if (listener != null) {
                        listener.onMaxLengthExceeded(maxTextLength);
                    }
                }

                // Clears the recorded edit so a later pass cannot reuse stale indices.
                this.setStartIndex(0);
                this.setBeforeCount(0);
                this.setAfterCount(0);
            }

            // The accessors synchronize on a lock private to this watcher.
            public int getStartIndex() {
                synchronized (lock) {
                    return startIndex;
                }
            }

            public void setStartIndex(int startIndex) {
                synchronized (lock) {
                    this.startIndex = startIndex;
                }
            }

            public void setBeforeCount(int beforeCount) {
                synchronized (lock) {
                    this.beforeCount = beforeCount;
                }
            }

            public int getAfterCount() {
                synchronized (lock) {
                    return afterCount;
                }
            }

            public void setAfterCount(int afterCount) {
                synchronized (lock) {
                    this.afterCount = afterCount;
                }
            }

        });
    }

    @Override
    public void setFont(CustomStyleTextView.TextFontStyle style) {
        if (style != null) {
            if (style == CustomStyleTextView.TextFontStyle.NONE) {
                setTypeface(Typeface.SANS_SERIF);
            } else if (style == CustomStyleTextView.TextFontStyle.BOLD) {
                setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            } else {
                setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), style.fontFile));
            }
        }
    }

    public void setCustomStyleEditTextListener(OnMaxLengthListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTextColor(int color) {
        // A solid color first drops any gradient shader and stored colors; otherwise the shader
        // would keep overriding the color.
        if (this.gradientColors != null) {
            this.getPaint().setShader(null);
            this.gradientColors = null;
            super.setTextColor(0);
        }
        super.setTextColor(color);
    }

    // 2개 이상인 경우에만 그라데이션이 적용됨
    public void setTextColor(int... gradientColors) {
        this.gradientColors = gradientColors;
        if (this.gradientColors != null && this.gradientColors.length > 1) {
            // Opaque white as the base color, so the paint's alpha does not fade the shader.
            super.setTextColor(0xFFFFFFFF);
            this.requestLayout();
        } else if (this.gradientColors != null && this.gradientColors.length == 1) {
            this.setTextColor(gradientColors[0]);
        }
    }

    private void applyGradient(float length, int... gradientColors) {
        // The gradient runs diagonally from the origin to (text width, text size) and clamps
        // beyond it; for example, 200px of text at size 40 ends at (200, 40).
        Shader textShader = new LinearGradient(0, 0,
                length, getTextSize(),
                gradientColors, null, Shader.TileMode.CLAMP);
        this.getPaint().setShader(textShader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.gradientColors != null && this.gradientColors.length > 1) {
            // With no text, the hint gets a two-stop gradient of the hint color, which draws as
            // flat hint color under the shader.
            if (this.lastTextLength == 0) {
                if (this.getHint() != null) {
                    applyGradient(this.getPaint().measureText(this.getHint().toString()),
                            new int[]{this.getCurrentHintTextColor(), this.getCurrentHintTextColor()});
                }
            } else {
                applyGradient(this.getPaint().measureText(this.getText().toString()), this.gradientColors);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    public void setSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Applies to later edits only; existing text is not trimmed until the next change.
     */
    public void setMaxTextLength(int maxTextLength) {
        this.maxTextLength = maxTextLength;
    }
}
