/*
 * Runs the home screen: a tab layout and view pager holding one page per lounge (pinned lounges
 * first, then recently visited unpinned ones) and a final games page, plus a horizontal strip of
 * cover images that scrolls with the pager. Lounges come from a batch API call when the user has a
 * nickname, otherwise from stored pins and stored lounge numbers. showTabs builds the pages. Later
 * pin, unpin, move and replace events reorder pagerAdapter, loungeAdapter and the tab layout
 * together, so that index i means the same lounge in all three. LifeCycleListener holds a lounge
 * move or a badge update until the lounges are loaded. The app bar offset drives the tab strip
 * height and an achievement hint.
 */
package com.peldatia.android.moot.feature.lounge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.AppHomeBinding;
import com.peldatia.android.moot.binding.DimmedImageBinding;
import com.peldatia.android.moot.entity.board.AppBadgesViewModel;
import com.peldatia.android.moot.entity.board.LfgFlagViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.LfgWriteActivity;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener;
import com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabViewModel;
import com.peldatia.android.moot.feature.lounge.news.PopularFragment;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateActivity;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;
import com.peldatia.android.moot.feature.search.SearchGameActivity;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.share.ContentShareActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListFragment;
import com.peldatia.android.moot.feature.toolbar.tab.CustomTabLayout;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Child pages report back through the callback contracts implemented here. onAttachFragment hands
 * each child this fragment as its listener, selector or positioner.
 */
