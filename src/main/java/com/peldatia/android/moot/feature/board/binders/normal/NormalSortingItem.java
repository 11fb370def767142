/*
 * Plain data row for one sort option, holding a title, an optional icon, a selected flag and a
 * padding, shown with the sorting item type and no key.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.graphics.drawable.Drawable;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.util.ScreenUtil;

public class NormalSortingItem implements BoardItem {

    Drawable icon;

    String title;

    boolean selected;

    /**
     * The first three constructors all chain into the three-argument one and keep this default of
     * 2 dp in pixels; only the four-argument constructor replaces it.
     */
    int padding = ScreenUtil.getInstance().dpToPx(2.0F);

    public NormalSortingItem(String title) {
        this(title, null);
    }

    public NormalSortingItem(String title, Drawable icon) {
        this(title, icon, false);
    }

    public NormalSortingItem(String title, boolean selected) {
        this(title, null, selected);
    }

    public NormalSortingItem(String title, Drawable icon, boolean selected) {
        this.title = title;
        this.icon = icon;
        this.selected = selected;
    }

    public NormalSortingItem(Drawable icon, String title, boolean selected, int padding) {
        this.icon = icon;
        this.title = title;
        this.selected = selected;
        this.padding = padding;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_SORTING;
    }

    /**
     * Returns null, so the row has no stable key.
     */
    @Override
    public String getKey() {
        return null;
    }
}
