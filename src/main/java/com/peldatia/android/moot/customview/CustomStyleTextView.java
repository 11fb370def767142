/*
 * Gives a text view the same font and gradient-text features as the edit text, and defines the
 * TextFontStyle enum both use. The enum maps an XML ordinal to a built-in sans-serif face or a
 * bundled font asset. A TextWatcher keeps textLength current, and onLayout reads it to build a
 * gradient over the text or the hint. An opt-in workaround in onDraw cuts text beyond maxLines and
 * appends "..." by replacing the view's text.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldatia.android.moot.R;

public class CustomStyleTextView extends AppCompatTextView implements FontSettable {
    private int textLength = 0;
    private int[] gradientColors;

    /**
     * XML selects a style by ordinal, so reordering or inserting constants changes what existing
     * layouts get. NONE and BOLD carry empty file names and never load an asset.
     */
    public enum TextFontStyle {
        NONE(""),
        BOLD(""),
        ANTON_REGULAR("Anton-Regular.ttf"),
        ROBOTO_MEDIUM("Roboto-Medium.ttf"),
        ROBOTO_LIGHT("Roboto-Light.ttf"),
        ROBOTO_BLACK("Roboto-Black.ttf"),
        SFUI_SEMIBOLD("SFUI-Semibold.otf");

        /**
         * File name at the root of the app's assets.
         */
        public String fontFile;
        private TextFontStyle(String font){
            this.fontFile = font;
        }
    }

    public CustomStyleTextView(Context context) {
        super(context);
        // With no attributes style stays null, and setFont ignores null.
        applyAttributes(context, null, 0);
    }

    public CustomStyleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    public CustomStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    private void applyAttributes(final Context context, AttributeSet attrs, int defStyle) {
        TextFontStyle style = null;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomStyleTextView, defStyle, 0);
            // textFontStyle is an ordinal into TextFontStyle. A value outside the enum range throws.
            style = CustomStyleTextView.TextFontStyle.values()[a.getInteger(R.styleable.CustomStyleTextView_textFontStyle, 0)];
            a.recycle();
        }

        if (style != TextFontStyle.NONE) {
            setFont(style);
        }

        // Seeds textLength from the initial text, since the watcher reports only later changes.
        textLength = getText().length();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textLength = s.toString().length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setFont(TextFontStyle style) {
        if (null != style) {
            if (style == TextFontStyle.NONE) {
                setTypeface(Typeface.SANS_SERIF);
            } else if (style == TextFontStyle.BOLD) {
                setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            } else {
                setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), style.fontFile));
            }
        }
    }

    @Override
    public void setTextColor(int color) {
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
        // Two or more colors take effect in onLayout; a single color becomes a plain setTextColor
        // call, which clears the stored array.
        if (null != this.gradientColors && this.gradientColors.length > 1) {
            super.setTextColor(0xFFFFFFFF);
            this.requestLayout();
        }else if (null != this.gradientColors && this.gradientColors.length == 1) {
            this.setTextColor(gradientColors[0]);
        }
    }

    /**
     * maxLines를 넘는 텍스트를 직접 잘라 "..."를 붙이는 기능. 기본값은 false.
     */
    private boolean ellipsizeWorkaround;
    public void setEnableEllipsizeWorkaround(boolean isEnable) {
        ellipsizeWorkaround = isEnable;
    }

    private void applyGradient(float length, int... gradientColors) {
        Shader textShader = new LinearGradient(0, 0,
                length, getTextSize(),
                gradientColors, null, Shader.TileMode.CLAMP);
        this.getPaint().setShader(textShader);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (null != this.gradientColors && this.gradientColors.length > 1) {
            // Empty text means the hint is drawn, so the hint color is used as both gradient
            // stops.
            if (this.textLength == 0) {
                if (null != this.getHint()) {
                    applyGradient(this.getPaint().measureText(this.getHint().toString()),
                            new int[] {this.getCurrentHintTextColor(), this.getCurrentHintTextColor()});
                }
            }else{
                applyGradient(this.getPaint().measureText(this.getText().toString()), this.gradientColors);
            }
        }
    }

    private static final int ELLIPSIS_LENGTH = "...".length();
    /**
     * Reused and cleared on each cut rather than allocated per draw.
     */
    private SpannableStringBuilder ellipsizedText;

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs only when enabled, and only on API 16 or later, where getMaxLines is available.
        if (ellipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Layout layout = this.getLayout();
            // The layout is null before the first layout pass.
            if (null != layout && layout.getLineCount() >= getMaxLines()) {
                CharSequence fullText = this.getText();
                int endIndex = layout.getLineVisibleEnd(getMaxLines() - 1);
                // The last allowed line must end at or past index 3 so three characters can give
                // way to the dots.
                if (endIndex >= ELLIPSIS_LENGTH) {
                    if (fullText.length() > endIndex) {
                        if (null == ellipsizedText) {
                            ellipsizedText = new SpannableStringBuilder();
                        }else{
                            ellipsizedText.clear();
                        }

                        // Example: the last allowed line ends at 50 and the text has 80
                        // characters, so 47 characters plus "..." make 50. setText replaces the
                        // view's text, so the full text is no longer held. On the next draw the
                        // length equals endIndex and no further cut happens.
                        this.setText(ellipsizedText.append(fullText.subSequence(0, endIndex - ELLIPSIS_LENGTH)).append("..."));
                    }
                }
            }
        }
        super.onDraw(canvas);
    }
}
