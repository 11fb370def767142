package com.peldatia.android.moot.feature.lounge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the lounge, feed and news screen tests share: waiting on the stand-in server, reading the screen. */
public final class LoungeScreens {
    private LoungeScreens() {
    }

    /** Runs the main looper until the condition holds (answers of the stand-in server come on other threads). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // up to 15 s of the real clock, and more on a busy machine; the condition is asked once a
        // round, as some take what they find (the next started activity)
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Whether a shown TextView under the view holds the text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger down and up on the middle of a text's first line, sent to the list that holds the text. */
    public static void fingerOn(TextView words) {
        View list = words;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        words.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + words.getTotalPaddingLeft() + words.getLayout().getLineWidth(0) / 2f;
        float y = at[1] - listAt[1] + words.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
