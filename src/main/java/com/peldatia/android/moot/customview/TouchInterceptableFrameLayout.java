/*
 * Frame layout whose touch blocking is set by an XML attribute, read once when the view is
 * constructed.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.peldatia.android.moot.R;

/**
 * Frame that can swallow all touches, blocking its children, when its intercepting attribute is
 * true.
 */
public class TouchInterceptableFrameLayout extends FrameLayout {

    /**
     * Set only from the layout attribute. It stays false when the attribute is absent or attrs is
     * null.
     */
    boolean intercepting = false;

    public TouchInterceptableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public TouchInterceptableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    protected void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.TouchInterceptableFrameLayout, 0, 0);
            intercepting = t.getBoolean(R.styleable.TouchInterceptableFrameLayout_intercepting, false);
            // The TypedArray is recycled once the single value has been read.
            t.recycle();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (intercepting) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returning true takes every event away from the children. onTouchEvent then consumes it, so
     * parents do not receive it either.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercepting) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
