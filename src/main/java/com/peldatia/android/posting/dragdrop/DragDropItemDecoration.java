/*
 * Paints drag feedback over the list: while dragging, a horizontal line at the top of the current
 * drop row, then the floating snapshot from DragDropHelper on top of it. Every row also gets a top
 * inset of lineThickness pixels, even when no drag is in progress.
 */
package com.peldatia.android.posting.dragdrop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.DensityUtils;
import com.peldatia.android.posting.PostingResources;

public class DragDropItemDecoration extends RecyclerView.ItemDecoration {

    DragDropHelper helper;

    public DragDropItemDecoration(DragDropHelper helper) {
        this.helper = helper;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the top is set; the other sides keep the zeros from the base call.
        outRect.top = lineThickness;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The highlight is drawn first so the dragged snapshot stays above it.
        drawHighlight(canvas, parent);
        helper.drawDragging(dividerPaint, canvas);
    }

    protected Paint dividerPaint = new Paint();
    protected Paint highlightPaint = new Paint();

    /**
     * In pixels; used as both the row inset and the highlight stroke width.
     */
    private int lineThickness = 5;


    protected void drawHighlight(Canvas canvas, RecyclerView parent) {
        if (parent instanceof DragDropRecyclerView) {
            DragDropRecyclerView view = (DragDropRecyclerView) parent;
            if (view.isDragging()) {

                int dividerLeft = parent.getLeft();
                int dividerRight = parent.getWidth();
                int color = PostingResources.Colors.common_point_color_enable;
                highlightPaint.setColor(androidx.core.content.ContextCompat.getColor(ApplicationHolder.getApplication(), color));
                highlightPaint.setStrokeWidth(lineThickness);

                int childCount = view.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // 타겟에 라인 표시 - 현재 터치한 위치와 관계 없이 타겟을 기준으로 한다.
                    int targetPosition = helper.targetPosition;
                    // A child with no known adapter position reports -1, which would equal a
                    // cleared target; the >= 0 check stops that from drawing.
                    int childAdapterPosition = parent.getChildAdapterPosition(child);
                    if (targetPosition == childAdapterPosition) {
                        if (targetPosition >= 0) {
                            // Offsets the line down from the child's top by half of
                            // DRAG_SCROLL_AMOUNT scaled by DRAG_SCALE, converted from dp. The
                            // break stops at the first match.
                            float y = child.getTop() + DensityUtils.dpToPx(DragDropRecyclerView.DRAG_SCROLL_AMOUNT / 2 * DragDropRecyclerView.DRAG_SCALE);
                            canvas.drawLine(dividerLeft, y, dividerRight, y, highlightPaint);
                            break;
                        }
                    }
                }
            }
        }
    }

}
