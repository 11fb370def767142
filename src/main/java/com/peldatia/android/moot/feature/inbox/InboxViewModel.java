/*
 * Keeps the inbox's selected tab and its two badge counters for one activity, under a key the
 * caller picks. create looks the instance up through the activity's ViewModelProvider and then
 * installs the activity-wide counters, so instances got from create share those counters. The
 * constructor's own counters are kept only on create's fallback path. The tab lives in the
 * inherited liveData, which is made lazily, and the badge setters write into whichever counters
 * are held at the time of the call.
 */
package com.peldatia.android.moot.feature.inbox;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;
import com.peldatia.android.moot.entity.board.CountViewModel;

/**
 * The inbox's selected tab (chats or notifications) and the unread counts of both tabs, shared
 * under a key within the activity.
 */
public class InboxViewModel extends BaseViewModel<InboxViewModel.InboxTab> {

    public enum InboxTab {
        CHATS, NOTIFICATIONS
    }

    public interface TabSelectionListener {
        void onTabSelected(View view, InboxViewModel viewModel, InboxTab tab);
    }

    private CountViewModel chatBadge;
    private CountViewModel newsBadge;

    private com.peldatia.android.moot.feature.dm.ChannelViewModel channelViewModel;

    public InboxViewModel(@NonNull Application application) {
        super(application);
        chatBadge = new CountViewModel(application);
        newsBadge = new CountViewModel(application);
    }

    public static InboxViewModel create(Activity activity, String key) {
        InboxViewModel instance;
        try {
            // The same key in the same activity returns the same instance, so every caller using
            // that key shares one tab selection and one pair of badges.
            instance = new ViewModelProvider((FragmentActivity) activity).get(key, InboxViewModel.class);
            // the app's badge counts, which "read all" resets (NotificationsFragment, DMChannelListFragment)
            instance.chatBadge = CountViewModel.getInstance((FragmentActivity) activity, "APP_BADGE_CHAT");
            instance.newsBadge = CountViewModel.getInstance((FragmentActivity) activity, "APP_BADGE_NEWS");
        } catch (Exception e) {
            Logger.forTag("InboxViewModel").logError(e);
            instance = new InboxViewModel(ApplicationHolder.getApplication());
        }
        return instance;
    }

    @Override
    public MutableLiveData<InboxTab> getLiveData() {
        if (liveData == null) {
            // CHATS is the starting tab, so observers see it even before any selectTab call.
            liveData = new MutableLiveData<>(InboxTab.CHATS);
        }
        return liveData;
    }

    public MutableLiveData<InboxTab> getSelectedTab() {
        return getLiveData();
    }

    public void selectTab(InboxTab tab) {
        // A null tab is ignored and the current selection is kept.
        if (tab != null) {
            getLiveData().setValue(tab);
        }
    }

    public CountViewModel getChatBadge() {
        return chatBadge;
    }

    public CountViewModel getNewsBadge() {
        return newsBadge;
    }

    public void setChatBadgeCount(int count) {
        // LiveData.setValue must be called on the main thread; the same holds for the news badge
        // setter below.
        chatBadge.getLiveData().setValue(count);
    }

    public void setNewsBadgeCount(int count) {
        newsBadge.getLiveData().setValue(count);
    }

    /** The chat list's filter, kept here so it outlives the chat list fragment. */
    public com.peldatia.android.moot.feature.dm.ChannelViewModel getChannelViewModel() {
        return channelViewModel;
    }

    public void setChannelViewModel(com.peldatia.android.moot.feature.dm.ChannelViewModel channelViewModel) {
        this.channelViewModel = channelViewModel;
    }
}
