/*
 * Divider item between feed sections that reports a plain spacing type and a height.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

/**
 * Board feed section divider viewbinder
 */
public class SpacingBinder implements BoardItem, BoardTypes.SpacingProvider<SpacingBinder> {

    /**
     * Defaults to 0 and has no setter here, so only code in this package can assign another
     * height.
     */
    int spacingHeight = 0;

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_DUMMY_VIEW;
    }

    @Override
    public BoardTypes.SpacingProvider.SpacingType getSpacingType() {
        // Always the plain Spacing type, whatever the height.
        return SpacingType.Spacing;
    }

    public int getSpacingHeight() {
        return spacingHeight;
    }

    @Override
    public String getKey() {
        return null;
    }
}
