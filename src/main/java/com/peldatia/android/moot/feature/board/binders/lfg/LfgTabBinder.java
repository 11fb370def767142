/*
 * Observable board item holding which LFG home tab is selected, starting at index 0.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import androidx.databinding.BaseObservable;

public class LfgTabBinder extends BaseObservable implements BoardItem {
    int selectedTab = 0;

    @Override
    public ItemBinder getKind() {
        return LfgBinderType.TYPE_LFG_HOME_TAB;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * No range check is made: any index is stored, and bound views are notified to redraw.
     */
    public void setSelectedTab(int index) {
        selectedTab = index;
        notifyPropertyChanged(391);
    }

    @Override
    public String getKey() {
        return null;
    }
}
