/*
 * Open and close both go through move, which translates the last child horizontally, records the
 * opened flag and notifies the listener; nothing here handles touch, so callers drive the state
 * directly.
 */
package com.peldatia.android.moot.base.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose top child slides aside to reveal the child under it (the row's actions). The last
 * child is the main view; open and close move it and tell the swipe listener.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpened(SwipeRevealLayout view);

        void onClosed(SwipeRevealLayout view);
    }

    private SwipeListener swipeListener;
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        move(true, animation);
    }

    public void close(boolean animation) {
        move(false, animation);
    }

    private void move(boolean open, boolean animation) {
        View main = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        View secondary = getChildCount() > 1 ? getChildAt(0) : null;
        // Opening shifts the main view left by the first child's width, e.g. a 120px action view
        // gives -120; with fewer than two children the target is 0, so open leaves it in place.
        float x = open && secondary != null ? -secondary.getWidth() : 0f;
        if (main != null) {
            if (animation) {
                main.animate().translationX(x);
            } else {
                main.setTranslationX(x);
            }
        }
        // The flag and the callback update at once, before an animation ends, and on every call,
        // so repeated opens notify again.
        opened = open;
        if (swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }
}
