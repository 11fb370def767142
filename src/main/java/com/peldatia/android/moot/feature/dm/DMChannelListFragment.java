/*
 * Shows the user's direct-message channels as a paged list with a filter row on top, pinned
 * channels and the message-request state, and falls back to recommended channels when the
 * unfiltered list comes back empty. Refreshes from view creation, resume, becoming visible, badge
 * changes, filter clicks, returned activity results, block calls and mark-all-read all go through
 * loadChannels. On the first page, loadChannels batches the channel page with the pinned channels
 * and the request state. One ChannelViewModel is shared by the fragment binding, the filter row
 * holder and, when the inbox has data, the InboxViewModel, so its mode decides which list every
 * request fetches. Long clicks on a channel lead to pin, block and leave calls, which either edit
 * the adapter in place or reload the first page.
 */
package com.peldatia.android.moot.feature.dm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelGroupCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.Channels;
import com.peldatia.android.api.service.bang.entity.dm.RequestChannelsState;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActDmChannelListBinding;
import com.peldatia.android.moot.binding.ChannelItemBinding;
import com.peldatia.android.moot.databinding.ItemDmChannelBinding;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.recycler.BaseViewHolder;
import com.peldatia.android.moot.base.recycler.SwipeRevealLayout;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.entity.board.CountViewModel;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.dm.request.DMChannelRequestListActivity;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.feature.lounge.news.OpenChatInboxFragment;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateActivity;
import com.peldatia.android.moot.feature.search.SearchUserActivity;
import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.menu.BaseMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the adapter's LoadListener, so onLoadNext sends later pages back through
 * loadChannels. It is also the toolbar option listener that opens the settings menu.
 */
public class DMChannelListFragment extends ToolbarFragment implements PagingAdapter.LoadListener, BaseMenuOption.OptionClickListener {
    private static Logger log = Logger.forTag("DMChannelListFragment");

    ActDmChannelListBinding binding;
    ChannelAdapter adapter;
    InboxViewModel inbox;
    /**
     * Either taken from the inbox view model or created in ALL mode in onCreateView. Its mode's
     * code is the filter sent with the channel and pinned-channel requests.
     */
    ChannelViewModel channelViewModel;
    final String channelViewModelParam = "channel_view_model_param";

    /**
     * One instance, created at construction, serves the list, pin, block, leave and read-all
     * calls; loadRecommendations creates its own.
     */
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    /**
     * The last badges that had a positive channel count, kept only so updateBadges can compare the
     * next count against it.
     */
    AppBadges badges;

