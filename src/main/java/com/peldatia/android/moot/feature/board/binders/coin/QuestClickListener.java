package com.peldatia.android.moot.feature.board.binders.coin;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * Callbacks for quest rows: onQuestClick for its reward area, onQuestRewardClick for its title (its guide).
 */
public interface QuestClickListener<T> extends BinderCallback {
    void onQuestClick(View view,T item);
    void onQuestRewardClick(View view,T item);
}
