package com.peldatia.android.moot.feature.toolbar.dropdown;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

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
import com.peldatia.android.commons.log.Logger2;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogUtil;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.HomeTabLayoutBinding;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.lounge.TabViewModel;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.android.moot.feature.search.SearchGameActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.helper.AccountPromptHelper;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.helper.QuestHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameListFragment extends ToolbarFragment {
    HomeTabLayoutBinding binding;
    //초기진입, 또는 닉명 설정후 최초 로딩이 이루어 졋는지
    AtomicBoolean initialLoadFlag, hiddenLoadFlag;
    GameListView gameListView;

    AppBarStateChangeListener appBarListener;
    HomeTabLayout.TabActionListener tabListener;
    LoungeGroupBinder.GroupListener sidebarListener;

    public GameListView.SortOrder sortMode = GameListView.SortOrder.RECOMMENDED;

    boolean isCategoryVisible = false;
    boolean isFilterActive = false;

    TabViewModel searchHeader;

    long lastLoadTime;

    public static GameListFragment newInstance() {
        GameListFragment fragment = new GameListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshToolbar() {
        if (binding != null) {
            // Posting defers the scroll until the list has handled pending layout. The null check
            // inside covers the view being gone by then.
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

    public void hideGameList() {
        if (binding != null && binding.gameListView != null) {
            binding.gameListView.scrollToPinnedEnd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_games_no_lounge, container, false);
        initFlags();
        setupListeners();

        // This starts false on every view creation, so the first show after each onCreateView
        // triggers one extra load through onHiddenChanged.
        hiddenLoadFlag = new AtomicBoolean(false);
        loadData(true);
        AccountPromptHelper.promptPost(getActivity());

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Before onCreateView runs, hiddenLoadFlag is null, so visibility changes are ignored
        // until the view and its first load exist.
        if (!hidden && hiddenLoadFlag != null) {
            // Reload on becoming visible when any of three things holds: the pinned lounges
            // changed since the last load, this is the first time the fragment is shown after its
            // view was created, or a nickname was set after the fragment was created. The checks
            // short-circuit, so when the pinned lounges have changed, neither flag is flipped and
            // each can still fire on a later show.
            if (PinnedLoungeHelper.isChangedSince(lastLoadTime) || hiddenLoadFlag.compareAndSet(false, true) ||
                (UserInfo.hasNickname() && initialLoadFlag != null && initialLoadFlag.compareAndSet(false, UserInfo.hasNickname()))) {
                loadGames(true, true, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isHidden()) {

        }
    }

    private void initFlags() {
        // This starts true when the user already has a nickname, so the nickname branch in
        // onHiddenChanged can only fire for a user who had none at creation and has set one since.
        initialLoadFlag = new AtomicBoolean(UserInfo.hasNickname());
    }

    private void setupListeners() {
        tabListener = new HomeTabLayout.TabActionListener() {

            @Override
            public void onTabCreated(View tabView) {
                CoinAchievementsActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_GOALS);
            }

            @Override
            public void onTabRecycled(View tabView) {
                ShopHomeActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SHOP);
            }

            @Override
            public void onTabClick(View tabView, HomeTabLayout.TabItem tabItem) {
                // do nothing
            }

            @Override
            public void onTabBound(View tabView, HomeTabLayout.TabItem tabItem) {
                FollowingActivity.launchByUserNo(getActivity(), UserInfo.getUserNo(), -1L, false);
            }

            @Override
            public void onTabLongClick(View tabView, HomeTabLayout.TabItem tabItem) {
                // do nothing
            }

            @Override
            public void onPinClick(View pinView, HomeTabLayout.TabItem tabItem) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchGameActivity.class);
                GameListFragment.this.startActivity(intent);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH);
            }

            @Override
            public void onUnpinClick(View unpinView, HomeTabLayout.TabItem tabItem) {
                // do nothing
            }

            @Override
            public void onMenuClick(View anchor, HomeTabLayout.TabItem tabItem) {
                // do nothing
            }
        };

        sidebarListener = new LoungeGroupBinder.GroupListener() {
            @Override
            public void onPinToggle(View pinIcon, LoungeGroupBinder.GroupItem item) {
                refreshLoungeItem(item.getLoungeNo());

                // The item's pin state is read after the refresh request, and "pin" is logged when
                // it reports pinned.
                if (!item.isPinned()) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED_ON_RECOMMEND,
                        new Pair<>("is_pinned", "unpin"));
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED_ON_RECOMMEND,
                        new Pair<>("is_pinned", "pin"));
                }
            }

            @Override
            public void onItemClick(View pinIcon, LoungeGroupBinder.GroupItem item) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_ITEM_ON_RECOMMEND);
            }
        };

        // The offset listener is created and registered only once per fragment instance, so
        // repeated setup does not stack duplicate listeners on the app bar.
        if (appBarListener == null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {

                private int toolbarHeight = ResourceUtil.getDimensionSize(R.dimen.toolbar_height_v3);

                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int i, int delta) {
                    Logger2.forTag("onOffsetChanged").d("onOffsetChanged i=" + i);
                    // The view elements appear once the app bar has scrolled more than one pixel
                    // past the toolbar height. For example, with a 168px toolbar they show at an
                    // offset of -169 or beyond, and fade out again above that.
                    if (Math.abs(i) - 1 >= toolbarHeight) {
                        ViewAnimations.applyTransition(binding.searchInputLayout, ViewAnimations.ViewTransition.FADE_IN);
                        ViewAnimations.applyTransition(binding.titleTextView, ViewAnimations.ViewTransition.TRANSITION_Y_IN_FROM_TOP);
                        ViewAnimations.applyTransition(binding.menuIcon, ViewAnimations.ViewTransition.FADE_IN);
                    } else {
                        ViewAnimations.applyTransition(binding.searchInputLayout, ViewAnimations.ViewTransition.FADE_OUT);
                        ViewAnimations.applyTransition(binding.titleTextView, ViewAnimations.ViewTransition.TRANSITION_Y_OUT_TO_TOP);
                        ViewAnimations.applyTransition(binding.menuIcon, ViewAnimations.ViewTransition.FADE_OUT);
                    }
                }

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, ScrimState state) {

                }
            };
            binding.appBarLayout.addOnOffsetChangedListener(appBarListener);
        }

        gameListView = binding.gameListView;
        gameListView.attachFragment(this, gameListCallbacks);

        gameListView.inflateView(LayoutInflater.from(this.getContext()));
        gameListView.initState(false, false);
        gameListView.resetSearch();

        setupTabs();

        AccountPromptHelper.promptPost(getActivity());
    }

    protected void setupTabs() {
        // The header model is obtained and bound once. The tab listener is rebound on every call.
        if (searchHeader == null) {
            searchHeader = TabViewModel.obtain(getActivity(), HomeTabLayout.HomeTabType.HOME);
            binding.setLoungeData(searchHeader);
            binding.setLifecycleOwner(getActivity());
        }
        binding.setTabListener(tabListener);
    }

    /**
     * This builds or refills a binder from the non-null lounges in items. When sect is given, its
     * items are replaced and the same object is returned. It returns null when items is null,
     * empty, or only nulls, and in that case a passed-in sect is left untouched.
     */
    public LoungeGroupBinder createSection(int type, LoungeGroupBinder sect, String header, List<Lounge> items) {
        ArrayList<LoungeGroupBinder.GroupItem> entries = new ArrayList<>();

        if (items != null) {
            for (Lounge lounge : items) {
                if (lounge != null) {
                    entries.add(new LoungeGroupBinder.LoungeItem(lounge));
                }
            }
        }

        if (!entries.isEmpty()) {
            if (sect == null) {
                sect = new LoungeGroupBinder(getActivity(), header, type);
                sect.setListener(sidebarListener);
                sect.setItems(entries);
                return sect;
            } else {
                sect.clearItems();
                sect.setListener(sidebarListener);
                sect.setItems(entries);
                return sect;
            }
        }
        return null;
    }

    public void refreshLoungeItem(long id) {
        if (getLoungeHost() != null) {
            getLoungeHost().selectLounge(id, -1L);
        }
    }

    final int pageMode = 1;
    /**
     * internal callback for GameListView interactions
     */
    LoungeDropdownListener gameListCallbacks = new LoungeDropdownListener() {
        @Override
        public void onPinToggle(View pinView, final SoundSearchAware info) {
            if (info != null) {
                PinnedLoungeHelper.setPinnedLounge(getActivity(), !info.isPinned(), (Lounge)info, new PinnedLoungeHelper.PinnedLoungeCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // The pin result arrives asynchronously, so nothing is logged or refreshed
                        // once the activity is gone.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Log and quest updates run only after the pin request reports back,
                        // whatever the result value is.
                        if (info.isPinned()) {
                            AnalyticsHelper
                                .logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED,
                                    new Pair<String, Object>("lounge_no", info.getLoungeNo()),
                                    new Pair<String, Object>("is_pinned", "unpin")
                                );
                        } else {
                            AnalyticsHelper
                                .logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED,
                                    new Pair<String, Object>("lounge_no", info.getLoungeNo()),
                                    new Pair<String, Object>("is_pinned", "pin")
                                );
                        }
                        QuestHelper.checkQuest(getActivity(), QuestV2.QUEST_CODE.PIN_LOUNGE);
                        refreshLoungeItem(info.getLoungeNo());
                    }
                });
            } else {
                // A null item collapses the list by scrolling to the end of the pinned part
                // instead of toggling anything.
                hideGameList();
            }
        }

        @Override
        public void onPinClick(View pinView, SoundSearchAware info) {
            // With a lounge host present, clicking a pin only selects that lounge. Without a host,
            // the click toggles its pin state instead.
            if (getLoungeHost() != null) {
                refreshLoungeItem(info.getLoungeNo());
            } else {
                onPinToggle(pinView, info);
            }
        }

        @Override
        public void onSearchGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_SEARCH);
        }

        @Override
        public void onRequestGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_REQUEST);
        }

        @Override
        public void onItemClick(View itemView, GameListView.BannerItem info) {
            if (info == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            } else {
                LinkNavigator.openUrl(getActivity(), info.getScheme());
            }
        }

        @Override
        public void onCategoryClick(View anchor, Object item) {
            if (item instanceof GameListView.CategoryHeaderItem) {
                ArrayList<String> values = new ArrayList<>();
                values.add(ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                for (Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem)item).getCategories()) {
                    values.add(category.getCategoryName());
                }

                DialogUtil.showList(
                    getActivity(),
                    values,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The choice is matched by its displayed name. A name that matches no
                            // category, such as the leading "all" entry, clears the filter. If a
                            // category shared the "all" label, the category would win, because it
                            // is checked first.
                            final String selectedValue = ((TextView)v).getText().toString();
                            for (Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem)item).getCategories()) {
                                if (StringUtils.isSame(category.getCategoryName(), selectedValue)) {
                                    ((GameListView.CategoryHeaderItem)item).setSubtitle(category.getCategoryName());
                                    binding.gameListView.filterByCategory(category);

                                    AnalyticsHelper
                                        .logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_CHANGE_CATEGORY,
                                            new Pair<String, Object>("selected", selectedValue)
                                        );
                                    refreshToolbar();
                                    // Returning here keeps the fallback below from also clearing
                                    // the filter and logging a second event.
                                    return;
                                }
                            }

                            ((GameListView.CategoryHeaderItem)item).setSubtitle(selectedValue);
                            binding.gameListView.filterByCategory((Lounge.LoungeCategory) null);
                            refreshToolbar();

                            AnalyticsHelper
                                .logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_CHANGE_CATEGORY,
                                    new Pair<String, Object>("selected", selectedValue)
                                );
                        }
                    }
                );
            }
        }

        @Override
        public void onRefresh(View icon) {
            gameListView.showRequestDialog();
        }
    };

    /**
     * A plain load always caches the result and allows warnings; only the onHiddenChanged reload
     * skips both.
     */
    public void loadData(boolean useCache) {
        loadGames(useCache, true, true);
    }

    public void loadGames(boolean useCache, final boolean cacheData, final boolean showWarning) {
        final LoungeService gameApi = (LoungeService) BangApiCaller.PreloadService.LOUNGE.get2();
        // The time is taken before the requests go out. Pin changes made while the batch is in
        // flight therefore count as changed since this load, and the next show reloads.
        lastLoadTime = System.currentTimeMillis();

        if (gameListView != null) {
            BatchRequest batch = new BatchRequest();
            // With useCache, responses are saved for preload; without it, preloaded data is
            // skipped so the server is asked again.
            final ApiOptions options = useCache ? ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS : ApiOptions.PRELOAD_SKIP_API_OPTIONS;
            // These lists are filled by the earlier callbacks in this batch and only read by the
            // game list callback. Whatever they hold when that callback runs is what the list
            // shows, in the order the callbacks appended it.
            final ArrayList sections = new ArrayList<>();
            final ArrayList categories = new ArrayList<>();

            // 다가오는 이벤트
            batch.add(BangApiCaller.getInstance().create(CalendarService.class).getCalendarsFilter("UPCOMING"), new ToastApiCallback<List<GameCalendar>>() {
                @Override
                public void onComplete(List<GameCalendar> result) {
                    super.onComplete(result);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else if (result == null || result.isEmpty()) {
                        return;
                    } else {
                        sections.add(new GameListView.UpcomingSection(ResourceUtil.getString(R.string.game_wish_list_upcoming_title), result));
                    }
                }
            });

            // 추천게임
            batch.add(gameApi.getLoungeGroups("ALL"), new ToastApiCallback<List<LoungeGroup>>() {
                @Override
                public void onComplete(List<LoungeGroup> results) {
                    super.onComplete(results);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else if (results == null) {
                        return;
                    } else {
                        // The divider is added whenever the group list is non-null, even when it
                        // is empty or every group yields no section.
                        sections.add(new GameListView.SimpleItem(GameListView.GameLoungeAdapter.ViewType.VIEW_TYPE_DIVIDER, 0));
                        for (LoungeGroup group : results) {
                            if (group != null) {
                                // WIDE groups get binder type 1 and all other layouts get type 0.
                                if (group.getLayout() == LoungeGroup.LAYOUT.WIDE) {
                                    LoungeGroupBinder section = createSection(
                                        1,
                                        null,
                                        group.getDescription(),
                                        PinnedLoungeHelper.markPinnedLounges(group.getLoungeList(), false, false)
                                    );
                                    // createSection returns null when a group has no non-null
                                    // lounges, so such groups are dropped.
                                    if (section != null) {
                                        sections.add(section);
                                    }
                                } else {
                                    LoungeGroupBinder section = createSection(
                                        0,
                                        null,
                                        group.getDescription(),
                                        PinnedLoungeHelper.markPinnedLounges(group.getLoungeList(), false, false)
                                    );
                                    if (section != null) {
                                        sections.add(section);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // 게임 카테고리
            batch.add(gameApi.getGameCategories(), new ToastApiCallback<List<Lounge.LoungeCategory>>() {
                @Override
                public void onComplete(List<Lounge.LoungeCategory> results) {
                    super.onComplete(results);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else {
                        // The category header is added even when results is null; it then holds no
                        // categories to choose from.
                        GameListView.CategoryHeaderItem categoryHeader = new GameListView.CategoryHeaderItem(ResourceUtil.getString(R.string.game_list_category_all),
                            ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                        categoryHeader.setCategories(results);
                        categoryHeader.setExpanded(true);
                        sections.add(categoryHeader);
                        categories.add(categoryHeader);
                    }
                }
            });

            // 게임 리스트
            batch.add(gameApi.getCategorizedLounges(), new ToastApiCallback<List<Lounge>>() {
                // This is the only callback here that does not call super.onComplete.
                @Override
                public void onComplete(List<Lounge> results) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else {
                        if (gameListView != null) {
                            // Lounges are marked as pinned before display, so the pin state
                            // reflects the current pinned set rather than the server response
                            // alone.
                            gameListView.updateList(sections, categories,
                                PinnedLoungeHelper.markPinnedLounges(results, true, false),
                                sortMode, cacheData, showWarning);
                        }
                    }
                }
            });

            ApiCallExecutor.getInstance().execute(options, batch, new SimpleApiCallback() {
                @Override
                public void onBatchSuccess(List responses) {
                    super.onBatchSuccess(responses);
                }
            });
        }
    }
}
