/*
 * Lays a header over the list by reporting where spacing rows are drawn. After the list draws,
 * each pass finds every visible holder that is a SpacingProvider and sends its position to the
 * listener. It then reports the last such holder with the summed height of the ordinary rows. If
 * there is no listener, nothing happens; if no provider is visible, the listener gets a null
 * provider and zero bounds.
 */
package com.peldatia.android.feature.board.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.feature.board.holder.BoardTypes.SpacingProvider;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Callbacks for each frame: layoutHeader runs once per visible spacing holder, or once with
     * null and zeros when there is none. onHeaderLayout runs after them only if at least one
     * holder was found.
     */
    public interface StickyHeaderListener {

        void layoutHeader(SpacingProvider spacingProvider, int x, int y, int width, int height);

        void onHeaderLayout(RecyclerView parent, RecyclerView.ViewHolder spacintProvider, int listHeight);

    }

    /**
     * Package-visible and null until setListener, so onDrawOver skips all work until a listener is
     * set.
     */
    StickyHeaderListener listener;

    public  StickyHeaderDecoration() {

    }

    public void setListener(StickyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if(listener != null) {
            int childCount = parent.getChildCount();
            RecyclerView.ViewHolder headerViewHolder = null;
            boolean layoutHeader = false;
            int listHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                // Every child's height is added first; rows of the two spacing types are taken off
                // again. With heights 100, 200 and a Fixed row of 50, listHeight ends at 300.
                listHeight += child.getHeight();
                if (viewHolder instanceof SpacingProvider) {
                    layoutHeader = true;
                    SpacingProvider spacingProvider = (SpacingProvider) viewHolder;
                    if (spacingProvider.getSpacingType() == SpacingProvider.SpacingType.Fixed) {
                        listHeight -= child.getHeight();
                    }
                    if (spacingProvider.getSpacingType() == SpacingProvider.SpacingType.Spacing) {
                        listHeight -= child.getHeight();
                    }

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    int x = parent.getPaddingLeft();
                    // Right padding is taken from the full width: a 1080 px parent with 24 px
                    // padding gives 1056.
                    int width = parent.getWidth() - parent.getPaddingRight();
                    int y = child.getTop() + params.topMargin;
                    int height = child.getBottom() - params.bottomMargin;
                    // Overwritten on each match, so the holder passed to onHeaderLayout is the
                    // last spacing row in child order.
                    headerViewHolder = viewHolder;

                    listener.layoutHeader(spacingProvider, x, y, width, height);
                }
            }

            if(!layoutHeader) {
                listener.layoutHeader(null, 0, 0, 0, 0);
            } else {
                listener.onHeaderLayout(parent, headerViewHolder, listHeight);
            }
        }
    }
}
