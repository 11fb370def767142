/*
 * Observable set of twelve badge counts for data binding, parcelled as ints in declaration order.
 * Most setters store a count and fire notifyPropertyChanged with the matching BR id so bound views
 * refresh; update copies part of another instance in place. getAllCount and isNew look only at the
 * news, channel and feed counts.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

public class AppBadges extends BaseObservable implements Parcelable {

    private int newsCount;
    private int channelCount;

    private int feedCount;
    private int gameCount;
    private int profileCount;

    private int newShopCount;
    private int newAchievementCount;

    private int newCalendarCount;
    private int newRateCount;
    private int newAllItemCount;
    private int newDiscoverCount;
    private int newInboxCount;

    // setter
    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
        // Each notifying setter assigns the field first and then signals, so observers reading the
        // getter during the callback see the new value.
        notifyPropertyChanged(BR.newsCount);
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
        notifyPropertyChanged(BR.gameCount);
    }

    public void setProfileCount(int profileCount) {
        this.profileCount = profileCount;
        notifyPropertyChanged(BR.profileCount);
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
        notifyPropertyChanged(BR.channelCount);
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
        notifyPropertyChanged(BR.feedCount);
    }

    public void setNewShopCount(int newShopCount) {
        this.newShopCount = newShopCount;
        notifyPropertyChanged(BR.newShopCount);
    }

    public void setNewAchievementCount(int badgeCount) {
        this.newAchievementCount = badgeCount;
        notifyPropertyChanged(BR.newAchievementCount);
    }

    public void setNewCalendarCount(int newCalendarCount) {
        this.newCalendarCount = newCalendarCount;
        notifyPropertyChanged(BR.newCalendarCount);
    }

    public void setNewDiscoverCount(int newDiscoverCount) {
        this.newDiscoverCount = newDiscoverCount;
        notifyPropertyChanged(BR.newDiscoverCount);
    }

    public void setNewInboxCount(int newInboxCount) {
        this.newInboxCount = newInboxCount;
        notifyPropertyChanged(BR.newInboxCount);
    }

    public int getNewAllItemCount() {
        return newAllItemCount;
    }

    /**
     * Unlike the setters above, this one and setNewRateCount fire no property change, so a binding
     * observing the property is not told of the new value.
     */
    public void setNewAllItemCount(int newAllItemCount) {
        this.newAllItemCount = newAllItemCount;
    }

    public void setNewRateCount(int newRateCount) {
        this.newRateCount = newRateCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public int getGameCount() {
        return gameCount;
    }

    public int getProfileCount() {
        return profileCount;
    }

    public int getNewShopCount() {
        return newShopCount;
    }

    public int getNewAchievementCount() {
        return newAchievementCount;
    }

    public int getNewCalendarCount() {
        return newCalendarCount;
    }

    public int getNewRateCount() {
        return newRateCount;
    }

    public int getNewDiscoverCount() {
        return newDiscoverCount;
    }

    public int getNewInboxCount() {
        return newInboxCount;
    }

    public int getAllCount() {
        // Sums only news, channel and feed; for example counts 3, 1 and 0 give 4, whatever the
        // shop, game or other counts hold.
        return newsCount + channelCount + feedCount;
    }

    /**
     * Copies five counts from badges, which must not be null; game, profile, calendar, rate,
     * all-item, discover and inbox counts keep their current values.
     */
    public void update(AppBadges badges) {
        newsCount = badges.newsCount;
        channelCount = badges.channelCount;
        feedCount = badges.feedCount;
        newShopCount = badges.newShopCount;
        newAchievementCount = badges.newAchievementCount;
        // Notifications follow all assignments, so listeners read the copied values; observers of
        // newsCount, channelCount or feedCount get no signal from this method.
        notifyPropertyChanged(BR.newAchievementCount);
        notifyPropertyChanged(BR.newShopCount);
    }

    public boolean isNew() {
        // Tests each of the three counts on its own rather than their sum, so counts 2, -2 and 0
        // make this true while getAllCount returns 0.
        return newsCount > 0 || channelCount > 0 || feedCount > 0;
    }

    public AppBadges() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the counts are written; callbacks registered through BaseObservable do not cross
        // the parcel, so a recreated instance starts with no observers.
        dest.writeInt(this.newsCount);
        dest.writeInt(this.channelCount);
        dest.writeInt(this.feedCount);
        dest.writeInt(this.gameCount);
        dest.writeInt(this.profileCount);
        dest.writeInt(this.newShopCount);
        dest.writeInt(this.newAchievementCount);
        dest.writeInt(this.newCalendarCount);
        dest.writeInt(this.newRateCount);
        dest.writeInt(this.newAllItemCount);
        dest.writeInt(this.newDiscoverCount);
        dest.writeInt(this.newInboxCount);
    }

    protected AppBadges(Parcel in) {
        // Reads in exactly the write order above; a new count has to be added at the same position
        // on both sides.
        this.newsCount = in.readInt();
        this.channelCount = in.readInt();
        this.feedCount = in.readInt();
        this.gameCount = in.readInt();
        this.profileCount = in.readInt();
        this.newShopCount = in.readInt();
        this.newAchievementCount = in.readInt();
        this.newCalendarCount = in.readInt();
        this.newRateCount = in.readInt();
        this.newAllItemCount = in.readInt();
        this.newDiscoverCount = in.readInt();
        this.newInboxCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppBadges> CREATOR = new Creator<AppBadges>() {
        @Override
        public AppBadges createFromParcel(Parcel source) {
            return new AppBadges(source);
        }

        @Override
        public AppBadges[] newArray(int size) {
            return new AppBadges[size];
        }
    };
}
