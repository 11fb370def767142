/*
 * Lists games (lounges) in a fragment that runs either on the main screen or inside
 * LoungeListPinPopupActivity, where pinPopupMode hides the toolbar and switches the analytics
 * events. onCreateView inflates the binding, reads the mode flags, attaches GameListView to
 * dropdownListener and starts a fetch. fetchLounges batches three requests whose callbacks fill
 * the shared popups and categories lists, and the last callback hands both, with the lounge list
 * and sortType, to gameListView.updateList. Pin toggles go through PinnedLoungeHelper and then
 * redraw the adapter. Category taps open a list dialog that filters the view and scrolls it back
 * to the top through refreshToolbar.
 */
package com.peldatia.android.moot.feature.toolbar.dropdown;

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
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.LoungeGroup;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.GameListBinding;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupItem;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupListener;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.LoungeItem;
import com.peldatia.android.moot.feature.lounge.guide.GuideCallback;
import com.peldatia.android.moot.feature.lounge.guide.GuideStep;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView.BannerItem;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView.CategoryHeaderItem;
import com.peldatia.android.moot.helper.AccountPromptHelper;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoungeListFragment extends ToolbarFragment {
    String toolbarTitle;
    /**
     * Seeded in readArguments with whether the user had a nickname at that moment; onHiddenChanged
     * flips it once from false to true to force one retrying refresh after a nickname appears. It
     * is null until onCreateView runs.
     */
    AtomicBoolean pendingRefresh;
    /**
     * Passed to updateList on every fetch, while the group request itself always asks for
     * "RECOMMENDED" whatever this value is.
     */
    public GameListView.SortOrder sortType = GameListView.SortOrder.RECOMMENDED;
    /**
     * Assigned only when the search guide is shown, which happens during view creation and only
     * while the guide preference is set.
     */
    GuideWindow guide;

    /**
     * Use this rather than the bare constructor: readArguments calls getArguments() without a null
     * check, so it works only on a fragment that has an arguments bundle set.
     */
    public static LoungeListFragment newInstance() {
        LoungeListFragment fragment = new LoungeListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public LoungeListFragment() {
    }

    GameListBinding binding;
    GameListView gameListView;
    /**
     * True when hosted by LoungeListPinPopupActivity; it is set in readArguments, so it reads
     * false in anything that runs before onCreateView.
     */
    boolean pinPopupMode = false;
    /**
     * Set to true after every pin result in onPinToggle, whether or not the update succeeded.
     */
    boolean pinChanged = false;

    @Override
    public void refreshToolbar() {
        // The scroll is posted to the list view's message queue, so it runs after the current call
        // returns, for example after filterByCategory has changed the items; nothing happens
        // before the binding exists.
        super.refreshToolbar();
        if (binding != null) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.frag_lounge_list,container,false);

        // readArguments must run before setupListView, which reads pinPopupMode, and setupListView
        // must run before refresh, because fetchLounges returns early while gameListView is null.
        readArguments();

        setupListView();

        refresh(true);

        // The guide is anchored to the search field inside the list view, so it can only be shown
        // after setupListView has inflated that view; its callbacks do nothing.
        if (GuidePreference.prefs().isLoungeListSearchLounge()) {
            guide = new GuideWindow(getActivity(),new GuideCallback(){
                @Override
                public void onGuideShown(GuideStep guideStep) {
                }
                @Override
                public void onGuideShowing(GuideWindow guideWindow, GuideStep guideStep) {
                }
                @Override
                public void onGuideDismissed(GuideStep guideStep) {
                }

            });
            guide.show(GuideStep.GUIDE_LOUNGE_LIST_SEARCH_LOUNGE, binding.gameListView.binding.searchEditText);
        }

        if (!pinPopupMode) {
            AccountPromptHelper.promptPost(getActivity());
        }

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MAIN_GAMES is logged only when the fragment becomes visible outside the popup, but a
        // refresh still runs on both showing and hiding.
        if (!hidden && !pinPopupMode ) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAIN_GAMES);
        }
        // Example: with no nickname at creation, pendingRefresh is false; once a nickname exists,
        // compareAndSet(false, true) succeeds, refresh(true) runs and the flag stays true, so
        // later calls take refresh(false). With a nickname from the start, the flag is already
        // true and every call refreshes without retry. Before onCreateView the flag is null, so
        // refresh(false) runs and returns early because gameListView is null.
        if (UserInfo.hasNickname() && pendingRefresh != null && pendingRefresh.compareAndSet(false, UserInfo.hasNickname())) {
            refresh(true);
        } else {
            refresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment logs nothing on resume; onHiddenChanged logs the later reveal, but
        // only outside popup mode.
        if (!isHidden()) {
            if (pinPopupMode) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.PIN_GAMES_POPUP);
            } else {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAIN_GAMES);
            }
        }
    }

    private void readArguments() {
        toolbarTitle= getArguments().getString("toolbar_title");
        pendingRefresh = new AtomicBoolean(UserInfo.hasNickname());
        // The mode comes from the type of the hosting activity, not from the arguments.
        pinPopupMode = getActivity() instanceof LoungeListPinPopupActivity;
    }

    /**
     * 게임 목록 초기화
     */
    private void setupListView() {
        gameListView = binding.gameListView;
        // attachFragment routes the list view's callbacks to dropdownListener, which is how
        // category, pin and search actions reach this fragment.
        gameListView.attachFragment(this, dropdownListener);
        gameListView.inflateView(LayoutInflater.from(getContext()));
        gameListView.initState(false,true);

        gameListView.resetSearch();

        if (!pinPopupMode) {
            AccountPromptHelper.promptPost(getActivity());
        } else {
            binding.toolbar.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }
    }

    /**
     * 메인 사이드 바
     */
    public LoungeGroupBinder buildPopup(LoungeGroupBinder popup, String groupName, List<Lounge> loungeList) {
        // Returns null when loungeList is null, empty or holds only nulls, so callers never get an
        // empty binder. A popup that is passed in is cleared and refilled rather than recreated,
        // and every returned binder reports to sidebarListener. fetchLounges always passes null,
        // so it gets a new binder each time.
        ArrayList<GroupItem> itemList = new ArrayList<>();
        if (loungeList != null) {
            for (Lounge lounge : loungeList) {
                if (lounge == null) continue;
                itemList.add(new LoungeItem(lounge));
            }
        }

        if (!itemList.isEmpty()) {
            if (popup == null) {
                popup = new LoungeGroupBinder(getActivity(), groupName, 0);
                popup.setListener(sidebarListener);
                popup.setItems(itemList);
            } else {
                popup.clear();
                popup.setListener(sidebarListener);
                popup.setItems(itemList);
            }
            return popup;
        }
        return null;
    }

    GroupListener sidebarListener = new GroupListener() {
        @Override
        public void onItemClick(View v, GroupItem item) {

        }

        @Override
        public void onPinClick(View v, GroupItem item) {
            // A pin click in a group binder refetches without retry and without pin animation,
            // whereas refresh always asks for animation.
            fetchLounges(false, false);
        }
    };

    public void refresh(boolean retry) {
        fetchLounges(retry, true);
    }

    public void fetchLounges(final boolean isRetry, final boolean pinAnimate) {
        LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
        if (gameListView == null) return;

        // Raw lists shared by the batch callbacks: popups collects group binders and the category
        // header, while categories collects only the header. The third callback reads both, so it
        // relies on the first two having completed before it.
        final ArrayList popups = new ArrayList<>();
        final ArrayList categories = new ArrayList<>();

        BatchRequest batchRequest = new BatchRequest();
        batchRequest.add(loungeService.getLoungeGroups("RECOMMENDED"), new ToastApiCallback<List<LoungeGroup>>() {
            @Override
            public void onComplete(List<LoungeGroup> loungeGroups) {
                super.onComplete(loungeGroups);

                // A null group list adds nothing, which leaves popups holding at most the category
                // header.
                if (loungeGroups == null) {
                    return;
                }
                for (LoungeGroup group : loungeGroups) {
                    if (group == null) continue;
                    // Group lounges are marked with the caller's isRetry, whereas the categorized
                    // list below always passes true.
                    LoungeGroupBinder popup = buildPopup(null, group.getDescription(), PinnedLoungeHelper.markPinnedLounges(group.getLoungeList(), isRetry, false));
                    if (popup != null) {
                        popups.add(popup);
                    }
                }
            }
        });
        batchRequest.add(loungeService.getGameCategories(), new ToastApiCallback<List<Lounge.LoungeCategory>>() {
            @Override
            public void onComplete(List<Lounge.LoungeCategory> loungeCategories) {
                super.onComplete(loungeCategories);
                // The header goes into both lists, so updateList receives the same object as a
                // popup and as a category; its subtitle starts as the "all" label and
                // onCategoryClick rewrites it later.
                CategoryHeaderItem headerItem = new CategoryHeaderItem(ResourceUtil.getString(R.string.game_list_category_all), ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                headerItem.setCategories(loungeCategories);
                popups.add(headerItem);
                categories.add(headerItem);
            }
        });
        batchRequest.add(loungeService.getCategorizedLounges(), new ToastApiCallback<List<Lounge>>() {
            @Override
            public void onComplete(List<Lounge> loungeList) {
                if (gameListView != null) {
                    gameListView.updateList(popups, categories, PinnedLoungeHelper.markPinnedLounges(loungeList, true, false), sortType, isRetry, pinAnimate);
                }
            }
        });

        // The batch-level callback adds nothing beyond its superclass, and all results are handled
        // in the per-request callbacks above.
        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback() {
            @Override
            public void onBatchSuccess(List restApiResponseList) {
                super.onBatchSuccess(restApiResponseList);
            }
        });
    }

    LoungeDropdownListener dropdownListener = new LoungeDropdownListener() {
        @Override
        public void onRequestGuideClick(View v) {
            gameListView.showRequestDialog();
        }

        @Override
        public void onCategoryClick(View v, Object item) {
            // Only the category header opens the dialog; any other item is ignored.
            if (item instanceof CategoryHeaderItem) {
                final CategoryHeaderItem headerItem = (CategoryHeaderItem) item;
                // The dialog lists the "all" label first, followed by each category name in the
                // order the server returned them.
                ArrayList<String> items = new ArrayList<>();
                items.add(ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                for (Lounge.LoungeCategory category : headerItem.getCategories()) {
                    items.add(category.getCategoryName());
                }
                DialogHelper.showList(getActivity(), items, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's text is matched back to a category by name, and the
                        // first equal name wins, so a category whose name equals the "all" label
                        // is picked as that category. With no match, which is how the "all" row
                        // arrives, the subtitle takes the tapped text and a null category clears
                        // the filter. Both paths then scroll to the top through refreshToolbar.
                        String catName = ((TextView)v).getText().toString();
                        for (Lounge.LoungeCategory category: headerItem.getCategories()) {
                            if (StringUtils.isEqual(category.getCategoryName(), catName)) {
                                headerItem.setSubtitle(category.getCategoryName());
                                binding.gameListView.filterByCategory(category);
                                refreshToolbar();
                                return ;
                            }
                        }
                        headerItem.setSubtitle(catName);
                        binding.gameListView.filterByCategory((Lounge.LoungeCategory)null);
                        refreshToolbar();
                    }
                });
            }
        }

        @Override
        public void onItemClick(View v, BannerItem item) {
        }

        @Override
        public void onPinClick(View v, SoundSearchAware item) {
            onPinToggle(v, item);
        }

        @Override
        public void onPinToggle(View v, SoundSearchAware item) {
            // The target state is taken from the item before the request is made; item must be a
            // Lounge, because it is cast for the helper.
            final boolean pin = !item.isPinned();
            PinnedLoungeHelper.setPinnedLounge(getActivity(), pin, (Lounge) item, new PinnedLoungeHelper.PinnedLoungeCallback() {
                @Override
                public void onResult(boolean isUpdated) {
                    // The result can arrive after the activity has gone, and in that case nothing
                    // is logged or updated.
                    if (getActivity() == null || getActivity().isFinishing()) return ;

                    // isPinned() still holds the old state here, because updatePinned runs later:
                    // an item that was pinned logs "unpin" and one that was not logs "pin", under
                    // an event name chosen by popup mode.
                    if (!pinPopupMode) {
                        if (item.isPinned()) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED, new Pair<String, Object>("lounge_no", item.getLoungeNo()), new Pair<String, Object>("is_pinned", "unpin"));
                        } else {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_PINNED, new Pair<String, Object>("lounge_no", item.getLoungeNo()), new Pair<String, Object>("is_pinned", "pin"));
                        }
                    } else {
                        if (item.isPinned()) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.PIN_GAMES_POPUP_PIN_GAME, new Pair<String, Object>("lounge_no", item.getLoungeNo()), new Pair<String, Object>("is_pinned", "unpin"));
                        } else {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.PIN_GAMES_POPUP_PIN_GAME, new Pair<String, Object>("lounge_no", item.getLoungeNo()), new Pair<String, Object>("is_pinned", "pin"));
                        }
                    }

                    // The pin quest runs only when the helper reports an update and the request
                    // was to pin, not to unpin.
                    if (isUpdated && pin) {
                        CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.PIN_LOUNGE);
                    }
                    pinChanged = true;
                    // The item's pinned state is set from isUpdated, and then the whole adapter is
                    // redrawn to show it.
                    item.updatePinned(isUpdated);
                    gameListView.adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onRequestGame() {
            // In the popup, request and search actions are only logged here and take no other
            // action in this fragment.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.PIN_GAMES_POPUP_REQUEST_GAME);
        }

        @Override
        public void onSearchGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.PIN_GAMES_POPUP_SEARCH_GAME);
        }
    };
}
