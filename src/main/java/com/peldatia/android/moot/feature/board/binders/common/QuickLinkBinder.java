/*
 * Board item holding a title and its own copy of a quick-link list, shown under the discover
 * quick-link kind. Its key is the name of that kind constant, so all instances share one key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.QuickLink;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class QuickLinkBinder implements BoardItem {
    String title;
    ArrayList<QuickLink> quickLinks;

    public QuickLinkBinder(String title, List<QuickLink> quickLinks) {
        this.title = title;
        this.quickLinks = new ArrayList<>();
        // A null list makes addAll throw NullPointerException.
        this.quickLinks.addAll(quickLinks);
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_DISCOVER_QUICK_LINK;
    }

    @Override
    public String getKey() {
        return CommonBinderType.TYPE_DISCOVER_QUICK_LINK.name();
    }

    public ArrayList<QuickLink> getQuickLinks() {
        return quickLinks;
    }
}
