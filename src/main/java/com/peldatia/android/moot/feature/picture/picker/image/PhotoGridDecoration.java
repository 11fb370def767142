package com.peldatia.android.moot.feature.picture.picker.image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of the picker grid: spacing pixels between columns and below each
 * row, none on the outer left and right edges. multiSelection is kept for the grid's callers; it
 * does not change the offsets.
 */
public class PhotoGridDecoration extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing;
    private boolean multiSelection;

    public PhotoGridDecoration(int columnCount, int spacing, boolean multiSelection) {
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.multiSelection = multiSelection;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setMultiSelection(boolean multiSelection) {
        this.multiSelection = multiSelection;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || columnCount <= 0) {
            return;
        }
        int column = position % columnCount;
        // Each cell gives up the same width in total, so all columns stay equally wide.
        outRect.left = column * spacing / columnCount;
        outRect.right = spacing - (column + 1) * spacing / columnCount;
        outRect.bottom = spacing;
    }
}
