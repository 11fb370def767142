/*
 * A RecyclerView that takes every touch for itself. Its interception always returns true, so child
 * rows never receive touch events. Each constructor also registers an item touch listener that
 * intercepts all events.
 */
package com.peldatia.android.feature.board.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InterceptTouchRecyclerView extends RecyclerView {

    public InterceptTouchRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        blockTouchEvents();
    }

    public InterceptTouchRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        blockTouchEvents();
    }

    public void blockTouchEvents() {
        addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Returning true without calling super also skips RecyclerView's own interception step.
        return true;
    }
}
