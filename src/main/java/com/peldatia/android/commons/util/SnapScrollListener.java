package com.peldatia.android.commons.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView}를 스크롤을 할때 스냅이 된 경우 이벤트를 받기 위한 listener. 두가지 타입의 스냅 모드를 지원한다.
 * <ul>
 * <li> {@link #onScrollStateChanged(RecyclerView, int)} -> 스크롤이 멈추었을때 스냅이 된 경우 이벤트를 받는다.</li>
 * <li> {@link #onScrolled(RecyclerView, int, int)} -> 스크롤일때 스냅이된 경우 이벤트를 받는다.</li>
 * </ul>
 */
public class SnapScrollListener extends RecyclerView.OnScrollListener {

    private final androidx.recyclerview.widget.SnapHelper snapHelper;
    private final int snapMode;
    private final boolean snapOnStart;
    private final SnapListener listener;
    /**
     * NO_POSITION means no snap has been seen yet. The first position found after that counts as
     * the starting snap.
     */
    private int lastSnapPosition;

    public SnapScrollListener(androidx.recyclerview.widget.SnapHelper snapHelper,
                              int snapMode,
                              boolean snapOnStart,
                              SnapListener listener) {
        this.snapHelper = snapHelper;
        this.snapMode = snapMode;
        this.snapOnStart = snapOnStart;
        this.listener = listener;
        this.lastSnapPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // snap mode 0 reports snaps while scrolling
        if (snapMode == 0 || !hasSnapped()) {
            notifySnap(findSnapPosition(recyclerView));
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // snap mode 1 reports snaps once scrolling has stopped
        if (snapMode == 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnap(findSnapPosition(recyclerView));
        }
    }

    /**
     * Returns NO_POSITION when there is no layout manager or when no view comes back from the
     * helper.
     */
    private int findSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null)
            return RecyclerView.NO_POSITION;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null)
            return RecyclerView.NO_POSITION;
        return layoutManager.getPosition(snapView);
    }

    /**
     * Fires only when the position changes. The first position after NO_POSITION is reported only
     * if snapOnStart is set. A change to NO_POSITION is itself reported, and the next position
     * then counts as a start again.
     */
    private void notifySnap(int currentSnapPosition) {
        if (lastSnapPosition != currentSnapPosition) {
            if (snapOnStart && !hasSnapped()
                    || hasSnapped()) {
                listener.onSnapped(currentSnapPosition);
            }
            lastSnapPosition = currentSnapPosition;
        }
    }

    private boolean hasSnapped() {
        return lastSnapPosition != RecyclerView.NO_POSITION;
    }

    /**
     * 스냅이된 경우 이벤트를 받는 listener
     */
    public interface SnapListener {
        void onSnapped(int position);
    }
}
