/*
 * Callback for a tap on one quick link, passing the view and the QuickLink itself rather than a
 * board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.QuickLink;
import com.peldatia.android.feature.board.item.BoardItem;

public interface QuickLinkListener<T extends BoardItem> {
    void onQuickLinkClick(View view, QuickLink quickLink);
}
