/*
 * Shows the LFG board: a toolbar bound to the selected lounge, a recycler view built from
 * BoardComponent and BoardAdapter over one shared item list, and a nested LfgHomeController that
 * decides what to load. When LoungePreference holds no lounge number, the controller loads the
 * lounge picker. When it holds one, the controller loads either the feed or the history, depending
 * on its current tab. A refresh asked for before the controller exists is parked in tabPending and
 * currentTab, then replayed at the end of setupViews. The tab survives recreation as an ordinal in
 * the saved state, and activity results, told apart by request code, change the lounge, filter or
 * history, or open a media viewer.
 */
package com.peldatia.android.moot.feature.lfg;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.LfgNotifications;
import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.LfgBaseBinding;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.entity.board.SelectedLoungeViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.LfgWriteActivity;
import com.peldatia.android.moot.feature.board.binders.common.BinderTouchListener;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgTabBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.PositionClickListener;
import com.peldatia.android.moot.feature.lounge.LfgRecommendInputActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.user.UserLfgHistoryController;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerV3Activity;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerV3ItemViewModel;
import com.peldatia.android.moot.feature.popup.LfgLoungesPopupDialog;
import com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.feature.toolbar.LoungeTitleItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarButtonListener;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 파티 찾기(LFG) 목록을 보여주는 화면입니다.
 * 글쓰기 버튼을 통해 선택된 라운지의 작성 화면으로 들어갈 수 있습니다.
 */
public class LfgHomeFragment extends ToolbarFragment implements BoardCallback<BinderViewHolder> {
    LfgBaseBinding binding;
    LoungeTitleItem toolbarViewModel;

    // data holder for lounge
    SelectedLoungeViewModel loungeHolder;

    // common recycler view components
    LfgHomeHolderFactory holderFactory;
    BoardComponent boardAdapter;
    RecyclerView recyclerView;

    // lfg home controller
    LfgHomeController controller;
    BoardAdapter boardPresenter;
    /**
     * The single item list both board objects work on: setupViews passes this same instance to
     * boardAdapter.setup and to the BoardAdapter constructor.
     */
    BoardItemList boardState = new BoardItemList();

    // app bar binding
    AppBarStateChangeListener appBarListener;
    
    // pending refresh / tab state flags
    AtomicBoolean refreshPending = new AtomicBoolean(false);
    /**
     * Set by refresh when it runs before setupViews has created the controller; setupViews clears
     * it and then runs the deferred refresh.
     */
    AtomicBoolean tabPending = new AtomicBoolean(false);
    /**
     * Holds the tab only while there is no controller yet; setupViews copies it to the controller
     * and resets this field to LIST, after which controller.currentTab is the value that counts.
     */
    LfgTab currentTab = LfgTab.LIST;

