package com.peldatia.android.moot.feature.board.binders.coin;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Callbacks for quest rows: onQuestClick for its reward area, onQuestRewardClick for its title (its guide).
 */
public interface QuestClickListener<T> extends BoardCallback2 {
    void onQuestClick(View view,T item);
    void onQuestRewardClick(View view,T item);
}
