/*
 * Binder callback for history cards: clicks on a history entry, a UserTabBinder item or a
 * HistoryTab, plus edit, delete, report and share on an entry, each given the source view and its
 * model.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;

public interface LfgHistoryListener extends BinderCallback {
    void onHistoryClick(View view, LfgHistoryBinder model);

    void onHistoryItemClick(View view, UserTabBinder model);

    void onHistoryUserClick(View view, UserBoardFragment.HistoryTab model);

    void onHistoryEdit(View view, LfgHistoryBinder model);

    void onHistoryDelete(View view, LfgHistoryBinder model);

    void onHistoryReport(View view, LfgHistoryBinder model);

    void onHistoryShare(View view, LfgHistoryBinder model);
}
