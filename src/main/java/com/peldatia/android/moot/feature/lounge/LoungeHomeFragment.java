/*
 * Shows one lounge's home screen: a toolbar with search and pin options, a collapsing header with
 * cover image, shortcuts and major users, a region button, and a pager of board tabs. The lounge
 * and board numbers come from saved state, fragment arguments or onBundleReady, and loadData then
 * sends one batch of six requests whose callbacks fill fields and views. The boards callback
 * rebuilds every tab when the board list differs and otherwise reloads only the selected tab,
 * handing it the notice and hashtag binders stored by the earlier callbacks. Child board fragments
 * report back through the listener interfaces this class implements. Screen logs wait until the
 * current tab's fragment has reported that it is prepared.
 */
package com.peldatia.android.moot.feature.lounge;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Pair;
import android.util.SparseLongArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.CommunityService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.MajorUsers;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.firebase.AppIndexingHelper;
import com.peldatia.android.moot.base.cache.LoungeCache;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.databinding.FragLoungeHomeBinding;
import com.peldatia.android.moot.databinding.ItemCommonProfileBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.normal.TagsItem;
import com.peldatia.android.moot.feature.board.binders.common.NoticeCardBinder;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabType;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersActivity;
import com.peldatia.android.moot.feature.lounge.normal.NormalBoardFragment;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ContainerFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.MenuOptionsWrapper;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.feature.toolbar.tab.BaseTabSelectedListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoungeHomeFragment extends ContainerFragment
        implements BoardTabContract.BoardTabSelectListener, BoardTabContract.TabPositioner,
        NormalBoardFragment.BoardActionListener {
    static Logger logger = Logger.forTag("LoungeHomeFragment");
    /**
     * Type code passed to each ImageMenuOption built in onCreate.
     */
    private static int TYPE_ICON = 1;
    private static int TYPE_TEXT = 2;

    /**
     * Inflated in onCreateView; sendScreenLog and the batch callbacks use it without a null check,
     * so they depend on the view having been created.
     */
    FragLoungeHomeBinding binding;
    LoungePagerAdapter pagerAdapter;
    AppBarStateChangeListener appBarScrollHandler;
    BaseTabSelectedListener tabSelectedListener;
    ShortcutViewModel shortcutViewModel;
    GuideWindow guideDialog;
    /**
     * Last tab fragment passed to showBoardTab; onHiddenChanged forwards show and hide events to
     * it.
     */
    private Fragment currentFragment;
    private MenuOptionsWrapper toolbarMenu;
    private ImageMenuOption searchItem;
    private ImageMenuOption pinItem;
    /**
     * Lounges from the getLounges callback, used by the region picker; it stays null until that
     * callback first runs and is then reused and refilled.
     */
    private ArrayList<Lounge> lounges;
    private long loungeNo;
    /**
     * Board to open first; the boards callback reads it to pick the starting tab and then resets
     * it to 0, so later refreshes do not jump back to it.
     */
    private long boardNo;
    /**
     * Latest lounge from the getLounge callback; the menu options, the write button and the tab
     * builder all check it for null because it is unset until that response arrives.
     */
    private Lounge lounge;
    /**
     * Board of the tab the user last selected; onSaveInstanceState prefers its number over
     * boardNo.
     */
    private Board board;
    /**
     * Boards in tab order, so a tab position indexes this list directly.
     */
    private ArrayList<Board> boards;
    /**
     * Board selection returned by the post creation screen, handed back to it on the next open.
     */
    private List<Board> selectedBoards;
    /**
     * Card for the lounge's first notice, or null when there is none; attached to every board tab
     * that is not an LFG board.
     */
    private NoticeCardBinder noticeBinder;
    private TagsItem hashTagBinder;

    /**
     * Set to true just before the boards callback moves the pager itself.
     */
    private AtomicBoolean tabSelectionSuppressed = new AtomicBoolean(false);
    /**
     * The notice request takes its query parameters from this paging object, which carries a
     * custom limit of 1.
     */
    private final Paging paging = new Paging().init().putCustomParams(true, "limit", "1");
    private LoungeService loungeService =
            ((LoungeService)BangApiCaller.DirectService.LOUNGE.get());

    /**
     * Maps tab position to the board number recorded when that tab's fragment reported it was
     * prepared; a missing key reads as 0, which sendScreenLog treats as not prepared yet.
     */
    private SparseLongArray visitedBoards = new SparseLongArray();
    /**
     * Tab position whose screen log waits for its fragment to be prepared; -1 means nothing is
     * waiting.
     */
    private int pendingLogPosition = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.d("onAttach %s", this);
    }

    /**
     * The bundle passed in is not used; the returned fragment has no arguments of its own.
     */
    public static LoungeHomeFragment newInstance(Bundle fragmentArgs) {
        return new LoungeHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PinnedLoungeHelper.isPinned(lounge);
        ScreenUtil dimensionHelper = ScreenUtil.getInstance();
        toolbarMenu = new MenuOptionsWrapper(getActivity(), dimensionHelper.dpToPx(8.0F));

        //광장 검색
        searchItem =
                new ImageMenuOption<>(TYPE_ICON, new ImageMenuOption.ImageOptionListener() {
            @Override
            public void onOptionSelected(int actionId) {
                // Search opens only after the lounge has loaded, and the whole lounge object goes
                // to the search screen under the "lounge_obj" extra.
                if (lounge != null) {
                    Intent intent = new Intent();
                    intent.putExtra("lounge_obj", lounge);
                    intent.setClass(getActivity(), SearchHomeActivity.class);
                    startActivity(intent);
                }
            }
                }, R.drawable.ico_navibar_search, dimensionHelper.dpToPx(30.0F), dimensionHelper.dpToPx(20.0F));

        //광장 북마킹
        pinItem = new ImageMenuOption<>(TYPE_ICON, new ImageMenuOption.ImageOptionListener() {
            @Override
            public void onOptionSelected(int actionId) {
                if (lounge != null) {
                    // Requests the opposite of the current pin state; the callback receives the
                    // resulting state, logs it as pin or unpin, then updates the icon and the
                    // lounge's own flag so the next tap toggles back.
                    final boolean aPinned = PinnedLoungeHelper.isPinned(lounge);
                    PinnedLoungeHelper.setPinnedLounge(getActivity(), !aPinned, lounge, new PinnedLoungeHelper.PinnedLoungeCallback() {
                        @Override
                        public void onResult(boolean changePinnedTo) {
                            if (!changePinnedTo) {
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_PIN, new Pair[]{new Pair("lounge_no", lounge
                                        .getLoungeNo()), new Pair("is_pinned", "unpin")});
                            } else {
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_PIN, new Pair[]{new Pair("lounge_no", lounge
                                        .getLoungeNo()), new Pair("is_pinned", "pin")});
                            }

                            pinItem.setImageRes(changePinnedTo ? R.drawable.ico_navibar_pinned : R.drawable.ico_navibar_pin);
                            lounge.setPinned(changePinnedTo);
                        }
                    });
                }
            }
        }, R.drawable.ico_navibar_pin, dimensionHelper.dpToPx(30.0F), dimensionHelper.dpToPx(30.0F));

        // The options are collected here and put into the menu by onCreateOptionsMenu.
        toolbarMenu.addOption(searchItem);
        toolbarMenu.addOption(pinItem);
    }

    /**
     * Builds the picker from lounges with a non-empty region name and returns silently when
     * lounges is null or no names are found. A pick is matched back by name and the host is told
     * to switch to that lounge with board 0; if two lounges share a region name, the host is
     * called once for each.
     */
    public void showRegionPicker() {
        if (lounges != null) {
            ArrayList<String> regionNames = new ArrayList<>();
            for (Lounge lounge : lounges) {
                if (lounge.getRegionName() != null && !lounge.getRegionName().isEmpty()) {
                    regionNames.add(lounge.getRegionName());
                }
            }
            if (regionNames.isEmpty()) {
                return;
            }
            DialogHelper.showList(getActivity(), regionNames, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host can be gone by the time the list item is tapped, so the click does
                    // nothing then.
                    if (getLoungeHost() == null) {
                        return;
                    }
                    String regionName = ((TextView) v).getText().toString();
                    for (Lounge lounge : lounges) {
                        if (StringUtils.isEqual(lounge.getRegionName(), regionName)) {
                            getLoungeHost().onProfileUpdated(lounge.getLoungeNo(), 0L);
                        }
                    }
                }
            }).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbarMenu.addToMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public void onBundleReady(Bundle args) {
        if (args != null) {

            loungeNo = args.getLong("lounge_no", 0);
            boardNo = args.getLong("board_no", 0);
            LoungeCache.getInstance().setLoungeNo(loungeNo);
            if (binding != null && binding.progressView != null) {
                binding.progressView.setVisibility(View.VISIBLE);
            }
            loadData();
        }
    }

    /**
     * Saved state takes priority over arguments and missing keys become 0; when there is neither
     * saved state nor arguments the current field values, for example from onBundleReady, are
     * kept.
     */
    private void restoreIds(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                loungeNo = getArguments().getLong("lounge_no", 0);
                boardNo = getArguments().getLong("board_no", 0);
            }
        } else {
            loungeNo = savedInstanceState.getLong("lounge_no", 0);
            boardNo = savedInstanceState.getLong("board_no", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("lounge_no", loungeNo);
        outState.putLong("board_no", board != null ? board.getBoardNo() : boardNo);
    }

    @Override
    public void onNavigationReset() {
        super.onNavigationReset();
        if (binding != null) {
            int position = binding.tabLayout.getCurrentPosition();

            BoardTabContract fragment =
                    (BoardTabContract)pagerAdapter.getItem(position);
            fragment.scrollToTop(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_lounge_home, container, false);

        logger.d("onCreateView %s", this);

        restoreIds(savedInstanceState);

        setupViews();

        binding.progressView.setVisibility(View.VISIBLE);
        refresh();

        return binding.getRoot();
    }

    /**
     * Wires the toolbar, pager, app bar, pull-to-refresh, tab listener and buttons; the tab
     * listener is only created here and is attached to the tab layout later by the boards
     * callback, after the tabs exist.
     */
    public void setupViews() {
        applyToolbarConfig(
                ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back_a,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }));

        shortcutViewModel = new ShortcutViewModel();
        binding.setShortcutViewModel(shortcutViewModel);
        binding.setUrlClickListener(new OnUrlClickListener() {
            @Override
            public void onUrlClick(View view, String url) {
                LinkNavigator.openUrl(getActivity(), url);
            }
        });
        binding.toolbar.setViewModel(new ToolbarTitle(""));
        binding.toolbar.setContentViewGravity(Gravity.CENTER);

        /*
         * init pagerAdapter & attach it to pager
         */
        pagerAdapter = new LoungePagerAdapter(getChildFragmentManager(), getActivity(), false);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.appBarLayout.setExpanded(true, false);

        // Both callbacks are empty; the listener is kept for its isExpanded state, which the
        // pull-to-refresh check below reads.
        appBarScrollHandler = new AppBarStateChangeListener(binding.collapsingToolbar) {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout,
                                       AppBarStateChangeListener.ScrimState newState) {
            }

            @Override
            public void onOffsetDelta(AppBarLayout appBarLayout, int offset,
                                        int currentTotalLayoutHeight) {
            }
        };

        // Toolbar height plus status bar plus tab strip plus 5dp; the scrim of the collapsing
        // toolbar shows once less than this is visible. For example, at 168px toolbar, 72px status
        // bar, 144px tabs and 15px for 5dp, the trigger is 399px.
        int visibleViewHeight =
                getResources().getDimensionPixelSize(R.dimen.lounge_home_toolbar_height)
                        + ScreenUtil.getInstance().getStatusBarHeight() + getResources().getDimensionPixelSize(
                        R.dimen.lounge_home_tabs_height) + ScreenUtil.getInstance().dpToPx(5.0F);
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(visibleViewHeight);
        binding.appBarLayout.addOnOffsetChangedListener(appBarScrollHandler);
        /*
         * set swipeRefreshLayout's scroll handler
         */
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Pull-to-refresh starts only when the app bar is fully expanded; in any other
                // state the child is reported as scrollable up, so the swipe is left to the
                // scrolling content.
                return !appBarScrollHandler.isExpanded();
            }
        });

        // The spinner starts hidden one toolbar height above the top and settles at the
        // pull-to-refresh height.
        binding.swipeRefreshLayout.setProgressViewOffset(false,
                -ResourceUtil.getDimensionPixelSize(
                        R.dimen.lounge_home_toolbar_height),
                ResourceUtil.getDimensionPixelSize(
                        R.dimen.pull_to_refresh_refreshing_height));
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        /*
         * tab selecting listener
         */
        tabSelectedListener = new BaseTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Tab positions index boards directly because tabs are added in board order.
                board = boards.get(tab.getPosition());
                if (board != null) {
                    LoungeCache.getInstance().setBoardNo(board.getBoardNo());
                }
                showBoardTab(tab.getPosition(), true);
                sendScreenLog("onTabSelected");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                // Despite the helper's name, the tab being left only receives onHideFragment.
                reloadBoardAt(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                /*
                 * scroll to top on reselected
                 */

                final int pos = tab.getPosition();
                // Reselecting the current tab scrolls its board to the top.
                Fragment fragment = pagerAdapter.getItem(pos);
                if (fragment instanceof BoardTabContract) {
                    ((BoardTabContract)fragment).scrollToTop(true);
                }
            }
        };

        binding.writeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open post creation for the current lounge and board, with the
                // previous board selection; the listener keeps the changed selection for the next
                // open. Without a login the account screen opens, and before the lounge loads
                // nothing happens.
                if (UserInfo.isLoggedIn()) {
                    if (lounge != null) {
                        PostCreateActivity.start(getActivity(), lounge, board, selectedBoards,
                                new PostCreateActivity.BoardsChangedListener() {
                                    @Override
                                    public void onBoardsChanged(List<Board> changedBoards) {
                                        selectedBoards = changedBoards;
                                    }
                                });
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_WRITE_POST_OPEN_MENU, lounge.getLoungeNo());
                    }
                } else {
                    AccountActivity.start(getActivity());
                }
            }
        });

        binding.regionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
    }

    /**
     * Returns null when there is no adapter yet or when it has no fragment for that position.
     */
    private Fragment getFragmentAt(int position) {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(position);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Records the shown fragment so hide events can later be forwarded to it, then passes isFirst
     * on to the tab.
     */
    private void showBoardTab(int position, boolean isFirst) {
        Fragment fragment = getFragmentAt(position);
        if (fragment != null) {
            currentFragment = fragment;
            if (currentFragment != null && currentFragment.isAdded()) {
            }
            if (currentFragment instanceof BoardTabContract) {
                ((BoardTabContract)currentFragment).onShowFragment(isFirst);
            }
        }
    }

    private void reloadBoardAt(int position) {
        Fragment fragment = getFragmentAt(position);
        if (fragment != null) {
            if (fragment instanceof BoardTabContract) {
                ((BoardTabContract)fragment).onHideFragment();
            }
        }
    }

    @Override
    public void updateBadges(AppBadges appBadges, boolean isTabChanged) {
        super.updateBadges(appBadges, isTabChanged);
        if (isTabChanged) {
            refresh();
        }
    }

    public void refresh() {
        loadData();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof BaseBoardTabFragment) {
            BaseBoardTabFragment bbf = (BaseBoardTabFragment)childFragment;
            bbf.setPositionListener(this);
            bbf.setPositionProvider(this);
        }

        if (childFragment instanceof NormalBoardFragment) {
            ((NormalBoardFragment)childFragment).setListener(this);
        }
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            sendScreenLog("onHiddenChanged");
            if (currentFragment instanceof NormalBoardFragment) {
                ((NormalBoardFragment)currentFragment).onShowFragment(false);
            }
        } else {
            if (currentFragment instanceof NormalBoardFragment) {
                ((NormalBoardFragment)currentFragment).onHideFragment();
            }
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lounge is null before the first response; the getLounge callback starts indexing on
        // its own when the first lounge arrives.
        AppIndexingHelper.startIndexing(lounge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip the log here; they log in onHiddenChanged when shown.
        if (!this.isHidden()) {
            sendScreenLog("onResume");
        }
    }

    @Override
    public void onStop() {
        AppIndexingHelper.stopIndexing(lounge);
        super.onStop();
    }

    private void sendScreenLog(String tag) {
        // Logs only when the current tab's fragment has reported it is prepared. Positions are
        // recorded only while boards is non-null and the visited check runs first, so boards is
        // set whenever it is read here. Otherwise a nonzero position is kept as pending: a user on
        // tab 3 before it is prepared leaves 3 pending, and onFragmentLoadingPrepared(3) later
        // sends the log and resets it to -1.
        int currentPosition = binding.tabLayout.getCurrentPosition();
        if (visitedBoards.get(currentPosition) > 0 && boards.size() > currentPosition
                && boards.get(currentPosition) != null) {
            Board b = boards.get(currentPosition);
            Bundle bundle = new Bundle();
            bundle.putLong("loungeNo", b.getLoungeNo());
            bundle.putLong("boardNo", b.getBoardNo());
            AnalyticsHelper.logEvent("app_board",
                    bundle);

            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_MAIN,
                    b.getLoungeNo(), b.getBoardNo(), 0L);

            logger.d("LOUNGEHOME::sendLogSceneEnter(%s,%s,%s)", tag, b.getLoungeNo(),
                    b.getBoardNo());
        } else {

            if (currentPosition != 0) {
                // the board is not prepared yet; logged once it is
                pendingLogPosition = currentPosition;
            }
        }

    }

    /*
     * load major users
     */
    private void loadMajorUsers() {
        // Separate request used after the major users screen returns OK; this callback has no
        // activity check, unlike the batch ones.
        ApiCallExecutor.getInstance().enqueue(loungeService.getMajorUsers(loungeNo),
                new ApiCallback<MajorUsers>() {
                    @Override
                    public void onComplete(MajorUsers majorUsers) {
                        super.onComplete(majorUsers);
                        showMajorUsers(majorUsers);
                    }

                });
    }

    /*
     * requests notices, hashtags, major users, lounge, lounges and boards as one batch
     */
    private void loadData() {
        // A lounge number of 0 or less sends no request and just stops both progress indicators.
        if (loungeNo <= 0) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressView.setVisibility(View.GONE);
            return;
        }

        // All six requests join one batch run by ApiCallExecutor.execute below; each result is
        // handled in its own callback, and the batch callback adds nothing further.
        final BatchRequest loungeRequests = new BatchRequest();

        /*
         * notices
         */
        loungeRequests.add(loungeService.getNotices(loungeNo, paging.getNextPageParams()),
                new ApiCallback<Posts>() {

                    @Override
                    public void onComplete(Posts posts) {
                        super.onComplete(posts);
                        // Each batch callback returns early when the activity is gone or
                        // finishing, because responses can arrive after the screen closes.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // Only the first notice becomes a card, and an empty response clears the
                        // previous card.
                        if (posts != null && posts.getItems() != null &&
                                posts.getItems().size() > 0) {
                            LoungeHomeFragment.this.noticeBinder =
                                    new NoticeCardBinder(posts.getItems().get(0), loungeNo);
                        } else {
                            LoungeHomeFragment.this.noticeBinder = null;
                        }
                    }
                });

        /*
         * hashtags
         */
        loungeRequests.add(loungeService.getHashTags(loungeNo),
                new ApiCallback<List<String>>() {
                    @Override
                    public void onComplete(List<String> hashTags) {
                        super.onComplete(hashTags);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // An empty or null tag list clears the previous header binder.
                        if (hashTags != null && hashTags.size() > 0) {
                            hashTagBinder = new TagsItem(loungeNo, hashTags);
                        } else {
                            hashTagBinder = null;
                        }

                    }

                });

        /*
         * majorUsers
         */
        loungeRequests.add(loungeService.getMajorUsers(loungeNo),
                new ApiCallback<MajorUsers>() {
                    @Override
                    public void onComplete(MajorUsers majorUsers) {
                        super.onComplete(majorUsers);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        showMajorUsers(majorUsers);
                    }

                });

        loungeRequests
                .add(loungeService.getLounge(loungeNo),
                        new ApiCallback<Lounge>() {

                            @Override
                            public void onComplete(Lounge lounge) {
                                super.onComplete(lounge);
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                /*
                                 * first time for loading lounges
                                 */
                                if (LoungeHomeFragment.this.lounge == null && lounge != null) {
                                    AppIndexingHelper.startIndexing(lounge);
                                }

                                /*
                                 * setup views
                                 */

                                if (lounge != null) {
                                    /*
                                     * toolbar
                                     */
                                    ToolbarTitle vm =
                                            new ToolbarTitle(lounge.getLoungeName());
                                    if (lounge.isPlugLounge()) {
                                        vm.setTitleIcon(R.drawable.ico_lounge_plug);
                                        vm.setTitleIconPadding((float)ScreenUtil.getInstance().dpToPx(6.0F));
                                    }

                                    // The pin icon follows the stored pin state each time the
                                    // lounge reloads.
                                    final boolean aPinned = PinnedLoungeHelper.isPinned(lounge);
                                    if (pinItem != null) {
                                        pinItem.setImageRes(aPinned ? R.drawable.ico_navibar_pinned :
                                                R.drawable.ico_navibar_pin);
                                    }
                                    binding.toolbar.setViewModel(vm);

                                    /*
                                     * header
                                     */
                                    if (LoungeHomeFragment.this.lounge == null ||
                                            !StringUtils.isEqual(
                                                    LoungeHomeFragment.this.lounge.getCoverUrl(),
                                                    lounge.getCoverUrl())) {
                                        ImageLoader.load(getActivity(),
                                                binding.coverImage, lounge.getCoverUrl(),
                                                ImageLoader.ImageSize.LARGE);
                                    }
                                    shortcutViewModel.setShortcuts(lounge.getLoungeShortcuts());
                                }

                                // Stored even when the response is null.
                                LoungeHomeFragment.this.lounge = lounge;
                            }

                            @Override
                            public void onError(ApiError apiError) {
                                super.onError(apiError);
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                // On failure, an app-indexing URL from the launching intent is
                                // still handed to AppIndexingHelper.indexUrls.
                                String url = getActivity().getIntent()
                                        .getStringExtra("firebase_appindexing_url");
                                if (url != null && !url.isEmpty()) {
                                    AppIndexingHelper.indexUrls(new String[] {url});
                                }
                            }
                        });

        /*
         * get Lounges
         */
        loungeRequests.add(BangApiCaller.getInstance()
                .create(CommunityService.class).getLounges(loungeNo),
                new ApiCallback<List<Lounge>>() {
                    @Override
                    public void onComplete(List<Lounge> lounges) {
                        super.onComplete(lounges);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // The same list object is kept and refilled, and the region button shows
                        // only when more than one lounge is returned.
                        if (LoungeHomeFragment.this.lounges == null) {
                            LoungeHomeFragment.this.lounges = new ArrayList<>();
                        }
                        LoungeHomeFragment.this.lounges.clear();
                        LoungeHomeFragment.this.lounges.addAll(lounges);
                        setRegionVisible(LoungeHomeFragment.this.lounges.size() > 1);
                    }
                });

        /*
         * get Boards
         */
        loungeRequests.add(loungeService.getBoards(loungeNo, "LOUNGE"),
                new ApiCallback<List<Board>>() {

                    // Becomes true when onPreload delivers earlier boards; it then blocks the
                    // reload-only branch below, while a changed list still triggers a full
                    // rebuild.
                    boolean loaded = false;

                    public void onPreload(List<Board> oldBoards) {
                        loaded = true;
                    }

                    @Override
                    public void onComplete(List<Board> newBoards) {
                        super.onComplete(newBoards);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        int layoutPos = 0;

                        // True when boards is still null or the lists differ in size, lounge,
                        // board number or name at any position.
                        final boolean isChangeAllBoards =
                                isBoardListChanged(boards,
                                        newBoards);
                        if (isChangeAllBoards) {
                            // The tab listener is detached while boards and pages are replaced,
                            // and reattached once the new tabs exist.
                            binding.tabLayout.clearOnTabSelectedListeners();

                            if (boards != null) {
                                boards.clear();
                            } else {
                                boards = new ArrayList<Board>();
                            }
                            if (newBoards != null) {
                                boards.addAll(newBoards);
                            }
                            if (pagerAdapter != null) {
                                pagerAdapter.clear();
                            }
                            // An explicit board number wins; otherwise an incubating lounge
                            // reopens the last board from LoungeCache, and any other lounge starts
                            // at 0. For boards 11, 12, 13 and board number 13, the loop below sets
                            // layoutPos to 2.
                            long listenedBoardNo;
                            if (boardNo > 0) {
                                listenedBoardNo = boardNo;
                            } else {
                                if (lounge != null && lounge.isIncubatingLounge()) {
                                    listenedBoardNo = LoungeCache.getInstance().getLastBoardNo();
                                } else {
                                    listenedBoardNo = 0;
                                }
                            }

                            if (newBoards != null) {
                                for (int i = 0; i < newBoards.size(); i += 1) {

                                    Board b = newBoards.get(i);


                                    NormalBoardFragment f =
                                            (NormalBoardFragment)BoardTabType.NORMAL.createTab(lounge,
                                                    b, 0, i);

                                    // On these devices the fragment is linked to its listeners by
                                    // calling onAttachFragment here.
                                    if (!DeviceUtil.isSupportedVersion()) {
                                        onAttachFragment(f);
                                    }

                                    // LFG boards get neither the notice card nor the hashtag
                                    // header.
                                    if (!b.isLfgBoard()) {
                                        f.setPostBinder(noticeBinder);
                                        f.setHeaderBinder(hashTagBinder);
                                    }

                                    logger.d("isChangeAllBoards %d:%s %s", i, f,
                                            LoungeHomeFragment.this);

                                    pagerAdapter.addTab(f, b);
                                    if (lounge != null && lounge.isIncubatingLounge()) {
                                        // update board positions for incubating lounge
                                        b.setPosition(i + 1);
                                    }
                                    if (listenedBoardNo == b.getBoardNo()) {
                                        layoutPos = i;
                                    }
                                }
                            }
                            boardNo = 0;
                            // The adapter is set again and notified after all tabs are added so
                            // the pager picks up the new pages.
                            binding.viewPager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();
                            // The pager is moved only when the wanted tab is not the first; no
                            // match leaves it on tab 0.
                            if (layoutPos != 0) {
                                tabSelectionSuppressed.set(true);
                                binding.viewPager.setCurrentItem(layoutPos);
                            }
                            binding.appBarLayout.setExpanded(true, false);
                            // The listener is attached before setupWithViewPager builds the tabs
                            // from the pager.
                            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
                            binding.tabLayout.setupWithViewPager(binding.viewPager);
                        } else if (!loaded && !newBoards.isEmpty()) {
                            if (newBoards == null) {
                                return;
                            }
                            // A negative position means no tab is selected, so the first one is
                            // used.
                            int pos = binding.tabLayout.getSelectedTabPosition();
                            if (pos < 0) {
                                pos = 0;
                            }
                            // Despite its name, this is the board at the selected position in the
                            // newly received list.
                            Board oldBoard = newBoards.get(pos);

                            // Moves the pager to the requested board when it differs from the
                            // selected one.
                            if (boardNo > 0 && boardNo != oldBoard.getBoardNo()) {
                                for (int i = 0; i < newBoards.size(); i += 1) {
                                    Board newOne = newBoards.get(i);
                                    if (boardNo == newOne.getBoardNo()) {
                                        tabSelectionSuppressed.set(true);
                                        binding.viewPager.setCurrentItem(i);
                                    }
                                }

                            }
                            boardNo = 0;
                            // Selects the tab the layout reports as selected again; for an
                            // already-selected tab TabLayout reports a reselection, which the
                            // listener turns into a scroll to top.
                            binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition()).select();

                            Fragment f =
                                    pagerAdapter.getItem(binding.tabLayout.getSelectedTabPosition());
                            if (f != null && f instanceof BoardTabContract) {
                                // The selected tab gets the latest notice and hashtag binders
                                // unless the board is an LFG board, then reloads; this branch
                                // assumes a NormalBoardFragment.
                                if (!oldBoard.isLfgBoard()) {
                                    NormalBoardFragment nf = (NormalBoardFragment)f;
                                    nf.setPostBinder(noticeBinder);
                                    nf.setHeaderBinder(hashTagBinder);
                                }
                                ((BoardTabContract)f).onReload();
                            }
                        }
                        // Both progress indicators stop after either branch.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A failed boards request also stops both progress indicators, so the
                        // screen does not keep loading.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);
                    }
                });
        /*
         * 전체 API 콜 요청
         */
        ApiCallExecutor.getInstance().execute(loungeRequests,
                new SimpleApiCallback() {
                    @Override
                    public void onBatchSuccess(List result) {
                        super.onBatchSuccess(result);
                    }

                    @Override
                    public void onError(ApiError failedItems) {
                        super.onError(failedItems);
                    }
                });
    }

    /**
     * The label comes from the lounge field, so it shows whichever lounge has been stored when
     * this runs.
     */
    private void setRegionVisible(boolean visible) {
        binding.regionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (lounge != null) {
            binding.regionButton.setText(lounge.getRegionName());
        }
    }



    /**
     * Returns true when either list is null, the sizes differ, or any position differs in lounge
     * number, board number or name. Positions checked before a mismatch already have their
     * last-content time copied into the old board: for old [A, B] and new [A, C], A is updated and
     * then true is returned at index 1.
     */
    private static boolean isBoardListChanged(List<Board> oldList, List<Board> newList) {
        if (oldList == null || newList == null) {
            return true;
        }
        if (oldList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < oldList.size(); i++) {
            Board oldBoard = oldList.get(i);
            Board newBoard = newList.get(i);
            if (Long.compare(oldBoard.getLoungeNo(), newBoard.getLoungeNo()) != 0) {
                return true;
            }
            if (Long.compare(oldBoard.getBoardNo(), newBoard.getBoardNo()) != 0) {
                return true;
            }
            if (StringUtils.compareNullSafe(oldBoard.getBoardName(), newBoard.getBoardName()) != 0) {
                return true;
            }
            // the content time is copied over without counting as a change
            oldBoard.setLastContentCreatedAt(newBoard.getLastContentCreatedAt());
        }
        return false;
    }

    /**
     * A null response hides the section. Up to five profiles are shown: most active users first,
     * then founders if fewer than five, then moderators if still fewer, trimmed to five. With 3
     * active users and 4 founders the list reaches 7, moderators are skipped and the first 5 are
     * kept; duplicates are not removed.
     */
    private void showMajorUsers(final MajorUsers majorUsers) {
        if (majorUsers == null) {
            binding.majorUsersLayout.setVisibility(View.GONE);
            return;
        }
        binding.majorUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MajorUsersActivity.class);
                intent.putExtra("lounge_no", loungeNo);
                intent.putExtra("lounge_major_users", majorUsers);
                // Request code 101 is the one onActivityResult checks before reloading major
                // users.
                startActivityForResult(intent, 101);
            }
        });
        binding.majorUsersLayout.setVisibility(View.VISIBLE);
        // Old profile views are removed first so repeated loads do not pile up.
        binding.majorUsersContainer.removeAllViews();
        List<UserProfile> users = new ArrayList<>();
        if (majorUsers.getMostActiveUsers() != null) {
            for (UserProfile userProfile : majorUsers.getMostActiveUsers()) {
                users.add(userProfile);
            }
        }
        if (users.size() < 5) {
            if (majorUsers.getFounderUsers() != null) {
                for (UserProfile userProfile : majorUsers.getFounderUsers()) {
                    users.add(userProfile);
                }
            }
        }
        if (users.size() < 5) {
            if (majorUsers.getModeratorUsers() != null) {
                for (UserProfile userProfile : majorUsers.getModeratorUsers()) {
                    users.add(userProfile);
                }
            }
        }
        if (users.isEmpty()) {
            binding.majorUsersLayout.setVisibility(View.GONE);
            return;
        }
        if (users.size() > 5) {
            users = users.subList(0, 5);
        }
        for (int i = 0; i < users.size(); i++) {
            UserProfile userProfile = users.get(i);
            ItemCommonProfileBinding profileBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(getActivity()),
                    R.layout.item_common_profile, null, false);
            profileBinding.setProfile(userProfile);
            binding.majorUsersContainer.addView(profileBinding.getRoot());
        }
    }

    /*
     * fragment prepare listener
     */
    @Override
    public void onFragmentLoadingPrepared(int position) {
        // Records the board number for the reported position and sends the screen log that was
        // waiting for it; the position must lie within boards.
        if (this.boards != null) {
            Board lastVisit = this.boards.get(position);
            visitedBoards.put(position, lastVisit.getBoardNo());
            if (pendingLogPosition == position) {
                pendingLogPosition = -1;
                sendScreenLog("onFragmentLoadingPrepared");
            }
        }
    }

    @Override
    public void onFilterSelected(NoticeCardBinder binder, Fragment f) {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public int getTabPosition(BoardTabContract fragment) {
        // Falls back to 0 when the adapter does not exist yet.
        int position = 0;
        if (pagerAdapter != null) {
            position = pagerAdapter.positionOf(fragment);
        }
        return position;
    }

    @Override
    public boolean isTabAvailable(BoardTabContract fragment) {

        // A tab counts as available only while it is the pager's current page.
        if (pagerAdapter != null) {
            int boardPos = pagerAdapter.positionOf(fragment);
            int currentPos = binding.viewPager.getCurrentItem();
            return boardPos == currentPos;
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Only an OK result from the major users screen reloads that section.
                if (resultCode == Activity.RESULT_OK) {
                    loadMajorUsers();
                }
                break;
        }
    }

    /**
     * Holds up to two lounge shortcuts for data binding. setShortcuts fills the first and second
     * slots with titles upper-cased, clears any slot without a shortcut, and calls notifyChange so
     * every bound view refreshes; with one shortcut the first slot is filled, the second is
     * cleared and the bar is 40dp high.
     */
    public static class ShortcutViewModel extends BaseObservable {
        boolean hasFirst;
        String firstTitle;
        String firstIconUrl;
        String firstScheme;

        boolean hasSecond;
        String secondTitle;
        String secondIconUrl;
        String secondScheme;

        public void setShortcuts(List<Lounge.LoungeShortcut> shortcuts) {
            if (shortcuts == null || shortcuts.isEmpty()) {
                hasFirst = false;
                firstTitle = "";
                firstIconUrl = "";
                firstScheme = "";

                hasSecond = false;
                secondTitle = "";
                secondIconUrl = "";
                secondScheme = "";
            } else {
                if (shortcuts.size() > 0) {
                    hasFirst = true;
                    firstTitle = shortcuts.get(0).getTitle().toUpperCase();
                    firstIconUrl = shortcuts.get(0).getIconUrl();
                    firstScheme = shortcuts.get(0).getAppScheme();
                }
                if (shortcuts.size() > 1) {
                    hasSecond = true;
                    secondTitle = shortcuts.get(1).getTitle().toUpperCase();
                    secondIconUrl = shortcuts.get(1).getIconUrl();
                    secondScheme = shortcuts.get(1).getAppScheme();
                } else {
                    hasSecond = false;
                    secondTitle = "";
                    secondIconUrl = "";
                    secondScheme = "";
                }
            }
            notifyChange();
        }

        /**
         * 40dp rounded up to whole pixels when any shortcut exists, otherwise 0 so the bar takes
         * no space.
         */
        public int getShortcutBarHeight() {
            if (hasFirst || hasSecond) {
                return ScreenUtil.getInstance().dpToPxCeil(40.0F);
            } else {
                return 0;
            }
        }

        public boolean isHasFirst() {

            return hasFirst;
        }

        public String getFirstTitle() {
            return firstTitle;
        }

        public String getFirstIconUrl() {
            return firstIconUrl;
        }

        public String getFirstScheme() {
            return firstScheme;
        }

        public boolean isHasSecond() {
            return hasSecond;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public String getSecondIconUrl() {
            return secondIconUrl;
        }

        public String getSecondScheme() {
            return secondScheme;
        }
    }

    /**
     * setupViews gives the binding an implementation that opens the URL through LinkNavigator.
     */
    public interface OnUrlClickListener {
        void onUrlClick(View view, String url);
    }
}