    final int firstPageIndex = 0;
    final int secondPageIndex = 1;

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static DMChannelListFragment newInstance() {
        DMChannelListFragment fragment = new DMChannelListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.act_dm_channel_list, container, false);
        inbox = InboxViewModel.create(getActivity(), "INBOX_VIEW_MODEL");
        // The inbox's ChannelViewModel is reused only when the inbox live data already has a
        // value. Otherwise a new one starts in ALL mode and is handed to the inbox only if the
        // inbox has data by then.
        if (inbox.getLiveData().getValue() != null) {
            channelViewModel = inbox.getChannelViewModel();
        }
        if (channelViewModel == null) {
            channelViewModel = new ChannelViewModel(ChannelViewModel.ChannelListMode.ALL);

            if (inbox.getLiveData().getValue() != null) {
                inbox.setChannelViewModel(channelViewModel);
            }
        }
        // initListeners builds the adapter before it sets the view model and presenter on the
        // binding. The filter row holder reads both from that binding only when the RecyclerView
        // creates it.
        initListeners();
        initFooter();
        // The progress bar is hidden again in the batch's onPostExecute, whatever the outcome.
        binding.progressBar.setVisibility(View.VISIBLE);
        loadChannels(Paging.FIRST_PAGE);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics and the chat-room refresh are skipped while the fragment is hidden;
        // onHiddenChanged covers the moment it is shown again.
        if (!isHidden()) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_GROUP_LIST);

            // Reloads from the first page only when the guide preference reports a pending
            // chat-room update.
            if (GuidePreference.prefs().consumeNeedToUpdateChatRoom()) {
                loadChannels(Paging.FIRST_PAGE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible and a lounge host is attached, since the
        // badge count comes from that host.
        if (!hidden && getLoungeHost() != null) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_GROUP_LIST);

            int channelCount = getLoungeHost().getBadgeCount(2);
            // The preference is queried before the test rather than inside it, so
            // consumeNeedToUpdateChatRoom runs on every show, not only when the badge count is
            // zero.
            boolean needChatUpdate = GuidePreference.prefs().consumeNeedToUpdateChatRoom();
            if (channelCount > 0 || needChatUpdate) {
                loadChannels(Paging.FIRST_PAGE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void updateBadges(AppBadges badges, boolean animate) {
        super.updateBadges(badges, animate);
        // Null badges or a non-positive channel count leave the stored badges untouched and
        // trigger no reload.
        if (badges == null || badges.getChannelCount() <= 0) {
            return;
        }
        int channelCount = badges.getChannelCount();
        // A reload happens only when an earlier positive count was stored and the new count
        // differs. Example: stored 3 and new 5 reloads; stored 3 and new 3 does not; nothing
        // stored and new 5 only records the badges.
        boolean change = true;

        if (channelCount > 0) {
            final AppBadges oldBadges = this.badges;
            this.badges = badges;
            if (oldBadges != null && oldBadges.getChannelCount() > 0) {
                if (oldBadges.getChannelCount() == channelCount) {
                    change = false;
                }
            } else {
                change = false;
            }
        }

        if (change) {
            loadChannels(Paging.FIRST_PAGE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initHeader() {
        // nothing to do.
    }

    protected void initFooter() {
    }

    protected void initListeners() {
        // initHeader and initFooter are empty hooks in this class; the adapter is built before the
        // binding gets its view model and presenter.
        initHeader();
        initRecyclerView();

        // The filter row holder copies this view model and this presenter from the binding, so
        // both must be set before the adapter creates position 0.
        binding.setViewModel(channelViewModel);
        binding.setPresenter(new ChannelHeaderListener() {
            @Override
            public void onFilterChanged(View v, ChannelViewModel.ChannelListMode mode) {
                // A null mode, or the mode already selected, is ignored, so tapping the active
                // filter again starts no request.
                if (mode == null) {
                    return;
                }

                if (mode == channelViewModel.getMode()) {
                    return;
                }

                channelViewModel.setMode(mode);
                Map<String, Object> params = new HashMap<>();
                // Logs the new mode's key as channel_filter_type, then shows progress and reloads
                // the first page with that mode's code.
                params.put("channel_filter_type", channelViewModel.getMode().getKey());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_FILTER, params);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadChannels(Paging.FIRST_PAGE);
            }

            @Override
            public void onRequestsClick(View v) {
                // With FLAG_ACTIVITY_CLEAR_TOP, a request-list activity already in the task is
                // brought forward and the activities above it are closed, instead of a second copy
                // starting.
                Intent intent = new Intent(getActivity(), DMChannelRequestListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivityForResult(intent, 3057);
            }

            @Override
            public void onUnreadOnlyToggled(View v, ChannelViewModel vm, boolean enabled) {
                // Only sets the view model's loading flag from the toggle state; no request is
                // started.
                vm.setLoading(enabled);
            }

            @Override
            public void onCreateDmClicked(View v, ChannelViewModel vm, boolean enabled) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_CREATE_DM);
                vm.setLoading(enabled);
                // Both create handlers log a click and set the loading flag from their enabled
                // argument before opening the next screen through the activity.
                SearchUserActivity.start(getActivity(), false, null, 49);
            }

            @Override
            public void onCreateChatClicked(View v, ChannelViewModel vm, boolean enabled) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_CREATE_CHAT);
                vm.setLoading(enabled);
                OpenChatCreateActivity.start(getActivity(), null);
            }
        });
    }

    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The same layout manager instance is given to both the adapter and the RecyclerView.
        adapter = new ChannelAdapter(this, layoutManager);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Channel 목록 로딩.
     */
    public void loadChannels(Paging paging) {
        // Overload with no completion callback, used by every refresh path except the 3090 result.
        loadChannels(paging, null);
    }

    public void loadChannels(Paging paging, BaseActivity.CompletionCallback callback) {
        // NO_DATA is a display state set after an empty load. It is turned back into ALL before
        // any request is built, so the codes sent below are never NO_DATA's.
        if (channelViewModel.getMode() == ChannelViewModel.ChannelListMode.NO_DATA) {
            channelViewModel.setMode(ChannelViewModel.ChannelListMode.ALL);
        }

        // The channel page is always requested; the pinned channels and request state join the
        // batch only for the first page, so later pages leave the pinned rows and request state as
        // they were.
        BatchRequest batchRequest = new BatchRequest();
        batchRequest.add(
                dmService.getChannels(paging.getNextPageParams(), channelViewModel.getMode().getCode()),
                new ToastApiCallback<Channels>() {
                    @Override
                    public void onComplete(Channels channels) {
                        super.onComplete(channels);
                        adapter.appendPage(channels, paging, false);
                        // as for the pinned chats below: the filter row puts each added row one below the position its insertion names
                        adapter.notifyDataSetChanged();
                    }
                });

        if (paging == Paging.FIRST_PAGE) {
            batchRequest.add(dmService.getPinnedChannels(channelViewModel.getMode().getCode()), new ToastApiCallback<List<Channel>>() {
                @Override
                public void onComplete(List<Channel> channel) {
                    super.onComplete(channel);
                    // Pinned rows are cleared before the fetched list is added, so a first-page
                    // reload replaces them rather than adding duplicates.
                    adapter.clearHeaders();
                    for (Channel dm : channel) {
                        adapter.addHeader(dm);
                    }
                    // The filter row at position 0 shifts every row one below the positions the
                    // adapter's removals and insertions name, so the reloaded rows are redrawn.
                    adapter.notifyDataSetChanged();
                }
            });
            // The request state is fetched again only with the first page. onPostExecute reads it
            // to decide whether an empty ALL list counts as having no data.
            batchRequest.add(dmService.getRequestChannelsState(), new ToastApiCallback<RequestChannelsState>() {
                @Override
                public void onComplete(RequestChannelsState channelsState) {
                    super.onComplete(channelsState);
                    channelViewModel.setChannelsState(channelsState);
                }
            });

        }

        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();

                // Rebuilds the adapter if none exists, and puts it back on the RecyclerView when
                // loadRecommendations has replaced it, so a reload after the recommendation view
                // shows channels again.
                if (adapter == null) {
                    initRecyclerView();
                }

                if (binding.recyclerView.getAdapter() != adapter) {
                    binding.recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // Hidden whatever the outcome, since onPostExecute gets both success and failure.
                binding.progressBar.setVisibility(View.GONE);

                // An ALL list with no rows at all and no message request (listed under the filters
                // at position 0) switches to NO_DATA and replaces the adapter with recommendations;
                // the next loadChannels call switches the mode back to ALL before fetching.
                RequestChannelsState requests = channelViewModel.getChannelsState();
                // Example: ALL mode with 0 pinned rows, 0 body rows and a request state whose
                // isMessageRequest is true but whose count is 0 switches to NO_DATA. The same case
                // with a count of 2 keeps the list and goes to updateEmptyState.
                if (channelViewModel.getMode() == ChannelViewModel.ChannelListMode.ALL && adapter.getHeaderCount() + adapter.getBodyCount() == 0
                        && (requests == null || !requests.isMessageRequest() || requests.getMessageRequestCount() == 0)) {
                    channelViewModel.setMode(ChannelViewModel.ChannelListMode.NO_DATA);
                    loadRecommendations();
                } else {
                    updateEmptyState();
                }

                // The callback runs after the empty-state handling whether or not the batch
                // succeeded, because success is not checked.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public void loadRecommendations() {
        // Recommendations use a separate adapter class. The channel adapter and its rows stay
        // untouched until the next load's onPreExecute puts it back.
        final OpenChatInboxFragment.ChannelAdapter channelAdapter = new OpenChatInboxFragment.ChannelAdapter(this, false);
        // The pinned lounge ids from PinnedLoungeHelper are sent as the exclusion parameter.
        final String excludeNo = PinnedLoungeHelper.getPinnedIdsParam();
        DMService dmService = BangApiCaller.getInstance().create(DMService.class);
        ApiCallExecutor.getInstance().enqueue(dmService.getRecommendationChannels(excludeNo), new ToastApiCallback<List<Channel>>() {
            @Override
            public void onComplete(List<Channel> channels) {
                super.onComplete(channels);
                channelAdapter.setChannels(channels);
                // The swap happens only when the call completes; until then the empty channel
                // adapter stays on screen with its filter row.
                binding.recyclerView.setAdapter(channelAdapter);
            }
        });
    }

    /**
     * 보여줄 것, 숨길 것들을 처리한다.
     */
    protected void updateEmptyState() {
        // the adapter counts its filter row too (getItemCount), so the list keeps the filters
        if (adapter.getItemCount() == 0) {
            // empty state
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            // normal state
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOptionSelected(int action) {
        // Only action 1 opens the menu; any other action is ignored.
        if (action == 1) {
            showMenu();
            return;
        }
    }

    public void showMenu() {
        ArrayList<String> options = new ArrayList<>();
        options.add(ResourceUtil.getString(R.string.dm_channel_list_menu_settings));
        options.add(ResourceUtil.getString(R.string.dm_channel_list_menu_read_all));

        DialogHelper.showList(getActivity(), options, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen row is recognized by its displayed text, compared with the same
                // string resources that built the list, so the order of the options does not
                // matter.
                String text = ((TextView) v).getText().toString();
                if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.dm_channel_list_menu_settings))) {
                    SettingsNotificationsActivity.start(getActivity());
                } else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.dm_channel_list_menu_read_all))) {
                    markAllRead();
                }
            }
        }).show();
    }

    public void markAllRead() {
        // Values from the read-all stream are discarded and each error goes to a new
        // ApiCallExceptionHandler. Only completion clears the badge and reloads. The subscription
        // is kept in the inherited disposables.
        disposables.add(dmService.channelReadAll()
                .bindToLifecycle(getActivity())
                .subscribe(DMChannelListFragment::discard,
                        ApiCallExceptionHandler::new,
                        this::clearChatBadge)
        );
    }

    private void clearChatBadge() throws Exception {
        // The shared chat badge counter is set to 0 before the first page reloads, so the rows are
        // fetched again after the read-all.
        CountViewModel.getInstance(getActivity(), "APP_BADGE_CHAT").getLiveData().setValue(0);
        loadChannels(Paging.FIRST_PAGE);
    }

    @Override
    public void onLoadNext(Paging paging) {
        // Called by PagingAdapter for later pages. That Paging reaches loadChannels unchanged, so
        // only Paging.FIRST_PAGE adds the pinned and request-state calls.
        loadChannels(paging);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This code and 3047, 3044 and 3057 each reload the first page on RESULT_OK; any other
        // result code does nothing.
        if (requestCode == 3043) {
            if (resultCode == Activity.RESULT_OK) {
                loadChannels(Paging.FIRST_PAGE);
            }
        } else if (requestCode == 3047) {
            if (resultCode == Activity.RESULT_OK) {
                loadChannels(Paging.FIRST_PAGE);
            }
        } else if (requestCode == 3044) {
            if (resultCode == Activity.RESULT_OK) {
                loadChannels(Paging.FIRST_PAGE);
            }
        } else if (requestCode == 3045) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra is read as a serializable list of user numbers under black_no_list;
                // createChannel returns at once for a null or empty list.
                List<Long> blockUserNoList = (ArrayList<Long>) data.getSerializableExtra("black_no_list");
                createChannel(blockUserNoList);
            }
        } else if (requestCode == 3057) {
            if (resultCode == Activity.RESULT_OK) {
                loadChannels(Paging.FIRST_PAGE);
            }
        } else if (requestCode == 3090) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned channel is opened only in the completion callback, after the
                // reload's batch has finished, whether it succeeded or not.
                loadChannels(Paging.FIRST_PAGE, new BaseActivity.CompletionCallback() {
                    @Override
                    public void onComplete() {
                        Channel returnedChannel = (Channel) data.getParcelableExtra("channel_obj");
                        DMMessageListActivity.startWithChannel(getActivity(), returnedChannel);
                    }
                });
            }
        }
    }

    public void createChannel(List<Long> userNoList) {
        // A null or empty list returns silently; one user creates a personal channel, and more
        // than one user creates a group channel.
        if (userNoList == null || userNoList.isEmpty()) {
            return;
        }

        if (userNoList.size() == 1) {
            // On success the new channel is opened, unless getActivity returns null because the
            // fragment was detached before the response arrived.
            ApiCallExecutor.getInstance().enqueue(dmService.createChannel(new ChannelCreateParams(userNoList.get(0))), new ProgressApiCallback<Channel>(getActivity()) {
                @Override
                public void onSuccess(Channel channel) {
                    super.onSuccess(channel);
                    if (getActivity() == null) {
                        return;
                    }

                    DMMessageListActivity.startWithChannel(getActivity(), channel);
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                }
            });

            return;
        } else if (userNoList.size() > 1) {
            // Same flow as the single-user case, with all the user numbers sent in
            // ChannelGroupCreateParams.
            ApiCallExecutor.getInstance().enqueue(dmService.createGroupChannel(new ChannelGroupCreateParams(userNoList)), new ProgressApiCallback<Channel>(getActivity()) {
                @Override
                public void onSuccess(Channel response) {
                    super.onSuccess(response);
                    if (getActivity() == null) {
                        return;
                    }

                    DMMessageListActivity.startWithChannel(getActivity(), response);
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                }
            });

            return;
        }

        ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void refreshToolbar() {
        super.refreshToolbar();
        // binding is null until onCreateView has run, so no scroll is attempted then. Posting the
        // scroll queues it on the RecyclerView's message queue instead of running it inside
        // refreshToolbar.
        if (binding != null) {
            // Scroll back to the top of the list.
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.recyclerView != null) {
                        binding.recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * Consumer for the Void values of channelReadAll; only completion matters there.
     */
    private static void discard(Void result) throws Exception {}

    /**
     * Position 0 is always the filter row, and getItemCount is one more than PagingAdapter's
     * count. The channel shown at position p is PagingAdapter's item p - 1; for example, position
     * 3 reads item 2.
     */
    class ChannelAdapter extends PagingAdapter {

        /**
         * The two constants only need to differ: newViewHolder treats every type other than
         * headerViewType as a channel row.
         */
        private final int headerViewType = 111;
        private final int itemViewType = 222;

        SwipeRevealLayout openedLayout;

        SwipeRevealLayout.SwipeListener swipeListener = new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (openedLayout != null && openedLayout != view) {
                    openedLayout.close(true);
                }

                openedLayout = view;
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
            }
        };

        public ChannelAdapter(LoadListener listener, LinearLayoutManager layoutManager) {
            super(listener, layoutManager);
        }

        public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
            if (viewType != headerViewType) {
                ItemDmChannelBinding groupBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_channel, parent, false);
                return new ChannelViewHolder(groupBinding);
            }

            ChannelItemBinding layoutBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_channel_header, parent, false);
            return new HeaderViewHolder(layoutBinding);
        }

        /**
         * Returns null for the filter row, so bindHolder binds nothing at position 0.
         */
        public Channel getChannel(int position) {
            if (position == 0) {
                return null;
            } else {
                return (Channel) super.getItem(position - 1);
            }
        }

        @Override public Object getItem(int position) {
            return getChannel(position);
        }

        @Override public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((BaseViewHolder)viewHolder, position);
        }

        /**
         * The filter row holder ignores bindChannel, since it was bound once in its constructor.
         */
        public void bindHolder(BaseViewHolder viewHolder, int position) {
            Channel channel = getChannel(position);
            if (channel != null) {
                if (viewHolder instanceof ChannelViewHolder) {
                    viewHolder.bindChannel(channel);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return headerViewType;
            } else {
                return itemViewType;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent,viewType);
        }

        class HeaderViewHolder extends BaseViewHolder<ChannelItemBinding, Object> {
            public HeaderViewHolder(ChannelItemBinding binding) {
                super(binding);
                // The view model and presenter are read from the fragment binding when the holder
                // is created. The filter row therefore shares the fragment's ChannelViewModel and
                // ChannelHeaderListener, and executePendingBindings applies them at once.
                getBinding().setViewModel(DMChannelListFragment.this.binding.getViewModel());
                getBinding().setListener(DMChannelListFragment.this.binding.getPresenter());
                getBinding().executePendingBindings();
            }

            @Override
            public void bindChannel(Object channel) {}
        }

        class ChannelViewHolder extends BaseViewHolder<ItemDmChannelBinding, Channel> {
            public ChannelViewHolder(ItemDmChannelBinding binding) {
                super(binding);
            }

            @Override
            public void bindChannel(Channel channel) {
                // A new ChannelItemModel wraps the channel on each bind. The holder's single
                // action listener serves every channel the holder shows and gets the model from
                // the click.
                getBinding().setViewModel(new ChannelItemModel(channel));
                getBinding().setHandler(actionListener);
                getBinding().executePendingBindings();
            }

            final ChannelActionListener actionListener = new ChannelActionListener() {
                @Override
                public void onChannelClick(View v, ChannelItemModel vm) {
                    vm.setEditing(true);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_ENTER);
                    DMMessageListActivity.startWithChannel(getActivity(), vm.getChannel());
                }

                @Override
                public boolean onChannelLongClick(final View sibling, final ChannelItemModel vm) {
                    // Options are built in display order: pin or unpin, then block or unblock for
                    // personal channels that are not deleted, then leave. Example: a deleted
                    // personal channel offers only pin or unpin and leave.
                    List<String> options = new ArrayList<>();
                    final String pinText = ResourceUtil.getString(R.string.pin);
                    final String unpinText = ResourceUtil.getString(R.string.unpin);
                    final String blockText = ResourceUtil.getString(R.string.dm_channel_list_block);
                    final String unblockText = ResourceUtil.getString(R.string.dm_channel_list_unblock);
                    final String leaveText = ResourceUtil.getString(R.string.leave);
                    options.add(vm.isPin() ? unpinText : pinText);
                    if (!vm.isDeleted() && vm.isPersonal()) {
                        options.add(vm.isBlockReceiver() ? unblockText : blockText);
                    }
                    options.add(leaveText);

                    DialogHelper.showList(getActivity(), options, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view instanceof TextView) {
                                // Choices are matched by text, as in showMenu; clicks on views
                                // that are not TextViews are ignored.
                                String text = ((TextView) view).getText().toString();
                                if (StringUtils.isEqual(text, pinText) || StringUtils.isEqual(text, unpinText)) {
                                    togglePin(sibling, vm);
                                } else if (StringUtils.isEqual(text, blockText) || StringUtils.isEqual(text, unblockText)) {
                                    toggleBlock(sibling, vm);
                                } else if (StringUtils.isEqual(text, leaveText)) {
                                    leaveChannel(sibling, vm);
                                }
                            }
                        }
                    });
                    return false;
                }

                public void togglePin(View sibling, final ChannelItemModel vm) {
                    if (vm == null) {
                        return;
                    }

                    // The pin state at the time of the click picks the call. The adapter changes
                    // only in the completion handler, so a call that ends in an error leaves the
                    // list as it was.
                    if (vm.isPin()) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_UNPIN);
                        disposables.add(dmService.unpinChannel(vm.getMessageChannelNo())
                                .bindToLifecycle(getActivity())
                                .subscribe(result -> { },
                                        ApiCallExceptionHandler::new,
                                        () -> onUnpinSuccess(vm))
                        );
                    } else {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_PIN);
                        disposables.add(dmService.pinChannel(vm.getMessageChannelNo())
                                .bindToLifecycle(getActivity())
                                .subscribe(result -> { },
                                        ApiCallExceptionHandler::new,
                                        () -> onPinSuccess(vm))
                        );
                    }
                }

                private void onUnpinSuccess(ChannelItemModel vm) throws Exception {
                    ToastUtil.show(ResourceUtil.getString(R.string.success));
                    vm.setPin(false);
                    // 리스트에서 remove
                    adapter.removeItem(vm.getChannel());
                    // 정렬해서 insert
                    boolean isTailItem = true;
                    // Example: body times 90, 70, 50 and an unpinned channel at 60 give i = 2, so
                    // it lands between 70 and 50. Equal times are passed over, so a channel tied
                    // with 70 lands after it.
                    for (int i = 0; i < adapter.getBodyCount(); i++){
                        Channel channelData = (Channel) adapter.getBody().get(i);
                        // 타켓의 lastReceivedAt 보다 이전인 첫 채널 앞에 삽입합니다.
                        if (channelData.getLastReceivedAt() < vm.getLastReceivedAt()){
                            adapter.insertItem(i, vm.getChannel());
                            isTailItem = false;
                            break;
                        }
                    }

                    //Add at tail
                    if (isTailItem) {
                        // Reached when no body channel is older, including when the body is empty.
                        adapter.addItem(vm.getChannel());
                    }
                    // As in loadChannels, the filter row shifts the positions named above by one.
                    adapter.notifyDataSetChanged();

                }

                private void onPinSuccess(ChannelItemModel vm) throws Exception {
                    ToastUtil.show(ResourceUtil.getString(R.string.success));
                    vm.setPin(true);
                    // 리스트에서 remove
                    adapter.removeItem(vm.getChannel());
                    // Pinned channels live in the adapter's header list, the same list the
                    // first-page pinned fetch fills.
                    adapter.addHeader(vm.getChannel());
                    // As in loadChannels, the filter row shifts the positions named above by one.
                    adapter.notifyDataSetChanged();

                }

                public void toggleBlock(View sibling, final ChannelItemModel vm) {
                    // Unblocking runs at once; blocking asks for confirmation first. Both reload
                    // the first page on success, so the block option text follows the refreshed
                    // channel state.
                    if (vm.isBlockReceiver()) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_UNBLOCK);
                        ApiCallExecutor.getInstance().enqueue(dmService.deleteBlock(new BlockUserRequestParams(vm.getUserNo())),
                                new ProgressApiCallback<Void>(getActivity()) {
                                    @Override
                                    public void onSuccess(Void response) {
                                        super.onSuccess(response);

                                        // Skips the reload and the toast when the activity is gone
                                        // or finishing.
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }

                                        loadChannels(Paging.FIRST_PAGE);
                                        ToastUtil.show(R.string.dm_channel_list_unblock_dialog_message, Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onPostExecute(boolean success) {
                                        super.onPostExecute(success);
                                    }
                                });
                    } else {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_BLOCK);
                        DialogHelper.showConfirm(getActivity(),
                                R.string.dm_channel_list_block_dialog_message,
                                R.string.dm_channel_list_block,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The confirm listener dismisses the dialog right after
                                        // enqueueing the call, without waiting for the result.
                                        ApiCallExecutor.getInstance().enqueue(dmService.createBlock(new BlockUserRequestParams(vm.getUserNo())),
                                                new ProgressApiCallback<Void>(getActivity()) {
                                                    @Override
                                                    public void onSuccess(Void response) {
                                                        super.onSuccess(response);

                                                        if (getActivity() == null || getActivity().isFinishing()) {
                                                            return;
                                                        }

                                                        loadChannels(Paging.FIRST_PAGE);
                                                    }

                                                    @Override
                                                    public void onPostExecute(boolean success) {
                                                        super.onPostExecute(success);
                                                    }
                                                });

                                        dialog.dismiss();
                                    }
                                },
                                R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }

                public void leaveChannel(View v, final ChannelItemModel vm) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LIST_MESSAGE_GROUP_LEAVE);
                    DialogHelper.showConfirm(getActivity(),
                            R.string.dm_channel_list_delete_dialog_message,
                            R.string.delete,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ApiCallExecutor.getInstance().enqueue(dmService.leaveChannel(vm.getMessageChannelNo()),
                                            new ProgressApiCallback<Void>(getActivity()) {
                                                @Override
                                                public void onSuccess(Void response) {
                                                    // Here the activity check comes before
                                                    // super.onSuccess, so the base success handling is
                                                    // skipped too when the activity is gone or
                                                    // finishing.
                                                    if (getActivity() == null || getActivity().isFinishing()) {
                                                        return;
                                                    }

                                                    super.onSuccess(response);
                                                    // The channel is removed locally instead of
                                                    // reloading; updateEmptyState then runs the
                                                    // visibility check again.
                                                    ChannelAdapter.this.remove(vm.getChannel());
                                                    // As in loadChannels, the filter row shifts the removed position by one.
                                                    ChannelAdapter.this.notifyDataSetChanged();
                                                    updateEmptyState();
                                                }
                                            });
                                }
                            },
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            };
        }
    }

    /**
     * Handles clicks on a channel item.
     */
    public interface ChannelActionListener {
        /**
         * Implemented in each ChannelViewHolder and set as the item binding's handler.
         */
        void onChannelClick(View sibling, ChannelItemModel viewModel);

        boolean onChannelLongClick(View sibling, ChannelItemModel viewModel);
    }

    /**
     * Handle clicks from header buttons.
     */
    public interface ChannelHeaderListener {
        /**
         * Implemented in initListeners; the same instance reaches the fragment binding and the
         * filter row holder.
         */
        void onFilterChanged(View v, ChannelViewModel.ChannelListMode mode);

        void onRequestsClick(View v);

        void onUnreadOnlyToggled(View v, ChannelViewModel vm, boolean enabled);

        void onCreateDmClicked(View v, ChannelViewModel vm, boolean enabled);

        void onCreateChatClicked(View v, ChannelViewModel vm, boolean enabled);
    }
}
