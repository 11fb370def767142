/*
 * A vertical RecyclerView in which a long press on a movable row starts a drag that reorders the
 * body items of its DragDropAdapter. A GestureDetector, fed from a non-intercepting item touch
 * listener, reports the long press. startDrag then shrinks the list and hands the row's holder to
 * a DragDropHelper, which the list also passes to an item decoration. dispatchTouchEvent feeds
 * every event's coordinates to the helper; while a drag runs, it moves the dragged drawable and
 * keeps events from the children. On UP or CANCEL, endDrag restores the scale, lets the helper
 * finish and scrolls to the target. As the helper's OnItemMovedListener, onItemMoved performs the
 * actual move in the adapter.
 */
package com.peldatia.android.posting.dragdrop;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DensityUtils;
import com.peldatia.android.posting.utility.PostingUtility;

/**
 * <p>
 * DragDrop (순서 바꾸기) 을 처리하는 RecyclerView
 * 아이템을 길게 눌렀을 때 축소 처리
 */
public class DragDropRecyclerView extends RecyclerView implements DragDropHelper.OnItemMovedListener {
    private static final Logger LOG = Logger.forTag("DragDropRecyclerView");
    public static float DRAG_SCALE = 0.7f;
    public static float NORMAL_SCALE = 1.0f;
    public static int DRAG_SCROLL_AMOUNT = 15;
    /**
     * Told about long presses and single taps on empty space, and about the row picked by a long
     * press; see GestureListener.
     */
    DragStateListener touchDelegateListener;
    /**
     * Raw screen coordinates of the last ACTION_DOWN.
     */
    Point lastTouchPoint = new Point();
    GestureDetector gestureDetector;
    ViewPropertyAnimator scaleAnimator;
    DragDropHelper dragDropHelper;
    /**
     * Scale the list is drawn at; onMeasure enlarges the measured height whenever it is not 1.
     */
    float currentScale = 1.0f;
    /**
     * Screen size from PostingUtility; its x is used as the horizontal padding in
     * setupPaddingForScaling.
     */
    Point paddingPoint;
    private boolean consumeNextTouch = false;
    DragDropCallbackListener callback;

