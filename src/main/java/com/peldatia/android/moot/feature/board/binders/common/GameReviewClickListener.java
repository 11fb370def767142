/*
 * Callbacks for a game review section: one for a tapped single review, one for the section's
 * "more" action with the whole binder.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.lounge.SimpleLoungeHomeGameReview;
import com.peldatia.android.feature.board.item.BoardItem;

public interface GameReviewClickListener<T extends BoardItem> {

    void onReviewClick(View view, SimpleLoungeHomeGameReview item);

    void onReviewMore(View view, T binder);

}
