/*
 * Gives drag-drop view holders an item width in pixels, recomputed from the current screen on each
 * call.
 */
package com.peldatia.android.moot.feature.board.create.util;

import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.moot.util.ScreenUtil;

public class ItemWidthProvider {
    public static DragDropViewHolder.PositionProvider createWidthProvider(){
        return new DragDropViewHolder.PositionProvider() {
            @Override
            public int getPosition() {
                ScreenUtil screenUtil = ScreenUtil.getInstance();
                int deviceWidth = screenUtil.getScreenSize().x;
                int itemWidth = deviceWidth - screenUtil.dpToPx(24.0f);
                // If the screen is 1080px wide and dpToPx(24) is 72, the width is 1080 - 72 =
                // 1008, or 504 on a tablet or in landscape.
                return (screenUtil.isTablet() || screenUtil.isLandscape()) ? itemWidth/2 : itemWidth;
            }
        };
    }
}
