/*
 * A RecyclerView that also passes every intercept-stage event to its registered touch listener, so
 * the listener sees gestures even when a child row goes on to handle them.
 */
package com.peldatia.android.feature.board.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull to attach 기능 구현을 위한 RecyclerView
 */
public class PullToAttachRecyclerView extends RecyclerView {

    public View.OnTouchListener touchListener = null;

    public PullToAttachRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToAttachRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        touchListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener's return value is ignored; the base RecyclerView still decides whether
            // to intercept.
            touchListener.onTouch(this, ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

}
