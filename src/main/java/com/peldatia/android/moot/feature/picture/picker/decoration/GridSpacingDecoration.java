/*
 * Gives each single-span cell of a GridLayoutManager left and right offsets that add up to the
 * same width in every column, plus a fixed bottom gap. Cells whose span size is not 1, views
 * without an adapter position and other layout managers get no offsets.
 */
package com.peldatia.android.moot.feature.picture.picker.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the one-column cells of a GridLayoutManager: horizontalSpacing between columns
 * (and on the outer edges when includeEdge), verticalSpacing below each cell. Full-span rows
 * (headers, dividers) get no offsets.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes for views no longer bound to an adapter item.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        if (lookup.getSpanSize(position) != 1) {
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        if (includeEdge) {
            // With spacing 12 over 3 columns and edges: column 0 gets 12 and 4, column 1 gets 8
            // and 8, column 2 gets 4 and 12, each 16 in total.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            // Without edges the same 12 over 3 columns gives 0 and 8, 4 and 4, 8 and 0: each cell
            // 8, outer edges flush.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        outRect.bottom = verticalSpacing;
    }
}
