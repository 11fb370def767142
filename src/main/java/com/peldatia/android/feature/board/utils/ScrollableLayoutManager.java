/*
 * Linear layout manager that times a smooth scroll from an estimated pixel distance to the target.
 * The distance is scaled by the scroller's speed per pixel, and a fixed maximum is used for long
 * distances.
 */
package com.peldatia.android.feature.board.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 스크롤 timing 이 길어도 제대로 된 Speed 제어를 위해 사용
 */
public class ScrollableLayoutManager extends LinearLayoutManager {
    private int maxDuration;

    public ScrollableLayoutManager(Context context, int orientation, boolean reverseLayout, int maxDuration) {
        super(context, orientation, reverseLayout);
        this.maxDuration = maxDuration;
    }

    /**
     * Replaces the scroll time used for distances of 10000 pixels or more.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public void scrollToPositionWithOffset(int newStart, int newEnd) {
        super.scrollToPositionWithOffset(newStart, newEnd);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final View firstVisibleChild = recyclerView.getChildAt(0);
        if (firstVisibleChild == null) {
            return;
        }
        final int height = firstVisibleChild.getHeight();
        final int currentPosition = recyclerView.getChildPosition(firstVisibleChild);
        // Assumes every row is as tall as the first visible one: from position 5 to 0 with 200px
        // rows the distance is 1000px. With no child laid out, the method returns above without
        // scrolling.
        final int distanceInPixels = Math.abs((currentPosition - position) * height);

        // When the target is the first visible row, the distance is how far that row sits from the
        // top, for example 150 for a y of -150.
        final int finalDistance = distanceInPixels == 0 ? (int) Math.abs(firstVisibleChild.getY()) : distanceInPixels;

        final SpeedScroller scroller = new SpeedScroller(recyclerView.getContext(), finalDistance, maxDuration);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }


    private class SpeedScroller extends LinearSmoothScroller {
        private final float distance;
        private final float scrollTime;

        public SpeedScroller(Context context, int distanceToScroll, int maxLength) {
            super(context);
            this.distance = distanceToScroll;
            final float speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            // Below 10000 pixels the time is the distance times the base scroller's milliseconds
            // per pixel; from 10000 on it is maxLength.
            scrollTime = distanceToScroll < 10000 ? (int) (Math.abs(distanceToScroll) * speedPerPixel) : maxLength;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollableLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Each step gets its share of the total time: distance 1000, time 250 and dx 500 give
            // 125. A zero dx, or a zero distance (0 times infinity is NaN, which casts to 0),
            // yields 0 and falls back to the base timing.
            final float proportion = (float) dx / distance;
            final int result = (int) (scrollTime * proportion);

            if (result == 0) {
                return super.calculateTimeForScrolling(dx);
            }

            return result;
        }
    }
}
