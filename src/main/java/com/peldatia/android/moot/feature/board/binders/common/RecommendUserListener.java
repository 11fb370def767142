/*
 * Callbacks for a recommended-user row: tapping a user or its follow control passes the
 * UserProfile, while the more action passes the typed board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;

public interface RecommendUserListener<T extends BoardItem> {
    void onUserClick(View view, UserProfile userViewModel);

    void onUserFollowClick(View view, UserProfile userViewModel);

    void onMoreClick(View view, T customData);
}