    public DragDropRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paddingPoint = PostingUtility.getScreenSize();
        init(context);
    }

    public DragDropRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paddingPoint = PostingUtility.getScreenSize();
        init(context);
    }

    @Override
    protected void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());

        // The helper is created before the decoration that receives it and before any touch
        // arrives, since dispatchTouchEvent uses it without a null check.
        dragDropHelper = new DragDropHelper(this, this);
        addItemDecoration(new DragDropItemDecoration(dragDropHelper));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLayoutManager);

        addOnItemTouchListener(new OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                // The detector only observes. Returning false never claims the gesture, so
                // scrolling and child clicks go on as normal until a long press starts a drag.
                gestureDetector.onTouchEvent(e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }


    public void setOnDragDropCallbackListener(DragDropCallbackListener callback) {
        this.callback = callback;
    }


    /**
     * Narrows the accepted type; onLongPress and onItemMoved cast getAdapter() to DragDropAdapter.
     */
    public void setAdapter(DragDropAdapter adapter) {
        super.setAdapter(adapter);
    }

    private void startDrag(final ViewHolder viewHolder) {
        // The compare-and-set lets only one drag begin; a long press while a drag is running does
        // nothing.
        if (dragDropHelper.compareAndSetDragging(false, true)) {
            currentScale = DRAG_SCALE;

            // animateScale moves the drawable toward where the row will be at the new scale.
            // animateScaleBack then animates the view's own scale to currentScale, here
            // DRAG_SCALE, over 500 ms.
            animateScale(currentScale);

            Runnable startRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        dragDropHelper.startDrag(viewHolder);
                        animateScaleBack();
                    } catch (Exception e) {
                        // If the helper cannot start the drag, a layout is requested instead of
                        // the scale animation.
                        requestLayout();
                    }
                }
            };

            if (callback != null) {
                // Listeners hear onDragStart before the helper picks up the row, because the
                // runnable runs synchronously right after this call.
                callback.onDragStart();
            }

            startRunnable.run();
        }
    }

    private void endDrag(MotionEvent event) {
        if (dragDropHelper.isDragging()) {
            // A running scale animation is cancelled first so it cannot shrink the view again
            // after the scale is reset below.
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
                scaleAnimator = null;
            }

            currentScale = NORMAL_SCALE;
            setScaleX(currentScale);
            setScaleY(currentScale);

            dragDropHelper.endDrag(event.getX(), event.getY(), event.getRawX(), event.getRawY());

            if (callback != null) {
                callback.onDragEnd();
            }
            // onItemMoved inserts before it removes, so a downward move leaves the item one above
            // the target. Moving position 2 to 5 ends with the item at 4, which is where the list
            // scrolls.
            if (dragDropHelper.getDraggingFromPosition() >= dragDropHelper.targetPosition) {
                scrollToPosition(dragDropHelper.targetPosition);
            } else {
                scrollToPosition(dragDropHelper.targetPosition - 1);
            }
            // The flag is cleared last, so isDragging stays true while the helper ends the drag
            // and the list scrolls.
            dragDropHelper.compareAndSetDragging(true, false);
        }
    }

    private void animateScaleBack() {
        scaleAnimator = animate().scaleX(currentScale).scaleY(currentScale).setDuration(500).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fresh layout makes onMeasure recompute the height for the scale reached.
                requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        scaleAnimator.start();
    }

    public void setTouchDelegateListener(DragStateListener listener) {
        this.touchDelegateListener = listener;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A long press on empty space only informs the delegate, with a null view. Lists of one
         * item or fewer are not reorderable, and a DragDropViewHolder that reports itself as not
         * movable is skipped; other holder types reach startDrag unchecked.
         */
        public void onLongPress(MotionEvent event) {
            if (getAdapter() == null) {
                return;
            }
            View pickedView = findChildViewUnder(event.getX(), event.getY());
            if (pickedView == null) {
                if (touchDelegateListener != null) {
                    touchDelegateListener.onDragMoved(null, (int) event.getX(), (int) event.getY());
                }
                return;
            }

            if (((DragDropAdapter) getAdapter()).getItemCount() <= 1) {
                return;
            }

            ViewHolder viewHolder = getChildViewHolder(pickedView);
            if (viewHolder instanceof DragDropViewHolder) {
                if (!((DragDropViewHolder) viewHolder).isMovable()) {
                    return;
                }
            }

            currentScale = DRAG_SCALE;
            startDrag(viewHolder);
            if (touchDelegateListener != null) {
                touchDelegateListener.onDragMoved(pickedView, (int) event.getX(), (int) event.getY());
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (touchDelegateListener != null) {
                View pickedView = findChildViewUnder(e.getX(), e.getY());
                if (pickedView == null) {
                    touchDelegateListener.onDragStarted();
                }
            }

            return super.onSingleTapUp(e);
        }
    }

    @Override
    public void onItemMoved(int originPosition, int newPosition) {
        // A move to the same or a negative position is a drop without reordering. Only the dimmed
        // alpha set by bindItemView is undone, on the origin row or, if that row is not laid out,
        // on every attached child.
        if (originPosition == newPosition || newPosition < 0) {
            ViewHolder viewHolder = findViewHolderForAdapterPosition(originPosition);
            if (viewHolder != null) {
                viewHolder.itemView.setAlpha(1.0f);
                LOG.i("maple onMoved() orginPosition=" + originPosition + " newPosition=" + newPosition);
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1.0f);
                    LOG.i("maple onMoved() orginPosition=" + originPosition + " newPosition=" + newPosition + " viewHolder is null i=" + i);
                }

            }

            return;
        }

        if (getAdapter() != null && newPosition >= 0 && originPosition >= 0) {
            DragDropAdapter adapter = (DragDropAdapter) getAdapter();
            DragDropItem removedItem = adapter.getItem(originPosition);
            if (removedItem == null) {
                return;
            }
            // The item is inserted at the target first, and then its old copy is removed. When the
            // origin is after the target, the insert shifts it down by one: moving 5 to 2 inserts
            // at 2 and removes at 6, while moving 2 to 5 inserts at 5 and removes at 2. Both calls
            // take flat positions.
            adapter.insertBodyItemAt(newPosition, removedItem);
            if (originPosition > newPosition) {
                originPosition++;
            }
            if(originPosition >= 0) {
                adapter.removeBodyItemAt(originPosition);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // This case has no break, so ACTION_DOWN falls through and the helper also gets the
            // touch and target position of the down event.
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = (int) ev.getRawX();
                lastTouchPoint.y = (int) ev.getRawY();

            case MotionEvent.ACTION_MOVE: {
                dragDropHelper.updateTouch(ev.getX(), ev.getY(), ev.getRawX(), ev.getRawY());
                dragDropHelper.updateTargetPosition();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Remembers whether this UP or CANCEL ended a drag; the next event is then swallowed
                // so the release is not read as a tap on a child.
                consumeNextTouch = dragDropHelper.isDragging();
                endDrag(ev);
                break;
            }
        }

        // While dragging, every event moves the drawable and returns true without calling super,
        // so rows and scrolling receive nothing.
        if (dragDropHelper.isDragging()) {
            dragDropHelper.moveDrawable(ev.getX(), ev.getY());
            invalidate();
            return true;

        } else if (consumeNextTouch) {
            consumeNextTouch = false;
            return true;

        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spec = heightSpec;
        // While scaled, the height is set EXACTLY to the available size minus 20 dp, divided by
        // the scale, so the shrunken list still spans the space. Example: 1000 px available, 20 dp
        // at 40 px and scale 0.7 give round(960 / 0.7) = 1371 px.
        if (currentScale != 1.0f) {
            float measuredHeight = MeasureSpec.getSize(heightSpec) - DensityUtils.dpToPx(20.0f);
            spec = MeasureSpec.makeMeasureSpec(Math.round(measuredHeight / currentScale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, spec);
    }

    /**
     * Pads both sides by the screen width and gives paddingView negative margins of the same size.
     * paddingView must have MarginLayoutParams, or the cast in applyPadding fails.
     */
    public void setupPaddingForScaling(View paddingView) {
        refreshPadding();
        setHasFixedSize(true);
        applyPadding(paddingPoint.x, 0, paddingView);
    }

    private void applyPadding(int x, int y, View paddingView) {
        setPadding(x, y, x, y);

        // The pivot sits one and a half paddings from the left edge: a padding of 1080 puts it at
        // 1620.
        setPivotX(x + Math.round(x / 2.0));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) paddingView.getLayoutParams();
        params.setMargins(-x, -y, -x, -y);
        paddingView.requestLayout();
    }

    private void refreshPadding() {
        paddingPoint = PostingUtility.getScreenSize();
    }

    public boolean isDragging() {
        return dragDropHelper.isDragging();
    }


    /**
     * getChildAt takes an index among attached child views, not an adapter position, so this is the
     * bottom of the last laid-out child, or 0 when no child is attached.
     */
    public int getLastItemBottom() {
        if (getChildAt(getChildCount() - 1) != null) {
            return getChildAt(getChildCount() - 1).getBottom();
        }

        return 0;
    }

    private void animateScale(final float scale) {
        // targetX adds to downX the scaled offset of downX from the horizontal centre: downX 300,
        // width 1080 and scale 0.7 give 300 + (-240 × 0.7) = 132. Y runs from currentY to currentY
        // / scale, for example from 700 to 1000, over 500 ms, and the decorations are redrawn each
        // frame.
        final float targetX = dragDropHelper.downX + Math.round(dragDropHelper.downX - getMeasuredWidth() / 2) * scale;
        float currentY = dragDropHelper.currentY;
        ValueAnimator moveAnimation = ValueAnimator.ofFloat(currentY, currentY / scale);
        moveAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentY = (float) animation.getAnimatedValue();
                dragDropHelper.moveDrawable(targetX, currentY);
                invalidateItemDecorations();
            }
        });
        moveAnimation.setDuration(500);
        moveAnimation.start();
    }


    public interface DragDropCallbackListener {

        void onDragStart();

        void onDragEnd();
    }
}
