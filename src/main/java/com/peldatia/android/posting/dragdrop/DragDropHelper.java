/*
 * Drives drag-and-drop reordering in a DragDropRecyclerView. startDrag snapshots the held row into
 * a bitmap, dims the row and starts a self-reposting runnable that scrolls near the list edges and
 * recomputes the drop row. moveDrawable keeps the snapshot centred on the finger. These fields are
 * shared with DragDropItemDecoration, which reads targetPosition and calls drawDragging on each
 * frame. endDrag reports the from and target positions, frees the bitmap and stops the loop.
 */
package com.peldatia.android.posting.dragdrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 드래그&드랍 동작을 위한 구성 객체들.
 */
public class DragDropHelper {
    Logger log = Logger.forTag("DraggingHelper");
    /**
     * Changed only through compareAndSetDragging; startDrag and endDrag leave it alone, so the
     * caller owns this flag.
     */
    private AtomicBoolean dragging = new AtomicBoolean(false);

    DragDropRecyclerView recyclerView;
    int dragElevation;
    BitmapDrawable dragDrawable = null;
    private RecyclerView.ViewHolder draggingHolder;
    public Rect draggingBounds; // 이동중인(화면에 표시되는 아이템 bounds)
    private Rect originalBounds; // 원래 위치(바운즈 측정을 위한 실측치 - bounds랑 사용처가 다름)
    /**
     * Stays at -1 when the touch is over no row, or over a row whose holder refuses drops.
     */
    int targetPosition = -1;    // Drop 타겟 포지션
    float downX = -1;
    float currentY = -1; // 현재 터치 Y
    float startX = -1;
    float startY = -1; // 터치 Y

    private Rect visibleRect = new Rect();
    private int draggingFromPosition = -1;

    interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }
    OnItemMovedListener listener;

    public DragDropHelper(DragDropRecyclerView rv, OnItemMovedListener listener) {
        this.recyclerView = rv;
        this.listener = listener;
    }

    /**
     * 드래그 드랍 초기화
     * @return 초기 bounds 조정을 위한 objectX 보정치
     */
    public int startDrag(RecyclerView.ViewHolder viewHolder) {
        draggingHolder = viewHolder;
        draggingFromPosition = viewHolder.getAdapterPosition();

        draggingView = viewHolder.itemView;
        // 드래그 채널 이미지 생성
        dragDrawable = createDragBitmap(viewHolder.itemView);
        viewHolder.itemView.setAlpha(0.2f);
        dragElevation = 20;

        // Starts the scroll loop, which keeps re-posting itself every 10 ms until endDrag removes
        // it.
        scheduleAutoScroll();
        // createDragBitmap has just put draggingBounds at the origin, so left is 0. With width 300
        // and downX 500, this gives 500 - 150 = 350 and returns -350; width()/2 is integer
        // division.
        int canvasCorrilationX = Math.round(downX - draggingBounds.width() / 2);
        return draggingBounds.left - canvasCorrilationX;
    }

    View draggingView = null;


    public void endDrag(float downX, float downY, float curX, float curY) {
        // updateTouch only stores values. The target reported below is the one
        // updateTargetPosition last set, and a -1 is passed on unchanged.
        updateTouch(downX, downY, curX, curY);
        if (listener != null) {
            listener.onItemMoved(draggingFromPosition, targetPosition);
        }
        if (dragDrawable != null) {
            dragDrawable.getBitmap().recycle();
        }
        // Nulling the drawable after recycling makes drawDragging and moveDrawable skip the freed
        // bitmap.
        dragDrawable = null;
        dragElevation = 0;
        removeScrollCallback();
        recyclerView.invalidateItemDecorations();
    }


    /**
     * 자동 스크롤 콜백 제거
     */
    private void removeScrollCallback() {
        recyclerView.removeCallbacks(autoScrollRunnable);
    }


    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Scrolls by the edge distance of startY, which updateTouch fills from its curY
            // argument, then re-posts itself.
            autoScroll(startY);
            scheduleAutoScroll();
        }
    };


    public void moveDrawable(float x, float y) {
        if (dragDrawable != null) {
            // Centres the snapshot on (x, y) at its original size. For a 300x100 snapshot at (500,
            // 400), the bounds become left 350, top 350, right 650, bottom 450.
            draggingBounds.top =  (int)y - originalBounds.height() / 2;
            draggingBounds.bottom = draggingBounds.top + originalBounds.height();
            draggingBounds.left = (int)x - originalBounds.width() / 2;
            draggingBounds.right = draggingBounds.left + originalBounds.width();
            dragDrawable.setBounds(draggingBounds);
        }
    }


    private int autoScroll(float dY) {
        float scroll = computeScrollDelta(dY);
        recyclerView.smoothScrollBy(0, (int)scroll);
        updateTargetPosition();
        return (int)scroll;
    }


    private float computeScrollDelta(float dY) {
        // Uses the on-screen rect, so dY must be a screen coordinate. A touch in the top or bottom
        // 20% scrolls by its depth into that band. With height 1000 and top 200, dY 1100 gives 900
        // - 800 = 100 and dY 300 gives 100 - 200 = -100; anything in between gives 0.
        recyclerView.getGlobalVisibleRect(visibleRect);
        float diffFromTop = dY - visibleRect.top;
        float scroll;
        float maxScrollY = visibleRect.height() * 0.8F;
        if (diffFromTop > maxScrollY) {
            scroll = diffFromTop - maxScrollY;
        } else {
            float minScrollY = visibleRect.height() * 0.2F;
            if (diffFromTop < minScrollY) {
                scroll = diffFromTop - minScrollY;
            } else {
                scroll = 0;
            }
        }

        return scroll;
    }


    /**
     * Rows with no holder, or that refuse drops, clear the target to -1.
     */
    public void updateTargetPosition() {
        int position = findPositionAt(currentY);
        DragDropViewHolder viewHolder = (DragDropViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            targetPosition = -1;
            return;
        }
        boolean isDropAllowed = viewHolder.isDropAllowed();
        if (!isDropAllowed) {
            targetPosition = -1;
            return;
        }
        targetPosition = position;
        recyclerView.invalidateItemDecorations();
    }


    public void updateTouch(float downX, float downY, float curX, float curY) {
        // downY goes to currentY, which updateTargetPosition reads. curX and curY go to startX and
        // startY, and startY drives auto-scroll.
        this.downX = downX;
        this.currentY = downY;
        this.startX = curX;
        this.startY = curY;
    }


    public int findPositionAt(float absoluteY) {
        int itemCount = recyclerView.getLayoutManager().getChildCount();
        // Scans children from last to first against their in-list top and bottom, both inclusive.
        // Where two rows touch, the later child wins; below the last item, the last adapter
        // position is returned.
        for (int i = itemCount - 1; i >= 0; i--) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            try {
                int position = recyclerView.getChildAdapterPosition(view);
                int top = view.getTop();
                int bottom = view.getBottom();
                if (absoluteY >= top && absoluteY <= bottom) {
                    return position;
                }
            } catch (Exception e) {
                // 에러 케이스 - position을 못가져오는 현상 있음.
            }
        }

        // 아무것도 찾지 못한 경우 - 맨 밑으로 내린 경우 등.
        if (absoluteY > recyclerView.getLastItemBottom()) {
            DragDropAdapter adapter = (DragDropAdapter) recyclerView.getAdapter();
            return adapter.getItemCount() - 1;
        }
        return -1;
    }


    private void scheduleAutoScroll() {
        recyclerView.postDelayed(autoScrollRunnable, 10L);
    }


    private BitmapDrawable createDragBitmap(View view) {
        // A view with width or height 0 makes createBitmap throw. draggingBounds is a copy, so it
        // can move while originalBounds keeps the size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        draggingBounds = new Rect(rect);
        originalBounds = rect;
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        drawable.setBounds(draggingBounds);
        return drawable;
    }


    public void drawDragging(Paint p, Canvas c) {
        if (dragDrawable != null) {
            dragDrawable.setAlpha(204);
            p.setColor(Color.TRANSPARENT);
            c.drawRect(draggingBounds, p);
            dragDrawable.draw(c);
        }
    }


    public boolean isDragging() {
        return dragging.get();
    }

    public boolean compareAndSetDragging(boolean expected, boolean newValue) {
        return dragging.compareAndSet(expected, newValue);
    }

    public int getDraggingFromPosition() {
        return draggingFromPosition;
    }
}
