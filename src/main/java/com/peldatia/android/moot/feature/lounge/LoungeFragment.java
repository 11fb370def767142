/*
 * Shows one lounge as a strip of board tabs above a content area that holds one child board
 * fragment at a time. readArguments in onCreate sets the lounge and the requested board number.
 * onCreateView then builds the tab adapter and calls loadData, which batches four API calls; the
 * board-list callback rebuilds the tabs and calls showBoardFragment to swap in the child. Board
 * tab clicks and selectBoard also go through showBoardFragment, and then through
 * DataLoadLifeCycleListener, which watches the child's lifecycle and holds refresh, reload and
 * visit-tracking requests until the child is started. loungeNo and boardNo are mutable state
 * shared by all these paths, and loadingListener drives the progress bar and swipe spinner for
 * this fragment and for its children.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.CommunityService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.BoardBadge;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.BoardContentBinding;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.entity.board.LongViewModel;
import com.peldatia.android.moot.feature.lounge.home.LoungeHomeFragment;
import com.peldatia.android.moot.feature.lounge.normal.NormalBoardFragment;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabType;
import com.peldatia.android.moot.feature.coordinator.ScrollObserver;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 라운지에 대한 화면을 담고 있는 Fragment
 */
public class LoungeFragment extends BaseBoardTabFragment implements BoardTabContract, BoardTabContract.TabPositioner {

    // 라운지 번호
    private long loungeNo = -1;

    // 게시판 번호
    private long boardNo = -1;

    // 라운지 정보
    private Lounge lounge;

    /**
     * Created once in setupAdapter and kept across view recreation; its items list is rebuilt in
     * place by loadData and scanned by selectBoard and showBoardFragment.
     */
    NewsAwareRecyclerView.TabAdapter tabAdapter;

    // 게시판 탭 데이터
    private List<Board> boards;

    /**
     * Turns true after the first tab rebuild. selectBoard only stores the board number until then,
     * and the first rebuild uses the false state to fall back to the lounge's default landing
     * board.
     */
    AtomicBoolean boardsLoaded = new AtomicBoolean(false);

    // 레이아웃 관련 바인딩 객체
    BoardContentBinding binding;

