/*
 * Tracks the soft keyboard showing and hiding from changes in layout height and from the back key.
 * The state is kept in an AtomicBoolean, so each change is reported once. A drop in the proposed
 * height during measure counts as shown and is reported at once. Any other measure while shown, or
 * a back press seen before the IME handles it, counts as hidden and is reported 300 ms later
 * through a Handler. The listener is called without a null check, so it must be set before any
 * change can be detected.
 */
package com.peldatia.android.moot.customview.intro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class KeyboardHandledLinearLayout extends MaxWidthLinearLayout {

    public static interface OnSoftKeyboardVisibilityChangeListener {
        public void onKeyboardShown();

        public void onKeyboardHidden();
    }

    private AtomicBoolean keyboardShown = new AtomicBoolean(false);

    private OnSoftKeyboardVisibilityChangeListener listener;

    public KeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Clearing the flag here means the later measure that restores the height finds it
            // already false and does not report hidden a second time.
            if (keyboardShown.compareAndSet(true, false)) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listener.onKeyboardHidden();
                    }
                }, 300);

            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);

        // A shrinking height means the soft keyboard is taking up space
        if (getHeight() > proposedHeight) {
            // Only the first shrink reports; further measures while the height stays shrunk do
            // nothing.
            if (keyboardShown.compareAndSet(false, true)) {
                listener.onKeyboardShown();
            }
        } else if (keyboardShown.compareAndSet(true, false)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    listener.onKeyboardHidden();
                }
            }, 300);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSoftKeyboardVisibilityChangeListener(OnSoftKeyboardVisibilityChangeListener l) {
        this.listener = l;
    }
}
