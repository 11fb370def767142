/*
 * Feed card for a profile update, holding a header and the user's profile, both set together by
 * bind.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

/**
 * Board feed 유저 프로필 업데이트 카드 데이터 바인더
 *
 */
public class UpdateProfileBinder implements BoardItem {

    UserProfile profile;

    String header;

    boolean enabled = false;

    /**
     * Stores both values as given, keeping a reference to the profile rather than copying its
     * fields, and returns this for chaining.
     */
    public UpdateProfileBinder bind(String header, UserProfile profile) {
        this.header = header;
        this.profile = profile;
        return this;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_UPDATE_PROFILE;
    }

    @Override
    public String getKey() {
        return null;
    }
}
