/*
 * Adapts a SideBarMenuItem to the main-menu layout. Title, icon and badge flag are read from
 * menuItem, which must be set before any getter runs, and getKind routes the model to the
 * main-menu holder.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class SideBarMainMenuModel extends androidx.databinding.BaseObservable implements BoardItem {
    SideBarMenuItem menuItem;

    public int getTitleRes() {
        return menuItem.getTitleRes();
    }

    public int getIconRes() {
        return menuItem.getIconRes();
    }

    @Override
    public ItemBinder getKind() {
        return SideBarBinderType.TYPE_MAIN_MENU;
    }

    @Override
    public String getKey() {
        return null;
    }

    public boolean isBadgeVisible() {
        return menuItem.isBadgeVisible();
    }
}
