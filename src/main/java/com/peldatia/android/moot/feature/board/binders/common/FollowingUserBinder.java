/*
 * Board item that shows one user in a following list. The constructor copies display fields out of
 * a UserProfile once, while the online status and its color are read live from the kept profile.
 * Following and selection can change after construction. Changing following notifies bound views,
 * so a follow toggle redraws without rebinding.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.graphics.Color;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import androidx.databinding.BaseObservable;

public class FollowingUserBinder extends BaseObservable implements BoardItem {
    long userNo;
    String userName;
    String profileImageUrl;
    String badgeImageUrl;
    boolean following;
    boolean notification;
    boolean selectable;
    boolean selected = false;
    boolean profileImageGif;
    int[] profileNameColor;
    UserProfile profile;
    String verifiedType;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns this so the call can be chained right after the constructor. It does not notify
     * observers.
     */
    public FollowingUserBinder setSelected(final boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FOLLOWING_USER;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * profile must be non-null because every field is read from it here. A null badge gives a null
     * badge URL rather than a NullPointerException.
     */
    public FollowingUserBinder(final UserProfile profile, boolean selectable) {
        this.profile = profile;
        userNo = profile.getUserNo();
        userName = profile.getUserName();
        badgeImageUrl = profile.getBadge() == null ? null : profile.getBadge().getAosSmallImage();
        profileImageUrl = profile.getProfileImageUrl();
        following = profile.isFollowing();
        notification = profile.isNotification();
        this.selectable = selectable;
        profileImageGif = profile.isProfileImageGif();
        profileNameColor = profile.getProfileNameColor();
        verifiedType = profile.getVerifiedType();
    }

    public UserProfile getProfile() {
        return profile;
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

    public boolean isOnline() {
        // Falls back to not online when profile is null. getOnlineStatusColor likewise falls back
        // to transparent.
        return profile != null && profile.showOnlineStatus();
    }

    public int getOnlineStatusColor() {
        return profile == null ? Color.TRANSPARENT : profile.getOnlineStatusColor();
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        notifyPropertyChanged(24);
    }

    public void setNotification(boolean notification) {
        // Stores the value without notifying observers, so a bound view shows it only after the
        // item is bound again.
        this.notification = notification;
    }

    public String getVerifiedType() {
        return verifiedType;
    }
}
