/*
 * Fragment that builds a sectioned game list in GameListView and keeps it current as pins change.
 * requestData sends four API calls in one batch. Their callbacks fill the shared sections and
 * categoryHeaders lists, and the categorized-lounges callback hands everything to
 * GameListView.updateList. Pin taps go through PinnedLoungeHelper, then updatePinned notifies the
 * optional LoungeCallback and reloads. onHiddenChanged decides whether a fragment that is shown
 * again must reload, using lastLoadTime, loadRequested and loginState. A category dialog filters
 * the list in place.
 */
package com.peldatia.android.moot.feature.toolbar.dropdown;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.LoungeGroup;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragGameListBinding;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;
import com.peldatia.android.moot.feature.lounge.LoungeCallback;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.helper.AccountPromptHelper;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameListFragment extends BaseBoardTabFragment {

    final int layoutType = 1;
    FragGameListBinding binding;
    String toolbarTitle;
    /**
     * Same view as binding.gameListView, cached by initListeners; requestData does nothing while
     * it is null, so it must be set before the first load.
     */
    GameListView gameListView;
    LoungeGroupBinder.GroupListener recommendListener;
    SideBarPinnedLoungeBinder.PinnedItemListener pinListener;
    LoungeCallback loungeListener;
    /**
     * Null until onCreateView creates it as false, so onHiddenChanged ignores shows before the
     * view exists; the first show after that flips it to true.
     */
    AtomicBoolean loadRequested;
    /**
     * Nickname state captured in initArguments; onHiddenChanged can flip it only from false to
     * true, so a login triggers at most one reload per view.
     */
    AtomicBoolean loginState;
    /**
     * Epoch millis of the latest requestData call; onHiddenChanged asks PinnedLoungeHelper whether
     * pins changed after this time.
     */
    long lastLoadTime = 0;
    /**
     * Passed unchanged to GameListView.updateList on every load.
     */
    public GameListView.SortOrder sortOrder = GameListView.SortOrder.RECOMMENDED;
    boolean isPopup = false;
    boolean pinChanged = false;

    /**
     * The arguments start empty, so initArguments leaves toolbarTitle null unless a caller adds a
     * toolbar_title string.
     */
    public static GameListFragment newInstance() {

        GameListFragment fragment = new GameListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignored until onCreateView has inflated the binding.
     */
    public void selectTab(HomeTabLayout.HomeTabState state) {
        if (this.binding != null) {
            this.binding.setItem(state);
        }
    }

    public void setVisibilityListener(LoungeCallback loungeListener) {
        this.loungeListener = loungeListener;
    }

    public void refreshList() {
        if (binding != null) {
            // post queues the scroll on the view's message queue, so it runs after the current
            // click handling (for example a filterByCategory call) has returned.
            binding.gameListView.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.gameListView != null) {
                        binding.gameListView.scrollToTop();
                    }
                }
            });

        }
    }

    /**
     * Scrolls to the end of the pinned section.
     */
    public void scrollToPinnedEnd() {
        if (binding != null) {
            if (binding.gameListView != null) {
                binding.gameListView.scrollToPinnedEnd();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_game_list, container, false);
        initArguments();
        initListeners();

        // Reset on every view creation, so the next show still counts as a first show and reloads
        // even though loadData below has already requested data.
        this.loadRequested = new AtomicBoolean(false);
        // Must follow initListeners, which sets gameListView; without it requestData would skip
        // the load.
        loadData(true);

        AccountPromptHelper.promptPost(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only shows are handled, and only after onCreateView has created loadRequested.
        if (hidden == false && this.loadRequested != null) {
            // Reload when pins changed since the last load, on the first show, or once the user has a nickname
            boolean pinChanged = PinnedLoungeHelper.isChangedSince(lastLoadTime);
            // compareAndSet(false, true) succeeds once per view, so the first show reloads; later
            // shows reload only if PinnedLoungeHelper reports a pin change after lastLoadTime.
            if (pinChanged || this.loadRequested.compareAndSet(false, true)) {
                requestData(true, true, false);
            } else if (UserInfo.hasNickname() == false) {

            } else if (loginState != null && loginState.compareAndSet(false, UserInfo.hasNickname()) == true) {
                // With a nickname present the compare-and-set changes false to true, so a user who
                // logged in after initArguments gets one reload and later shows skip this branch.
                requestData(true, true, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
        }
    }

    protected void onSetupViews() {

    }

    private void initArguments() {
        if (getArguments() != null) {
            this.toolbarTitle = getArguments().getString("toolbar_title");
        }
        // Snapshot taken when the view is created and compared against in onHiddenChanged.
        this.loginState = new AtomicBoolean(UserInfo.hasNickname());
        // True when the host is the pin popup activity.
        this.isPopup = (getActivity() instanceof LoungeListPinPopupActivity);
    }

    private void initListeners() {
        this.recommendListener = new LoungeGroupBinder.GroupListener() {
            @Override
            public void onPinClick(View root, LoungeGroupBinder.GroupItem item) {
                // Forwards the item's current pinned flag to updatePinned; a false flag is logged
                // as unpin.
                updatePinned(item.getLoungeNo(), item.isPinned());
                if (!item.isPinned()) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED_ON_RECOMMEND, new Pair("is_pinned", "unpin"));
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED_ON_RECOMMEND, new Pair("is_pinned", "pin"));
                }
            }

            @Override
            public void onItemClick(View root, LoungeGroupBinder.GroupItem item) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_ITEM_ON_RECOMMEND);
            }
        };
        this.pinListener = new SideBarPinnedLoungeBinder.PinnedItemListener() {
            @Override
            public void onItemClick(View root, SideBarPinnedLoungeBinder.PinnedItem item) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_ITEM_ON_PINNED);
            }

            @Override
            public void onPinClick(View root, SideBarPinnedLoungeBinder.PinnedItem item) {

            }
        };

        this.gameListView = binding.gameListView;
        // itemListener is a field initializer, so it already exists by the time onCreateView
        // reaches this call.
        this.gameListView.attachFragment(this, itemListener);
        this.gameListView.inflateView(LayoutInflater.from(getContext()));
        this.gameListView.initState(false, false);
        this.gameListView.resetSearch();

        onSetupViews();

        AccountPromptHelper.promptPost(getActivity());
    }

    /**
     * Wraps each non-null lounge in a LoungeItem and fills a new or reused binder with
     * recommendListener. For example, [A, null, B] yields two items. A null or all-null list
     * returns null, so callers add no section.
     */
    public LoungeGroupBinder createSection(int layout, LoungeGroupBinder binder, String title, List<Lounge> items_) {
        ArrayList<LoungeGroupBinder.GroupItem> items = new ArrayList<LoungeGroupBinder.GroupItem>();
        if (items_ != null) {
            for (Lounge lounge : items_) {
                if (lounge != null) {
                    items.add(new LoungeGroupBinder.LoungeItem(lounge));
                }
            }
        }

        if (items.isEmpty() == false) {
            if (binder == null) {
                binder = new LoungeGroupBinder(GameListFragment.this.getActivity(), title, layout);
                binder.setListener(recommendListener);
                binder.setItems(items);
            } else {
                // A reused binder is cleared first so its old items are not kept alongside the new
                // ones.
                binder.clear();
                binder.setListener(recommendListener);
                binder.setItems(items);
            }
            return binder;
        }
        return null;
    }

    /**
     * Notifies loungeListener when one is set through setVisibilityListener; without one only the
     * list is reloaded.
     */
    public void updatePinned(long loungeNo, boolean pin) {
        if (loungeListener == null) {
            // No lounge callback to notify.
        } else if (pin == true) {
            loungeListener.onLoungeFlagChanged(loungeNo, true);
        } else {
            loungeListener.onLoungeRemoved(loungeNo);
        }
        // Reloads with preload options, no dialog and no refresh flag.
        requestData(true, false, false);
    }


    /**
     * Full load: shows the dialog and passes refresh=true to updateList.
     */
    public void loadData(boolean preload) {
        requestData(preload, true, true);
    }

    /**
     * preload chooses the API options; showDialog and refresh are passed through to updateList.
     * Nothing is sent while gameListView is null, but lastLoadTime is still updated.
     */
    public void requestData(boolean preload, boolean showDialog, final boolean refresh) {
        LoungeService service = (LoungeService) BangApiCaller.PreloadService.LOUNGE.get();
        lastLoadTime = System.currentTimeMillis();
        if (this.gameListView != null) {
            BatchRequest requests = new BatchRequest();
            // preload=true saves responses for preload, false skips the preload cache.
            ApiOptions options = preload ? ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS : ApiOptions.PRELOAD_SKIP_API_OPTIONS;

            // Fresh lists for each request, shared by the batch callbacks, so sections from an
            // earlier load are never mixed in.
            final List sections = new ArrayList();

            final List<GameListView.ListItem> categoryHeaders = new ArrayList<GameListView.ListItem>();
            requests.add(BangApiCaller.getInstance().create(CalendarService.class)
                                      .getCalendarsFilter("UPCOMING"), new ToastApiCallback<List<GameCalendar>>() {
                @Override
                public void onComplete(List<GameCalendar> result) {
                    super.onComplete(result);
                    // Results arrive through a callback after the request, so work stops if the
                    // host activity is gone or finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // A null or empty calendar list adds no upcoming section.
                    if (result != null && result.isEmpty() == false) {
                        sections.add(new GameListView.UpcomingSection(ResourceUtil.getString(R.string.game_wish_list_upcoming_title), result));
                    }
                }
            });

            requests.add(service.getLoungeGroups("ALL"), new ToastApiCallback<List<LoungeGroup>>() {
                @Override
                public void onComplete(List<LoungeGroup> result) {
                    super.onComplete(result);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    if (result == null) {
                        return;
                    }

                    // Null groups and groups without any non-null lounge add nothing, because
                    // createSection returns null for them.
                    for (LoungeGroup group : result) {
                        if (group == null) {
                            continue;
                        }

                        // WIDE groups use layout 1; every other layout uses 0.
                        if (group.getLayout() == LoungeGroup.LAYOUT.WIDE) {
                            LoungeGroupBinder binder = createSection(1, null, group.getDescription(), PinnedLoungeHelper.markPinnedLounges(group.getLoungeList(), false, false));
                            if (binder != null) sections.add(binder);
                        } else {
                            LoungeGroupBinder binder = createSection(0, null, group.getDescription(), PinnedLoungeHelper.markPinnedLounges(group.getLoungeList(), false, false));
                            if (binder != null) sections.add(binder);
                        }
                    }
                }
            });
            requests.add(service.getGameCategories(), new ToastApiCallback<List<Lounge.LoungeCategory>>() {
                @Override
                public void onComplete(List<Lounge.LoungeCategory> result) {
                    super.onComplete(result);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    String desc = ResourceUtil.getString(R.string.game_list_category_all);
                    GameListView.CategoryHeaderItem categoryHeaderItem = new GameListView.CategoryHeaderItem(desc, ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                    // The header is added even when result is null, starts expanded, and shows the
                    // "all" label as its subtitle until a category is chosen.
                    categoryHeaderItem.setCategories(result);
                    categoryHeaderItem.setExpanded(true);

                    sections.add(categoryHeaderItem);
                    // Also kept in categoryHeaders so updateList receives the header separately
                    // from the other sections.
                    categoryHeaders.add(categoryHeaderItem);
                }
            });

            requests.add(service.getCategorizedLounges(), new ToastApiCallback<List<Lounge>>() {
                @Override
                public void onComplete(List<Lounge> result) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    if (gameListView != null) {
                        // Passes the shared lists as they stand, so the list shows whatever
                        // sections the other callbacks have added by then.
                        gameListView.updateList(sections, categoryHeaders, PinnedLoungeHelper.markPinnedLounges(result, true, false), sortOrder, showDialog, refresh);
                    }
                }
            });

            // The batch sends every request with the chosen options; the per-request callbacks
            // above do all the work.
            ApiCallExecutor.getInstance().execute(options, requests, new SimpleApiCallback() {
                @Override
                public void onBatchSuccess(List callList) {
                    super.onBatchSuccess(callList);
                }
            });
        }

    }

    LoungeDropdownListener itemListener = new LoungeDropdownListener() {
        @Override
        public void onCategoryClick(View view, final Object item) {
            if (item instanceof GameListView.CategoryHeaderItem) {
                // The dialog lists the "all" label first, then each category name in server order.
                final List<String> list = new ArrayList<String>();
                list.add(ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                for (final Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem) item).getCategories()) {
                    list.add(category.getCategoryName());
                }

                DialogHelper.showList(getActivity(), list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row is matched by its displayed text, so the first category
                        // whose name equals it is used.
                        String selected = ((TextView) v).getText().toString();
                        for (Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem) item).getCategories()) {
                            if (StringUtils.isEqual(category.getCategoryName(), selected)) {
                                ((GameListView.CategoryHeaderItem) item).setSubtitle(category.getCategoryName());
                                binding.gameListView.filterByCategory(category);
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_CHANGE_CATEGORY, new Pair("selected", selected));
                                refreshList();
                                return;
                            }
                        }
                        ((GameListView.CategoryHeaderItem) item).setSubtitle(selected);
                        // No name matched, usually because "all" was tapped, so the filter is
                        // cleared and the tapped text becomes the subtitle.
                        binding.gameListView.filterByCategory((Lounge.LoungeCategory) null);
                        refreshList();
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_CHANGE_CATEGORY, new Pair("selected", selected));
                    }
                });
            }
        }

        @Override
        public void onRequestGuideClick(View view) {
            gameListView.showRequestDialog();
        }

        @Override
        public void onPinClick(View view, SoundSearchAware item) {
            // With a LoungeCallback set, a pin tap becomes a move request; otherwise it toggles
            // the pin here.
            if (loungeListener != null) {
                loungeListener.onLoungeMoved(item.getLoungeNo(), item.getBoardNo());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_ITEM_ON_PINNED);
            } else {
                onPinToggle(view, item);
            }
        }

        @Override
        public void onItemClick(View view, final GameListView.BannerItem bannerItem) {
            // Taps on a missing banner, or on one that arrives after the activity has begun
            // finishing, are ignored.
            if (bannerItem == null) {
                return;
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            LinkNavigator.openUrl(GameListFragment.this.getActivity(), bannerItem.getScheme());
        }

        @Override
        public void onPinToggle(View view, SoundSearchAware item) {
            if (item != null) {
                // Requests the opposite of the item's current state.
                final boolean pin = !item.isPinned();
                // The item must be a Lounge, since it is cast for PinnedLoungeHelper.
                PinnedLoungeHelper.setPinnedLounge(getActivity(), pin, (Lounge) item, new PinnedLoungeHelper.PinnedLoungeCallback() {
                    @Override
                    public void onResult(boolean pinned) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Read before updatePinned below, so an item that was pinned is logged as
                        // unpin.
                        if (item.isPinned()) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED, new Pair<>("lounge_no", item.getLoungeNo()), new Pair<>("is_pinned", "unpin"));
                        } else {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED, new Pair<>("lounge_no", item.getLoungeNo()), new Pair<>("is_pinned", "pin"));
                        }
                        // Only a lounge pinned here triggers the pin quest.
                        if (pinned && pin) {
                            CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.PIN_LOUNGE);
                        }
                        pinChanged = true;
                        // Updated before updatePinned so the item matches the result when the
                        // listener is notified and the list reloads.
                        item.updatePinned(pinned);
                        updatePinned(item.getLoungeNo(), pinned);
                    }
                });
            } else {
                // A null item scrolls the list to the end of the pinned section.
                scrollToPinnedEnd();
            }

        }

        @Override
        public void onRequestGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_REQUEST);
        }

        @Override
        public void onSearchGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_SEARCH);
        }
    };

    /**
     * Showing and hiding both go through onHiddenChanged so that the reload rules live in one
     * place.
     */
    @Override
    public void onShowFragment(boolean firstTime) {
        onHiddenChanged(false);
    }

    @Override
    public void onHideFragment() {
        this.onHiddenChanged(true);
    }

    @Override
    public View getScrollingView() {
        // Returns null before onCreateView, since the binding has not been inflated yet.
        return binding.gameListView;
    }

    @Override
    public void onReload() {
        // Full reload with dialog and refresh, like the first load.
        loadData(true);
    }

    @Override
    public void scrollToTop(boolean force) {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
