/*
 * TextView that turns each occurrence of given phrases in its text into clickable, styled spans.
 * Each LinkSpec pairs a string resource, resolved against the view's context when the text is
 * built, with a ClickableSpan. setLinkText scans the text for each phrase and wraps every match in
 * its own wrapper span that delegates to the LinkSpec's span.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class ClickableTextView extends TextView {

    public static class LinkSpec {

        private int textResId;
        private ClickableSpan span;

        public LinkSpec(int textResId, ClickableSpan span) {
            this.textResId = textResId;
            this.span = span;
        }

        String getText(Context context) {
            return context.getString(textResId);
        }

        ClickableSpan getSpan() {
            return span;
        }
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LinkMovementMethod is what routes touches to the ClickableSpans; without it the spans would
     * draw but not react to taps.
     */
    public void setLinkText(String text, List<LinkSpec> linkSpecs) {
        setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = buildLinkedText(text, linkSpecs);
        setText(ssb, BufferType.SPANNABLE);
    }

    private SpannableStringBuilder buildLinkedText(String text, List<LinkSpec> linkSpecs) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        for (LinkSpec spec : linkSpecs) {
            // Finds every non-overlapping match by searching again from the end of the previous
            // one. For example, the phrase "ab" in "ab ab" gets spans at 0–2 and 3–5. A phrase
            // that is absent adds nothing.
            int start = text.indexOf(spec.getText(getContext()));
            while (start != -1) {
                int end = start + spec.getText(getContext()).length();
                ssb.setSpan(delegateTo(spec.getSpan()), start, end, 0);
                start = text.indexOf(spec.getText(getContext()), end);
            }
        }
        return ssb;
    }

    /**
     * Each match needs a distinct span object, because setting the same object again on a
     * Spannable moves it instead of adding it. The wrapper forwards clicks and drawing to the
     * shared span.
     */
    private static ClickableSpan delegateTo(final ClickableSpan span) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                span.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                span.updateDrawState(ds);
            }
        };
    }
}
