/*
 * Shows a lounge's open chats in a paged list whose first row is a header for ordering and keyword
 * search. loadChannels builds either an ordered-list request or a keyword search from the shared
 * OpenChatViewModel and delivers results on the main thread to adapter.addPage. The PagingAdapter
 * calls back through onLoadNext and onReload. The header row edits the same view model and starts
 * first-page reloads. Channel rows join or open a chat. The single disposable field tracks the
 * current list request, and each new first page, leaving search mode, or onDestroy cancels it.
 */
package com.peldatia.android.moot.feature.lounge.openchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.Channels;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.recycler.BaseViewHolder;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.binding.ActListBinding;
import com.peldatia.android.moot.binding.BaseSearchBinding;
import com.peldatia.android.moot.binding.GroupProfileBaseBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.adapter.PagingAdapter.LoadListener;
import com.peldatia.android.moot.entity.board.LfgFlagViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.dm.openchat.HighlightedChannelItemModel;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFragment.LoadingListener;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatViewModel.OpenChatActionListener;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatViewModel.OpenChatOrder;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector.OnKeyboardVisibilityListener;
import com.peldatia.android.moot.util.UserInfo;

import io.reactivex.disposables.Disposable;

public class OpenChatFragment extends BoardTabFragment implements LoadListener {

    /**
     * Created in setupRecyclerView; onLoadStarted recreates it if it is still null when a load
     * begins.
     */
    OpenChatAdapter adapter;

    ActListBinding binding;

    LfgFlagViewModel boardEntity;

    /**
     * Built once per fragment instance from the BangApiCaller singleton and used for the list,
     * search and join calls.
     */
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    /**
     * Optional loading-indicator callback; every use is null-checked, so loads still work without
     * it, just with no indicator.
     */
    LoadingListener callback;

    /**
     * Only the latest list or search request is held here; join requests go to the adapter's own
     * disposables instead.
     */
    Disposable disposable;

    /**
     * Shared by the header row, which binds and edits it, by channel rows for keyword
     * highlighting, and by loadChannels.
     */
    OpenChatViewModel viewModel = new OpenChatViewModel();

    /**
     * These three hold the query of the last first-page load. They start from the view model's
     * defaults, which works only because viewModel is declared above and field initializers run in
     * textual order.
     */
    private boolean querySearchMode = viewModel.isSearchMode();

    private String queryKeyword = viewModel.getKeyword();

    private OpenChatOrder queryOrder = viewModel.getOrder();