    /**
     * write button event handler
     */
    LfgViewCallback writeClickListener = new LfgViewCallback() {
        @Override
        public void onClick(View v) {
            // Does nothing before setupViews has assigned loungeHolder; the lounge passed on can
            // still be null, since restoreState may set it to null.
            if (loungeHolder != null) {
                Lounge lounge = loungeHolder.getLounge();
                LfgWriteActivity.launchForLounge(getActivity(), lounge);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_CREATE);
            }
        }
    };

    /**
     * LfgHomeFragment 객체를 생성한다.
     * @return 새 LfgHomeFragment 객체
     */
    public static LfgHomeFragment newInstance() {
        return new LfgHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_lfg_home, container, false);
        // The write handler is set as the layout's view model, so the button in the layout reaches
        // writeClickListener.
        binding.setViewModel(writeClickListener);
        // setupViews must come first: it creates the controller that restoreState writes the tab
        // into, so on this path the restored tab goes to the controller and not to currentTab.
        setupViews();
        setupAppBar();
        if(savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(outState != null && controller != null) {
            // Stores the enum ordinal, which ties the saved value to the declaration order of
            // LfgTab.
            outState.putInt("lfg_tab_seq", controller.currentTab.ordinal());
        }
    }

    @Override
    public void restoreState(Bundle outState) {
        super.restoreState(outState);
        if(outState != null) {
            // A missing key reads as -1, which leaves both tab fields untouched.
            int tab = outState.getInt("lfg_tab_seq", -1);
            if(tab >= 0) {
                // Clearing refreshPending here and below makes the compareAndSet at the end
                // succeed, so restoring a tab or a recommend target always leads to a forced
                // refresh; with neither key, a refresh runs only if the flag was still false.
                refreshPending.set(false);
                if(controller == null) {
                    if(tab == 0) {
                        currentTab = LfgTab.LIST;
                    } else {
                        currentTab = LfgTab.HISTORY;
                    }
                } else {
                    if(tab == 0) {
                        controller.currentTab = LfgTab.LIST;
                    } else {
                        controller.currentTab = LfgTab.HISTORY;
                    }
                }
            }
            // A positive lounge number becomes the stored home LFG lounge and the held lounge
            // object is cleared, so the refresh that follows loads by this number and not by the
            // earlier selection.
            long targetLoungeKey = outState.getLong("lfg_recommend_target", -1);
            if(targetLoungeKey > 0) {
                refreshPending.set(false);
                LoungePreference.prefs().setHomeLfgLoungeNo(targetLoungeKey);
                SelectedLoungeViewModel.getInstance(this, SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).setLounge(null);
            }

            if(refreshPending.compareAndSet(false, true)) {
                refresh(true);
            }
        }
    }

    /**
     * Board 에 들어가는 요소들의 초기화를 진행한다.
     */
    public void setupViews() {
        // initialize toolbar
        applyToolbar(ToolbarBuilder.forToolbar(binding.toolbar));
        toolbarViewModel = new LoungeTitleItem(getString(R.string.lfg));
        loungeHolder = SelectedLoungeViewModel.getInstance(this, SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME);
        // The title item observes the selected-lounge live data for the view's lifetime, so every
        // setLounge on this holder updates the toolbar.
        loungeHolder.getLiveData().observe(getViewLifecycleOwner(), toolbarViewModel);
        binding.toolbar.setViewModel(toolbarViewModel);
        binding.toolbar.setPresenter(new ToolbarButtonListener() {
            @Override
            public void onLeftButton(View v) {
                refreshToolbar();
            }

            @Override
            public void onCenterButton(View v) {
                Lounge lounge = loungeHolder.getLounge();
                LfgNotificationSettingsActivity.startWithPreset(getActivity(), lounge, null, null, -1, null);
                // A stored lounge number above zero means a lounge is chosen; otherwise the guide
                // screen is up, and that case is logged as its own event.
                if (LoungePreference.prefs().getHomeLfgLoungeNo() > 0) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_PRESET);
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_GUIDE_PRESET);
                }
            }

            @Override
            public void onRightButton(View v) {
                Intent intent = new Intent(getActivity(), LfgLoungesPopupDialog.class);
                // Launched from the host activity with request code 3097, the same code
                // onActivityResult treats as a lounge pick.
                getActivity().startActivityForResult(intent, 3097);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_CHANGE_GAME);
            }
        });
        binding.toolbar.setExpanded(true);

        // initialize recycler view
        recyclerView = binding.recyclerView;
        holderFactory = new LfgHomeHolderFactory(getActivity());
        // The controller gets boardPresenter and the holder factory, so it can register its
        // binders and queue the tab header before any data arrives.
        boardAdapter = new BoardComponent<>(holderFactory, this);
        boardPresenter = new BoardAdapter<>(boardAdapter, boardState);
        boardAdapter.setup(recyclerView, boardState);
        boardAdapter.setSwipeRefreshLayout(binding.swipeRefresh);
        controller = new LfgHomeController();
        controller.bind(this, boardPresenter, holderFactory, new PostMenuHelper(this, boardPresenter));

        // Started before the deferred refresh below, whose presenters pass their list updates to
        // the adapter's worker.
        boardPresenter.startWorker();
        // Replays a refresh asked for while the controller was null: the parked tab moves to the
        // controller, the fragment copy goes back to LIST, and a forced refresh runs.
        if(tabPending.compareAndSet(true, false)) {
            controller.currentTab = currentTab;
            currentTab = LfgTab.LIST;
            refresh(true);
        }
    }

    private void setupAppBar() {
        // Built once per view; onDestroyView nulls it, so the next view creates a new listener and
        // registers it on its own app bar.
        if (appBarListener == null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.ScrimState state) {
                    // do-nothing
                }

                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int delta, int maxDelta) {
                    // the toolbar stays expanded while its max height plus the offset is larger than its min height
                    boolean expand = (binding.toolbar.getMaxHeight() + delta > binding.toolbar.getMinHeight());
                    // For example, a max height of 200, a min height of 56 and a delta of -120
                    // give 80 > 56, so the toolbar stays expanded; a delta of -150 gives 50 and
                    // collapses it.
                    binding.toolbar.setExpanded(expand);
                    // Only a delta of exactly zero counts as fully expanded; any other value hides
                    // the divider and fades the empty icon in.
                    if(delta == 0) {
                        // expanded state
                        ViewAnimations.applyTransition(binding.divider, ViewAnimations.ViewTransition.FADE_IN);
                        ViewAnimations.applyTransition(binding.emptyIcon, ViewAnimations.ViewTransition.FADE_OUT);
                    } else {
                        // collapsed or transitional state
                        ViewAnimations.applyTransition(binding.divider, ViewAnimations.ViewTransition.FADE_OUT);
                        ViewAnimations.applyTransition(binding.emptyIcon, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }
            };
            binding.appBar.addOnOffsetChangedListener(appBarListener);
        }

        // 앱바가 완전히 펼쳐진 경우에만 swipe refresh 가 동작하도록 한다.
        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Telling SwipeRefreshLayout that the child can still scroll up makes it ignore
                // the pull, so the gesture is blocked whenever the listener is not in its expanded
                // state.
                return !appBarListener.isExpanded();
            }
        });
    }

    /**
     * Picks the scene by the stored lounge number, the same test loadLounges uses to choose
     * between the picker and the feed.
     */
    public void trackLfgScreen() {
        if (LoungePreference.prefs().getHomeLfgLoungeNo() <= 0) {
            // 라운지가 선택되지 않아 가이드 화면이 보이는 경우
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.APP_MAIN_LFG_GUIDE);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.APP_MAIN_LFG);
        }
    }

    /**
     * 파티 찾기 화면에서 새로고침을 실행한다.
     * @param forced 해당 값이 true 이면 강제로 새로고침이 동작한다.
     */
    public void refresh(boolean forced) {
        // The push state is fetched again on every call, even when the list load has to wait for
        // the controller.
        refreshPushState();
        if (controller != null) {
            // The flag is set after the load starts, so a later restoreState skips its own refresh
            // unless it clears the flag first.
            controller.loadLounges(forced);
            refreshPending.set(true);
        } else {
            // Only records that a refresh is owed; the forced value is not kept, and setupViews
            // always replays with true.
            tabPending.compareAndSet(false, true);
        }
    }

    /**
     * 필터 파라미터를 기반으로 LfgHomeFragment 화면을 갱신한다.
     * @param filterParam 파티 게임 필터링을 수행하는 파라미터입니다.
     */
    public void applyFilter(LoungeFilterParam filterParam) {
        // A filter that arrives before setupViews is dropped, not queued.
        if(controller != null) {
            controller.applyFilter(filterParam);
        }
    }

    /**
     * lfg push 알람 설정을 refresh 하는 API 동작 메소드.
     */
    public void refreshPushState() {
        // API 호출을 통해 LFG 알람 정보를 받아옵니다
        if (UserInfo.hasNickname()) {
            // Only reached for users with a nickname; otherwise the toolbar keeps its current
            // selected state.
            final BoardService service = (BoardService) BangApiCaller.DirectService.BOARD.get();
            ApiCallExecutor.getInstance().execute(service.getLfgNotifications(), new ToastApiCallback<LfgNotifications>() {
                @Override
                public void onComplete(LfgNotifications notifications) {
                    super.onComplete(notifications);
                    // Each level of the response is checked for null, and the toolbar's selected
                    // state follows the push flag only when all of them are present.
                    if (toolbarViewModel != null && notifications != null && notifications.getLfgNotifications() != null) {
                        toolbarViewModel.setSelected(notifications.getLfgNotifications().isPush());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener lets setupAppBar build a new one for the next view instead of
        // keeping the one tied to the destroyed collapsing toolbar.
        appBarListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged, this logs the scene each time the screen becomes visible:
        // on resume only if not hidden, and on every unhide.
        if (!isHidden()) {
            trackLfgScreen();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            trackLfgScreen();
        }
    }

    /**
     * 현재 리스트에 존재하는 카드 뷰 중 가시영역에 보여지고 있는 카드 뷰 홀더를 찾아낸다.
     * @return 현재 카드 뷰 홀더를 반환하며, 만약 가시 영역에 없다면 null 이 반환된다.
     */
    public BoardTypes.PostItem findCurrentCardHolder() {
        if(recyclerView != null) {
            int count = recyclerView.getChildCount();
            // Scans the attached children in layout order and returns the first PostItem holder, so
            // the topmost visible card wins; an empty list gives null.
            for(int i = 0 ; i < count ; ++i) {
                View c = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(c);
                if(holder instanceof BoardTypes.PostItem) {
                    return (BoardTypes.PostItem)holder;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {
        // Only LFG card binders are checked; other holders bind with no extra work here.
        if(holder instanceof CommonBinderType.LfgCardBinder) {
            CommonBinderType.LfgCardBinder binder = (CommonBinderType.LfgCardBinder)holder;
            if(binder.isPinned()) {
                // 고정 카드가 바인딩되면 2초 뒤에도 가시 영역에 있는지 확인해 노출 로그를 남긴다.
                recyclerView.postDelayed(() -> trackCardClick(holder), 2000L);
            }
        }
    }

    private void trackCardClick(BinderViewHolder holder) {
        BoardTypes.PostItem currentHolder = findCurrentCardHolder();
        // The exposure is logged only when the pinned card bound two seconds earlier is still the
        // first PostItem holder on screen; if the list was scrolled or rebound, nothing is logged.
        if(holder == currentHolder) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.APP_MAIN_LFG_CARD);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The loading value itself is not read; any change leads to a load that is not forced, for
        // the stored lounge and the current tab.
        if(controller != null) {
            controller.loadLounges(false);
        }
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {
        if(controller != null) {
            // The text is picked from the controller's tab when the runnable runs, not when the
            // callback fired, and the empty text is shown while refreshing is true and hidden
            // otherwise.
            boardPresenter.postOnMain(new Runnable() {
                @Override
                public void run() {
                    LfgTab tab = controller.currentTab;
                    switch(tab) {
                        case LIST:
                            binding.emptyText.setText(R.string.no_lists);
                            break;
                        case HISTORY:
                            binding.emptyText.setText(R.string.no_history);
                            break;
                    }
                    binding.emptyText.setVisibility(refreshing ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onReload() {
        // A reload forces the load, unlike onLoadingChanged.
        if(controller != null) {
            controller.loadLounges(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Branches are keyed by request code; a result with any other code is only passed to the
        // superclass.
        if(requestCode == 3031) {
            // Only the push state is fetched again; the list is not reloaded for this code.
            refreshPushState();
        } else if(requestCode == 3097) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without a lounge extra still refreshes, so the list is reloaded using
                // whatever lounge is already stored. A picked lounge is stored the way a tap in the
                // list stores it, before the refresh reads it.
                if (intent != null && intent.hasExtra("lounge_obj")) {
                    final Lounge lounge = intent.getParcelableExtra("lounge_obj");
                    controller.onLoungeSelected(lounge);
                }
                // 파티 찾기 화면을 새로고침합니다
                refresh(true);
            }
        } else if(requestCode == 3061) {
            // The teammate popup hands back its entry when the favorite changed there.
            if(resultCode == Activity.RESULT_OK && intent != null) {
                // The extra goes straight to the history presenter; when the intent has no such
                // extra, null is passed on.
                controller.historyPresenter.onHistoryResult(intent.getParcelableExtra("event_popup_achievement"));
            }
        } else if(requestCode == 3052) {
            if(resultCode == Activity.RESULT_OK) {
                // The filter reaches the list presenter only while the controller's tab is LIST.
                LoungeFilterParam filterParam = intent.getParcelableExtra("lfg_filter_param");
                applyFilter(filterParam);
            }
        } else if(requestCode == 3096) {
            if(resultCode == Activity.RESULT_OK) {
                // 라운지 선택
                if(intent != null && intent.hasExtra("lounge_no")) {
                    long loungeKey = intent.getLongExtra("lounge_no", 0);
                    // The dialog offers recent media for the chosen lounge; picking one opens the
                    // photo viewer over the whole list.
                    RecommendMediaDialog.show(getActivity(), loungeKey, new RecommendMediaDialog.RecentMediaSelectListener() {
                        @Override
                        public void onMediaSelected(View view, DialogInterface dialog, RecentMedia selectedMedia, List<RecentMedia> mediaRecordings) {
                            // A null or empty list opens nothing.
                            if(mediaRecordings == null || mediaRecordings.isEmpty()) {
                                return;
                            }
                            // The index stays 0 when the picked item is not in the list; with
                            // three recordings and the second one picked, indexOf gives 1 and the
                            // viewer opens on it.
                            int index = 0;
                            if(mediaRecordings.contains(selectedMedia)) {
                                index = mediaRecordings.indexOf(selectedMedia);
                            }

                            ArrayList<PhotoViewerV3ItemViewModel> viewItemModels = new ArrayList<>();
                            // Each recording is wrapped in its own view model, in list order, so
                            // the index found above still points at the picked item.
                            for(RecentMedia m : mediaRecordings) {
                                PhotoViewerV3ItemViewModel viewModel = new PhotoViewerV3ItemViewModel(m);
                                viewItemModels.add(viewModel);
                            }
                            PhotoViewerV3Activity.start(getActivity(), viewItemModels, index, true);
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Board 의 버튼 및 항목 클릭 리스너를 중계한다.
     */
    public static class LfgHomeController implements BinderCallback, BinderTouchListener<LoungeHeaderBinder>,
            PositionClickListener<LfgTabBinder> {
        /**
         * Held weakly, so the controller does not keep the fragment alive.
         */
        WeakReference<Fragment> fragmentRef;
        BoardAdapter board;
        LfgHomePresenter listPresenter;
        UserLfgHistoryController historyPresenter;
        LfgLoungeListPresenter lfgPresenter;
        HomeLfgBoardPresenter lfgListener;
        /**
         * One header binder is reused; loadLounges and onPositionClick set its selected index, 0
         * for the list and 1 for the history.
         */
        LfgTabBinder headerBinder = new LfgTabBinder();
        /**
         * Decides what loadLounges loads, whether applyFilter passes the filter on, and which
         * empty text is shown; the fragment saves and restores it as an ordinal.
         */
        LfgTab currentTab = LfgTab.LIST;

        /**
         * LfgHomeFragment와 붙는 메서드
         */
        public void bind(Fragment fragment, BoardAdapter boardPresenter, LfgHomeHolderFactory holderFactory,
                         PostMenuHelper postMenuHelper) {
            fragmentRef = new WeakReference<>(fragment);
            board = boardPresenter;

            listPresenter = new LfgHomePresenter(boardPresenter, fragment, postMenuHelper);
            listPresenter.setCallback(this);
            historyPresenter = new UserLfgHistoryController(fragment, boardPresenter);
            // Built with this controller, so clicks on lounges in the picker come back to
            // onLoungeSelected and not to a LoungeClickListener.
            lfgPresenter = new LfgLoungeListPresenter(boardPresenter, this);

            // LfgHomeHolderFactory와 각 영역의 presenter를 bind함
            holderFactory.registerBinders(this, lfgListener, listPresenter, lfgPresenter, historyPresenter);

            // 라운지가 선택된 상태인 경우 상단 탭 헤더를 업데이트함
            if (LoungePreference.prefs().getHomeLfgLoungeNo() > 0) {
                // Without a stored lounge no tab header is queued, because the board will show the
                // lounge picker instead.
                boardPresenter.initializeItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headerBinder);
            }

        }

        /**
         * 라운지 클릭시 라운지를 선택한다.
         */
        public void onLoungeSelected(Lounge lounge) {
            // Queues the tab header, publishes the lounge to the shared view model that the
            // toolbar title observes, then stores its number, which loadLounges reads; onItemClick
            // and onActivityResult load right after this call.
            board.initializeItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headerBinder);
            SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).setLounge(lounge);
            LoungePreference.prefs().setHomeLfgLoungeNo(lounge.getLoungeNo());
        }

        public void applyFilter(LoungeFilterParam param) {
            // Filters apply only to the list tab; on the history tab the call does nothing.
            if(currentTab == LfgTab.LIST) {
                if(listPresenter != null) {
                    listPresenter.applyFilter(param);
                }
            }
        }

        /**
         * 라운지 선택 여부와 현재 탭에 따라 목록을 로드한다.
         * @return 로드 요청 여부를 반환합니다.
         */
        public boolean loadLounges(boolean forced) {
            // The stored lounge number, not the view model's lounge, decides the branch; zero or a
            // negative number means no lounge has been picked.
            long currentLoungeNo = LoungePreference.prefs().getHomeLfgLoungeNo();
            if (currentLoungeNo <= 0) {
                // 라운지가 선택되지 않은 경우
                if(lfgPresenter != null) {
                    // The picker always loads with its guide header and ignores forced.
                    lfgPresenter.loadLounges(true);
                    return true;
                }
            } else {
                if(currentTab == LfgTab.LIST) {
                    if(headerBinder != null) {
                        // Keeps the header's highlighted tab in step with the tab being loaded.
                        headerBinder.setSelectedTab(0);
                    }
                    if(listPresenter != null) {
                        listPresenter.loadFeed(currentLoungeNo, forced);
                        return true;
                    }
                } else {
                    if(headerBinder != null) {
                        headerBinder.setSelectedTab(1);
                    }
                    if(historyPresenter != null) {
                        historyPresenter.reload(currentLoungeNo, forced);
                        return true;
                    }
                }
            }
            // Reached only when the presenter for the chosen branch is null, which is the case
            // before bind has run.
            return false;
        }

        @Override
        public void onPositionClick(View target, LfgTabBinder item, int position) {
            // Clicking the tab that is already selected does nothing.
            if(item.getSelectedTab() != position) {
                // 2 개의 서로 다른 탭 중 하나를 클릭한 경우
                if(position == 1) {
                    // 파티 참여 기록 보기 탭을 눌렀을 때
                    if(!UserInfo.hasNickname()) {
                        // 계정 정보 부재시 닉네임 설정 화면으로 이동
                        AccountActivity.startForResult(fragmentRef.get().getActivity());
                        return;
                    }
                }

                // The header index changes before the lounge check, while currentTab and the load
                // change only when the view model holds a lounge.
                item.setSelectedTab(position);
                // Takes the lounge from the live data, unlike loadLounges, which goes by the
                // stored number.
                Lounge lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                        .getLiveData()
                        .getValue();
                if(lounge != null) {
                    if(position == 0) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_TAB, new Pair[]{new Pair<>("type", "list")});
                        currentTab = LfgTab.LIST;
                        listPresenter.loadFeed(lounge.getLoungeNo(), true);
                    } else {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_TAB, new Pair[]{new Pair<>("type", "history")});
                        currentTab = LfgTab.HISTORY;
                        historyPresenter.reload(lounge.getLoungeNo(), true);
                    }
                }
            }
        }

        @Override
        public void onTitleClick(View target, LoungeHeaderBinder binder) {
            // Without a nickname, the account screen opens in place of the recommend input screen.
            if(!UserInfo.hasNickname()) {
                AccountActivity.startForResult(fragmentRef.get().getActivity());
                return;
            }
            LfgRecommendInputActivity.start(fragmentRef.get().getActivity(), binder.getLounge(), binder.getGameAccounts());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_SAVE_ID);
        }

        @Override
        public void onTitleActionClick(View target, LoungeHeaderBinder binder) {
        }

        @Override
        public void onTitleLongClick(View target, LoungeHeaderBinder binder) {
            binder.hideLoungeBanner(System.currentTimeMillis());
            // A long press hides the lounge banner rather than opening a screen, as onTitleClick
            // does.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_CLOSE_GAME_ID);
        }
    }

    /**
     * Declaration order matters: onSaveInstanceState stores the ordinal, and restoreState maps 0
     * to LIST and every other non-negative value to HISTORY.
     */
    enum LfgTab {
        LIST, HISTORY
    }
}
