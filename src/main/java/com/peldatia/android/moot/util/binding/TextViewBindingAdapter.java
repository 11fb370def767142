/*
 * Binding helpers that set text, styling, drawables and input limits on TextView and EditText.
 * Several setters first check for DrawableTextView, FontSettable or CustomStyleEditText and hand
 * the work to that view's own method; otherwise they fall back to the standard TextView or
 * EditText API. Text can be set plain, parsed as HTML with optional color rewriting, underlined,
 * or built from a format string.
 */
package com.peldatia.android.moot.util.binding;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.FontSettable;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;

public class TextViewBindingAdapter {
    /**
     * Selects how setTextWithMode treats its text. A null mode matches neither branch, so
     * non-empty text is then not set at all.
     */
    public enum TextMode {
        HTML,
        UNDERLINE
    }

    /**
     * 특정 모드대로 표현해야 할 텍스트를 설정한다.
     *
     * @param text text
     * @param mode {@link TextMode HTLM or Underline}
     */
    public static void setTextWithMode(TextView textView, String text, TextMode mode) {
        // A baseColor of 0 leaves the colors inside the HTML untouched.
        setTextWithMode(textView, text, mode, 0);
    }

    /**
     * 특정 모드대로 표현해야 할 텍스트를 설정한다.
     * <p>
     * HTML 모드에서 baseColor 가 0 이 아니면 텍스트 안의 색상 값을 baseColor 의 hex 값으로 바꿔 설정한다.<br/>
     * </p>
     *
     * @param text      text or html
     * @param mode      {@link TextMode HTLM or Underline}
     * @param baseColor HTML 지원일 경우 text color, 0 일 경우 html parser 값.
     */
    public static void setTextWithMode(TextView textView, String text, TextMode mode, int baseColor) {
        // text 가 null 인경우 처리를 생각하더라도 빈값을 set
        if (StringUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }

        if (TextMode.HTML == mode) {
            // 색상 값을 baseColor 의 hex 값으로 변경
            if (baseColor != 0) {
                // The regex replaces each '#' or '%' together with the letters and digits that
                // follow it by the base color's RGB hex. The mask drops alpha, so baseColor
                // 0xFF3366CC yields "#3366CC" and color='#ff0000' becomes color='#3366CC'.
                textView.setText(
                        Html.fromHtml(text.replaceAll("(\\#|\\%)([0-9]|[a-zA-Z])*", String.format("#%06X", (0xFFFFFF & baseColor)))),
                        TextView.BufferType.SPANNABLE);
            } else {
                textView.setText(Html.fromHtml(text));
            }
        } else if (TextMode.UNDERLINE == mode) {
            // The underline flag is only ever added here and never cleared, so it stays on the
            // view for text set later in other modes.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setText(text);
        }
    }

