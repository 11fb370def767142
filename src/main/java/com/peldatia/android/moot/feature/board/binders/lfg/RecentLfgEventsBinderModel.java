/*
 * Board item that holds a list of recent LFG events, renders with TYPE_LFG_HOME_RECENT_EVENT and
 * has a null key.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import com.peldatia.android.api.service.bang.entity.board.RecentLfgEvent;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class RecentLfgEventsBinderModel implements BoardItem {

    @Override
    public ItemBinder getKind() {
        return LfgBinderType.TYPE_LFG_HOME_RECENT_EVENT;
    }

    @Override
    public String getKey() {
        return null;
    }

    List<RecentLfgEvent> events;

    public RecentLfgEventsBinderModel setEvents(List<RecentLfgEvent> events) {
        // The events are copied into a new list, so later changes to the caller's list do not show
        // here. A null argument fails in addAll, and getEvents returns null until this setter has
        // run.
        this.events = new ArrayList<>();
        this.events.addAll(events);
        return this;
    }

    public List<RecentLfgEvent> getEvents() {
        return events;
    }
}
