/*
 * Movement method for a TextView that maps touches to the ClickableSpan under the finger. A press
 * selects the span's text and records the time. A release fires the span only if it comes before
 * the long-press timeout, and touches elsewhere clear the selection. Other actions go to
 * LinkMovementMethod.
 */
package com.peldatia.android.commons.util.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class LinkTouchMovement extends LinkMovementMethod {

    /**
     * Created lazily by getInstance and shared by every TextView that uses it, so lastPressTime is
     * shared too.
     */
    private static LinkTouchMovement instance;

    long lastPressTime = 0;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, then finds the character offset under the touch.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // If the timeout is 500 ms, a release 600 ms after the press counts as a long
                    // press and is not handled as a click.
                    if (System.currentTimeMillis() - lastPressTime >= ViewConfiguration.getLongPressTimeout()) {
                        return false;
                    }
                    if (link[0] instanceof URLSpan) {
                        URLSpan span = (URLSpan) link[0];
                    } else {
                        // A non-URLSpan span is clicked here on release.
                        link[0].onClick(textView);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    lastPressTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
                return false;
            }
        }

        return super.onTouchEvent(textView, buffer, event);

    }

    public static LinkTouchMovement getInstance() {

        if (instance == null) {
            instance = new LinkTouchMovement();
        }
        return instance;
    }

}
