/*
 * Lets the user drag open a tagged list item by moving a finger over a RecyclerView, while a
 * target view grows into place as the item grows. onTouch tracks the active pointer and turns
 * vertical movement past the touch slop into dragBy calls, which resize the held item and scale
 * and translate the target. onDraw runs on each list draw as an item decoration and picks the held
 * item from the visible BoardTypes.Tagged holders while a drag is on. On finger up, settle either
 * locks the item at full height and calls the OpenListener, or closes the item and hides the
 * target.
 */
package com.peldatia.android.feature.board.utils;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.feature.board.holder.BoardTypes;

public class PullDownTouchListener extends RecyclerView.ItemDecoration implements View.OnTouchListener {
    boolean enabled = true;
    /**
     * The 200 default is replaced in the constructor by the target view's height plus its vertical
     * margins.
     */
    int expandedHeight = 200;
    boolean dragging = false;
    boolean expanded = false;
    boolean fullyOpen = false;
    /**
     * True while the held item has a nonzero height. onTouch returns this value, so events are
     * consumed only in that state.
     */
    boolean scrolling = false;
    int touchSlop;
    int activePointerId;
    View targetView;
    OpenListener listener = null;

    int invalidPointerId = -1;
    float downY;
    float lastY;
    RecyclerView.ViewHolder holder;

    public PullDownTouchListener(View targetView) {
        touchSlop = ViewConfiguration.get(targetView.getContext()).getScaledTouchSlop();
        this.targetView = targetView;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        // The target starts pushed down by its full height plus margins; dragBy later moves it
        // back toward 0.
        expandedHeight = lp.height + lp.bottomMargin + lp.topMargin;
        targetView.setTranslationY(expandedHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        try {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    scrolling = false;
                    activePointerId = event.getPointerId(0);
                    if (activePointerId < 0) {
                        return false;
                    }

                    dragging = false;
                    downY = event.getY(activePointerId);
                    holder = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float y = event.getY(pointerIndex);
                    checkDragSlop(y);
                    if (dragging) {
                        // Movement is damped to 35 percent and works against the item height. A
                        // finger going from y 600 to 500 gives (500 - 600) * 0.35 = -35, which
                        // grows the item by 35 px.
                        dragBy((int) ((y - lastY) * 0.35f));
                        if (scrolling) {
                            // While the item has height, the view is scrolled by its bottom
                            // coordinate, and the event is consumed through the returned true.
                            v.scrollBy(0, v.getBottom());
                        }
                        lastY = y;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    scrolling = false;

                    final int index = MotionEventCompat.getActionIndex(event);

                    if (index < 0) {
                        return false;
                    }

                    // A second finger takes over, and lastY restarts from it so the drag does not
                    // jump.
                    activePointerId = event.getPointerId(index);
                    lastY = event.getY(index);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    final int upIndex = MotionEventCompat.getActionIndex(event);
                    if (event.getPointerId(upIndex) == activePointerId) {
                        // When the active finger lifts, the other one of the first two pointers
                        // becomes active.
                        final int newIndex = upIndex == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newIndex);
                        lastY = event.getY(newIndex);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    scrolling = false;
                    if (event.findPointerIndex(activePointerId) < 0) {
                        return false;
                    }
                    settle();
                    // No pointer is tracked until the next down.
                    activePointerId = invalidPointerId;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    return false;
                default:
                    break;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            return false;
        }
        return scrolling;
    }

    private void checkDragSlop(float y) {
        if (Math.abs(y - downY) > touchSlop && !dragging) {
            // lastY is set to the slop boundary rather than the current y, so the first drag step
            // counts only movement past the slop. downY 400, slop 16 and y 430 give lastY 416, so
            // the first step is 14 px before damping.
            lastY = y > downY ? downY + touchSlop : downY - touchSlop;
            dragging = true;
        }
    }

    private void settle() {
        if (holder != null && enabled) {
            // dragBy sets fullyOpen once the height passes expandedHeight. The item is then locked
            // at exactly that height and marked expanded, which stops further dragBy resizing.
            if (fullyOpen) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = expandedHeight;
                holder.itemView.setLayoutParams(lp);
                expanded = true;
                if (listener != null) {
                    listener.onOpened();
                }
            } else {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = 0;
                holder.itemView.setLayoutParams(lp);
                expanded = false;
                if (targetView != null) {
                    targetView.setTranslationY(expandedHeight);
                    targetView.setScaleX(0f);
                    targetView.setScaleY(0f);
                }
            }
        }
    }

    private void dragBy(float y) {
        if (enabled && holder != null && !expanded) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Height never goes below 0.
            lp.height = Math.max(lp.height - (int) y, 0);
            holder.itemView.setLayoutParams(lp);
            if (lp.height > 0) {
                scrolling = true;
            }

            if (targetView != null) {

                // The target's scale follows the item height. With expandedHeight 200 and height
                // 50, diff is 150, giving scale 0.25 and translation 150; at a height of 200 or
                // more, scale is 1 and translation 0.
                float diff = Math.max((float) expandedHeight - lp.height, 0);
                float scale = 1f - diff / expandedHeight;
                targetView.setTranslationY(Math.max(expandedHeight - lp.height, 0));
                targetView.setScaleX(scale);
                targetView.setScaleY(scale);
            }

            // Full opening needs a height strictly above expandedHeight.
            if (lp.height > expandedHeight) {
                fullyOpen = true;
            } else {
                fullyOpen = false;
            }
        }
    }

    public void setOpenListener(OpenListener listener) {
        this.listener = listener;
    }

    public interface OpenListener {
        void onOpened();
    }

    /**
     * Closes the held item, releases it, and hides the target by scaling it to 0; the target's
     * translation is left as is.
     */
    public void reset() {
        if (holder != null) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = 0;
            holder.itemView.setLayoutParams(lp);
            holder = null;
        }

        if(targetView != null) {
            targetView.setScaleX(0f);
            targetView.setScaleY(0f);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (dragging && enabled) {
            // While dragging with no held item, every visible child is scanned, and each Tagged
            // one is collapsed to 0 height and held, so the last one found stays held.
            if (holder == null && !expanded) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    RecyclerView.ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(i));
                    if (holder instanceof BoardTypes.Tagged) {
                        this.holder = holder;
                        ViewGroup.LayoutParams lp = this.holder.itemView.getLayoutParams();
                        lp.height = 0;
                        this.holder.itemView.setLayoutParams(lp);
                    }
                }
            }
        } else if (!expanded) {
            holder = null;
        }
    }

    /**
     * Only clears the expanded flag and hides the target; the held item's height is left
     * unchanged.
     */
    public void collapse() {
        expanded = false;
        if (targetView != null) {
            targetView.setScaleX(0f);
            targetView.setScaleY(0f);
        }
    }
}
