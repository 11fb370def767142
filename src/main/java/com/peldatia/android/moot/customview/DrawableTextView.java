/*
 * Shows text with up to two images placed before or after it as inline spans, each image
 * separately clickable. setTextWithDrawable is the single path that rebuilds the displayed text:
 * it keeps the caller's text in originText, wraps it in a link span, then adds one placeholder
 * character per image carrying an AlignedImageSpan and a ClickableSpan. The image setters call it
 * again with originText. Taps reach the spans through LinkMovementMethod, and the image spans fall
 * back to the listener stored by setOnClickListener. onDraw can optionally cut text past the last
 * allowed line and end it with three dots.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;

public class DrawableTextView extends CustomStyleTextView {
    /**
     * Number of trailing characters dropped from the kept text in onDraw, making room for the
     * three-character "..." suffix.
     */
    private static final int ellipsisOffset = 3;

    private Drawable drawable;
    /**
     * When false, setTextWithDrawable shows the plain text with no images and no spans.
     */
    private boolean drawableVisible = true;
    private Drawable extraDrawable;
    private AlignedImageSpan.Alignment drawablePosition;
    private int drawablePadding;
    private View.OnClickListener drawableClickListener;
    private View.OnClickListener extraDrawableClickListener;
    /**
     * The text last passed to setTextWithDrawable, with null turned into an empty string and
     * without placeholders; the image setters rebuild from it.
     */
    private CharSequence originText;
    private boolean ellipsisEnabled = true;
    /**
     * Stored instead of registered on the view; the spans built in setTextWithDrawable call it.
     */
    private View.OnClickListener clickListener;
    private boolean ellipsizeWorkaround;
    /**
     * Reused across draws by the ellipsize workaround; once created it is cleared rather than
     * reallocated.
     */
    private SpannableStringBuilder ellipsizedText;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public CharSequence getOriginText() {
        return originText;
    }

    /**
     * Runs from both constructors after super; the click span fields are initialized before this
     * body runs, so the final rebuild can attach them.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // styleable indices: 0 = icon source, 1 = icon padding, 2 = icon position, 3 = icon visibility
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawablePadding = a.getDimensionPixelSize(R.styleable.DrawableTextView_textDrawablePadding, 0);
        // 0 means the attribute is absent, which leaves drawable null.
        int resId = a.getResourceId(R.styleable.DrawableTextView_textDrawable, 0);
        if (resId != 0) {
            // A missing resource also leaves drawable null instead of failing inflation.
            try {
                drawable = context.getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
            }
        }
        drawableVisible = a.getBoolean(R.styleable.DrawableTextView_textDrawableVisible, true);
        // The integer attribute is used as an index into AlignedImageSpan.Alignment's constants,
        // so it must be below their count; the default 0 picks the first declared constant.
        drawablePosition = AlignedImageSpan.Alignment.values()[a.getInteger(R.styleable.DrawableTextView_textDrawablePosition, 0)];
        a.recycle();
        // Rebuilds the text set during superclass construction so images given as attributes show
        // right away.
        setTextWithDrawable(getText());
    }

    /**
     * @param position : drawable position
     */
    public void setDrawablePosition(AlignedImageSpan.Alignment position) {
        // Null maps to RIGHT. Like the visibility and padding setters, this takes effect only on
        // the next rebuild through setTextWithDrawable or an image setter.
        this.drawablePosition = (position == null) ? AlignedImageSpan.Alignment.RIGHT : position;
    }

    /**
     * @param visibility : drawable visibility
     */
    public void setDrawableVisibility(boolean visibility) {
        drawableVisible = visibility;
    }

    /**
     * @param listener : drawable click listener
     */
    public void setOnDrawableClickListener(View.OnClickListener listener) {
        // The span reads this field when tapped, so no rebuild is needed.
        this.drawableClickListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is not passed to the superclass; it is invoked from linkSpan and as the
        // fallback of the image spans.
        this.clickListener = listener;
    }

    /**
     * 텍스트에 이미지 붙이기 위한 drawable 설정
     *
     * @param drawable : 붙일 이미지
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        setTextWithDrawable(originText);
    }

    public void setDrawable(int drawableResId) {
        // 0 clears the image and rebuilds without a resource lookup.
        if (drawableResId == 0) {
            this.drawable = null;
            setTextWithDrawable(originText);
            return;
        }
        drawable = getContext().getResources().getDrawable(drawableResId);
        setTextWithDrawable(originText);
    }

    public void setExtraDrawable(Drawable drawable, View.OnClickListener clickListener) {
        this.extraDrawable = drawable;
        this.extraDrawableClickListener = clickListener;
        setTextWithDrawable(originText);
    }

    public void setDrawablePadding(int padding) {
        this.drawablePadding = padding;
    }

    public void setTextWithDrawable(CharSequence text) {
        if (text == null) {
            text = "";
        }
        originText = text;
        // With images hidden, the link span is not added either, so the text gets no span-based
        // taps.
        if (!drawableVisible) {
            setText(originText);
            return;
        }
        if (drawablePosition == null) {
            drawablePosition = AlignedImageSpan.Alignment.RIGHT;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(originText);

        // Added before the placeholders: with exclusive flags, inserting at index 0 shifts this
        // span and appending at the end does not widen it, so it stays on the caller's text only.
        ssb.setSpan(linkSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        switch (drawablePosition) {
            case LEFT:
                if (drawable != null) {
                    AlignedImageSpan alignedImageSpan = new AlignedImageSpan(drawable, drawablePosition, drawablePadding);
                    // The placeholder character is never shown as a letter; the AlignedImageSpan
                    // draws the image in its place and the ClickableSpan on the same range makes
                    // it tappable.
                    ssb.insert(0, "y");
                    ssb.setSpan(alignedImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(drawableSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (extraDrawable != null) {
                    AlignedImageSpan alignedImageSpan = new AlignedImageSpan(extraDrawable, drawablePosition, drawablePadding);
                    // Inserted at 0 after the main image, so it ends up leftmost: for "ab" with
                    // both images the result is extra, drawable, a, b, and the main image's spans
                    // move to 1..2.
                    ssb.insert(0, "y");
                    ssb.setSpan(alignedImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(extraDrawableSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            case RIGHT:
                if (drawable != null) {
                    AlignedImageSpan alignedImageSpan = new AlignedImageSpan(drawable, drawablePosition, drawablePadding);
                    ssb.append("y");
                    ssb.setSpan(alignedImageSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(drawableSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (extraDrawable != null) {
                    AlignedImageSpan alignedImageSpan = new AlignedImageSpan(extraDrawable, drawablePosition, drawablePadding);
                    // Appended after the main image, so the order is text, drawable, extra.
                    ssb.append("y");
                    ssb.setSpan(alignedImageSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(extraDrawableSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            // Any other alignment adds no images but keeps the link span.
            default:
                break;
        }

        setText(ssb);
        // Hides the highlight LinkMovementMethod would paint over a tapped span.
        setHighlightColor(Color.TRANSPARENT);
        // ClickableSpans get taps only through a LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Prefers the main image's own listener and otherwise acts like a tap on the text.
     */
    private ClickableSpan drawableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            if (drawableClickListener != null) {
                drawableClickListener.onClick(view);
            } else if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    };

    private ClickableSpan extraDrawableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            if (extraDrawableClickListener != null) {
                extraDrawableClickListener.onClick(view);
            } else if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    };

    private ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                clickListener.onClick(widget);
            }
        }
    };

    @Override
    public void setEnableEllipsizeWorkaround(boolean enabled) {
        ellipsizeWorkaround = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // getMaxLines needs Jelly Bean or later, so older versions draw unchanged.
        if ( ellipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN  ) {

            Layout layout = getLayout();
            // Fewer laid-out lines than the limit means nothing is cut off.
            if (layout.getLineCount() < getMaxLines()) {
                super.onDraw(canvas);
                return;
            }

            CharSequence currentText = getText();
            int lastVisibleEnd = layout.getLineVisibleEnd(getMaxLines() - 1);
            // Skip when the visible part is too short to hold the suffix or already reaches the
            // end of the text.
            if (lastVisibleEnd < ellipsisOffset || currentText.length() <= lastVisibleEnd) {
                super.onDraw(canvas);
                return;
            }

            if (ellipsizedText == null) {
                ellipsizedText = new SpannableStringBuilder();
            } else {
                ellipsizedText.clear();
            }
            // Example: maxLines 2 with the second line ending at 40 of 60 characters keeps
            // characters 0 to 36 plus "..." for 40 characters in all; subSequence keeps the spans
            // on the kept part.
            ellipsizedText.append(currentText.subSequence(0,lastVisibleEnd - ellipsisOffset)).append("...");
            // Replaces the displayed text before this draw, dropping anything past the cut,
            // including right-side placeholders; originText is left as it was.
            setText(ellipsizedText);
        }

        super.onDraw(canvas);
    }
}
