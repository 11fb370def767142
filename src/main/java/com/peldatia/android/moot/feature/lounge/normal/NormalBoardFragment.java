/*
 * Shows one lounge board as a tab. onCreate builds a holder factory, a BoardComponent and a
 * LoungeBoardPresenter, and every post request then goes through the presenter with the current
 * sort order and time factor. The board's type, view type and sort code choose the presenter's
 * board, layout and list modes, and the last sort saved for this lounge and board is restored from
 * LoungePreference. Show and hide callbacks drive the first load, video playback and a local
 * receiver for finished posts. A show that arrives before the view exists sets pendingReload, and
 * onCreateView acts on it. Pinned posts are logged once per creation time.
 */
package com.peldatia.android.moot.feature.lounge.normal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.utils.StickyHeaderDecoration;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.BoardBinding;
import com.peldatia.android.moot.feature.board.binders.common.NoticeCardBinder;
import com.peldatia.android.moot.feature.board.binders.normal.TagsItem;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.TradingFilterParam;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.SortOrder;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.TimeFactor;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.VideoPlaybackHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fragment is the BoardCallback of its own BoardComponent, so item binds, reloads, loading
 * changes and refresh visibility from the list all come back to this class.
 */
public class NormalBoardFragment extends BoardTabFragment implements BoardCallback<BinderViewHolder> {
    static Logger logger = Logger.forTag("LoungeHomeFragment");

    /**
     * onRefreshRequested is called after activity results with request code 1203 for this lounge
     * or 130 with RESULT_OK; onFilterSelected is called only by notifyFilterCard, and only on
     * non-LFG boards.
     */
    public interface BoardActionListener {
        public void onRefreshRequested();

        public void onFilterSelected(NoticeCardBinder binder, Fragment fragment);
    }

    /**
     * Resolved once when the class loads and passed as the minimum height to the video scroll
     * listener and to the in-viewport playback check.
     */
    private static final int MINIMUM_HEIGHT = ResourceUtil.getDimensionPixelSize(R.dimen.lounge_home_minimum_height);

    View rootView;

    NormalBoardHolderFactory holderFactory; // Board 데이타를 Render 하기 위한 Holder Factory

    LoungeBoardPresenter presenter;

    BoardComponent boardAdapter;

    RecyclerView recyclerView;
    View emptyView;

    LoungeFragment.LoadingListener loungeListener;

    /**
     * The same pool is given to the BoardAdapter that the presenter fills and to
     * boardAdapter.setup, so both work on one item list.
     */
    BoardItemList viewPool = new BoardItemList();

    /**
     * Both binders are read only in onCreate, where they become the presenter's header and footer
     * items, so setPostBinder and setHeaderBinder must run before onCreate to have any effect.
     */
    NoticeCardBinder filterBinder = null;
    TagsItem normalBinder = null;

    BroadcastReceiver postCompletedReceiver = null;

    /**
     * dataLoaded flips to true once, on the first show that finds a view and presenter, so that
     * first-page load happens once per instance; pendingReload marks a show that came before the
     * view existed and is consumed in onCreateView.
     */
    AtomicBoolean dataLoaded = new AtomicBoolean(false);
    AtomicBoolean pendingReload = new AtomicBoolean(false);
    /**
     * Keyed by the pinned post's creation time; a key already present stops a second exposure log,
     * and onReload clears it so pinned posts can be logged again.
     */
    LongSparseArray<String> loggedPostTitles = new LongSparseArray<String>();


    /**
     * The presenter exists only after onCreate, so a listener set earlier is stored here but is
     * not handed to the presenter by this method.
     */
    public void setVisibilityListener(LoungeFragment.LoadingListener listener) {
        loungeListener = listener;
        if (presenter != null) {
            presenter.setLoadingListener(listener);
        }
    }


    BoardActionListener actionListener = null;

    public void setListener(BoardActionListener listener) {
        actionListener = listener;
    }

    public void setPostBinder(NoticeCardBinder binder) {
        filterBinder = binder;
    }

