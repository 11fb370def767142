/*
 * Board item for one past-teammate card, built from an LfgHistory entry. It keeps the user plus
 * the values the card shows: user number, name, profile and badge images, GIF flag, verified type,
 * name colors, favorite flag, game id and creation time. Most values are read once in the
 * constructor. The online-status getters instead query the kept user object on each call. A null
 * card, or a card without a user, leaves every field at its default and the user null.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.graphics.Color;

import com.peldatia.android.api.service.bang.entity.board.LfgHistory;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.Arrays;

public class LfgHistoryCardBinder implements BoardItem {
    UserProfile user;
    boolean expanded = false;
    long userNo;
    String userName;
    String profileImageUrl;
    String badgeImageUrl;
    boolean profileImageGif;
    String verifiedType;
    int[] nameColors;

    boolean favorite = false;
    String gameId;
    long createdAt;
    public LfgHistoryCardBinder(LfgHistory card) {
        // When this guard fails nothing is assigned: userNo and createdAt stay 0, the strings and
        // nameColors stay null, and favorite stays false.
        if (card != null && card.getUser() != null) {
            this.user = card.getUser();
            userNo = this.user.getUserNo();
            userName = this.user.getUserName();
            // A user without a badge gets a null badge URL, so getAosSmallImage is never called on
            // a null badge.
            badgeImageUrl = ((this.user.getBadge() == null) ? null : this.user.getBadge().getAosSmallImage());
            profileImageUrl = this.user.getProfileImageUrl();
            profileImageGif = this.user.isProfileImageGif();
            if (this.user != null) {
                final int[] defaultNameColor = BaseUserProfile.getDefaultProfileNameColor();
                final int[] userNameColor = this.user.getProfileNameColor();

                // Arrays.equals compares the arrays element by element. A user whose colors equal
                // the default set gets a single white color instead. Any other set, including one
                // of a different length, is used as given.
                if (Arrays.equals(defaultNameColor, userNameColor)) {
                    nameColors = new int[] {Color.parseColor("#ffffff")};
                } else {
                    nameColors = userNameColor;
                }
            }
            verifiedType =  this.user.getVerifiedType();
            favorite = card.isFavorite();
            gameId = card.getGameId();
            createdAt = card.getCreatedAt();
        }
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_HOME_LFG_CARD;
    }

    public UserProfile getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserNo() {
        return userNo;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    /**
     * With no user the online indicator is hidden, and getOnlineStatusColor returns 0.
     */
    public boolean isOnlineStatusShown() {
        return user != null && user.showOnlineStatus();
    }

    public int getOnlineStatusColor() {
        return user == null ? 0 : user.getOnlineStatusColor();
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }


    public int[] getNameColors() {
        return nameColors;
    }

    /**
     * Changes only this item's flag; the LfgHistory the item was built from is not touched.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getGameId() {
        return gameId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getVerifiedType() {
        return verifiedType;
    }

    @Override
    public String getKey() {
        return null;
    }
}
