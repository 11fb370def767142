/*
 * Checks that TouchInterceptableFrameLayout reads its intercepting attribute from an AttributeSet
 * built in the test. With the attribute set to "true", the layout claims a touch-down in both
 * onInterceptTouchEvent and onTouchEvent; without it, interception returns false.
 */
package com.peldatia.android.moot.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.TouchInterceptableFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A custom view reads its declared attribute through R.styleable and behaves by it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomViewAttributesTest {

    /**
     * One ACTION_DOWN at (1, 1) with no meta state. Its down time and event time are both the
     * current uptime.
     */
    private static MotionEvent down() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
    }

    /**
     * Passing null leaves the attribute out, so the view falls back to its default. The activity
     * is set up first so the view gets a real themed context.
     */
    private TouchInterceptableFrameLayout build(String intercepting) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (intercepting != null) {
            builder.addAttribute(R.attr.intercepting, intercepting);
        }
        AttributeSet attrs = builder.build();
        return new TouchInterceptableFrameLayout(activity, attrs);
    }

    @Test
    public void interceptingAttributeSwallowsTouches() {
        TouchInterceptableFrameLayout layout = build("true");
        assertTrue(layout.onInterceptTouchEvent(down()));
        assertTrue(layout.onTouchEvent(down()));
    }

    @Test
    public void withoutTheAttributeTouchesPassToChildren() {
        TouchInterceptableFrameLayout layout = build(null);
        // Only interception is checked here. Returning false is what lets children receive the
        // touch.
        assertFalse(layout.onInterceptTouchEvent(down()));
    }
}
