package com.peldatia.android.moot.customview;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Scrolls a view vertically from one position to another over a duration. Post it to the view to
 * start; each frame re-posts it until the duration has passed or cancel is called.
 */
public class ScrollAnimator implements Runnable {
    private final int from;
    private final int to;
    private final int duration;
    private final Interpolator interpolator;
    private final View target;
    private long startTime = -1;
    private boolean cancelled;

    public ScrollAnimator(int from, int to, int duration, Interpolator interpolator, View target) {
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.interpolator = interpolator;
        this.target = target;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        float progress = duration <= 0 ? 1f : Math.min(1f, (now - startTime) / (float) duration);
        target.scrollTo(target.getScrollX(), from + Math.round((to - from) * interpolator.getInterpolation(progress)));
        if (progress < 1f) {
            target.postOnAnimation(this);
        }
    }

    public void cancel() {
        cancelled = true;
        target.removeCallbacks(this);
    }
}
