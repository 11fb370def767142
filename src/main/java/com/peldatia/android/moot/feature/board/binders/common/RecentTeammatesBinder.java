/*
 * Board item that turns a titled list of LFG history entries into LfgHistoryCardBinder cards for
 * the recent-teammates feed row.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.LfgHistory;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class RecentTeammatesBinder implements BoardItem {
    ArrayList<LfgHistoryCardBinder> cards;
    String title;
    boolean visible = true;

    public RecentTeammatesBinder(String title, List<LfgHistory> cards) {
        this.title = title;
        this.cards = new ArrayList<>();

        // Null entries and entries without a user are dropped, so there can be fewer cards than
        // entries. A null list throws NullPointerException when the loop starts.
        for (LfgHistory card : cards) {
            if (card != null && card.getUser() != null) this.cards.add(new LfgHistoryCardBinder(card));
        }
    }
    public ArrayList<LfgHistoryCardBinder> getCards() {
        return cards;
    }
    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_RECENT_TEAMMATES;
    }

    @Override
    public String getKey() {
        return "TYPE_FEED_RECENT_LFG_CARD";
    }
}