    /**
     * Also handed to the child fragments through setVisibilityListener, so one pair of indicators
     * reflects loading for the whole lounge screen.
     */
    LoadingListener loadingListener = new LoadingListener() {

        // Lets hideLoading cancel a pending show: the delayed runnable checks this flag and
        // displays nothing if a hide came first.
        private AtomicBoolean loadingFlag = new AtomicBoolean(false);

        @Override
        public void showLoading(final boolean showProgress) {
            // Returns early while either indicator is already visible, so repeated calls do not
            // queue more delayed runnables.
            if (binding.swipeRefreshLayout.isRefreshing() || binding.progressBar.getVisibility() == View.VISIBLE) {
                return;
            }

            loadingFlag.set(true);
            // For example, showLoading(true) followed by hideLoading 100 ms later shows nothing;
            // if the hide comes at 500 ms, the progress bar appears at 300 ms and goes away at 500
            // ms.
            binding.progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingFlag.get()) {
                        // loadData passes !refresh, so the first load uses the centre progress bar
                        // and a pull-to-refresh uses the swipe spinner.
                        if (showProgress) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            binding.swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                }
            }, 300);
        }

        @Override
        public void hideLoading() {
            // Clears both indicators, whichever one was shown.
            loadingFlag.set(false);
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
        }
    };
    /**
     * Created lazily wherever it is first needed, and bound to whichever child showBoardFragment
     * returned most recently.
     */
    DataLoadLifeCycleListener dataLoadListener;

    /**
     * Receives the lounge list from loadData; may be null, in which case that result is dropped.
     */
    LoungeCallback boardListener;
    /**
     * Scrolling view of the current child, captured when the child starts and returned by
     * getScrollingView.
     */
    View contentView;

    /**
     * Activity-scoped model, keyed by lounge number, that holds the selected board number. It is
     * set when the view is created, on every board tab click and after every board-list load.
     */
    private LongViewModel selectedBoardViewModel;

    /**
     * Fragment 객체 생성.
     *
     * @return LoungeFragment
     */
    public static LoungeFragment newInstance(final Lounge lounge, final long boardNo) {
        // readArguments reads these keys back and dereferences the lounge, so a null lounge here
        // fails in onCreate.
        Bundle arguments = new Bundle();
        arguments.putParcelable("lounge_obj", lounge);
        arguments.putLong("board_no", boardNo);
        LoungeFragment fragment = new LoungeFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    public void setLoungeCallback(LoungeCallback callback) {
        this.boardListener = callback;
    }


    /**
     * Opens the lounge wiki's web URL through BridgeActivity; does nothing when the lounge or its
     * wiki is missing, or when no intent can be built.
     */
    public void openWiki() {
        if (lounge == null || lounge.getWiki() == null) {
            return;
        }

        Lounge.Wiki wiki = lounge.getWiki();
        String wikiUrl = wiki.getWebUrl();
        Intent intent = BridgeActivity.buildIntentForUrl(getActivity(), wikiUrl);
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    public void selectBoard(long boardNo) {
        // Stored before the loaded check, so a call made before the boards arrive still takes
        // effect: the board-list callback later shows this number.
        this.boardNo = boardNo;

        if (tabAdapter == null || boardsLoaded == null || !boardsLoaded.get()) {
            return;
        }

        final int itemCount = tabAdapter.getItemCount();
        int index = 0;
        // Clears the badge of the matching tab and centres it. If several tabs match, the last one
        // wins; if none match, tab 0 is centred.
        for (int i = 0; i < itemCount; i++) {
            NewsAwareRecyclerView.TabItem tab = tabAdapter.getItem(i);

            if (tab == null) {
                continue;
            }

            if (boardNo == tab.getBoardNo()) {
                tab.setBadge(false);
                index = i;
            }
        }
        tabAdapter.centerTab(false, index);

        // 게시판을 보여준다.
        Fragment fragment = showBoardFragment(boardNo);

        if (dataLoadListener == null) {
            dataLoadListener = new DataLoadLifeCycleListener();
        }
        // Binding must come first, because requestRefresh acts on the bound child. The new child
        // is not started yet, so the refresh is kept as pending and runs at its start.
        dataLoadListener.bindFragment(fragment);
        dataLoadListener.requestRefresh();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Gives each child board fragment this fragment as its positioner. showBoardFragment also
        // calls this directly on non-tablet devices.
        if (childFragment instanceof BaseBoardTabFragment) {
            ((BaseBoardTabFragment) childFragment).setPositioner(this);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isTabAvailable(BoardTabContract tabContract) {
        // Asks this fragment's own positioner about this fragment, so every child's availability
        // is the lounge's availability.
        return positioner.isTabAvailable(this);
    }

    @Override
    public View getScrollingView() {
        return contentView;
    }

    @Override
    public int getTabPosition(BoardTabContract tabContract) {
        // Every child is reported at position 0.
        return 0;
    }

    @Override
    public void onShowFragment(boolean byDataSet) {
        // Refreshes the current child. If no child is bound yet, only the pending flag is set, and
        // it takes effect once a child is bound and starts.
        if (dataLoadListener == null) {
            dataLoadListener = new DataLoadLifeCycleListener();
        }

        if (dataLoadListener != null) {
            dataLoadListener.requestRefresh();
        }
    }

    @Override
    public void onReload() {
        // Pull-to-refresh from the parent is forwarded to the current board as onReload rather
        // than reloading the tab list.
        if (dataLoadListener != null) {
            // Runs onReload on the child now if it is started; otherwise marks a pending refresh,
            // which later calls onShowFragment instead.
            dataLoadListener.requestClear();
        }
    }

    @Override
    public void onHideFragment() {
    }

    @Override
    public void scrollToTop(boolean smooth) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so that loungeNo and boardNo are set before onCreateView builds the
        // view-model key from them.
        readArguments();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        // Inflated without the container; the returned root is attached by the fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_lounge_container, null, false);
        // The key embeds the lounge number, so each lounge has its own model; lounge 42 gives
        // "FAB_SELECTED_BOARD_VM_LOUNGE_NO_42".
        selectedBoardViewModel = LongViewModel.getInstance(getActivity(), String.format("FAB_SELECTED_BOARD_VM_LOUNGE_NO_%1$s", String.valueOf(loungeNo)));
        selectedBoardViewModel.setModel(boardNo);
        setupAdapter();

        // Data loads only when a positioner is attached. When this tab is not available,
        // includeCache is true and the preload-skip options are used; otherwise the results are
        // saved for preload.
        if (positioner != null) {
            loadData(false, !positioner.isTabAvailable(this));
        }
        return binding.getRoot();
    }

    public void setupAdapter() {
        if (tabAdapter == null) {
            // The click listener routes on tab type: wiki and URL tabs open a link and leave the
            // current board selected, while every other tab either re-taps or switches the board.
            tabAdapter = new NewsAwareRecyclerView.TabAdapter(new NewsAwareRecyclerView.ItemClickListener() {
                @Override
                public void onItemClick(View view, final NewsAwareRecyclerView.TabItem item) {
                    // Hides the soft keyboard before acting on the tab.
                    if (getActivity() != null && !getActivity().isFinishing() && windowHelper.isKeyboardVisible()) {
                        keyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
                    }

                    item.setBadge(false);

                    if (item.getType() == NewsAwareRecyclerView.TabItem.TabType.WIKI) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_WIKI_TAB, item.getLoungeNo());
                        // Records the wiki tab's last-update time under the key "WIKI" for this
                        // lounge before opening its link.
                        LoungePreference.prefs().setLastBoardUpdateTime(loungeNo, "WIKI", 0L, System.currentTimeMillis());
                        try {
                            String url = item.getLinkUrl();
                            Intent intent = BridgeActivity.buildIntentForUrl(getActivity(), url);
                            // Any failure to build or start the intent is swallowed, so the click
                            // simply does nothing.
                            startActivity(intent);
                        } catch (Throwable throwable) {
                            // ignore
                        }
                        return;
                    }

                    if (item.getType() == NewsAwareRecyclerView.TabItem.TabType.URL) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_URL_TAB, item.getLoungeNo());
                        // URL tabs, which loadData creates for LFG boards, ask for confirmation
                        // first; only the OK button opens the link.
                        DialogHelper.showConfirm(getActivity(),
                            R.string.lfg_board_tab_alert,
                            R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String url = item.getLinkUrl();
                                        Intent intent = BridgeActivity.buildIntentForUrl(getActivity(), url);
                                        startActivity(intent);
                                    } catch (Throwable throwable) {
                                        // ignore
                                    }
                                }
                            }, R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                        return;
                    }

                    // Tapping the selected board again asks the child to scroll to top; tapping
                    // another board swaps the child and refreshes it.
                    if (boardNo == item.getBoardNo()) {
                        // 이미 선택되어 있는 게시판을 다시 누른 경우.
                        dataLoadListener.requestPreload();
                    } else {
                        // The lounge number is taken from the tab as well as the board number.
                        loungeNo = item.getLoungeNo();
                        boardNo = item.getBoardNo();

                        Fragment fragment = showBoardFragment(boardNo);
                        if (dataLoadListener == null) {
                            dataLoadListener = new DataLoadLifeCycleListener();
                        }
                        dataLoadListener.bindFragment(fragment);
                        dataLoadListener.requestRefresh();
                        if (item.getType() == NewsAwareRecyclerView.TabItem.TabType.FLAIR) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_FLAIR_ON_TAB);
                        }

                        // The new child has not started yet, so the visit is recorded later, at
                        // its start.
                        onBoardVisible();
                    }

                    // Published for both the re-tap and the switch branches.
                    selectedBoardViewModel.setModel(item.getBoardNo());
                }
            });
            tabAdapter.setRecyclerView(binding.tabRecyclerView);
        } else {
            // The adapter outlives the view, so each new RecyclerView gets the existing adapter
            // and its items.
            tabAdapter.setRecyclerView(binding.tabRecyclerView);
        }
        binding.tabRecyclerView.setupAdapter(tabAdapter);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with refresh=true and includeCache=false.
                loadData(true, false);
            }
        });
    }


    public void readArguments() {
        // The board number from the arguments is used only when no positive number is set yet, so
        // a board picked through selectBoard before onCreate is kept.
        final Bundle arguments = getArguments();
        lounge = arguments.getParcelable("lounge_obj");
        if (boardNo <= 0) {
            boardNo = arguments.getLong("board_no", -1);
        }

        loungeNo = lounge.getLoungeNo();
        if (loungeNo > 0) {
            // Saves this lounge as the last one opened, but only when its number is positive.
            LoungePreference.prefs().setLastLoungeNo(loungeNo);
        }
    }

    /**
     * 게시판을 가져오도록 한다.
     */
    public void loadData(boolean refresh, boolean includeCache) {
        // Builds one batch of four calls on loungeNo: the lounge itself, the lounge list, the
        // board badges and the board list. The executor runs the batch with the chosen options.
        LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class);
        CommunityService service = BangApiCaller.getInstance().create(CommunityService.class);
        ApiOptions option = includeCache ? ApiOptions.PRELOAD_SKIP_API_OPTIONS : ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS;

        BatchRequest batchRequest = new BatchRequest();
        // Replaces the argument copy of the lounge, and its number, with the server result. The
        // pinned lounge is updated only for users without a nickname.
        batchRequest.add(loungeService.getLounge(loungeNo), new ToastApiCallback<Lounge>() {
            @Override
            public void onComplete(Lounge _result) {
                super.onComplete(_result);
                loungeNo = _result.getLoungeNo();
                lounge = _result;

                if (!UserInfo.hasNickname()) {
                    PinnedLoungeHelper.updatePinnedLounge(_result);
                }
            }
        });
        // Passes the lounge list to the callback, if one is set.
        batchRequest.add(service.getLounges(loungeNo), new ToastApiCallback<List<Lounge>>() {
            @Override
            public void onComplete(List<Lounge> _result) {
                super.onComplete(_result);
                if (boardListener != null) {
                    boardListener.onLoungesLoaded(loungeNo, _result);
                }
            }
        });
        // Stores the badges in the adapter, where tab items read them through updateBadgeState.
        batchRequest.add(loungeService.getBoardBadges(loungeNo), new ToastApiCallback<List<BoardBadge>>() {
            @Override
            public void onComplete(List<BoardBadge> boardBadges) {
                super.onComplete(boardBadges);

                if (tabAdapter != null && boardBadges != null) {
                    tabAdapter.setBadges(boardBadges);
                }
            }
        });
        batchRequest.add(loungeService.getBoards(loungeNo, "LOUNGE"), new ToastApiCallback<List<Board>>() {

            @Override
            public void onComplete(List<Board> _result) {
                super.onComplete(_result);

                // Stops when detached, because the code below uses the binding and the child
                // fragment manager.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // The tabs are rebuilt only when the board list differs from the last one; the
                // first load always counts as changed because boards starts null.
                if (hasBoardListChanged(boards, _result)) {
                    // 게시판 업데이트
                    if (!boardsLoaded.get() && boardNo < 0) {
                        // On the first load with no requested board, the lounge's default landing
                        // board is shown.
                        boardNo = lounge.getDefaultLandingBoardNo();
                    }
                    // Shows the progress bar at once, bypassing the 300 ms delay in showLoading.
                    binding.progressBar.setVisibility(View.VISIBLE);

                    if (boards == null) {
                        boards = new ArrayList<>();
                    }
                    boards.clear();
                    boards.addAll(_result);
                    List<NewsAwareRecyclerView.TabItem> tabItemList = tabAdapter.items;
                    // The fixed tabs use sentinel board numbers that showBoardFragment and
                    // trackVisit key on: Home -1, Wiki -2 (added only when the lounge has a wiki),
                    // Posts 0 and Open chat -3.
                    tabItemList.clear();
                    // # add 홈 탭
                    NewsAwareRecyclerView.TabItem homeTab = new NewsAwareRecyclerView.TabItem(NewsAwareRecyclerView.TabItem.TabType.HOME,
                        loungeNo, -1L, "Home");
                    homeTab.updateBadgeState(tabAdapter.getBadges());
                    tabItemList.add(homeTab);

                    // # add wiki
                    if(lounge.getWiki() != null) {
                        Lounge.Wiki wiki = lounge.getWiki();
                        NewsAwareRecyclerView.TabItem wikiTab = new NewsAwareRecyclerView.TabItem(NewsAwareRecyclerView.TabItem.TabType.WIKI,
                            loungeNo, -2L, wiki.getTitle(), wiki.isNewMark(), wiki.getWebUrl());
                        wikiTab.updateBadgeState(tabAdapter.getBadges());
                        tabItemList.add(wikiTab);
                    }

                    // # add 게시글 탭
                    NewsAwareRecyclerView.TabItem tab = new NewsAwareRecyclerView.TabItem(NewsAwareRecyclerView.TabItem.TabType.POSTS,
                        loungeNo, 0L, "Posts");
                    tab.updateBadgeState(tabAdapter.getBadges());
                    tabItemList.add(tab);

                    // # add 오픈챗 탭
                    tab = new NewsAwareRecyclerView.TabItem(NewsAwareRecyclerView.TabItem.TabType.OPEN_CHAT,
                        loungeNo, -3L, ResourceUtil.getString(R.string.dm_channel_list_mode_group));
                    tab.updateBadgeState(tabAdapter.getBadges());
                    tabItemList.add(tab);
                    for (int i = 0; i < _result.size(); i++) {
                        Board board = _result.get(i);
                        if (board.getBoardType() == Board.Type.LFG_POSTS) {
                            String url = String.format("moot://lfg/%s", board.getLoungeNo());
                            NewsAwareRecyclerView.TabItem lfgTab = new NewsAwareRecyclerView.TabItem(NewsAwareRecyclerView.TabItem.TabType.URL,
                                loungeNo, -2L, board.getBoardName(), false, url);
                            tabItemList.add(lfgTab);
                        } else {
                            tab = new NewsAwareRecyclerView.TabItem(board);
                            tab.updateBadgeState(tabAdapter.getBadges());
                            tabItemList.add(tab);
                        }
                    }

                    tabAdapter.notifyDataSetChanged();
                    // Set before showBoardFragment, so selectBoard calls from this point on act on
                    // the tabs.
                    boardsLoaded.set(true);

                    // For example, if the requested board 57 has no tab, this shows the Posts tab
                    // and passes 57 on to it as the pending board.
                    final Fragment fragment = showBoardFragment(boardNo);

                    if (dataLoadListener == null) {
                        dataLoadListener = new DataLoadLifeCycleListener();
                    }
                    // This only binds the child and makes no refresh request. The child's start
                    // calls onShowFragment only if a request was made earlier on this listener.
                    dataLoadListener.bindFragment(fragment);

                } else {
                    tabAdapter.notifyDataSetChanged();
                    // With an unchanged list, a refresh recomputes every tab's badges and asks the
                    // child to reload; a normal load just hides the indicators.
                    if (refresh) {
                        for (NewsAwareRecyclerView.TabItem item : tabAdapter.items) {
                            item.updateBadgeState(tabAdapter.getBadges());
                        }
                        dataLoadListener.requestClear();
                    } else {
                        if (loadingListener != null) {
                            loadingListener.hideLoading();
                        }
                    }
                }

                if (selectedBoardViewModel != null && selectedBoardViewModel.getLiveData() != null) {
                    // Publishes boardNo again, since the first load may have replaced it with the
                    // default landing board.
                    selectedBoardViewModel.setModel(boardNo);
                }
            }
        });

        // preload 처리 확인.
        ApiCallExecutor.getInstance().executeBatch(option, batchRequest, new SimpleApiCallback() {
            // Shows a loading indicator before the batch runs; the board-list callback and the
            // children are what hide it.
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loadingListener.showLoading(!refresh);
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
            }
        }, false);
    }


    /**
     * 이전과 달라진 게 있는지 확인하기.
     *
     * @param prevList 이전 게시판 리스트
     * @param newList  새 게시판 리스트
     * @return 변경 여부
     */
    private static boolean hasBoardListChanged(List<Board> prevList, List<Board> newList) {
        // A missing list on either side counts as changed, which forces the first rebuild.
        if (prevList == null || newList == null) {
            return true;
        }

        if (prevList.size() != newList.size()) {
            return true;
        }

        // Boards are compared position by position on lounge number, board number and name, so a
        // reorder also counts as changed. Boards checked before a difference is found have already
        // had their last-content time copied over.
        for (int i = 0; i < prevList.size(); i++) {
            Board prev = prevList.get(i);
            Board next = newList.get(i);
            if (Long.compare(prev.getLoungeNo(), next.getLoungeNo()) != 0) {
                return true;
            }

            if (Long.compare(prev.getBoardNo(), next.getBoardNo()) != 0) {
                return true;
            }

            if (StringUtils.compareNullSafe(prev.getBoardName(), next.getBoardName()) != 0) {
                return true;
            }

            // 같은 게시판이면 마지막 게시글 생성 시간만 새 값으로 갱신한다.
            prev.setLastContentCreatedAt(next.getLastContentCreatedAt());
        }
        // The previous list is kept, so the tabs stay as they are and only badges or indicators
        // are updated.
        return false;
    }


    /**
     * 새로운 게시판을 초기화하여 보여주도록 한다.
     */
    public Fragment showBoardFragment(final long newBoardNo) {
        // Scans the tabs for the requested board's index, the Posts tab (board 0) and the Open
        // chat tab (board -3); Home is always assumed to be at index 0.
        List<NewsAwareRecyclerView.TabItem> tabList = tabAdapter.items;
        long tempBoardNo = newBoardNo;
        long pendingBoardNo = 0;

        int boardIndex = -1;
        int allIndex = 0;
        int openChatIndex = 0;
        for (int i = 0; i < tabList.size(); i++) {
            NewsAwareRecyclerView.TabItem tab = tabList.get(i);
            long boardNo = tab.getBoardNo();

            // Only positive board numbers are matched; the sentinel numbers are handled through
            // the fixed indexes below.
            if (newBoardNo > 0 && boardNo == newBoardNo) {
                boardIndex = i;
            }

            if (boardNo == 0L) {
                allIndex = i;
            }

            if (boardNo == -3L) {
                openChatIndex = i;
            }
        }

        // 유효한 게시판 번호인데 탭에 없으면 게시글 탭을 보여주고, 요청된 번호는 게시글 탭에 넘긴다.
        if (tempBoardNo > 0 && boardIndex < 0) {
            pendingBoardNo = newBoardNo;
            tempBoardNo = 0;
        }

        // Worked cases with tabs Home, Posts, Open chat and board 57: 57 gives a normal board at
        // index 3; 99 gives Posts at index 1 with 99 pending; -1 gives Home at 0; -3 gives Open
        // chat at 2.
        boolean isNormalBoard = boardIndex > 0;

        BoardTabFragment boardFragment;
        if (isNormalBoard) {
            Board boardItem = tabList.get(boardIndex).getBoard();
            NormalBoardFragment fragment = (NormalBoardFragment) BoardTabType.NORMAL.createTab(lounge, boardItem, 0, boardIndex);
            boardFragment = fragment;
            tabAdapter.selectTab(boardIndex);
        } else if (tempBoardNo == 0L) {
            Board boardItem = new Board(loungeNo, 0L, "Posts", lounge.getDefaultOrder());
            NormalBoardFragment fragment = (NormalBoardFragment) BoardTabType.NORMAL.createTab(lounge, boardItem, pendingBoardNo, 0, allIndex);
            boardFragment = fragment;
            tabAdapter.selectTab(allIndex);
        } else if(tempBoardNo == -1L) {
            Board boardItem = new Board(loungeNo, -1L, "Home");
            LoungeHomeFragment fragment = (LoungeHomeFragment) BoardTabType.LOUNGE_HOME.createTab(lounge, boardItem, 0, 0);
            boardFragment = fragment;
            tabAdapter.selectTab(0);
        } else if (tempBoardNo == -3L) {
            Board boardItem = new Board(loungeNo, -3L, ResourceUtil.getString(R.string.dm_channel_list_mode_group));
            OpenChatFragment chatFragment = (OpenChatFragment) BoardTabType.OPEN_CHAT.createTab(lounge, boardItem, 0, openChatIndex);
            // The open-chat child gets the loading listener right away; normal and home children
            // get it when they start.
            chatFragment.setVisibilityListener(loadingListener);
            boardFragment = chatFragment;
            tabAdapter.selectTab(openChatIndex);
        } else {
            boardFragment = null;
        }


        // On non-tablet devices the positioner is set here, before the transaction, as well as in
        // onAttachFragment.
        if(!DeviceUtil.isTablet()) {
            onAttachFragment(boardFragment);
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing removes the previous child. commitAllowingStateLoss lets this run from API
        // callbacks after the state has been saved. The commit is asynchronous, so the fragment
        // returned below has not started yet.
        fragmentTransaction.replace(R.id.board_content_area, boardFragment);
        fragmentTransaction.commitAllowingStateLoss();

        return boardFragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Forwards activity results only to the currently bound child.
        if (dataLoadListener != null && dataLoadListener.boardFragment != null) {
            dataLoadListener.boardFragment.getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBoardVisible() {
        // Records the board visit now if the bound child is started, otherwise when it next
        // starts.
        if (dataLoadListener == null) {
            dataLoadListener = new DataLoadLifeCycleListener();
        }
        dataLoadListener.markVisible();
    }

    /**
     * Defers calls to the current child until its lifecycle reaches STARTED, and hands it the
     * loading listener when it starts.
     */
    class DataLoadLifeCycleListener implements LifecycleObserver {

        private BoardTabContract boardFragment;

        private Lifecycle lifecycle;

        /**
         * Set when a visit arrives before the child starts; cleared once the visit is recorded.
         */
        private boolean pendingVisit = false;

        private boolean pendingRefresh = false;

        public DataLoadLifeCycleListener() {
        }

        /**
         * The fragment must implement BoardTabContract or the cast fails. Each bind adds this
         * observer to the new child's lifecycle and retargets every later request.
         */
        public void bindFragment(Fragment fragment) {
            fragment.getLifecycle().addObserver(this);
            boardFragment = (BoardTabContract) fragment;
            lifecycle = fragment.getLifecycle();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void start() {
            // Normal and home children get the shared loading listener at start; open chat gets it
            // in showBoardFragment.
            if (boardFragment instanceof NormalBoardFragment) {
                ((NormalBoardFragment) boardFragment).setVisibilityListener(loadingListener);
            }
            if (boardFragment instanceof LoungeHomeFragment) {
                ((LoungeHomeFragment) boardFragment).setVisibilityListener(loadingListener);
            }
            if (boardFragment instanceof ScrollObserver) {
                // The scroll view is taken here because the child's view exists only after
                // creation.
                contentView = ((ScrollObserver) boardFragment).getScrollingView();
            }

            // pendingRefresh is never cleared, so every later start of the bound fragment runs
            // onShowFragment again.
            if (pendingRefresh) {
                boardFragment.onShowFragment(true);
            }

            if (pendingVisit) {
                pendingVisit = false;
                trackVisit();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void resume() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void stop() {
        }

        public void markVisible() {
            // STARTED or RESUMED counts as visible; earlier states set the flag for start().
            if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                trackVisit();
            } else {
                pendingVisit = true;
            }
        }

        /**
         * Runs only for BoardTabFragment children. It completes the lounge-visit quest and then
         * logs by board number: positive numbers log app_board and a "board" scene, -1 logs
         * "home", 0 logs "all", -3 logs "chats", and any other number logs no scene.
         */
        private void trackVisit() {
            if (boardFragment instanceof BoardTabFragment) {
                //퀘스트 완료 처리
                CoinPopupHelper.performQuestAndShow(getActivity(), QuestV2.QUEST_CODE.VISIT_LOUNGE, loungeNo, true);
                if (boardNo > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("loungeNo", loungeNo);
                    bundle.putLong("boardNo", boardNo);
                    AnalyticsHelper.logEvent("app_board", bundle);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("lounge_no", loungeNo);
                    params.put("board_no", boardNo);
                    params.put("type", "board");
                    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_MAIN, params);
                } else if (boardNo == -1L) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_MAIN,
                        new Pair<String, Object>("lounge_no", loungeNo),
                        new Pair<String, Object>("type", "home"));
                } else if (boardNo == 0L) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_MAIN,
                        new Pair<String, Object>("lounge_no", loungeNo),
                        new Pair<String, Object>("type", "all"));
                } else if (boardNo == -3L) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_MAIN,
                        new Pair<String, Object>("lounge_no", loungeNo),
                        new Pair<String, Object>("type", "chats"));
                }
            }
        }

        /**
         * All three request methods set pendingRefresh and act on the child only when it is
         * started; a deferred request of any kind later runs onShowFragment at start.
         */
        public void requestRefresh() {
            pendingRefresh = true;

            if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                boardFragment.onShowFragment(true);
            }
        }

        /**
         * Asks a started child to scroll smoothly to the top; used when the selected tab is tapped
         * again.
         */
        public void requestPreload() {
            pendingRefresh = true;

            if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                boardFragment.scrollToTop(true);
            }
        }

        /**
         * Asks a started child to reload; used by onReload and by unchanged-list refreshes.
         */
        public void requestClear() {
            pendingRefresh = true;

            if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                boardFragment.onReload();
            }
        }
    }

    /**
     * Callback for showing and hiding the lounge's loading indicators; the boolean picks the
     * progress bar when true and the swipe spinner when false.
     */
    public interface LoadingListener {
        void showLoading(boolean showProgress);

        void hideLoading();
    }

}
