/*
 * Feed card for a user level-up, holding a header, the levelled user's profile and that profile's
 * notice message.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.user.LevelupUserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

/**
 * Board feed 유저 레벨업
 *
 */
public class LevelUpBinder implements BoardItem {

    LevelupUserProfile profile;

    String header;
    String noticeMessage;

    boolean enabled = false;

    /**
     * The notice message is copied from the profile at bind time, so it does not follow later
     * changes to the profile; a null profile makes this throw. Returns this for chaining.
     */
    public LevelUpBinder bind(String header, LevelupUserProfile profile) {
        this.header = header;
        this.profile = profile;
        this.noticeMessage = profile.getNoticeMessage();
        return this;
    }

    public LevelupUserProfile getProfile() {
        return profile;
    }

    public String getHeader() {
        return header;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_LEVEL_UP_PROFILE;
    }

    @Override
    public String getKey() {
        return null;
    }
}
