/*
 * Observable tab item on a user page. It reads and writes the history and favorites visibility
 * flags kept in GuidePreference and notifies data binding observers when a flag changes.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;

/**
 * 유저 페이지 탭 뷰바인더
 */
public class UserTabBinder extends BaseObservable implements BoardItem {
    UserBoardFragment.HistoryTab tab;

    public UserTabBinder(UserBoardFragment.HistoryTab tab) {
        this.tab = tab;
    }

    public UserBoardFragment.HistoryTab getTab() {
        return tab;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_LFG_TAB;
    }

    /**
     * True only when the held tab is HISTORY and the stored history flag is set; a null or other
     * tab gives false without reading preferences.
     */
    public boolean isHistoryTab() {
        if (tab == null) {
            return false;
        }

        if (tab == UserBoardFragment.HistoryTab.HISTORY) {
            return GuidePreference.prefs().isShowUserLfgHistory();
        }

        return false;
    }

    public boolean isFavoritesTab() {
        if (tab == null) {
            return false;
        }

        if (tab == UserBoardFragment.HistoryTab.FAVORITES) {
            return GuidePreference.prefs().isShowUserLfgFavorites();
        }

        return false;
    }

    /**
     * Writes the shared history preference for any non-null tab, not only a HISTORY tab. It then
     * notifies observers of the bound property id so views re-read the value.
     */
    public void setHistoryVisible(boolean visible) {
        if (tab == null) {
            return;
        }

        GuidePreference.prefs().setShowUserLfgHistory(visible);
        notifyPropertyChanged(161);
    }

    /**
     * Works like setHistoryVisible but for the favorites flag and its own property id; a null tab
     * skips both the write and the notification.
     */
    public void setFavoritesVisible(boolean visible) {
        if (tab == null) {
            return;
        }

        GuidePreference.prefs().setShowUserLfgFavorites(visible);
        notifyPropertyChanged(356);
    }

    @Override
    public String getKey() {
        return null;
    }
}