    /**
     * Replaces any earlier listener; passing null turns the loading indicator off.
     */
    public void setVisibilityListener(final LoadingListener listener) {
        this.callback = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 3090 carries the created channel under "channel_obj" and opens it. Every OK
        // branch reloads from the first page.
        if (requestCode == 3090) {
            if (resultCode == Activity.RESULT_OK) {
                // Relies on the result intent being present whenever the result is OK.
                DMMessageListActivity.startWithChannel(getActivity(), (Channel)intent.getParcelableExtra("channel_obj"));
                loadChannels(Paging.FIRST_PAGE);
            }
        } else if (requestCode == 3043) {
            if (resultCode == Activity.RESULT_OK) {
                loadChannels(Paging.FIRST_PAGE);
            }
        } else if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadChannels(Paging.FIRST_PAGE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding must be inflated first, since the recycler setup, the listeners and the
        // first load all dereference it. Every call recreates the adapter and issues a new
        // first-page load.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.frag_board_open_chat, viewGroup, false);
        boardEntity = LfgFlagViewModel.getInstance(getActivity(), "MAIN_SEARCH_MODE");

        loadArguments();
        setupListeners();
        loadChannels(Paging.FIRST_PAGE);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late response from reaching showChannels and the binding after
        // destruction; join requests held by the adapter are not touched.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Only sets up the recycler view; no arguments are read.
     */
    private void loadArguments() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.actListRv.setLayoutManager(linearLayoutManager);
        // The fragment is passed as the LoadListener, so the adapter's paging reaches onLoadNext
        // and onReload.
        adapter = new OpenChatAdapter(this, linearLayoutManager);
        binding.actListRv.setAdapter(adapter);
    }

    private void setupListeners() {
        // The no-data panel doubles as a button that opens channel creation for the current
        // lounge.
        binding.actListSearchNoDataLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenChatCreateActivity.start(getActivity(), lounge);
            }
        });

        // Only the keyboard appearing changes boardEntity, setting its model to false; the
        // keyboard hiding does nothing.
        windowHelper.setListener(new OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int keyboardHeight, int screenSize) {
                if (visible) {
                    boardEntity.setModel(Boolean.valueOf(false));
                }
            }
        });

    }

    /**
     * Search mode, keyword and order are read for the first page and reused for later pages, so a
     * response is shown with the mode it was requested in even if the user switches meanwhile.
     */
    private void loadChannels(final Paging paging) {
        // Requires lounge to be set before any load, including the first one from onCreateView.
        final long loungeNo = lounge.getLoungeNo();
        if (paging == Paging.FIRST_PAGE) {
            querySearchMode = viewModel.isSearchMode();
            queryKeyword = viewModel.getKeyword();
            queryOrder = viewModel.getOrder();
            // A new first page replaces any list request still in flight.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Local copies keep the values fixed for this request, so the lambdas below use them even
        // if the snapshot fields change before the response arrives.
        final boolean searchMode = querySearchMode;
        final String keyword = queryKeyword;
        final OpenChatOrder order = queryOrder;
        // In search mode the keyword goes to the search endpoint; otherwise the order's API name
        // is sent, for example HOT sends "HOT". Both calls take the paging's next-page parameters.
        ApiCallImpl<Channels> liveChannels =
                (searchMode) ? dmService.getOpenChatsByKeywords(loungeNo, keyword, paging.getNextPageParams())
                        : dmService.getOpenChats(loungeNo, order.getName(), paging.getNextPageParams());
        // doOnSubscribe shows the indicator before the call runs and doOnError hides it on
        // failure. The error consumer only builds an ApiCallExceptionHandler from the throwable.
        // Once disposed, neither showChannels nor the error path runs.
        disposable = liveChannels.toSingleOnMain()
                .doOnSubscribe(loadDisposable -> onLoadStarted(paging, loadDisposable))
                .doOnError(throwable -> notifyLoadFailed())
                .subscribe(channels -> showChannels(paging, searchMode, channels), ApiCallExceptionHandler::new);
    }

    /**
     * Passes true for a first page and false for later pages, so the listener can tell a full
     * reload from a next-page load.
     */
    private void onLoadStarted(Paging paging, Disposable disposable) throws Exception {
        if (adapter == null) {
            setupRecyclerView();
        }
        if (callback != null) {
            callback.showLoading(paging == Paging.FIRST_PAGE);
        }
    }

    private void notifyLoadFailed() throws Exception {
        if (callback != null) {
            callback.hideLoading();
        }
    }

    /**
     * searchMode is the mode of the request, not the current one, so the empty message matches the
     * query that produced it.
     */
    private void showChannels(Paging paging, boolean searchMode, Channels channels) throws Exception {
        if (callback != null) {
            callback.hideLoading();
        }
        // Pages are always handed to the adapter; the paging object tells it which page this is.
        adapter.addPage(channels, paging);
        // Only a first page decides the no-data panel; an empty later page leaves it unchanged. A
        // null item list counts as empty. For example, a search with nothing found shows
        // no_results, and an empty ordered list shows no_chats.
        if (paging == Paging.FIRST_PAGE) {
            if (channels.getItems() != null && !channels.getItems().isEmpty()) {
                binding.actListSearchNoDataLl.setVisibility(View.GONE);
            } else {
                binding.actListSearchNoDataLl.setVisibility(View.VISIBLE);
                if (searchMode) {
                    binding.actListSearchNoDataTv.setText(ResourceUtil.getString(R.string.no_results));
                } else {
                    binding.actListSearchNoDataTv.setText(ResourceUtil.getString(R.string.no_chats));
                }
            }
        }

    }

    @Override
    public void onShowFragment(boolean z) {
        super.onShowFragment(z);
    }

    @Override
    public View getScrollingView() {
        if (binding != null) {
            return binding.actListRv;
        }
        return null;
    }

    @Override
    public void onReload() {
        loadChannels(Paging.FIRST_PAGE);
    }

    @Override
    public void onLoadNext(Paging paging) {
        loadChannels(paging);
    }

    /**
     * Bound into each channel row through setOpenChatBinder and called when that row's join
     * control is clicked.
     */
    public interface OnJoinClickListener {

        void onJoinClick(View view, ChannelItemModel channelItemModel);
    }

    /**
     * Position 0 is always a header row; data rows follow, offset by one.
     */
    class OpenChatAdapter extends PagingAdapter {

        /**
         * Row view types: header is 1000, channels are 1001.
         */
        private final int channelViewType = 1001;

        private final int headerViewType = 1000;

        /**
         * The click is logged before any check, even when the user is then sent to the account
         * screen. An already-joined channel opens directly. Otherwise the join call runs with a
         * progress indicator; on success the returned channel is stored in the item, the chat-room
         * update flag is set, and the chat opens.
         */
        private OnJoinClickListener joinListener = new OnJoinClickListener() {
            @Override
            public void onJoinClick(View view, final ChannelItemModel item) {
                AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_CLICK_JOIN_CHAT);
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(getActivity());
                    return;
                }
                if (item.isParticipation()) {
                    DMMessageListActivity.startWithChannel(getActivity(), item.getChannel());
                } else {
                    disposables.add(dmService.joinOpenChat(item.getMessageChannelNo())
                            .toSingleWithProgress(getActivity()).subscribe(channel -> {
                                item.setChannel(channel);
                                GuidePreference.prefs().setNeedToUpdateChatRoom(true);
                                DMMessageListActivity.startWithChannel(getActivity(), channel);
                            }, ApiCallExceptionHandler::new));
                }
            }
        };

        public OpenChatAdapter(LoadListener loadListener, LinearLayoutManager linearLayoutManager) {
            super(loadListener, linearLayoutManager);
        }

        /**
         * Returns null for the header row through getChannel.
         */
        @Override
        public Object getItem(int position) {
            return getChannel(position);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
            onBindItemViewHolder((BaseViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createItemViewHolder(viewGroup, viewType);
        }

        /**
         * Any view type other than the header gets a channel row.
         */
        public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == headerViewType) {
                return new HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_board_open_chat_header, viewGroup, false));
            }
            return new ChannelViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_board_open_chat, viewGroup, false));
        }

        /**
         * The header is bound with null because it takes its state from the view model instead of
         * a channel.
         */
        public void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
            if (position == 0) {
                baseViewHolder.bind(null);
            } else {
                baseViewHolder.bind(getChannel(position));
            }
        }

        /**
         * Position 0 is the header, so list position p maps to data index p - 1; for example,
         * position 3 is the third channel (index 2).
         */
        public Channel getChannel(int position) {
            if (position == 0) {
                return null;
            }
            return (Channel)super.getItem(position - 1);
        }

        // +1 for the header row at position 0, so the count and the row notices include it
        @Override
        public int getHeaderCount() {
            return super.getHeaderCount() + 1;
        }

        /**
         * Only position 0 is the header; every other position is a channel row.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return headerViewType;
            }
            return channelViewType;
        }

        class ChannelViewHolder extends BaseViewHolder<GroupProfileBaseBinding, Channel> {

            public ChannelViewHolder(GroupProfileBaseBinding binding) {
                super(binding);
            }

            /**
             * Highlights with the keyword currently in the view model, which can differ from the
             * keyword the list was loaded with.
             */
            @Override
            public void bind(Channel channel) {
                getBinding().setDmBinder(
                        new HighlightedChannelItemModel(channel, viewModel.getKeyword()));
                getBinding().setOpenChatBinder(joinListener);
                getBinding().executePendingBindings();
            }
        }


        class HeaderViewHolder extends BaseViewHolder<BaseSearchBinding, Channel> {

            /**
             * Re-selecting the current order does nothing. A new order is logged, stored and
             * reloaded from the first page. While search mode is on, that reload still runs the
             * keyword search, because loadChannels reads the mode again.
             */
            OpenChatActionListener filterListener = new OpenChatActionListener() {
                @Override
                public void onOrderSelected(View view, OpenChatViewModel openChatViewModel, OpenChatOrder openChatOrder) {
                    if (openChatViewModel.getOrder() == openChatOrder) {
                        return;
                    }
                    AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_CLICK_CHAT_FILTER_TYPE,
                            new Pair<>("type", openChatOrder.getValue()));
                    openChatViewModel.setOrder(openChatOrder);
                    loadChannels(Paging.FIRST_PAGE);
                }

                @Override
                public void onSearchModeChanged(View view, OpenChatViewModel openChatViewModel, boolean searchMode) {
                    if (openChatViewModel.isSearchMode() == searchMode) {
                        return;
                    }

                    // Leaving search mode drops a pending list response so it does not overwrite
                    // the list; the list is then reloaded below.
                    final boolean loadPending = disposable != null && !disposable.isDisposed();
                    if (!searchMode && loadPending) {
                        disposable.dispose();
                    }

                    // The mode is stored before the branch. Entering search mode only focuses the
                    // input and opens the keyboard; the shown list stays until a search is
                    // submitted.
                    openChatViewModel.setSearchMode(searchMode);
                    if (searchMode) {
                        getBinding().searchInput.requestFocus();
                        keyboardHelper.showKeyboard(getBinding().searchInput, 50);
                    } else {
                        // Leaving search mode reloads the ordered list only if a search was
                        // actually submitted or a pending load was dropped; otherwise the shown
                        // list is still the ordered one.
                        if (openChatViewModel.isKeywordCleared()) {
                            // Reset before reloading so the new first-page snapshot takes a null
                            // keyword and the reloaded rows bind without highlighting.
                            openChatViewModel.setKeywordCleared(false);
                            openChatViewModel.setKeyword(null);
                            loadChannels(Paging.FIRST_PAGE);
                        } else if (loadPending) {
                            loadChannels(Paging.FIRST_PAGE);
                        }
                        keyboardHelper.hideKeyboard(getBinding().searchInput);
                    }
                    // Logs "search" when entering search mode and the current order's value when
                    // leaving it.
                    if (searchMode) {
                        AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_CLICK_CHAT_FILTER_TYPE, new Pair<>("type", "search"));
                    } else {
                        AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_CLICK_CHAT_FILTER_TYPE,
                                new Pair<>("type", openChatViewModel.getOrder().getValue()));
                    }
                }

                @Override
                public void onSearchClick(View view, OpenChatViewModel openChatViewModel) {
                    // Clears the input; searchWatcher then updates the keyword from the empty
                    // text. Nothing is reloaded here.
                    getBinding().searchInput.setText(null);
                }
            };

            private WordAwareTextWatcher searchWatcher;

            public HeaderViewHolder(BaseSearchBinding baseSearchBinding) {
                super(baseSearchBinding);
                if (searchWatcher == null) {
                    // Each text change stores the trimmed text as the keyword, for example "  cats
                    // " becomes "cats", without starting a load.
                    searchWatcher = new WordAwareTextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            super.onTextChanged(charSequence, start, before, count);
                            viewModel.setKeyword(charSequence == null ? null : charSequence.toString().trim());
                        }
                    };
                    baseSearchBinding.searchInput.addTextChangedListener(searchWatcher);
                }
                baseSearchBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // Actions other than search fall through to default handling.
                        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                            return false;
                        }
                        // An empty keyword consumes the search action without loading. A non-empty
                        // one sets keywordCleared, which is what later lets leaving search mode
                        // reload the ordered list. It then loads the first page, whose snapshot
                        // picks up search mode and this keyword, and hides the keyboard if it is
                        // showing.
                        if (StringUtils.isNotEmpty((CharSequence) viewModel.getKeyword())) {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_CLICK_CHAT_SEARCH);
                            viewModel.setKeywordCleared(true);
                            loadChannels(Paging.FIRST_PAGE);
                            if (windowHelper.isKeyboardVisible()) {
                                keyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
                            }
                        }
                        return true;
                    }
                });
            }

            @Override
            public void bind(Channel dmChannel) {
                getBinding().setBoard(viewModel);
                getBinding().setListener(filterListener);
                getBinding().executePendingBindings();
            }
        }
    }
}
