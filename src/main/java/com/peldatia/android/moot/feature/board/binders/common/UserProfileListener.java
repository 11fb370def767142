/*
 * Callbacks for a user entry, one for a tap on the user and one for a tap on its follow control,
 * each passing the UserProfile.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;

public interface UserProfileListener<T extends BoardItem> {
    void onUserClick(View view, UserProfile user);

    void onUserFollowClick(View view, UserProfile user);
}
