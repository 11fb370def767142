/*
 * Touch listener for a TextView that finds the ClickableSpan under the touch point and calls its
 * onClick on release. It returns true for press and release over a span so the view consumes them,
 * and false for everything else, including plain text.
 */
package com.peldatia.android.commons.util.span;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SpanClickListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;

        // Assumes it is only attached to a TextView; any other view throws ClassCastException.
        TextView textView = (TextView) view;

        CharSequence text = textView.getText();

        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Adjusts for padding and scroll so the point matches layout coordinates before
                // the character offset is looked up.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();

                x += textView.getScrollX();
                y += textView.getScrollY();

                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off,
                        ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Only the first span at the offset is clicked, even when several overlap.
                        link[0].onClick(textView);
                    }
                    ret = true;
                }
            }
        }

        return ret;
    }
}
