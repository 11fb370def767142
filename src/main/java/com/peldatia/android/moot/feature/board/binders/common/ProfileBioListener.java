/*
 * Callbacks for a profile bio item: taps on the bio, on a link inside it (with the link string),
 * on a secondary control and on a menu, plus a long press carrying the typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface ProfileBioListener<T extends BoardItem> extends BinderCallback {
    void onBioClick(View view, Object any);

    void onBioLinkClick(View target, String link);

    void onBioSecondaryClick(View view, Object any);

    void onBioItemLongClick(View container, T view);

    void onBioMenuClick(View container, Object any);
}
