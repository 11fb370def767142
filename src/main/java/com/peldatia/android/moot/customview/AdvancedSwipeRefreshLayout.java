/*
 * Keeps the child view in charge of sideways swipes inside a pull-to-refresh layout. On
 * ACTION_DOWN it records the first pointer and its x position, and on ACTION_MOVE it reads them
 * back. Once the finger has moved more than the touch slop horizontally, the gesture is not
 * intercepted. Every other case is left to SwipeRefreshLayout's own interception.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AdvancedSwipeRefreshLayout extends SwipeRefreshLayout {

	private int touchSlop;
	/**
	 * Marker for "no active pointer"; ACTION_UP resets activePointerId to it.
	 */
	private int invalidPointerId = -1;

	private int activePointerId = invalidPointerId;
	private float downX;
	private boolean isPulling = false;
	private boolean isDragging = false;

	public AdvancedSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The slop is scaled for screen density, so the horizontal threshold is in pixels for this
		// device.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				if (activePointerId < 0) {
					return false;
				}

				downX = event.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				int index = event.findPointerIndex(activePointerId);
				// A move whose recorded pointer is no longer in the event is not intercepted.
				if (index < 0) {
					return false;
				}

				float xDiff = event.getX() - downX;
				// 判断左右超出touchSlop返回false, 不拦截该touch事件，让child处理
				if (Math.abs(xDiff) > touchSlop) {
					return false;
				}
				break;

			case MotionEvent.ACTION_UP:
				activePointerId = invalidPointerId;
				break;
		}
		// Vertical moves within the slop and all other actions reach the parent's pull-to-refresh
		// handling.
		boolean returnValue = super.onInterceptTouchEvent(event);
		return returnValue;
	}
}
