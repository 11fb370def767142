/*
 * Callbacks for a pick series item: a click on the series itself, on one of its picks or on its
 * author. Each callback is also given the series the clicked element belongs to.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;

public interface PickSeriesClickListener<T extends BoardItem> {
    void onSeriesClick(View view, MootPickSeries series);
    void onPickClick(View view, EditorPick pick, MootPickSeries series);
    void onUserClick(View view, UserProfile user, MootPickSeries series);
}
