/*
 * Shows recommended open chat channels below a single header row for a user who is not logged in,
 * and handles joining a channel across a login. requestRecommendations fetches channels for the
 * pinned lounge ids and passes them to ChannelAdapter. The adapter maps position 0 to a header
 * holder (a login prompt or an empty-state "more" button) and every later position to an
 * OpenChatViewHolder. A join click without a nickname starts sign-up with request code 3095 and
 * the channel number in a bundle. onActivityResult then joins that channel and opens its message
 * list. Showing or resuming the tab loads recommendations through onShowFragment.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.recycler.BaseViewHolder;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.AbstractRecommendedOpenChatBinding;
import com.peldatia.android.moot.binding.ImageTextLoginBinding;
import com.peldatia.android.moot.binding.ImageTextMoreBinding;
import com.peldatia.android.moot.binding.RecyclerBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.dm.openchat.HighlightedChannelItemModel;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OpenChatInboxFragment extends ToolbarFragment implements BoardTabContract {
    RecyclerBinding binding;
    ChannelAdapter adapter;

    /**
     * Receives the return value of refreshRecommendations, which is always true.
     */
    boolean recommendLoaded = false;
    AtomicBoolean recommendRequested = new AtomicBoolean(false);
    /**
     * Set by onShowFragment when the view does not exist yet.
     */
    AtomicBoolean initialRequest = new AtomicBoolean(false);

    public static OpenChatInboxFragment newInstance() {
        return new OpenChatInboxFragment();
    }

    public void applyNewsTimes() {
        Bundle args = getArguments();
        if (args != null) {
            AppBadges newsTimes = args.getParcelable("news_times");
            updateBadges(newsTimes, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_main_login_inbox, container, false);
        // Inflation must come before setupRecyclerView, which reads binding.recyclerView.
        applyNewsTimes();
        setupRecyclerView();
        return binding.getRoot();
    }

    protected void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing true makes position 0 the login-prompt header (view type 0) instead of the
        // no-data header.
        adapter = new ChannelAdapter(this, true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A plain login reports 4. A 3095 login with a channel number instead reports 2, from
        // onChannelJoined or onJoinError.
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getLoungeHost().onLoginResult(4);
        } else if (requestCode == 3095 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("extra_data")) {
                // 로그인 성공 후 후 상태 요청 이어서 함
                Bundle extraData = data.getBundleExtra("extra_data");
                // get the channel_no;
                long messageChannelNo = extraData.getLong("MESSAGE_CHANNEL_NO", 0l);
                DMService api = BangApiCaller.getInstance().create(DMService.class);
                // The join is bound to the activity lifecycle and kept in the inherited
                // disposables. Its result goes to onChannelJoined, and its failure goes to
                // onJoinError.
                disposables.add(api.joinOpenChat(messageChannelNo).bindToLifecycle(getActivity())
                        .subscribe(this::onChannelJoined,
                                this::onJoinError));
            } else {
                getLoungeHost().onLoginResult(4);
            }
        }
    }

    /**
     * Tells the host 2 if it is still attached, marks the chat room list for update in
     * GuidePreference, then opens the joined channel's message list.
     */
    private void onChannelJoined(Channel channel) throws Exception {
        if (getLoungeHost() != null) {
            getLoungeHost().onLoginResult(2);
        }
        // open directly.
        GuidePreference.prefs().setNeedToUpdateChatRoom(true);
        DMMessageListActivity.startWithChannel(getActivity(), channel);
    }

    private void onJoinError(Throwable throwable) throws Exception {
        // The handler is built around the failed call's throwable. When an ApiError arrives, its
        // message is toasted if present, and the host is then told 2 whether or not there was a
        // message.
        new ApiCallExceptionHandler(throwable) {
            @Override
            public void handleApiError(ApiError apiError) {
                super.handleApiError(apiError);
                if (apiError != null) {
                    ToastUtil.show(apiError.getErrorMessage());
                }
                getLoungeHost().onLoginResult(2);
            }
        };
    }

    public boolean refreshRecommendations() {
        return requestRecommendations((BaseActivity.CompletionCallback) null);
    }

    /**
     * Returns true as soon as the call is queued, before any result arrives. The optional
     * completionCallback runs from onPostExecute after the call finishes, on success or failure.
     * This override does not call super.
     */
    public boolean requestRecommendations(final BaseActivity.CompletionCallback completionCallback) {
        // Recommendation 을 부른다.
        final String pinned = PinnedLoungeHelper.getPinnedIdsParam();
        DMService dmRecommendationService = BangApiCaller.getInstance().create(DMService.class);
        ApiCallExecutor.getInstance().enqueue(dmRecommendationService.getRecommendationChannels(pinned), new ToastApiCallback<List<Channel>>() {
            @Override
            public void onPostExecute(boolean complete) {
                if (completionCallback != null) {
                    completionCallback.onComplete();
                }
            }

            @Override
            public void onComplete(List<Channel> channels) {
                super.onComplete(channels);
                // Replaces all rows and redraws the whole list. setChannels also records the
                // lounge number used by the no-data header.
                adapter.setChannels(channels);
                adapter.notifyDataSetChanged();
            }
        });
        return true;
    }

    @Override
    public void onReload() {
        // Reloads unconditionally, unlike onShowFragment, which checks recommendRequested first.
        refreshRecommendations();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShowFragment(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onHideFragment();
        } else {
            onShowFragment(true);
        }
    }

    @Override
    public void onShowFragment(boolean byUser) {
        if (byUser) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.CHAT_NOT_LOGGED_IN);
            // Before onCreateView, binding is null, so only initialRequest is set and no request
            // is made.
            if (binding != null && binding.recyclerView != null) {
                // reload
                if (!recommendRequested.get()) {
                    recommendLoaded = refreshRecommendations();
                }
            } else {
                initialRequest.compareAndSet(false, true);
            }
        }
    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void updateBadges(AppBadges badge, boolean enableAction) {
        super.updateBadges(badge, enableAction);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void scrollToTop(boolean ignored) {
    }

    /**
     * The default bindChannel binds nothing, so the header holders and any subclass that does not
     * override it show only what their layout holds.
     */
    static class BaseChannelViewHolder<T extends ViewDataBinding> extends BaseViewHolder<T, Channel> {
        public BaseChannelViewHolder(T binding) {
            super(binding);
        }

        @Override
        public void bindChannel(Channel channel) {

        }
    }

    /**
     * The list always has one header row followed by one row per channel, so adapter positions are
     * channel indexes shifted by one.
     */
    public static class ChannelAdapter extends RecyclerView.Adapter {
        ArrayList<Channel> channels = new ArrayList<>();
        boolean showNoLoginItem = true;
        /**
         * Holds the lounge number of the first channel from the latest non-empty setChannels, and
         * stays 0 until one arrives.
         */
        long loungeNo = 0;
        WeakReference<Fragment> fragmentRef;

        public ChannelAdapter(Fragment fragment, boolean showNoLoginItem) {
            this.showNoLoginItem = showNoLoginItem;
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Copies the given items into the adapter's own list. A null argument throws
         * NullPointerException from addAll. An empty list clears the rows but keeps the previous
         * loungeNo.
         */
        public void setChannels(List<Channel> channels) {
            this.channels.clear();
            this.channels.addAll(channels);

            if (!this.channels.isEmpty()) {
                loungeNo = this.channels.get(0).getLoungeNo();
            }
        }

        // position 0 is the header row, channels follow it
        Channel getChannel(int index) {
            // Example: index 0 is the header and gives null, and index 3 gives channels.get(2).
            if (index == 0) {
                return null;
            }
            return channels.get(index - 1);
        }

        @Override
        public int getItemCount() {
            // Example: 2 channels make 3 rows. An empty list still shows the single header row.
            return channels.size() + 1;
        }

        public void bindChannel(BaseChannelViewHolder holder, int index) {
            Channel ch = getChannel(index);
            // The header position gets a null channel, so the header row is never bound through
            // here.
            if (ch != null) {
                holder.bindChannel(ch);
            }
        }

        // 0: no-login header, 1: no-data header, 2: recommended channel
        @Override
        public int getItemViewType(int position) {
            // Example: position 0 with showNoLoginItem true gives 0, and with false gives 1.
            // Position 3 gives 2.
            return position == 0 ? showNoLoginItem ? 0 : 1 : 2;
        }

        public BaseChannelViewHolder createHolder(ViewGroup viewGroup, int itemViewType) {
            BaseChannelViewHolder holder = null;
            // A view type outside 0 to 2 leaves holder null, and null is returned.
            switch (itemViewType) {
                case 0: {
                    ViewDataBinding noLogin = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.item_board_message_nologin,
                            viewGroup,
                            false);
                    holder = new EmptyStateViewHolder(fragmentRef.get(), (ImageTextLoginBinding) noLogin);
                }
                break;
                case 1: {
                    ViewDataBinding noData = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.item_board_message_nodata,
                            viewGroup,
                            false);
                    // The lounge number is read when the holder is created. A header created
                    // before any channels arrive keeps 0, and its more button then does nothing.
                    holder = new EmptyStateViewHolder(fragmentRef.get(), (ImageTextMoreBinding) noData, loungeNo);
                }
                break;
                case 2: {
                    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_board_recommend_open_chat, viewGroup, false);
                    holder = new OpenChatViewHolder(fragmentRef.get(), (AbstractRecommendedOpenChatBinding) binding);
                }
                break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindChannel((BaseChannelViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    static class OpenChatViewHolder extends BaseChannelViewHolder<AbstractRecommendedOpenChatBinding> {
        /**
         * Keeps this holder's join subscriptions. Each successful click on a channel the user has
         * not joined adds one.
         */
        protected io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        WeakReference<Fragment> fragmentRef;

        public OpenChatViewHolder(Fragment fragment, AbstractRecommendedOpenChatBinding binding) {
            super(binding);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void bindChannel(Channel ch) {
            getBinding().setDmHandler(new HighlightedChannelItemModel(ch, ""));
            getBinding().setOpenChatHandler(joinClickListener);
            getBinding().executePendingBindings();
        }

        OpenChatFragment.OnJoinClickListener joinClickListener = new OpenChatFragment.OnJoinClickListener() {
            @Override
            public void onJoinClick(View view, ChannelItemModel item) {
                // 로그인 요청.
                if (!UserInfo.hasNickname()) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_CHAT_ITEM);
                    Bundle bundle = new Bundle();
                    bundle.putLong("MESSAGE_CHANNEL_NO", item.getMessageChannelNo());
                    AccountActivity.startAtWithData(fragmentRef.get().getActivity(),
                            AccountActivity.InitialScreen.SIGN_UP_MENU,
                            3095,
                            bundle);
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_ENTER);
                    // A channel the user already takes part in opens at once. Otherwise the user
                    // joins first, and the channel opens in applyJoinedChannel.
                    if (item.isParticipation()) {
                        DMMessageListActivity.startWithChannel(fragmentRef.get().getActivity(), item.getChannel());
                    } else {
                        // join.
                        DMService api = BangApiCaller.getInstance().create(DMService.class);
                        compositeDisposable.add(api.joinOpenChat(item.getMessageChannelNo()).bindToLifecycle(fragmentRef.get().getActivity())
                                .subscribe(channel -> applyJoinedChannel(item, channel),
                                        ApiCallExceptionHandler::new));
                    }
                }
            }

            // Stores the joined channel on the clicked item model, marks the chat room list for
            // update, then opens the message list.
            private void applyJoinedChannel(ChannelItemModel item, Channel channel) throws Exception {
                item.setChannel(channel);
                // open directly.
                GuidePreference.prefs().setNeedToUpdateChatRoom(true);
                DMMessageListActivity.startWithChannel(fragmentRef.get().getActivity(), channel);
            }
        };
    }

    static class EmptyStateViewHolder extends BaseChannelViewHolder<ViewDataBinding> {
        WeakReference<Fragment> fragmentRef;

        public EmptyStateViewHolder(Fragment fragment, ImageTextLoginBinding binding) {
            super(binding);
            fragmentRef = new WeakReference<>(fragment);
            if (binding instanceof ImageTextLoginBinding) {
                binding.loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click starts sign-up only while the user has no nickname. Otherwise
                        // it does nothing.
                        if (!UserInfo.hasNickname()) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_CHAT_STARTED);
                            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
                        }
                    }
                });
            }
        }

        public EmptyStateViewHolder(Fragment fragment, ImageTextMoreBinding binding, long loungeNo) {
            super(binding);
            fragmentRef = new WeakReference<>(fragment);
            if (binding instanceof ImageTextMoreBinding) {
                binding.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when a positive lounge number was captured and the referenced
                        // fragment is a ToolbarFragment still held by the weak reference. It then
                        // passes that number and -3L to the host's onProfileUpdated.
                        if (loungeNo > 0 && fragmentRef.get() instanceof ToolbarFragment) {
                            ToolbarFragment fragment = (ToolbarFragment) fragmentRef.get();
                            fragment.getLoungeHost().onProfileUpdated(loungeNo, -3L);
                        }
                    }
                });
            }
        }

        @Override
        public void bindChannel(Channel channel) {
            // Only flushes pending bindings, since header rows carry no channel data.
            getBinding().executePendingBindings();
        }
    }
}
