package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

/**
 * Callbacks of an LFG (looking-for-group) filter row: settings, on/off toggle, search and item tap.
 */
public interface LfgItemListener {
    void onLfgSettingClick(View view, Object item);

    void onLfgToggle(View view, Object item, boolean on);

    void onLfgSearchClick(View view, Object item);

    void onLfgItemClick(View view, Object item);
}