    public void setHeaderBinder(TagsItem binder) {
        normalBinder = binder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.d("NormalBoardFragment::onCreate %s", this);

        // A saved instance state takes priority over the arguments; with neither, or without the
        // key, the pending flair number stays 0.
        long flairBoardNo = 0L;
        if (savedInstanceState != null) {
            flairBoardNo = savedInstanceState.getLong("flair_board_no", 0);
        } else if (getArguments() != null) {
            flairBoardNo = getArguments().getLong("flair_board_no", 0);
        }


        // PICKED_POSTS always maps to PICKED. Any other type is checked in this order: LFG,
        // trading, then board number 0 as ALLPOST, and everything else as NORMAL.
        LoungeBoardController.BoardType boardType;
        switch (board.getBoardType()) {
            case PICKED_POSTS:
                boardType = LoungeBoardController.BoardType.PICKED;
                break;
            default:
                if (board.isLfgBoard()) {
                    boardType = LoungeBoardController.BoardType.LFG;
                } else if (board.isTradingBoard()) {
                    boardType = LoungeBoardController.BoardType.TRADING;
                } else {
                    // board no 0인 Board는 [전체글], 그 외는 일반 게시판
                    if (board.getBoardNo() == 0) {
                        boardType = LoungeBoardController.BoardType.ALLPOST;
                    } else {
                        boardType = LoungeBoardController.BoardType.NORMAL;
                    }
                }
        }

        // Only the TITLE view type gets the CARD layout; every other view type uses NORMAL.
        LoungeBoardController.LayoutType layoutType;
        switch (board.getBoardViewType()) {
            case TITLE:
                layoutType = LoungeBoardController.LayoutType.CARD;
                break;
            default:
                layoutType = LoungeBoardController.LayoutType.NORMAL;
                break;
        }

        // Only the CLIENT sort code selects the CLIENT list mode.
        LoungeBoardController.ListMode listMode;
        switch (board.getSortTypeCode()) {
            case CLIENT:
                listMode = LoungeBoardController.ListMode.CLIENT;
                break;
            default:
                listMode = LoungeBoardController.ListMode.DEFAULT;
                break;
        }

        // 마지막으로 사용한 정렬 순서를 불러온다.
        Pair<Integer, Integer> lastSortOrder = LoungePreference.prefs().getLastBoardSorting(board.getLoungeNo(), board.getBoardNo());
        // The pair holds ordinals written by applySortOrder, with the order first and the time
        // factor second. A negative or too-large order index falls back to the board's default
        // order label, and a bad time factor index leaves subSortOrder at its initial value.
        if (lastSortOrder == null) {
            sortOrder = SortOrder.fromLabel(board.getDefaultOrder().name());
        } else {
            // Order
            if (lastSortOrder.first >= 0 && lastSortOrder.first < SortOrder.values().length) {
                sortOrder = SortOrder.values()[lastSortOrder.first];
            } else {
                sortOrder = SortOrder.fromLabel(board.getDefaultOrder().name());
            }

            // SubOrder
            if (lastSortOrder.second >= 0 && lastSortOrder.second < LoungeBoardController.TimeFactor.values().length) {
                subSortOrder = LoungeBoardController.TimeFactor.values()[lastSortOrder.second];
            }
        }

        // The factory is shared by the BoardComponent and the presenter. The worker is started
        // before the footer, lounge, board, pending flair and header and footer items are given to
        // the presenter.
        holderFactory = new NormalBoardHolderFactory(getActivity());
        boardAdapter = new BoardComponent<>(holderFactory, this);
        presenter = new LoungeBoardPresenter(this, new BoardAdapter<>(boardAdapter, viewPool), holderFactory, boardType, layoutType, listMode);
        presenter.startWorker();
        presenter.addFooter();
        presenter.setLounge(lounge);
        presenter.setBoard(board);
        presenter.setPendingFlairNo(flairBoardNo);
        presenter.setHeaderItem(filterBinder);
        presenter.setFooterItem(normalBinder);
    }