    public static void setFormattedHtml(TextView textView, String stringResId, String formatAt) {
        // text 가 null 인경우 처리를 생각하더라도 빈값을 set
        if (StringUtils.isEmpty(stringResId)) {
            textView.setText("");
            return;
        }

        // stringResId is used as a format string with formatAt as its one argument, and the result
        // is parsed as HTML; e.g. "<b>%s</b>" with "3" gives a bold 3.
        String text = String.format(stringResId, formatAt);
        if (textView instanceof DrawableTextView) {
            ((DrawableTextView) textView).setTextWithDrawable(Html.fromHtml(text));
        } else {
            textView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * format is used as a format string with formatArg as its single argument; the result is set
     * as plain text.
     */
    public static void setFormattedText(TextView textView, String format, Object formatArg) {
        textView.setText(String.format(format, formatArg));
    }

    public static void setLinkMovementEnabled(TextView textView, boolean isMvoveable) {
        // Only turns link handling on; passing false leaves any existing movement method in place.
        if (isMvoveable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setText(TextView textView, CharSequence text) {
        // DrawableTextView is checked first, so even a SpannableStringBuilder goes to
        // setTextWithDrawable without the link setup below.
        if (textView instanceof DrawableTextView) {
            ((DrawableTextView) textView).setTextWithDrawable(text);
        } else if (text instanceof SpannableStringBuilder) {
            textView.setText(text);
            // A zero highlight color is fully transparent, so tapping a clickable span shows no
            // highlight. LinkMovementMethod is what lets those spans receive taps.
            textView.setHighlightColor(0);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(text);
        }
    }

    /**
     * The value is applied as dip.
     */
    public static void setTextSize(TextView textView, float dipSize) {
        // Dip units ignore the system font-scale setting, unlike sp, so a size of 14 gives the
        // same pixel height whatever the user's text scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dipSize);
    }

    public static void setHint(TextView textView, CharSequence hint) {
        textView.setHint(hint);
    }

    /**
     * DrawableTextView gets the drawable with position AlignedImageSpan.Alignment.RIGHT. Other
     * views get it in the right compound slot, and all four slots are replaced, which clears any
     * start drawable set earlier. Padding is truncated to int, e.g. 4.7 becomes 4.
     */
    public static void setDrawableEnd(TextView textView, int dataImagRes, float drawablePadding) {
        if (textView instanceof DrawableTextView) {
            DrawableTextView drawableTextView = ((DrawableTextView) textView);
            drawableTextView.setDrawablePosition(AlignedImageSpan.Alignment.RIGHT);
            drawableTextView.setDrawablePadding((int) drawablePadding);
            drawableTextView.setDrawable(textView.getResources().getDrawable(dataImagRes));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, dataImagRes, 0);
            textView.setCompoundDrawablePadding((int) drawablePadding);
        }
    }

    /**
     * Mirrors the resource setDrawableEnd, but uses the LEFT position and the left compound slot;
     * here the padding is set before the position.
     */
    public static void setDrawableStart(TextView textView, int aligneStartImageRes, float drawablePadding) {
        if (textView instanceof DrawableTextView) {
            DrawableTextView drawableTextView = ((DrawableTextView) textView);
            drawableTextView.setDrawablePadding((int) drawablePadding);
            drawableTextView.setDrawablePosition(AlignedImageSpan.Alignment.LEFT);
            drawableTextView.setDrawable(textView.getResources().getDrawable(aligneStartImageRes));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(aligneStartImageRes, 0, 0, 0);
            textView.setCompoundDrawablePadding((int) drawablePadding);
        }
    }

    /**
     * Drawable-object form of setDrawableEnd. On plain TextViews, a null drawable leaves all four
     * compound slots empty.
     */
    public static void setDrawableEnd(TextView textView, Drawable drawable, float drawablePadding) {
        if (textView instanceof DrawableTextView) {
            DrawableTextView drawableTextView = ((DrawableTextView) textView);
            drawableTextView.setDrawablePadding((int) drawablePadding);
            drawableTextView.setDrawablePosition(AlignedImageSpan.Alignment.RIGHT);
            drawableTextView.setDrawable(drawable);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding((int) drawablePadding);
        }
    }

    public static void setDrawableStart(TextView textView, Drawable drawable, float drawablePadding) {
        if (textView instanceof DrawableTextView) {
            DrawableTextView drawableTextView = ((DrawableTextView) textView);
            drawableTextView.setDrawablePadding((int) drawablePadding);
            drawableTextView.setDrawablePosition(AlignedImageSpan.Alignment.LEFT);
            drawableTextView.setDrawable(drawable);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setCompoundDrawablePadding((int) drawablePadding);
        }
    }

    public static void setDrawableVisible(DrawableTextView textView, boolean isVisible) {
        textView.setDrawableVisibility(isVisible);
        // After the visibility change, the current text is set again through setTextWithDrawable.
        textView.setTextWithDrawable(textView.getText());
    }

    public static void setTextColorRes(TextView textView, int textColorRes) {
        // The int goes to setTextColor(int) as a color value and is not resolved as a resource,
        // unlike in setTextColorResIfSet.
        textView.setTextColor(textColorRes);
    }

    public static void setTextColors(CustomStyleTextView textView, int... textColors) {
        textView.setTextColor(textColors);
    }

    public static void setTextColors(CustomStyleEditText editText, int... textColors) {
        editText.setTextColor(textColors);
    }

    /**
     * A value of 0 means no color was given and keeps the current color; any other value is
     * resolved as a color resource id.
     */
    public static void setTextColorResIfSet(TextView textView, int colorRes) {
        if (colorRes != 0) {
            textView.setTextColor(textView.getContext().getResources().getColor(colorRes));
        }
    }

    public static void setFont(TextView textView, CustomStyleTextView.TextFontStyle fontStyle) {
        if (textView instanceof FontSettable) {
            ((FontSettable) textView).setFont(fontStyle);
        } else {
            // Plain TextViews load the typeface from the asset path in fontFile, creating a new
            // Typeface on each call. A null style or an empty path leaves the typeface unchanged.
            if (fontStyle != null && fontStyle.fontFile.length() > 0) {
                textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontStyle.fontFile));
            }
        }
    }

    public static void setMaxTextLength(EditText editText, int maxLength) {
        if (editText instanceof CustomStyleEditText) {
            ((CustomStyleEditText) editText).setMaxTextLength(maxLength);
        } else {
            // Replaces every existing input filter with this single length filter, so filters set
            // elsewhere are dropped.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public static void setMaxLines(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
    }
}