public class AppHomeFragment extends ToolbarFragment implements LoginCallback,
        LoungeCallback,
        BoardTabContract.BoardTabVisibilityListener,
        BoardTabContract.BoardTabSelectListener,
        BoardTabContract.TabPositioner {

    /**
     * Inflated again on every onCreateView. The posted runnables and API callbacks below read it
     * when they run, not when they are created.
     */
    AppHomeBinding binding;

    /**
     * Set false when a load starts and true only at the end of showTabs. LifeCycleListener checks
     * it before it moves to a lounge straight away.
     */
    AtomicBoolean loungesLoaded = new AtomicBoolean(false);
    /**
     * Lets only one single-lounge fetch run at a time, shared by onLoungeMoved, replaceLounge and
     * onLoungeFlagChanged. Each one claims it with compareAndSet(false, true) and releases it in
     * onPostExecute. A request made while a fetch is in flight is dropped, not queued.
     */
    AtomicBoolean loungeLoading = new AtomicBoolean(false);

    /**
     * pagerAdapter and loungeAdapter are parallel lists: page i pairs with cover i, and the games
     * page pairs with an empty cover. Every reorder is applied to both, then both are notified.
     */
    AppHomeViewPagerAdapter pagerAdapter;
    BackgroundImageAdapter loungeAdapter;
    LinearLayoutManager layoutManager;

    /**
     * One HomeTabState is shared by every tab added. The app bar listener marks it selected while
     * the bar is collapsed below the tab layout's minimum height.
     */
    HomeTabLayout.HomeTabState tabChangeHelper;
    /**
     * Stays -1 until the first selection, so the first selection always counts as a tab change and
     * sends analytics.
     */
    int selectedTab = -1;

    LifeCycleListener lifeCycleListener;

    /**
     * Each tab type has its own write-button model. On each selection the tab listener binds one
     * of them, with the matching click handler, into the layout.
     */
    FabViewModel gamesState = new FabViewModel(false);
    FabViewModel homeState = new FabViewModel();
    FabViewModel loungeState = new FabViewModel();

    LfgFlagViewModel searchModeState;
    /**
     * Records whether the user had a nickname at the last check. compareAndSet(!now, now) succeeds
     * only when that has flipped: if it held false and hasNickname() is now true,
     * compareAndSet(false, true) succeeds and pins are refreshed. If it already held true, the
     * same call fails and nothing happens.
     */
    AtomicBoolean resumedState;

    /**
     * Write-button handler for the home tab. It acts only when its model has no lounge. It then
     * opens the game picker with the "select game" title, asking for a plain post on tap or an LFG
     * post on long tap.
     */
    FabClickListener homeListener = new FabClickListener() {
        @Override
        public void onFabClickWithState(View button, FabViewModel state, boolean force) {
            // The force flag is not used here; a tap on the home tab always goes straight to the
            // post picker.
            onFabClick(button, state);
        }

        @Override
        public void onFabClick(View button, FabViewModel state) {
            Lounge currentLounge = state.getLounge();
            if (currentLounge == null) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "post"));
                // The menu is collapsed before the picker opens, so it is shut when the user comes
                // back.
                state.setExpanded(false);
                Intent intent = new Intent(getActivity(), ContentShareActivity.class);
                intent.putExtra("toolbar_title", ResourceUtil.getString(R.string.select_game));
                startActivity(intent);
            }
        }

        @Override
        public void onFabLongClick(View button, FabViewModel state) {
            Lounge currentLounge = state.getLounge();
            if (currentLounge == null) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "lfg"));
                state.setExpanded(false);
                Intent intent = new Intent(getActivity(), ContentShareActivity.class);
                intent.putExtra("toolbar_title", ResourceUtil.getString(R.string.select_game));
                intent.putExtra("create_type", PostCreateActivity.PostType.LFG);
                startActivity(intent);
            }
        }


        @Override
        public void onFabAction(View button, FabViewModel state) {

        }
    };

    /**
     * Write-button handler for lounge tabs. A tap without a nickname goes to account setup. Board
     * number -3 opens chat creation. A forced tap with no boards fetches them first. A forced tap
     * with exactly one board opens that board's writer directly. Any other tap just sets the
     * menu's expanded state to force.
     */
    FabClickListener loungeListener = new FabClickListener() {
        @Override
        public void onFabClickWithState(View button, FabViewModel state, boolean force) {
            if(!UserInfo.hasNickname()) {
                AccountActivity.startForResult(getActivity());
                return;
            }
            Lounge currentLounge = state.getLounge();
            // -3 is the selected board number for which open chat creation replaces post writing.
            if (state.getSelectedBoardNo() == -3L) {
                onOpenChatCreate(button, state);
                return;
            }

            // Boards are loaded lazily on the first forced tap. onBoardsLoaded stores them and
            // calls back in with force true, so the tap carries on once the data is there.
            if (force && (state.getBoardList() == null)) {
                PostCreateActivity.fetchLoungeData(currentLounge.getLoungeNo(), ApiOptions.PRELOAD_API_OPTIONS)
                        .subscribe(data -> onBoardsLoaded(currentLounge, state, button, data), ApiCallExceptionHandler::new);
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_WRITE_POST_OPEN_MENU, currentLounge.getLoungeNo());
            // The null check above has already run whenever force is true, so size() is reached
            // here only with a board list set. A non-forced tap skips the check entirely.
            if (force && (state.getBoardList().size() == 1)) {
                Board board = state.getBoardList().get(0);
                // Trading boards open the trade writer, LFG boards open the LFG writer, and any
                // other type opens the general post creator. This saves showing a menu with one
                // entry.
                switch (board.getBoardType()) {
                    case TRADING_POSTS:
                        onFabAction(button, state);
                        break;
                    case LFG_POSTS:
                        onFabLongClick(button, state);
                        break;
                    default:
                        onFabClick(button, state);
                }
                return;
            }
            state.setExpanded(force);
        }

        // Expects exactly three results: index 0 a lounge, index 1 raw boards that buildBoardList
        // turns into the menu list, and index 2 all boards. A null list or any other size leaves
        // the model unchanged and the menu shut.
        private void onBoardsLoaded(Lounge currentLounge, FabViewModel state, View button, List data) throws Exception {
            if (data != null && data.size() == 3) {
                Lounge lounge = (Lounge) data.get(0);
                List list = PostCreateActivity.buildBoardList(currentLounge, (List) data.get(1));
                List boards = (List) data.get(2);
                state.setBoardList(list);
                state.setAllBoards(boards);
                // Re-enters the click with force true now that the model holds a board list, so
                // the next step is the single-board shortcut or the menu.
                onFabClickWithState(button, state, true);
            }
        }

        @Override
        public void onFabClick(View button, FabViewModel state) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "post"));
            // The creator receives the lounge, the selected board number and both board lists from
            // the model, so whatever the menu showed is passed on unchanged.
            PostCreateActivity.startCreateWithBoards(getActivity(),
                    state.getLounge(),
                    state.getSelectedBoardNo(),
                    state.getBoardList(),
                    state.getAllBoards());
            state.setExpanded(false);
        }

        @Override
        public void onFabLongClick(View button, FabViewModel state) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "lfg"));
            // The LFG writer is handed the first LFG board from the menu list, or null if there is
            // none.
            LfgWriteActivity.launch(getActivity(), state.getLounge(),
                    findBoardOfType(state.getBoardList(), Board.Type.LFG_POSTS));
            state.setExpanded(false);
        }

        @Override
        public void onFabAction(View button, FabViewModel state) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "trading"));
            TradeWriteActivity.start(getActivity(), state.getLounge(),
                    findBoardOfType(state.getBoardList(), Board.Type.TRADING_POSTS));
            state.setExpanded(false);
        }

        public void onOpenChatCreate(View button, FabViewModel state) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_CREATE_CHAT);
            OpenChatCreateActivity.start(getActivity(), state.getLounge());
        }

        // Streams the list and returns the first board whose type matches. blockingFirst(null)
        // makes an empty or non-matching list yield null instead of throwing.
        public Board findBoardOfType(List<Board> boards, final Board.Type type) {
            return Observable.fromIterable(boards).filter((io.reactivex.functions.Predicate<Board>) board -> isBoardOfType(type, board)).blockingFirst(null);
        }

        private boolean isBoardOfType(Board.Type type, Board board) throws Exception {
            return board.getBoardType() == type;
        }
    };

    public static class BackgroundImageViewHolder extends RecyclerView.ViewHolder {
        DimmedImageBinding binding;

        public BackgroundImageViewHolder(DimmedImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Feeds the cover strip: one URL per pager page, in page order. The constructor value is
     * passed to every inflated binding as its badge count.
     */
    public static class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageViewHolder> {
        List<String> items = new ArrayList<>();
        int imageSize;

        public BackgroundImageAdapter(int imageSize) {
            this.imageSize = imageSize;
        }

        /**
         * Moving backward leaves the item at index to. Moving forward leaves it at to - 1, because
         * the add comes before the remove. For example, [a,b,c,""] with moveItem(0,3) becomes
         * [a,b,c,a,""], then [b,c,a,""]. So moveItem(i, getItemCount() - 1) lands just ahead of
         * the trailing games cover. No notification is sent; callers notify afterwards.
         */
        public void moveItem(int from, int to) {
            String item = items.get(from);
            if (to < from) {
                items.remove(from);
                items.add(to, item);
            } else {
                items.add(to, item);
                items.remove(from);
            }
        }

        @NonNull
        @Override
        public BackgroundImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DimmedImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_home_bg_image, null, false);
            binding.setBadgeCount(imageSize);
            return new BackgroundImageViewHolder(binding);
        }

        /**
         * Both views are set in each branch because holders are recycled. A holder that last
         * showed a cover must hide it when it is bound to the empty games entry.
         */
        @Override
        public void onBindViewHolder(@NonNull BackgroundImageViewHolder holder, int position) {
            // Computed on every bind from 20 dp and passed to the loader as the corner radius of
            // the small image.
            int cornerRadius = ScreenUtil.getInstance().dpToPxCeil(20.0f);
            if (StringUtils.isNotEmpty(items.get(position))) {
                holder.binding.dimmedView.setVisibility(View.VISIBLE);
                holder.binding.backgroundImage.setVisibility(View.VISIBLE);
                ImageView view = holder.binding.backgroundImage;
                ImageLoader.loadSimple(view.getContext(), view, items.get(position), ImageLoader.ImageSize.SMALL, true, cornerRadius);
            } else {
                holder.binding.backgroundImage.setVisibility(View.GONE);
                holder.binding.dimmedView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void addItem(String coverUrl) {
            items.add(coverUrl);
        }

        /**
         * On an empty list the index is ignored and the URL is appended, so the first insert
         * cannot go out of range. The whole set is then notified.
         */
        public void insertItem(int index, String coverUrl) {
            if (items.isEmpty()) {
                addItem(coverUrl);
            } else {
                items.add(index, coverUrl);
            }
            notifyDataSetChanged();
        }

        /**
         * Like insertItem, an empty list gets an append instead of a replace. Otherwise the cover
         * at targetIndex is overwritten in place.
         */
        public void setItem(int targetIndex, String coverUrl) {
            if (items.isEmpty()) {
                addItem(coverUrl);
            } else {
                items.set(targetIndex, coverUrl);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from the tab layout. Going by the code: onTabCreated opens achievements and
     * onTabRecycled opens the shop. onTabClick toggles a lounge pin, onTabLongClick opens the game
     * calendar, onMenuClick opens the rating list, onPinClick opens a search and onUnpinClick
     * offers region lounges.
     */
    HomeTabLayout.TabActionListener tabListener = new HomeTabLayout.TabActionListener() {

        @Override
        public void onTabCreated(View v) {
            CoinAchievementsActivity.start(getActivity());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_GOALS);
        }

        @Override
        public void onTabRecycled(View v) {
            ShopHomeActivity.start(getActivity());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SHOP);
        }

        @Override
        public void onTabBound(View tab, HomeTabLayout.TabItem item) {

        }

        @Override
        public void onTabClick(View tab, HomeTabLayout.TabItem item) {
            if (item == null) {
                return;
            }
            final Lounge lounge = item.getLounge();
            // pin is the requested state, the inverse of the current one. The helper's callback
            // reports the state that actually resulted, which may differ.
            final boolean pin = !item.isPinned();

            PinnedLoungeHelper.setPinnedLounge(getActivity(), pin, lounge, new PinnedLoungeHelper.PinnedLoungeCallback() {
                @Override
                public void onResult(boolean pinned) {
                    // A null activity also fails the instanceof test, so the callback does nothing
                    // once the fragment is detached or the activity is closing.
                    if (!(getActivity() instanceof Activity) || getActivity().isFinishing()) {
                        return;
                    }

                    item.setPinned(pinned);
                    // The position is read before any move, and both adapters are reordered from
                    // it so that they stay aligned.
                    int current = pagerAdapter.positionOfItem(item);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_PIN,
                            new Pair<String, Object>("lounge_no", lounge.getLoungeNo()),
                            new Pair<String, Object>("is_pinned", pinned ? "pin" : "unpin")
                    );
                    if (pinned) {
                        // target is computed before moveToInsertIndex changes the order, and it is
                        // then reused for the cover move so the cover strip follows the pager.
                        int target = pagerAdapter.findInsertIndex(current);
                        int targetIndex = pagerAdapter.moveToInsertIndex(current);
                        loungeAdapter.moveItem(current, target);
                        // Notification, selection and the relayout request are posted so they run
                        // after the current pass of the tab layout. Setting the same layout params
                        // again forces the tab layout to measure itself anew.
                        binding.tabLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                pagerAdapter.notifyDataSetChanged();
                                loungeAdapter.notifyDataSetChanged();
                                binding.tabLayout.getTabAt(targetIndex).select();
                                binding.tabLayout.setLayoutParams(binding.tabLayout.getLayoutParams());
                            }
                        });
                    } else {
                        // The unpinned lounge goes toward the end. On the cover list moveItem
                        // places it just before the trailing games cover. The posted runnable
                        // selects the tab one before the index moveToEnd returns.
                        int targetIndex = pagerAdapter.moveToEnd(current);
                        loungeAdapter.moveItem(current, loungeAdapter.getItemCount() - 1);
                        binding.tabLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                pagerAdapter.notifyDataSetChanged();
                                loungeAdapter.notifyDataSetChanged();
                                binding.tabLayout.getTabAt(targetIndex - 1).select();
                                binding.tabLayout.setLayoutParams(binding.tabLayout.getLayoutParams());

                            }
                        });
                    }
                    // The stored list of recently visited lounges is rewritten from the pager's
                    // current unpinned tabs after each toggle, so the next cold load rebuilds the
                    // same order.
                    LoungePreference.prefs().setLatestVisitedLounges(pagerAdapter.getUnpinnedLoungeNos());
                    // The quest fires only when the user asked to pin and the pin took effect. An
                    // unpin, or a failed pin, never counts.
                    if (pinned && pin) {
                        CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.PIN_LOUNGE);
                    }
                }
            });

        }

        @Override
        public void onTabLongClick(View tab, HomeTabLayout.TabItem item) {
            if (item == null) {
                return;
            }
            GameCalendarActivity.start(getActivity());
        }

        @Override
        public void onMenuClick(View tab, HomeTabLayout.TabItem item) {
            if (item == null) {
                return;
            }
            RatingGameListActivity.start(getActivity());
        }

        @Override
        public void onPinClick(View tab, final HomeTabLayout.TabItem item) {
            if (item == null) {
                return;
            }

            // The search screen depends on the tab type: home search for the home tab, game search
            // for the games tab, and for a lounge tab home search with the lounge passed as
            // "lounge_obj".
            if (item.getTabType() == HomeTabLayout.HomeTabType.HOME) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchHomeActivity.class);
                startActivity(intent);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH);
            } else if (item.getTabType() == HomeTabLayout.HomeTabType.GAMES) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchGameActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("lounge_obj", item.getLounge());
                intent.setClass(getActivity(), SearchHomeActivity.class);
                startActivity(intent);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_SEARCH);
            }
        }

        @Override
        public void onUnpinClick(View tab, final HomeTabLayout.TabItem item) {
            // The dialog lists the region names of the lounge list that onLoungesLoaded stored on
            // this tab item. The tapped row's text is matched back to a lounge by region name.
            ArrayList<String> items = new ArrayList<>();
            for (Lounge lounge : item.getLoungeList()) {
                items.add(lounge.getRegionName());
            }
            DialogHelper.showList(getActivity(), items, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof TextView) {
                        String regionName = ((TextView) v).getText().toString();

                        for (Lounge lounge : item.getLoungeList()) {
                            if (StringUtils.isEqual(regionName, lounge.getRegionName())) {
                                // If several lounges share the tapped region name, replaceLounge
                                // is called for each. loungeLoading lets only the first through
                                // while its fetch runs.
                                replaceLounge(item.getLoungeNo(), lounge.getLoungeNo());
                            }
                        }
                    }
                }
            }).show();
        }
    };

    /**
     * Both are set in setupViews: headerHeight is the card area height and tabBarHeight adds a 137
     * dp top margin. setupViews must run before setupViewPager, because the cover adapter is built
     * with tabBarHeight.
     */
    int headerHeight, tabBarHeight;

    /**
     * atTop is true while the pager shows page 0. badgeShown marks an achievement hint waiting to
     * be shown. badgeAnimating lets only one fade be scheduled at a time.
     */
    AtomicBoolean atTop = new AtomicBoolean(false);
    AtomicBoolean badgeShown = new AtomicBoolean(false);
    AtomicBoolean badgeAnimating = new AtomicBoolean(false);

    /**
     * Obtained once, on the first showTabs, then handed a fresh home tab item on each showTabs
     * through its live data.
     */
    TabViewModel dropdownHolder;

    /**
     * The arguments may carry "news_times" badges, which showTabs applies once the tabs exist.
     */
    public static AppHomeFragment newInstance(Bundle arguments) {
        AppHomeFragment fragment = new AppHomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Baseline for the nickname-flip check in onResume, onHiddenChanged and restoreState,
        // taken again with each new view.
        resumedState = new AtomicBoolean(UserInfo.hasNickname());
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_app_home, container, false);
        binding.setLoungeHandler(homeListener);
        binding.setLoungeCallbacks(homeState);

        // The listener survives view recreation. When it already exists it is attached again
        // instead of being replaced, so a pending lounge move or stored badges are kept.
        if (lifeCycleListener == null) {
            this.lifeCycleListener = new LifeCycleListener(this);
        } else {
            lifeCycleListener.attach(this);
        }

        //Consume any pending pin change
        PinnedLoungeHelper.consumePinnedChange();

        searchModeState = LfgFlagViewModel.getInstance(getActivity(), "MAIN_SEARCH_MODE");
        // set at once: setModel posts it from a worker, after the observer below has been handed
        // the flag's first value, false, which collapses the app bar (the lounge strip 0 px high)
        searchModeState.getLiveData().setValue(true);
        // Observed with the view as owner, so the observer lives for this view's lifetime.
        searchModeState.getLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSearchModeOn) {
                //isSearchModeOn may be null, so it is checked before unboxing.
                Log.d("AppBarTest ", "value = " + isSearchModeOn);
                // Only an explicit false acts here, collapsing the bar with animation. true never
                // expands it again.
                if (isSearchModeOn != null && !isSearchModeOn) {
                    binding.appBar.setExpanded(false, true);
                }
            }
        });

        // Order matters: setupViews computes tabBarHeight, setupViewPager builds both adapters
        // with it, and loadLounges fills those adapters. The -1 arguments mean no lounge or board
        // to move to once loading ends.
        setupViews();
        setupViewPager();
        loadLounges(-1L, -1L);
        registerOffsetListener();

        return binding.getRoot();
    }

    private void registerOffsetListener() {
        // While the soft keyboard is up, the lounge write button's model is made invisible, and it
        // is shown again when the keyboard hides.
        windowHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int keyboardHeight, int statusBarHeight) {
                if (loungeState != null) {
                    loungeState.setVisible(!visible);
                }
            }
        });
    }

    /**
     * All card sizes derive from the short screen side. Taking a 1000 px side, card height is 283,
     * width 211 and image height 227. Taking 12, 13, 25 and 137 dp as 30, 33, 63 and 343 px gives
     * cardsSize 227 + 63 = 290, marginWidth 1000 - 211 - 30 - 33 = 726 and tabBarHeight 343 + 290
     * = 633.
     */
    private void setupViews() {

        int marginTop = ScreenUtil.getInstance().dpToPxCeil(13.0f);

        int miniCardHeight = (int) (ScreenUtil.getInstance().getScreenShortSide() * 0.28333333f);
        int miniCardWidth = (int) (ScreenUtil.getInstance().getScreenShortSide() * 0.21111111f);

        int miniCardMarginBottom = ScreenUtil.getInstance().dpToPxCeil(12.0f);
        int miniCardImageHeight = (int) (miniCardHeight * 0.8039216f);
        int miniCardRipple = ScreenUtil.getInstance().dpToPxCeil(25.0f);

        int cardsSize = miniCardImageHeight + miniCardRipple;
        int marginWidth = (ScreenUtil.getInstance().getScreenShortSide() - miniCardWidth - miniCardMarginBottom) - marginTop;
        int contentTopMargin = ScreenUtil.getInstance().dpToPxCeil(137.0f);
        tabBarHeight = contentTopMargin + cardsSize;
        // The view state stores tabBarHeight as topOffset, cardsSize as bottomOffset and
        // marginWidth as cardSize, in that argument order.
        AppHomeViewState viewState = new AppHomeViewState(tabBarHeight, cardsSize, marginWidth);

        binding.setHomeListener(viewState);
        binding.setTabListener(tabListener);
        binding.tabLayout.configureTabSizes(miniCardHeight, miniCardMarginBottom, miniCardImageHeight, miniCardRipple, miniCardWidth, marginWidth);

        headerHeight = cardsSize;
        AppBadgesViewModel appBadgesViewModel = AppBadgesViewModel.getInstance(getActivity(), "MAIN_APP_BADGES");
        // Badges are observed with the view as owner, so each new view registers its own observer
        // and old ones end with their views.
        appBadgesViewModel.getLiveData().observe(getViewLifecycleOwner(), new Observer<AppBadges>() {
            @Override
            public void onChanged(AppBadges appBadges) {
                binding.viewModel.setBadges(appBadges);
            }
        });
        binding.viewModel.setTabHandler(tabListener);

        binding.tabLayout.addOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The keyboard is hidden first, so the new page does not open under a keyboard
                    // left over from a search field.
                    if (windowHelper.isKeyboardVisible()) {
                        keyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
                    }
                }
                // atTop and selectedTab come from the pager's current item, while the notification
                // and the tab item use the tab's own position.
                int newTab = binding.viewPager.getCurrentItem();
                atTop.set(newTab == 0);

                boolean tabChanged = (selectedTab != newTab);
                selectedTab = newTab;
                // send is tabChanged, so reselecting the page already shown notifies it but does
                // not resend scene analytics.
                notifyFragmentSelected(tab.getPosition(), true, tabChanged);
                HomeTabLayout.TabItem tabItem = binding.tabLayout.getTabItem(tab.getPosition());
                binding.setTabSelectionListener(tabItem);
                // The search hint follows the tab type. Lounge tabs get a hint naming the lounge,
                // or the home hint if the tab has no lounge.
                if (tabItem.getTabType() == HomeTabLayout.HomeTabType.HOME) {
                    binding.emptyText.setText(ResourceUtil.getString(R.string.search_home_hint));
                } else if (tabItem.getTabType() == HomeTabLayout.HomeTabType.GAMES) {
                    binding.emptyText.setText(ResourceUtil.getString(R.string.lounge_spinner_dropdown_search_hint));
                } else {
                    Lounge lounge = tabItem.getLounge();
                    if (lounge != null) {
                        String loungeText = ResourceUtil.getString(R.string.search_home_hint_for_lounge, lounge.getLoungeName());
                        binding.emptyText.setText(loungeText);
                    } else {
                        binding.emptyText.setText(ResourceUtil.getString(R.string.search_home_hint));
                    }
                }
                binding.nameText.setText(tabItem.getTitle());
                if (tabItem.getLounge() != null && tabItem.getLounge().isPlugLounge()) {
                    binding.nameText.setCompoundDrawablesRelative(null, null, ResourceUtil.getDrawable(R.drawable.ico_lounge_plug), null);
                } else {
                    binding.nameText.setCompoundDrawablesRelative(null, null, null, null);
                }

                // The divider is shown only when the tab has no cover image to separate it from
                // the content.
                boolean hasCover = StringUtils.isNotEmpty(tabItem.getCoverUrl());
                binding.divider.setVisibility(hasCover ? View.GONE : View.VISIBLE);

                ((View) tab.view).setSelected(true);

                // The loading container keeps only the selected tab's own view, and is left empty
                // if that tab has none.
                binding.loadingContainer.removeAllViews();

                if (tabItem.getView() != null) {
                    binding.loadingContainer.addView(tabItem.getView());
                }

                // Rebinds the write button to this tab type's model and handler. A lounge tab
                // first binds its lounge into the shared loungeState. The games tab gets a null
                // handler.
                if (tabItem.getTabType() == HomeTabLayout.HomeTabType.HOME) {
                    binding.setLoungeCallbacks(homeState);
                    binding.setLoungeHandler(homeListener);
                } else if (tabItem.getTabType() == HomeTabLayout.HomeTabType.LOUNGE) {
                    loungeState.bind(getActivity(), tabItem.getLounge());
                    binding.setLoungeCallbacks(loungeState);
                    binding.setLoungeHandler(loungeListener);
                } else if (tabItem.getTabType() == HomeTabLayout.HomeTabType.GAMES) {
                    binding.setLoungeCallbacks(gamesState);
                    binding.setLoungeHandler((FabClickListener) null);
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener(binding.collapsingToolbar) {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrimState newState) {
            }


            @Override
            public void onOffsetDelta(AppBarLayout appBarLayout, int offsetDelta, int diff) {
                // Worked through with headerHeight 290 and a minimum tab height of 120: a delta of
                // -100 gives height 190. A delta of -250 clamps to 120, and since 40 is below 120
                // the bottom layout moves by (40 - 120) * -1 = 80 and the tab state is marked
                // selected. Any positive delta keeps 290.
                if (headerHeight > 0) {
                    int totalPadding = binding.tabLayout.getMinimumHeight();
                    int clampedHeight = Math.max(totalPadding, Math.min(headerHeight, headerHeight + offsetDelta));

                    ViewGroup.LayoutParams layoutParams = binding.tabLayout.getLayoutParams();
                    // The layout params are written only on a real change, so scrolling does not
                    // request a layout on every offset event.
                    if (layoutParams.height != clampedHeight) {
                        layoutParams.height = clampedHeight;
                        binding.tabLayout.setLayoutParams(layoutParams);
                    }

                    // A pending achievement hint appears only on the first page; on any other page
                    // the hint image is hidden.
                    if (atTop.get()) {
                        if (badgeShown.get()) {
                            showBadgeHint();
                        }
                    } else {
                        binding.profileImage.setVisibility(View.GONE);
                    }

                    int[] viewPos = new int[2];
                    binding.viewModel.getRoot().getLocationOnScreen(viewPos);
                    // The hint image is placed once, 21 dp left of and 36 dp below the badge
                    // view's on-screen origin, while its translation is still zero.
                    if (binding.profileImage.getTranslationX() == 0 && binding.profileImage.getTranslationY() == 0) {
                        binding.profileImage.setTranslationX(viewPos[0] - ScreenUtil.getInstance().dpToPxCeil(21.0f));
                        binding.profileImage.setTranslationY(viewPos[1] + ScreenUtil.getInstance().dpToPxCeil(36.0f));
                    }

                    if (headerHeight + offsetDelta < totalPadding) {
                        binding.bottomLayout.setTranslationY((headerHeight + offsetDelta - totalPadding) * -1);
                        tabChangeHelper.setSelected(true);
                    } else {
                        tabChangeHelper.setSelected(false);
                        binding.bottomLayout.setTranslationY(0);
                    }
                }
            }
        });


    }

    public void setupViewPager() {
        pagerAdapter = new AppHomeViewPagerAdapter(getChildFragmentManager());
        tabChangeHelper = new HomeTabLayout.HomeTabState();
        // Created with tabBarHeight, which setupViews must already have set.
        loungeAdapter = new BackgroundImageAdapter(tabBarHeight);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(loungeAdapter);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (binding.recyclerView == null) {
                    return;
                }
                // The cover strip tracks the swipe by pixels: cover position is moved left by the
                // same offset as the page being dragged, so the strip and the pager move together.
                layoutManager.scrollToPositionWithOffset(position, -positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * With a nickname, one batch asks for the server pins and then one lounge for each positive
     * number in the recently visited list. Without a nickname, the cache path is tried first. If
     * there is nothing to fetch, the locally stored pins go straight to showTabs.
     */
    public void loadLounges(final long currentLoungeNo, final long boardNo) {
        loungesLoaded.set(false);
        if (UserInfo.hasNickname()) {
            LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
            List<Long> unpinnedLoungeNos = LoungePreference.prefs().getLatestVisitedLounges();
            BatchRequest batchRequest = new BatchRequest();

            batchRequest.add(loungeService.getPinnedLounges());

            LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();

            for (Long loungeNo : unpinnedLoungeNos) {
                if (loungeNo > 0) {
                    batchRequest.add(service.getLounge(loungeNo));
                }
            }
            ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batchRequest
                    , new SimpleApiCallback() {
                        @Override
                        public void onBatchSuccess(List resultList) {
                            super.onBatchSuccess(resultList);
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // Result 0 is the pinned list. Later entries that are not Lounge
                            // objects are skipped, and the others are appended to the pinned list
                            // in request order.
                            if (resultList.size() > 0) {
                                int count = resultList.size();
                                List<Lounge> loungeList = (List<Lounge>) resultList.get(0);
                                // the games list and its pin popup read each lounge's pinned state
                                // from PinnedLoungeHelper: it takes the server's pins
                                PinnedLoungeHelper.updatePinnedLounge(new ArrayList<>(loungeList));

                                for (int i = 1; i < count; i++) {
                                    if (resultList.get(i) instanceof Lounge) {
                                        loungeList.add((Lounge) resultList.get(i));
                                    }
                                }
                                showTabs(loungeList, currentLoungeNo, boardNo);
                            }
                        }

                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            binding.contentContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostExecute(boolean success) {
                            super.onPostExecute(success);
                            binding.contentContainer.setVisibility(View.GONE);
                            // On failure the tabs are still built, with no lounges, so the games
                            // page always exists.
                            if (!success) {
                                showTabs(null, currentLoungeNo, boardNo);
                            }
                        }
                    }, true);
        } else {
            if (!loadLoungesFromCache(currentLoungeNo, boardNo)) {
                showTabs(PinnedLoungeHelper.getPinnedLounges(), currentLoungeNo, boardNo);
            }
        }
    }


    /**
     * Returns false when no positive lounge number is stored, leaving the caller to build tabs
     * from local pins. A true return means showTabs will be called later, from the success or
     * failure callback.
     */
    public boolean loadLoungesFromCache(final long currentLoungeNo, final long boardNo) {
        List<Long> unpinnedLoungeNos = LoungePreference.prefs().getLatestVisitedLounges();

        BatchRequest request = new BatchRequest();
        LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
        for (Long loungeNo : unpinnedLoungeNos) {
            if (loungeNo > 0) {
                request.add(service.getLounge(loungeNo));
            }
        }

        if (request.isEmpty()) {
            return false;
        }

        ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, request
                , new SimpleApiCallback() {
                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        binding.contentContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);
                        binding.contentContainer.setVisibility(View.GONE);
                        if (!success) {
                            showTabs(null, currentLoungeNo, boardNo);
                        }
                    }

                    @Override
                    public void onBatchSuccess(List resultList) {
                        super.onBatchSuccess(resultList);

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        ArrayList<Lounge> loungeList = new ArrayList<>();

                        List<Lounge> pinned = PinnedLoungeHelper.getPinnedLounges();
                        // Local pins go first and fetched lounges follow, the same order as the
                        // signed-in path.
                        loungeList.addAll(pinned);
                        for (int i = 0; i < resultList.size(); i++) {
                            if (resultList.get(i) instanceof Lounge) {
                                loungeList.add((Lounge) resultList.get(i));
                            }
                        }
                        showTabs(loungeList, currentLoungeNo, boardNo);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onNetworkDisconnected() {
                        super.onNetworkDisconnected();
                    }
                }, true);

        return true;
    }

    /**
     * Builds the pages for the given lounges, skipping null entries and repeated lounge numbers so
     * the first occurrence keeps its place. A lounge both pinned and recently visited therefore
     * appears once, among the pins. A null list yields only the games page. Returns early when the
     * fragment has no context.
     */
    public void showTabs(List<Lounge> loungeList, long currentLoungeNo, long boardNo) {
        if (getContext() == null) {
            return;
        }

        HomeTabLayout.TabItem homeItem = new HomeTabLayout.TabItem(HomeTabLayout.HomeTabType.HOME, LayoutInflater.from(getContext()), tabListener);
        if (dropdownHolder == null) {
            dropdownHolder = TabViewModel.obtain(getActivity(), HomeTabLayout.HomeTabType.HOME);
        }
        dropdownHolder.getLiveData().setValue(homeItem);
        ArrayList<Long> loungeNos = new ArrayList<>();
        if (loungeList != null) {
            for (Lounge lounge : loungeList) {
                if (lounge == null) {
                    continue;
                }
                LoungeFragment loungeFragment = LoungeFragment.newInstance(lounge, -1L);

                if (loungeNos.contains(lounge.getLoungeNo())) {
                    continue;
                }
                loungeNos.add(lounge.getLoungeNo());

                pagerAdapter.addTab(new HomeTabLayout.TabItem(lounge, LayoutInflater.from(getContext()), tabListener), loungeFragment, tabChangeHelper);
                // On phones the child is wired at once through onAttachFragment. On tablets the
                // wiring waits for the framework's own onAttachFragment call.
                if (!DeviceUtil.isTablet()) {
                    onAttachFragment(loungeFragment);
                }
                loungeAdapter.addItem(lounge.getCoverUrl());

            }
        }

        GameListFragment games = GameListFragment.newInstance();
        pagerAdapter.addTab(new HomeTabLayout.TabItem(HomeTabLayout.HomeTabType.GAMES, LayoutInflater.from(getContext()), tabListener), games, tabChangeHelper);
        if (!DeviceUtil.isTablet()) {
            onAttachFragment(games);
        }
        // The games page is always last and pairs with an empty cover, which hides the image and
        // the dim layer.
        loungeAdapter.addItem("");

        pagerAdapter.notifyDataSetChanged();
        loungeAdapter.notifyDataSetChanged();
        binding.tabLayout.setupWithPager(binding.viewPager, true, tabChangeHelper);
        // The stored recently visited numbers are rewritten from the pages actually built, so
        // lounges that failed to load drop out of the stored list.
        LoungePreference.prefs().setLatestVisitedLounges(pagerAdapter.getUnpinnedLoungeNos());


        Bundle args = getArguments();
        if (args != null) {
            updateBadges((AppBadges) args.getParcelable("news_times"), false);
        }

        // Set only after the tabs exist. A lounge move queued by LifeCycleListener before then is
        // replayed now, once.
        loungesLoaded.set(true);
        if (lifeCycleListener.loadPending) {
            lifeCycleListener.loadPending = false;
            onLoungeMoved(lifeCycleListener.pendingLoungeNo, lifeCycleListener.pendingBoardNo);
        }
    }

    private Fragment getPageFragment(int position) {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(position);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Board-tab pages receive onShowFragment(shown). Analytics is sent only when send is true, and
     * nothing happens if there is no page at that position.
     */
    private void notifyFragmentSelected(int position, boolean shown, boolean send) {
        Fragment fragment = getPageFragment(position);
        if (fragment != null) {
            if (fragment != null) {
                fragment.isAdded();
            }
            if (fragment instanceof BoardTabContract) {
                ((BoardTabContract) fragment).onShowFragment(shown);
            }

            if (send) {
                sendTabAnalytics();
            }
        }
    }

    /**
     * Sizes handed to the layout binding. Only topOffset and bottomOffset have getters; cardSize
     * is read as a public field.
     */
    public static class AppHomeViewState {

        public AppHomeViewState(int topOffset, int bottomOffset, int cardSize) {
            this.topOffset = topOffset;
            this.bottomOffset = bottomOffset;
            this.cardSize = cardSize;
        }

        public int topOffset, bottomOffset, cardSize;

        public int getTopOffset() {
            return topOffset;
        }

        public int getBottomOffset() {
            return bottomOffset;
        }
    }

    /**
     * Queues work that needs loaded tabs. It observes the fragment's lifecycle, and on each
     * ON_START it reapplies the last badges it was given.
     */
    public class LifeCycleListener implements LifecycleObserver {
        private AppHomeFragment fragment;
        private Lifecycle lifecycle;

        private boolean loadPending = false;
        private boolean resumePending = false;
        /**
         * Set when a lounge move runs before the fragment is resumed. The next resumeFromHidden
         * then consumes it without sending tab analytics again.
         */
        private boolean skipNextResume = false;

        private AppBadges badges;

        private long pendingLoungeNo;
        private long pendingBoardNo;

        public LifeCycleListener(Fragment fragment) {
            attach(fragment);
        }


        public void attach(Fragment fragment) {
            fragment.getLifecycle().addObserver(this);
            this.fragment = (AppHomeFragment) fragment;
            this.lifecycle = fragment.getLifecycle();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void start() {
            if (badges != null) {
                AppHomeFragment.this.updateBadges(badges, false);
            }
        }

        /**
         * With the fragment created and the lounges loaded, the move happens now. Otherwise only
         * the latest lounge and board are kept, and showTabs replays them when loading ends.
         */
        public void loadWhenReady(long loungeNo, long boardNo) {
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED) && AppHomeFragment.this.loungesLoaded.get()) {

                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    skipNextResume = true;
                }
                AppHomeFragment.this.onLoungeMoved(loungeNo, boardNo);
            } else {
                loadPending = true;
                pendingLoungeNo = loungeNo;
                pendingBoardNo = boardNo;
            }
        }

        /**
         * The badges are kept for later ON_START events, and applied now if the fragment is
         * already started.
         */
        public void setBadges(AppBadges badges) {
            this.badges = badges;
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                AppHomeFragment.this.updateBadges(badges, false);
            }
        }

        public void resumeFromHidden() {
            if (skipNextResume) {
                skipNextResume = false;
                return;
            }
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED) && AppHomeFragment.this.loungesLoaded.get()) {
                AppHomeFragment.this.sendTabAnalytics();
            } else {
                resumePending = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip this, because onHiddenChanged handles showing again.
        if (!isHidden()) {
            if (lifeCycleListener != null) {
                lifeCycleListener.resumeFromHidden();
            }

            // Because of short-circuiting, a nickname flip refreshes without calling
            // consumePinnedChange, so a pending pin change stays for the next check.
            if ((resumedState != null && resumedState.compareAndSet(!UserInfo.hasNickname(), UserInfo.hasNickname())) || PinnedLoungeHelper.consumePinnedChange()) {
                refreshPinnedLounges();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (lifeCycleListener != null) {
                lifeCycleListener.resumeFromHidden();
            }
        }

        // A change to hidden can still trigger a refresh: the pending pin change is consumed
        // whenever the nickname test does not decide.
        if ((!hidden && resumedState != null && resumedState.compareAndSet(!UserInfo.hasNickname(), UserInfo.hasNickname()))
                || PinnedLoungeHelper.consumePinnedChange()) {
            refreshPinnedLounges();
        }
    }


    public void sendTabAnalytics() {

        // Runs once per session start, then clears it. For example, a start 12,500 ms ago gives
        // duration floor(12.5) = 12 seconds.
        if (AnalyticsHelper.getSessionStart() != 0) {
            long start = AnalyticsHelper.getSessionStart();
            int duration = (int) Math.floor((System.currentTimeMillis() - start) / 1000.0f);

            int momentInit = (int) Math.floor(AnalyticsHelper.getSessionDuration() / 1000.0f);

            HashMap<String, Object> properties = new HashMap<>();
            properties.put("duration", duration);
            properties.put("proxy_server_host", UserPreference.prefs().getApiHostProxy());
            properties.put("init_api_duration", momentInit);
            AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.APPLICATION_INITIALIZING, properties);
            AnalyticsHelper.clearSessionStart();
        }

        // Reads whichever tab is selected now. For lounge tabs the event comes from the lounge
        // page's onBoardVisible.
        int position = binding.tabLayout.getSelectedTabPosition();
        HomeTabLayout.TabItem tabItem = binding.tabLayout.getTabItem(position);
        if (tabItem.getTabType() == HomeTabLayout.HomeTabType.HOME) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAIN_HOME);
        } else if (tabItem.getTabType() == HomeTabLayout.HomeTabType.GAMES) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAIN_GAMES);
        } else if (tabItem.getTabType() == HomeTabLayout.HomeTabType.LOUNGE) {

            Fragment fragment = getPageFragment(position);
            if (fragment instanceof LoungeFragment) {
                ((LoungeFragment) fragment).onBoardVisible();
            }
        }

    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        // A child can match several of these checks, and every matching listener is set. The super
        // call comes last.
        if (childFragment instanceof BaseBoardTabFragment) {
            ((BaseBoardTabFragment) childFragment).setSelectListener(this);
            ((BaseBoardTabFragment) childFragment).setVisibilityListener(this);
            ((BaseBoardTabFragment) childFragment).setPositioner(this);
        }
        if (childFragment instanceof PopularFragment) {
            ((PopularFragment) childFragment).setListener(this);
        }
        if (childFragment instanceof GameListFragment) {
            ((GameListFragment) childFragment).setVisibilityListener((LoungeCallback) this);
        }
        if (childFragment instanceof LoungeFragment) {
            ((LoungeFragment) childFragment).setVisibilityListener(this);
        }

        super.onAttachFragment(childFragment);
    }


    @Override
    public void onFragmentLoadingPrepared(int id) {

    }

    @Override
    public void onTabVisibilityChanged(int id, boolean visible) {
        // A board tab becoming visible re-reads the pins, so pin changes made elsewhere reach the
        // tab order.
        if (visible) {
            refreshPinnedLounges();
        }
    }

    @Override
    public int getTabPosition(BoardTabContract fragment) {
        // Falls back to 0 when the pager is not set up yet.
        return pagerAdapter != null ? pagerAdapter.positionOfFragment(fragment) : 0;
    }

    @Override
    public boolean isTabAvailable(BoardTabContract fragment) {
        // True only when this page is the pager's current item.
        return pagerAdapter != null && binding != null && binding.viewPager != null
                && (pagerAdapter.positionOfFragment(fragment) == binding.viewPager.getCurrentItem());
    }

    @Override
    public void onLoginResult(int status) {
    }

    @Override
    public void onRouteSelected(int routeNo, int postNo) {
        if (getLoungeHost() != null) {
            getLoungeHost().onRouteSelected(routeNo, postNo);
        }
    }

    /**
     * Without a host the code resolves to 0.
     */
    @Override
    public int resolveCode(final int statusCode) {
        if (getLoungeHost() != null) {
            return getLoungeHost().resolveCode(statusCode);
        }
        return 0;
    }

    @Override
    public void onProfileUpdated(long loungeNo, long boardNo) {
        if (getLoungeHost() != null) {
            getLoungeHost().onProfileUpdated(loungeNo, boardNo);
        }
    }

    @Override
    public void onLoungeMoved(long loungeNo, long boardNo) {

        // For example, loungeNo -1 with selectedTab 2 gives refreshTab true, and the loop stops at
        // tab 2. loungeNo -1 with selectedTab 0 or -1 gives refreshTab false, and the first tab is
        // selected. Otherwise the loop stops at the first tab holding that lounge number.
        boolean refreshTab = (loungeNo == -1) && (selectedTab > 0);
        int numTabs = binding.tabLayout.getTabCount();

        for (int i = 0; i < numTabs; i++) {
            long tabLoungeNo = binding.tabLayout.getTabItem(i).getLoungeNo();
            // Stop at the lounge's tab, at the current tab when refreshing, or at the first tab when no lounge is given
            if (tabLoungeNo != loungeNo && (!refreshTab || i != selectedTab) && (refreshTab || loungeNo != -1)) {
                continue;
            }
            // Read before select() changes selectedTab. When the tab was already selected,
            // analytics is sent here after the board is chosen.
            boolean sameTab = (selectedTab == i);
            binding.tabLayout.getTabAt(i).select();

            ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
            binding.tabLayout.setLayoutParams(params);

            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof LoungeFragment) {
                ((LoungeFragment) fragment).selectBoard(boardNo);

                if (sameTab) {
                    sendTabAnalytics();
                }
            }

            // Only the first matching tab is handled. A fetch happens only when no tab matched.
            return;
        }

        if (loungeLoading.compareAndSet(false, true)) {
            LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
            ApiCallExecutor.getInstance().enqueue(service.getLounge(loungeNo), new ToastApiCallback<Lounge>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    binding.contentContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete(Lounge lounge) {
                    super.onComplete(lounge);

                    HomeTabLayout.TabItem tabItem = new HomeTabLayout.TabItem(lounge, LayoutInflater.from(getContext()), tabListener);
                    // The new lounge goes just before the games page. With 3 lounges and games, it
                    // goes in at 3 and games moves to 4. An empty pager gives -1 and nothing is
                    // added.
                    int insertPosition = pagerAdapter.getCount() - 1;
                    if (insertPosition < 0) {
                        return;
                    }
                    LoungeFragment loungeFragment = LoungeFragment.newInstance(lounge, boardNo);

                    binding.tabLayout.addTab(insertPosition, tabItem, tabChangeHelper);
                    pagerAdapter.insertTabAndRefresh(insertPosition, tabItem, loungeFragment, tabChangeHelper);
                    if (!DeviceUtil.isTablet()) {
                        onAttachFragment(loungeFragment);
                    }
                    // The cover is inserted at the same index, keeping the strip aligned with the
                    // pager.
                    loungeAdapter.insertItem(insertPosition, lounge.getCoverUrl());

                    ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
                    binding.tabLayout.setLayoutParams(params);

                    // The insert left the pager on the games page, now one position on: the new
                    // lounge's page is shown at once, as a scroll to it moves only while the pager
                    // draws and a layout at another width before its end aims it at the games page.
                    binding.viewPager.setCurrentItem(insertPosition, false);
                    binding.tabLayout.getTabAt(insertPosition).select();
                    LoungePreference.prefs().setLatestVisitedLounges(pagerAdapter.getUnpinnedLoungeNos());
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    loungeLoading.set(false);
                    binding.contentContainer.setVisibility(View.GONE);
                }
            });
        }

    }


    /**
     * Replaces the lounge on the last tab whose lounge number is oldLoungeNo, fetching the new
     * lounge by number. Only one replacement or move fetch runs at a time.
     */
    public void replaceLounge(long oldLoungeNo, long lounge) {
        if (loungeLoading.compareAndSet(false, true)) {

            int targetedTab = -1;
            int numTabs = binding.tabLayout.getTabCount();
            for (int i = 0; i < numTabs; i++) {
                long tabLoungeNo = binding.tabLayout.getTabItem(i).getLoungeNo();
                if (tabLoungeNo == oldLoungeNo) {
                    targetedTab = i;
                }
            }

            LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
            final int finalTargetedTab = targetedTab;
            ApiCallExecutor.getInstance().enqueue(service.getLounge(lounge), new ToastApiCallback<Lounge>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    binding.contentContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete(Lounge lounge) {
                    super.onComplete(lounge);
                    HomeTabLayout.TabItem tabItem = new HomeTabLayout.TabItem(lounge, LayoutInflater.from(getContext()), tabListener);
                    LoungeFragment loungeFragment = LoungeFragment.newInstance(lounge, -1L);

                    // Unlike the incremental inserts elsewhere, the pager adapter is set again and
                    // the tab layout rebuilt from it. The cover at the same index is overwritten,
                    // not inserted.
                    pagerAdapter.insertTab(finalTargetedTab, tabItem, loungeFragment, tabChangeHelper);
                    pagerAdapter.notifyDataSetChanged();
                    binding.tabLayout.unregisterObserver();
                    binding.viewPager.setAdapter(pagerAdapter);
                    binding.tabLayout.setupWithPager(binding.viewPager, true, tabChangeHelper);
                    loungeAdapter.setItem(finalTargetedTab, lounge.getCoverUrl());
                    binding.tabLayout.getTabAt(finalTargetedTab).select();
                    ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
                    binding.tabLayout.setLayoutParams(params);
                    LoungePreference.prefs().setLatestVisitedLounges(pagerAdapter.getUnpinnedLoungeNos());
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    binding.contentContainer.setVisibility(View.GONE);
                    loungeLoading.set(false);
                }
            });
        }
    }

    @Override
    public void onLoungeFlagChanged(final long loungeNo, boolean flag) {

        // The lounge is always marked pinned. flag only decides whether its tab is selected after
        // the move.
        int numTabs = binding.tabLayout.getTabCount();
        for (int i = 0; i < numTabs; i++) {
            HomeTabLayout.TabItem item = binding.tabLayout.getTabItem(i);
            if (item.getLoungeNo() == loungeNo) {

                item.setPinned(true);
                // The cover target is computed before the pager reorders, and then applied to the
                // cover list so both move the same lounge.
                int target = pagerAdapter.findInsertIndex(i);
                int newIndex = pagerAdapter.moveToInsertIndex(i);
                pagerAdapter.getTabState(newIndex).setSelected(true);
                loungeAdapter.moveItem(i, target);

                binding.tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter.notifyDataSetChanged();
                        loungeAdapter.notifyDataSetChanged();
                        ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
                        binding.tabLayout.setLayoutParams(params);
                        if (flag) {
                            binding.tabLayout.getTabAt(newIndex).select();
                        }
                    }
                });
                return;
            }
        }

        // When no tab has this lounge, it is fetched and inserted as a pinned tab at
        // findInsertIndex(-1), and that tab is always selected.
        if (loungeLoading.compareAndSet(false, true)) {
            LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
            ApiCallExecutor.getInstance().enqueue(service.getLounge(loungeNo), new ToastApiCallback<Lounge>() {
                @Override
                public void onComplete(Lounge lounge) {
                    super.onComplete(lounge);
                    HomeTabLayout.TabItem tabItem = new HomeTabLayout.TabItem(lounge, LayoutInflater.from(getContext()), tabListener);
                    tabItem.setPinned(true);
                    int insertPosition = pagerAdapter.findInsertIndex(-1);
                    LoungeFragment loungeFragment = LoungeFragment.newInstance(lounge, -1L);

                    binding.tabLayout.addTab(insertPosition, tabItem, tabChangeHelper);
                    pagerAdapter.insertTabAndRefresh(insertPosition, tabItem, loungeFragment, tabChangeHelper);
                    if (!DeviceUtil.isTablet()) {
                        onAttachFragment(loungeFragment);
                    }
                    loungeAdapter.insertItem(insertPosition, lounge.getCoverUrl());

                    binding.tabLayout.getTabAt(insertPosition).select();
                    ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
                    binding.tabLayout.setLayoutParams(params);
                    LoungePreference.prefs().setLatestVisitedLounges(pagerAdapter.getUnpinnedLoungeNos());
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    loungeLoading.set(false);
                }
            });
        }
    }

    @Override
    public void onLoungesLoaded(long loungeNo, List<Lounge> lounges) {
        if ((pagerAdapter == null) || (binding == null)) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            HomeTabLayout.TabItem item = binding.tabLayout.getTabItem(i);
            if (item == null) {
                continue;
            }
            if (item.getLoungeNo() == loungeNo) {
                item.setLoungeList(lounges);
                break;
            }
        }
    }

    @Override
    public void onLoungeRemoved(long loungeNo) {
        int numTabs = binding.tabLayout.getTabCount();
        for (int i = 0; i < numTabs; i++) {
            HomeTabLayout.TabItem item = binding.tabLayout.getTabItem(i);
            if (item.getLoungeNo() == loungeNo) {

                item.setPinned(false);
                pagerAdapter.moveToEnd(i);
                loungeAdapter.moveItem(i, loungeAdapter.getItemCount() - 1);

                binding.tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter.notifyDataSetChanged();
                        loungeAdapter.notifyDataSetChanged();
                        ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
                        binding.tabLayout.setLayoutParams(params);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void updateBadges(AppBadges badges, boolean loengesReady) {
        // The parent's handling runs first. The hint is considered only with a view and badges
        // present, and only when there are new achievements.
        super.updateBadges(badges, loengesReady);
        if (this.binding == null || badges == null) {
            return;
        }

        if (badges.getNewAchievementCount() > 0) {
            showAchievementBadge();
        }
    }

    /**
     * Does nothing while the hint is already visible. Otherwise it shows the hint, and the first
     * caller schedules a 200 ms fade 5000 ms later. When the fade ends, the hint is hidden and its
     * alpha reset to 1, so the next show starts opaque.
     */
    private void showBadgeHint() {
        if (binding.profileImage.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.profileImage.setVisibility(View.VISIBLE);
        if (badgeAnimating.compareAndSet(false, true)) {
            // badgeShown is cleared as the fade is scheduled, so offset events do not show the
            // hint again.
            badgeShown.set(false);
            binding.profileImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.profileImage.setAlpha(1.0f);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.profileImage, "alpha", 1.0f, 0.0f);
                    animator.setDuration(200);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            badgeAnimating.set(false);
                            badgeShown.set(false);
                            binding.profileImage.setVisibility(View.GONE);
                            binding.profileImage.setAlpha(1.0f);
                        }
                    });
                    animator.start();
                }
            }, 5000);
        } else {
            badgeAnimating.set(false);
        }
    }

    /**
     * Acts only when the goal guide check is due. On the first page the check is marked done and
     * the hint shown now. Elsewhere the hint stays hidden with badgeShown set, and the offset
     * listener shows it once the first page is reached.
     */
    public void showAchievementBadge() {
        if (GuidePreference.prefs().isGoalGuideCheckDue() && binding != null) {
            badgeShown.set(true);
            if (atTop.get()) {
                GuidePreference.prefs().markGoalGuideChecked();
                showBadgeHint();
            } else {
                binding.profileImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the saved badges and lounge and board numbers, each number defaulting to -1. A
     * nickname flip refreshes pins only and drops the saved lounge and board. Otherwise both are
     * queued on LifeCycleListener until the tabs are ready.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            AppBadges appBadges = (AppBadges) savedInstanceState.getParcelable("news_times");
            long loungeNo = savedInstanceState.getLong("lounge_no", -1L);
            long boardNo = savedInstanceState.getLong("board_no", -1L);

            if (resumedState != null && resumedState.compareAndSet(!UserInfo.hasNickname(), UserInfo.hasNickname())) {
                refreshPinnedLounges();
            } else {

                if (lifeCycleListener == null) {
                    this.lifeCycleListener = new LifeCycleListener(this);
                } else {
                    lifeCycleListener.attach(this);
                }
                lifeCycleListener.loadWhenReady(loungeNo, boardNo);
                lifeCycleListener.setBadges(appBadges);
            }
        }
    }


    /**
     * Signed-in users get the server pins, while others get the locally stored ones. Both paths
     * end in updateTabs.
     */
    public void refreshPinnedLounges() {
        if (UserInfo.hasNickname()) {
            LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
            ApiCallExecutor.getInstance().enqueue(loungeService.getPinnedLounges(), new ToastApiCallback<List<Lounge>>() {
                @Override
                public void onComplete(List<Lounge> result) {
                    super.onComplete(result);
                    AppHomeFragment.this.updateTabs(result);
                }
            });
        } else {
            updateTabs(PinnedLoungeHelper.getPinnedLounges());
        }
    }

    /**
     * Collects pinned lounge tabs whose numbers are missing from the new pin list. Tabs without a
     * positive lounge number are skipped. syncTabs then places the new pins and removeTabs unpins
     * the rest. For tabs [A, B, C, games] with A and B pinned and new pins [B, D]: B moves to 0, D
     * is inserted at 1 and A is sent toward the end.
     */
    private void updateTabs(List<Lounge> pinnedLounges) {

        if (binding == null || binding.tabLayout == null) {
            return;
        }
        int loungeMax = pinnedLounges.size();
        int numberOfTabs = binding.tabLayout.getTabCount();
        ArrayList<Long> tabsToRemove = new ArrayList<>();

        for (int i = 0; i < numberOfTabs; i++) {
            HomeTabLayout.TabItem item = binding.tabLayout.getTabItem(i);
            if (item.getLoungeNo() <= 0) {
                continue;
            }
            if (!item.isPinned()) {
                continue;
            }
            boolean found = false;
            for (int j = 0; j < loungeMax; j++) {
                Lounge candidate = pinnedLounges.get(j);
                long loungeNo = candidate.getLoungeNo();
                if (item.getLoungeNo() == loungeNo) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                tabsToRemove.add(item.getLoungeNo());
            }
        }
        syncTabs(pinnedLounges);
        removeTabs(tabsToRemove);
    }

    /**
     * Puts pin i at tab index i, moving an existing tab or inserting a new pinned one. Null
     * entries are skipped.
     */
    public void syncTabs(List<Lounge> loungeList) {
        int numTabs = loungeList.size();
        // The tab count is read again on each search, so tabs inserted in the loop are
        // searched too.
        for (int i = 0; i < numTabs; i++) {
            Lounge lounge = loungeList.get(i);
            if (lounge == null) {
                continue;
            }
            int currentIndex = -1;
            for (int j = 0; j < binding.tabLayout.getTabCount(); j++) {
                HomeTabLayout.TabItem item = binding.tabLayout.getTabItem(j);
                if (item.getLoungeNo() == lounge.getLoungeNo()) {
                    currentIndex = j;
                    item.setPinned(true);
                    break;
                }

            }

            if (currentIndex >= 0) {
                // A pin already at its index is only marked pinned and left in place.
                if (currentIndex == i) {
                    continue;
                }
                pagerAdapter.movePosition(currentIndex, i);
                pagerAdapter.getTabState(i).setSelected(true);
                loungeAdapter.moveItem(currentIndex, i);
            } else {
                HomeTabLayout.TabItem tabItem = new HomeTabLayout.TabItem(lounge, LayoutInflater.from(getContext()), tabListener);
                tabItem.setPinned(true);

                LoungeFragment loungeFragment = LoungeFragment.newInstance(lounge, -1L);
                binding.tabLayout.addTab(i, tabItem, tabChangeHelper);
                pagerAdapter.insertTabAndRefresh(i, tabItem, loungeFragment, tabChangeHelper);
                if (!DeviceUtil.isTablet()) {
                    onAttachFragment(loungeFragment);
                }
                loungeAdapter.insertItem(i, lounge.getCoverUrl());

                ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
                binding.tabLayout.setLayoutParams(params);
            }
        }

        // One final notify, relayout and store of the recently visited numbers covers every move
        // and insert in the loop.
        pagerAdapter.notifyDataSetChanged();
        loungeAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams params = binding.tabLayout.getLayoutParams();
        binding.tabLayout.setLayoutParams(params);

        LoungePreference.prefs().setLatestVisitedLounges(pagerAdapter.getUnpinnedLoungeNos());
    }

    public void removeTabs(ArrayList<Long> tabsToRemove) {
        // The count is read once, because moveToEnd only reorders. Each lounge number moves at
        // most one tab, the first match found.
        int tabCount = binding.tabLayout.getTabCount();
        for (Long loungeNo : tabsToRemove) {

            for (int i = 0; i < tabCount; i++) {
                HomeTabLayout.TabItem item = binding.tabLayout.getTabItem(i);
                if (item.getLoungeNo() == loungeNo) {

                    item.setPinned(false);
                    pagerAdapter.moveToEnd(i);
                    loungeAdapter.moveItem(i, loungeAdapter.getItemCount() - 1);
                    break;
                }
            }
        }
        // The notifications for all moves are batched into one posted runnable.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.notifyDataSetChanged();
                loungeAdapter.notifyDataSetChanged();
                binding.tabLayout.setLayoutParams(binding.tabLayout.getLayoutParams());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 3071 with "lfg_filter_param" forwards that lounge number and
        // minimum level to onProfileUpdated.
        if (requestCode == 3071 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("lfg_filter_param")) {
                LoungeFilterParam params = (LoungeFilterParam) data.getParcelableExtra("lfg_filter_param");
                if (params != null) {
                    this.onProfileUpdated(params.getLoungeNo(), params.getMinLevel());
                }
            }
        } else if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == 3036 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("user_profile")) {
                UserProfile profile = (UserProfile) data.getParcelableExtra("user_profile");
            }
        }
    }

}