    /**
     * Field initializers run while the fragment is constructed, before onCreate, so HOT and TODAY
     * are only defaults that the restored or default sort above overwrites.
     */
    public SortOrder sortOrder = SortOrder.HOT;
    public TimeFactor subSortOrder = TimeFactor.TODAY;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        logger.d("NormalBoardFragment::onCreateView %s", this);
        BoardBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_board_hots, container,
                false);
        rootView = binding.getRoot();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.board_view);
        emptyView = rootView.findViewById(R.id.no_post);

        // LFG boards push the empty-post view down by 80 dp.
        if (board.isLfgBoard()) {
            emptyView.setPadding(0, ScreenUtil.getInstance().dpToPxCeil(80.0f), 0, 0);
        }

        // setup must run before the scroll listener and decoration listener are added to the
        // component.
        boardAdapter.setup(recyclerView, viewPool);
        boardAdapter.addScrollListener(VideoPlaybackHelper.createScrollListener(NormalBoardFragment.class, MINIMUM_HEIGHT));

        boardAdapter.setDecorationListener(new StickyHeaderDecoration.StickyHeaderListener() {
            @Override
            public void layoutHeader(BoardTypes.SpacingProvider spacingProvider, int left, int top, int right, int bottom) {

            }

            // Stretches a Spacing holder so the content below it fills the root height less the
            // minimum height. For example, root 1000 px, minimum 200 px and left 300 px give a
            // delta of 800 and a height of 500; with left at 800 or more nothing changes. The
            // layout params are reset only when the height changes.
            @Override
            public void onHeaderLayout(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int left) {
                // Spacing 높이 처리
                if (viewHolder instanceof BoardTypes.SpacingProvider && ((BoardTypes.SpacingProvider) viewHolder).getSpacingType() == BoardTypes.SpacingProvider.SpacingType.Spacing) {
                    int minHeight = ResourceUtil.getDimensionPixelSize(R.dimen.lounge_home_minimum_height);
                    int deltaHeight = rootView.getHeight() - minHeight;
                    if (left < deltaHeight) {
                        int height = deltaHeight - left;
                        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
                        if (height > 0 && lp.height != height) {
                            lp.height = height;
                            viewHolder.itemView.setLayoutParams(lp);
                        }
                    }
                }
            }
        });

        // onDestroyView stops the worker, so a recreated view starts it again here.
        presenter.startWorker();

        // A show that came before the view existed loads the first page only if the positioner
        // reports this tab as available. Non-LFG, non-trading boards also log the current sort,
        // with sub_order added only for TOP.
        if (pendingReload.compareAndSet(true, false)) {
            if (this.positioner != null && this.positioner.isTabAvailable(this)) {

                if (board.getBoardType() != Board.Type.LFG_POSTS && board.getBoardType() != Board.Type.TRADING_POSTS) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("order", sortOrder == null ? "null" : sortOrder.name());
                    if (sortOrder == SortOrder.TOP) {
                        data.put("sub_order", subSortOrder == null ? "" : subSortOrder.name());
                    }


                    // 현재 보드 포스트 열람
                    AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.MAIN_CURRENT_TOP_SORT, data);
                }
                presenter.requestPosts(board.getLoungeNo(), board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, subSortOrder, false, false);
            }
        } else {
            // Without a pending reload, the first page is requested, with the sixth argument true,
            // only when a positioner exists and reports this tab as not available.
            if (this.positioner != null && !this.positioner.isTabAvailable(this)) {
                presenter.requestPosts(board.getLoungeNo(), board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, subSortOrder, true, false);
            }
        }
        return rootView;
    }

    /**
     * Logs the board-entry events, then delegates to the parent; when the parent is not a
     * LoungeFragment nothing happens and nothing is logged.
     */
    public void selectBoard(long pickedBoard) {
        if (getParentFragment() instanceof LoungeFragment) {
            loadArguments();
            ((LoungeFragment) getParentFragment()).selectBoard(pickedBoard);
        }
    }

    /**
     * Reads no arguments; it only logs an app_board event with lounge and board numbers and a
     * lounge-main scene event with the same numbers and type "board".
     */
    public void loadArguments() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("lounge_no", board.getLoungeNo());
        data.put("board_no", board.getBoardNo());
        data.put("type", "board");

        Bundle bundle = new Bundle();
        bundle.putLong("loungeNo", board.getLoungeNo());
        bundle.putLong("boardNo", board.getBoardNo());
        AnalyticsHelper.logEvent("app_board", bundle);

        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_MAIN, data);

    }

    /**
     * With a view and presenter it resumes video, may do the first load and registers the posting
     * receiver; without them it only sets pendingReload for onCreateView.
     */
    @Override
    public void onShowFragment(boolean hidden) {
        super.onShowFragment(hidden);
        if (recyclerView != null && presenter != null) {
            VideoPlaybackHelper.playVideosInViewport(NormalBoardFragment.class, recyclerView, MINIMUM_HEIGHT);
            if (presenter != null) {
                presenter.resumeVideos();
            }
            // Lounge Home 오픈될 때 Data Load
            if (hidden && dataLoaded.compareAndSet(false, true)) {
                if (board.getBoardType() != Board.Type.LFG_POSTS && board.getBoardType() != Board.Type.TRADING_POSTS) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("order", sortOrder == null ? "null" : sortOrder.name());
                    if (sortOrder == SortOrder.TOP) {
                        data.put("sub_order", subSortOrder == null ? "" : subSortOrder.name());
                    }


                    // 현재 보드 포스트 열람
                    AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.MAIN_CURRENT_TOP_SORT, data);
                }
                presenter.requestPosts(board.getLoungeNo(), board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, subSortOrder, false, false);
                logger.d("NormalBoardFragment::loadData %s", this);
            }

            // The receiver is created and registered only while the field is null, and hide and
            // detach clear the field, so each show after a hide registers exactly one receiver.
            if (postCompletedReceiver == null) {
                postCompletedReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Post post = intent.getParcelableExtra("post_obj");
                        CoinPopupHelper.showAfterActions(getActivity());
                        boolean editMode = intent.getBooleanExtra("write_mode_edit", false);

                        // Editor로 부터 완료된 게시글이 현재 게시판에 등록되어야 함
                        // 만약, 전체글 게시판일 경우 현재 Lounge No 가 등록될 때 Reload
                        if (post != null && ((post.getLoungeNo() == board.getLoungeNo() && board.getBoardNo() == 0) || (post.getBoardNo() == board.getBoardNo()))) {
                            if (editMode) {
                                presenter.fetchPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId());
                            } else {
                                presenter.loadPosts(board.getLoungeNo(), board.getBoardNo());
                            }
                        }
                    }
                };
                IntentFilter completed = new IntentFilter("com.nhn.android.band.posting.COMPLETED");
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(postCompletedReceiver, completed);
            }
        } else {
            // Only sets the flag; onCreateView reads it and clears it.
            pendingReload.compareAndSet(false, true);
        }
    }

    @Override
    public void onHideFragment() {
        super.onHideFragment();
        // The field is cleared here, so the next show registers the receiver again.
        if (postCompletedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postCompletedReceiver);
            postCompletedReceiver = null;
        }
        // Stops this fragment's videos while the tab is hidden and lets the presenter pause its
        // own.
        VideoLoader.getInstance().detachActivity(NormalBoardFragment.class);
        if (presenter != null) {
            presenter.pauseVideos();
        }
    }


    @Override
    public void onDetach() {
        // Unregisters here as well, so a receiver left registered when no hide came before detach
        // is still removed.
        super.onDetach();
        if (presenter != null) {
            presenter.stopWorker();
        }

        if (postCompletedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postCompletedReceiver);
            postCompletedReceiver = null;
        }

        VideoLoader.getInstance().detachActivity(NormalBoardFragment.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (presenter != null) {
            presenter.startWorker();
        }
    }

    @Override
    public void onDestroyView() {
        // Paired with the startWorker call in onCreateView.
        super.onDestroyView();
        if (presenter != null) {
            presenter.stopWorker();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoLoader.getInstance().detachActivity(NormalBoardFragment.class);
    }


    /**
     * Saves the choice for this lounge and board, storing a null time factor as 0, which onCreate
     * later restores as the first TimeFactor. It then reloads from the first page.
     */
    public void applySortOrder(SortOrder order, TimeFactor timeFactor) {
        this.sortOrder = order;
        this.subSortOrder = timeFactor;
        LoungePreference.prefs().setLastBoardSorting(board.getLoungeNo(), board.getBoardNo(), order.ordinal(), timeFactor == null ? 0 : timeFactor.ordinal());
        presenter.requestPosts(board.getLoungeNo(), board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, subSortOrder, false, false);

    }

    /**
     * The passed board only supplies the flair number to toggle; the reload always uses this
     * fragment's own board. The filter quest runs before the toggle.
     */
    public void applyBoard(Board board) {
        CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
        presenter.toggleFlairFilter(board.getBoardNo());
        presenter.requestPosts(this.board.getLoungeNo(), this.board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, subSortOrder, false, false);
    }

    /**
     * 고정된 Post가 2초 후에도 화면에 보이면 노출 로그를 한 번 남긴다
     */
    public void trackPostExposure(BinderViewHolder holder) {
        // On each bind of a pinned post, a check is scheduled for 2000 ms later. It logs only if
        // this tab is available and the same holder object is still among the attached children,
        // so a holder scrolled away or recycled is skipped. Two pinned posts with the same
        // creation time log only once.
        if (holder instanceof BoardTypes.PostItem && recyclerView != null) {
            BoardTypes.PostItem post = (BoardTypes.PostItem) holder;

            if (post.isPinned()) {
                int delay = 2000;
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (positioner != null && positioner.isTabAvailable(NormalBoardFragment.this)) {
                            int count = recyclerView.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View view = recyclerView.getChildAt(i);
                                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                                if (holder == viewHolder) {
                                    // 아직 기록되지 않은 Post
                                    long createdAt = post.getCreatedAt();
                                    if (loggedPostTitles.indexOfKey(createdAt) < 0) {
                                        String title = post.getLabel();
                                        loggedPostTitles.put(createdAt, title);
                                        AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.MAIN_LOUNGE_POST, post.getExtras());
                                    }
                                }
                            }
                        }
                    }
                }, delay);
            }
        }
    }


    @Override
    public void onBindItem(int itemType, Object adapter, BinderViewHolder holder) {
        // Every bound item passes through here, but only pinned post holders schedule an exposure
        // check.
        trackPostExposure(holder);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The loading argument is not used; the request passes null instead of the first page,
        // with the current sort and time factor.
        presenter.requestPosts(board.getLoungeNo(), board.getBoardNo(), null, sortOrder, subSortOrder, false, false);
    }

    @Override
    public void onReload() {
        // Does nothing before onCreate has built the presenter, or while the board is null.
        if (presenter == null || board == null) return;
        HashMap<String, Object> data = new HashMap<>();
        data.put("order", sortOrder == null ? "null" : sortOrder.name());
        if (sortOrder == SortOrder.TOP) {
            data.put("sub_order", subSortOrder == null ? "" : subSortOrder.name());
        }
        String boardType;
        // Any board number above 0 is classed by type, for example TRADING_POSTS gives "TRADING".
        // Board number 0 or below is always "ALL", whatever its type.
        if (board.getBoardNo() > 0) {
            switch (board.getBoardType()) {
                case LFG_POSTS:
                    boardType = "LFG";
                    break;
                case TRADING_POSTS:
                    boardType = "TRADING";
                    break;
                default:
                    boardType = "NORMAL";
                    break;
            }
        } else {
            boardType = "ALL";
        }
        data.put("board_type", boardType);
        AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.MAIN_PULL_TO_REFRESH, data);

        // Clearing the exposure record lets pinned posts log again after refresh; this is the only
        // request here whose last argument is true.
        loggedPostTitles.clear();
        presenter.requestPosts(board.getLoungeNo(), board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, subSortOrder, false, true);
    }

    @Override
    public void onRefreshingChanged(final boolean visible) {
        if (emptyView != null) {
            // View.post runs the change on the main thread, after the view's pending work, so
            // callers on other threads can use this method.
            emptyView.post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public View getScrollingView() {
        return recyclerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter == null)
            return;

        // For request code 1203 and a result from the same lounge, result 1000 removes that post's
        // binders and 1004 refetches it. The group id is built as lounge_board_post, so lounge 7,
        // board 12 and post 345 give "7_12_345". The refresh listener fires for any result code in
        // this lounge.
        if (requestCode == 1203 && data != null) {
            long loungeNo = data.getLongExtra("lounge_no", 0L);
            long boardNo = data.getLongExtra("board_no", 0L);
            long postNo = data.getLongExtra("post_no", 0L);
            if (board.getLoungeNo() == loungeNo) {
                if (resultCode == 1000) {
                    presenter.removePostBinders(board.getLoungeNo(), board.getBoardNo(), postNo);
                } else if (resultCode == 1004) {
                    String groupId = String.format("%s_%s_%s", loungeNo, boardNo, postNo);
                    presenter.fetchPost(board.getLoungeNo(), board.getBoardNo(), postNo, groupId);
                }
                if (actionListener != null) {
                    actionListener.onRefreshRequested();
                }
            }
        }

        // Filter results are applied only when the result is OK and the board's kind matches: LFG
        // for 3052, trading for 3076.
        if (requestCode == 3052 && resultCode == Activity.RESULT_OK && board.isLfgBoard()) {
            LoungeFilterParam filterParam = data.getParcelableExtra("lfg_filter_param");
            applyLoungeFilter(filterParam);
        }

        if (requestCode == 3076 && resultCode == Activity.RESULT_OK && board.isTradingBoard()) {
            TradingFilterParam filterParam = data.getParcelableExtra("trading_filter_param");
            applyTradingFilter(filterParam);
        }
        // Request code 130 with RESULT_OK only asks the listener to refresh; the fragment loads
        // nothing itself.
        if (requestCode == 130 && resultCode == Activity.RESULT_OK) {
            if (actionListener != null) {
                actionListener.onRefreshRequested();
            }
        }
    }

    /**
     * LFG 필터를 선택했을 때
     */
    public void applyLoungeFilter(LoungeFilterParam param) {
        // Safe to call before onCreate; the filter is dropped when there is no presenter yet.
        if (presenter != null) {
            presenter.applyLoungeFilter(param);
        }
    }

    public void applyTradingFilter(TradingFilterParam param) {
        if (presenter != null) {
            presenter.applyTradingFilter(param);
        }
    }

    public void notifyFilterCard(NoticeCardBinder binder) {
        // LFG boards never forward filter cards, and nothing is sent without a listener and board.
        if (actionListener != null && board != null && !board.isLfgBoard()) {
            actionListener.onFilterSelected(binder, this);
        }
    }
}
