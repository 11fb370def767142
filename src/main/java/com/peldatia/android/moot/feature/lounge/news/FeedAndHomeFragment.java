/*
 * Hosts a three-page pager of home, LFG and feed child fragments under a tab layout, plus toolbar
 * buttons for writing, LFG filtering, search, shop and goals. The starting page and badge counts
 * come from saved state or arguments in onCreateView, and later from onBundleReady, which also
 * refreshes whichever child is current. Badge counts feed both the tab adapter, which draws the
 * feed dot, and the toolbar new badges through setBadges. Child fragments get this fragment as
 * their listener and lounge host in onAttachFragment, and the page, time and refresh callbacks
 * they raise are passed on to the parent host when one exists. Activity results are matched by
 * request code in onActivityResult and sent to the current page.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.cache.LoungeCache;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.config.AgreementConfig;
import com.peldatia.android.moot.databinding.FragFeedAndHomeBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.LoungeHost;
import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.board.BoardTabCallback;
import com.peldatia.android.moot.feature.lounge.board.BoardTabPagerAdapter;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.share.ContentShareActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ContainerFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 메인-피드홈 통합 영역
 */
public class FeedAndHomeFragment extends ContainerFragment implements BoardTabCallback.BoardPageListener, BoardTabCallback.BoardStateListener,
        LoungeHost {

    Logger logger = Logger.forTag("FeedAndHomeFragment");
    /**
     * Sub tab to open first; after restoreMainSubTab it is non-null, and UNKNOWN means the first
     * page.
     */
    MainSubTab mainSubTab;

    FragFeedAndHomeBinding binding;
    /**
     * Built in setupViews, where pages are added in HOME, LFG, FEED order, so positions 0, 1 and 2
     * equal the MainSubTab ordinals.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * Latest badge counts, saved under "news_times"; the toolbar badge runnables read this field
     * when they run, not when they are posted.
     */
    AppBadges badges;
    long lfgRecommendTargetTime = 0;

    /**
     * True only between choosing a non-UNKNOWN initial tab and the explicit clear after
     * setCurrentItem in setupViews.
     */
    AtomicBoolean pendingTabSelect = new AtomicBoolean(false);
    /**
     * Wall-clock milliseconds recorded in onBundleReady while PinHelper reports unlocked.
     */
    long resumeTime = 0;
    /**
     * Set while the goals badge is shown and waiting to fade, so a second setBadges does not
     * restart its visibility or the fade.
     */
    AtomicBoolean achievementAnimating = new AtomicBoolean(false);

    /**
     * The arguments may carry "news_times" and "main_sub_tab"; restoreMainSubTab reads them only
     * when there is no saved instance state.
     */
    public static FeedAndHomeFragment newInstance(Bundle args) {
        FeedAndHomeFragment fragment = new FeedAndHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before restoreMainSubTab and setupViews, and the restore must
        // come first so setupViews knows the initial tab and badges.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_feed_and_home, container, false);
        restoreMainSubTab(getArguments(), savedInstanceState);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("news_times", badges);
        // Stores the enum value, not the ordinal, so restoreMainSubTab maps it back with
        // fromValue; a null tab is saved as -1, which restores as UNKNOWN.
        outState.putInt("main_sub_tab", (mainSubTab == null ? MainSubTab.UNKNOWN : mainSubTab).getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is neither logged nor refreshed here; onHiddenChanged handles it when
        // it is shown.
        if (!isHidden()) {
            logTabEnter("onResume");
            refreshHomeTab();
        }
    }

    /**
     * Acts only when the current page is the home fragment. A login state that differs from
     * AgreementConfig forces a full refresh; otherwise the home is reset only when BangApplication
     * asks for it.
     */
    public void refreshHomeTab() {
        int i = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(i);
        if (fragment instanceof HomeFragment) {
            final HomeFragment home = (HomeFragment) fragment;
            if (home.isLoggedIn() != AgreementConfig.isLoggedIn()) {
                home.refresh(true);
            } else {
                if (BangApplication.shouldResetHome()) {
                    home.reset();
                }
            }
        }
    }

    /**
     * Reloads LFG recommendations with false, and only while the LFG page is current.
     */
    public void refreshLfgTab() {
        int i = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(i);
        if (fragment instanceof LfgFragment) {
            final LfgFragment lfg = (LfgFragment) fragment;
            lfg.loadRecommendations(false);
        }
    }

    /**
     * Releases the home page only when it is current; onActivityResult calls this for request
     * 3054.
     */
    public void refreshHomeContent() {
        int i = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(i);
        if (fragment instanceof HomeFragment) {
            final HomeFragment home = (HomeFragment) fragment;
            home.release();
        }
    }

    /**
     * Passes the user number and follow flag to the home page when it is current; the change is
     * dropped on other pages.
     */
    public void updateFollowState(long userNo, boolean isFollow) {
        int i = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(i);
        if (fragment instanceof HomeFragment) {
            final HomeFragment home = (HomeFragment) fragment;
            home.loadPageFrom(userNo, isFollow);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            logTabEnter("onHiddenChanged");
            refreshHomeTab();
        }
    }

    @Override
    public void onNavigationReset() {
        super.onNavigationReset();
        if (null != binding) {
            // Uses the tab layout's position to pick the page; the cast needs that page to
            // implement BoardTabCallback, or ClassCastException is thrown.
            int position = binding.tabLayout.getCurrentPosition();
            BoardTabCallback callback = (BoardTabCallback) this.pagerAdapter.getItem(position);
            callback.scrollToTop(true);
        }
    }

    /**
     * Pushes the counts to the adapter and redraws the tabs so hasNewFeed can show the feed dot,
     * then updates the toolbar badges and the feed banner; a null argument changes nothing here
     * beyond the superclass call.
     */
    @Override
    public void updateBadges(AppBadges badges, boolean isDot) {
        super.updateBadges(badges, isDot);
        // 탭 상태 업데이트
        if (pagerAdapter != null && badges != null) {
            this.pagerAdapter.setBadges(badges);
            binding.tabLayout.refreshTabs();
            setBadges(badges);
            if (null != pagerAdapter) {
                // FEED.ordinal() is 2, the feed page position, not its stored value 1.
                Fragment feedTab = pagerAdapter.getItem(MainSubTab.FEED.ordinal());
                if (feedTab instanceof FeedsFragment) {
                    ((FeedsFragment) feedTab).setBannerVisible(badges.getFeedCount() > 0);
                }
            }
        }
    }

    /**
     * Reads badges and the tab from a delivered bundle. The LFG recommendation target goes to
     * LoungeCache only when the tab is LFG and the target is positive. Each child is refreshed
     * only if it is the current page, and the feed is refreshed only when it has not loaded yet;
     * otherwise just its banner is updated.
     */
    @Override
    public void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        if (bundle != null) {
            badges = bundle.getParcelable("news_times");
            // fromValue maps unknown or missing values (default -1) to UNKNOWN, so the field stays
            // non-null.
            mainSubTab = MainSubTab.fromValue(bundle.getInt("main_sub_tab", -1));
            if (mainSubTab == MainSubTab.LFG) {
                long target = bundle.getLong("lfg_recommend_target", 0);
                if (target > 0) {
                    LoungeCache.getInstance().setLfgRecommendTarget(target);
                }
            }
            if (pagerAdapter != null && badges != null) {
                Fragment feedTab = this.pagerAdapter.getItem(MainSubTab.FEED.ordinal());
                if (feedTab instanceof FeedsFragment) {
                    FeedsFragment feed = (FeedsFragment) feedTab;
                    if (!feed.isFeedLoaded()) {
                        if (isCurrentTab(feed)) {
                            feed.refresh(true);
                        }
                    } else {
                        feed.setBannerVisible(badges.getFeedCount() > 0);
                    }
                }
                Fragment homeTab = this.pagerAdapter.getItem(MainSubTab.HOME.ordinal());
                if (homeTab instanceof HomeFragment) {
                    HomeFragment home = (HomeFragment) homeTab;
                    if (isCurrentTab(home)) {
                        home.refresh(true);
                    }
                }
                Fragment lfgTab = this.pagerAdapter.getItem(MainSubTab.LFG.ordinal());
                if (lfgTab instanceof LfgFragment) {
                    LfgFragment lfg = (LfgFragment) lfgTab;
                    if (isCurrentTab(lfg)) {
                        lfg.refresh(true);
                    }
                }
            }
        }

        // When unlocked, the time is recorded and the page at position 0, the home page, is
        // released whichever page is current.
        if (PinHelper.isUnlocked()) {
            resumeTime = System.currentTimeMillis();
            if (pagerAdapter != null) {
                Fragment homeTab = this.pagerAdapter.getItem(0);
                if (homeTab instanceof HomeFragment) {
                    HomeFragment home = (HomeFragment) homeTab;
                    home.release();
                }
            }
        }

        // badge 렌더링 갱신
        if (pagerAdapter != null && badges != null) {
            // Runs after the pin step, so the badges are rendered even when no tab was refreshed
            // above.
            this.pagerAdapter.setBadges(badges);
            binding.tabLayout.refreshTabs();
            setBadges(badges);
        }
    }

    /**
     * Saved state wins over the arguments even when its "main_sub_tab" is missing, which then
     * gives UNKNOWN. With both bundles null the fields keep their current values, and a null tab
     * becomes UNKNOWN. Example: arguments with main_sub_tab 1 and no saved state give FEED.
     */
    public void restoreMainSubTab(Bundle initialBundle, Bundle savedInstanceState) {
        // 저장된 상태가 있으면 우선 사용하고, 없으면 arguments 를 사용한다.
        if (savedInstanceState != null) {
            badges = savedInstanceState.getParcelable("news_times");
            mainSubTab = MainSubTab.fromValue(savedInstanceState.getInt("main_sub_tab", -1));
        } else if (initialBundle != null) {
            badges = initialBundle.getParcelable("news_times");
            mainSubTab = MainSubTab.fromValue(initialBundle.getInt("main_sub_tab", -1));
        }
        if (mainSubTab == null) mainSubTab = MainSubTab.UNKNOWN;
    }

    public void setupViews() {
        // The adapter gets the badges restored just before, so hasNewFeed can answer on the first
        // layout.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getActivity(), badges);
        HomeFragment homeFragment = new HomeFragment();
        LfgFragment lfgFragment = new LfgFragment();
        FeedsFragment feedsFragment = new FeedsFragment();
        // When the device check fails, the listeners and lounge host are set on the new fragments
        // right away instead of waiting for the child fragment manager's onAttachFragment call.
        if (!DeviceUtil.isSupportedVersion()) {
            onAttachFragment(homeFragment);
            onAttachFragment(lfgFragment);
            onAttachFragment(feedsFragment);
        }

        // Example: FEED has ordinal 2, so the pager opens on the third page, the feeds fragment
        // added below; UNKNOWN keeps page 0.
        int initialTabIndex = 0;
        if (mainSubTab != MainSubTab.UNKNOWN) {
            initialTabIndex = mainSubTab.ordinal();
            pendingTabSelect.set(true);
        }

        binding.writeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_WRITE_POST);
                // Logged-out users go to the account screen instead of the post composer.
                if (AgreementConfig.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), ContentShareActivity.class);
                    intent.putExtra("toolbar_title", ResourceUtil.getString(R.string.select_game));
                    startActivity(intent);
                } else {
                    AccountActivity.start(getActivity());
                }
            }
        });

        binding.lfgFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_LFG_FILTER);
                Intent intent = new Intent(getActivity(), LfgFilterActivity.class);
                intent.putExtra("lfg_filter_key", "filterForHome");
                // Request code 3052 is matched in onActivityResult, which passes on the returned
                // filter's lounge and board numbers.
                startActivityForResult(intent, 3052);
            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
                startActivity(intent);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH);
            }
        });

        binding.shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shop new flag app-wide and in the local counts, so a later setBadges
                // with these same counts keeps the badge hidden.
                BangApplication.setShopNewBadge(false);
                binding.shopNewBadge.setVisibility(View.GONE);   //new badge 미노출
                if (null != badges) {
                    badges.setNewShopCount(0);
                }
                ShopHomeActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SHOP);
            }
        });

        binding.goalsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view is hidden; the achievement count in badges is left as it is, so
                // the next setBadges can show it again.
                binding.goalsNewBadge.setVisibility(View.GONE);   //new badge 미노출
                CoinAchievementsActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_GOALS);
            }
        });

        // Initial visibility is set at once; setBadges below sets it again on the view queue and
        // may start the goals fade.
        binding.shopNewBadge.setVisibility(null != badges && badges.getNewShopCount() > 0 ? View.VISIBLE : View.GONE);
        binding.goalsNewBadge.setVisibility(null != badges && badges.getNewAchievementCount() > 0 ? View.VISIBLE : View.GONE);

        setBadges(badges);

        // This order fixes positions 0, 1 and 2 and must match the MainSubTab ordinals used by
        // fromPosition and the getItem lookups.
        pagerAdapter.addTab(homeFragment, new TabViewModel(R.string.main_nav_home));
        pagerAdapter.addTab(lfgFragment, new TabViewModel(R.string.main_nav_home_lfg));
        pagerAdapter.addTab(feedsFragment, new TabViewModel(R.string.main_nav_home_feed));

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The initial tab is selected only after the adapter and the tab layout are set up. The
        // selection listener is added afterwards, so it never sees this selection and the flag is
        // cleared here.
        binding.viewPager.setCurrentItem(initialTabIndex);
        pendingTabSelect.set(false);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment fragment = pagerAdapter.getItem(position);
                // Each selected board page reloads with refresh(true).
                if (fragment instanceof BoardTabCallback) {
                    ((BoardTabCallback) fragment).refresh(true);
                }
                // The flag is cleared before this listener is added, so every selection is
                // logged.
                if (!pendingTabSelect.compareAndSet(true, false)) {
                    logTabEnter("onTabSelected");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment fragment = pagerAdapter.getItem(position);
                // Lets the page leaving view react through onUnselected.
                if (fragment instanceof BoardTabCallback) {
                    ((BoardTabCallback) fragment).onUnselected();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the counts and, on the view's message queue, updates the shop badge each time. The
     * goals badge is handled only when no fade is pending: with new achievements it shows at full
     * alpha and after 3000 ms fades from 1 to 0 over 200 ms, then is hidden with alpha restored
     * and the flag cleared; with none it is hidden and the flag cleared at once. A null argument
     * stores null and schedules nothing.
     */
    public void setBadges(AppBadges newTimeLine) {
        badges = newTimeLine;
        if (null != badges) {
            // The runnable reads the badges field when it runs, so the counts set last before it
            // runs are the ones shown.
            binding.goalsNewBadge.post(new Runnable() {
                @Override
                public void run() {
                    binding.shopNewBadge.setVisibility(badges.getNewShopCount() > 0 ? View.VISIBLE : View.GONE);

                    // compareAndSet lets only one caller drive the goals badge until the fade ends
                    // or no achievement is pending.
                    if (achievementAnimating.compareAndSet(false, true)) {
                        binding.goalsNewBadge.setAlpha(1.0f);
                        binding.goalsNewBadge.setVisibility(badges.getNewAchievementCount() > 0 ? View.VISIBLE : View.GONE);

                        if (badges.getNewAchievementCount() > 0) {
                            binding.goalsNewBadge.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.goalsNewBadge, "alpha", 1f, 0f);
                                    fadeOut.setDuration(200);
                                    fadeOut.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            achievementAnimating.set(false);
                                            binding.goalsNewBadge.setVisibility(View.GONE);
                                            // Alpha is reset so the next showing starts opaque.
                                            binding.goalsNewBadge.setAlpha(1.0f);
                                        }
                                    });
                                    fadeOut.start();
                                }
                            }, 3000);
                        } else {
                            achievementAnimating.set(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Board tab fragments report page position and state back to this fragment; each of the
        // three page types also gets this fragment as its lounge host.
        if (childFragment instanceof BaseBoardTabFragment) {
            ((BaseBoardTabFragment) childFragment).setPositionListener(this);
        }
        if (childFragment instanceof BaseBoardTabFragment) {
            ((BaseBoardTabFragment) childFragment).setStateListener(this);
        }
        if (childFragment instanceof FeedsFragment) {
            ((FeedsFragment) childFragment).setLounge(this);
        }
        if (childFragment instanceof HomeFragment) {
            ((HomeFragment) childFragment).setLounge(this);
        }
        if (childFragment instanceof LfgFragment) {
            ((LfgFragment) childFragment).setLounge(this);
        }
        super.onAttachFragment(childFragment);
    }

    @Override
    public int getTabIndex(BoardTabCallback tab) {
        // Returns 0 before setupViews has built the adapter, the same as the first page.
        return pagerAdapter != null ? pagerAdapter.indexOf(tab) : 0;
    }

    @Override
    public boolean isCurrentTab(BoardTabCallback tab) {
        // False before the adapter exists; otherwise compares the page's adapter index with the
        // pager's current item.
        return pagerAdapter != null ? pagerAdapter.indexOf(tab) == binding.viewPager.getCurrentItem() : false;
    }

    /**
     * Maps the pager's current item through fromPosition to a scene-enter event; an index outside
     * 0 to 2 gives UNKNOWN, and then only the debug line is written.
     */
    private void logTabEnter(String prefix) {
        if (binding != null) {
            int loungeIndex = binding.viewPager.getCurrentItem();
            logger.d("FEED::sendEnterLog(%s-%s)", prefix, loungeIndex);
            MainSubTab subTab = MainSubTab.fromPosition(loungeIndex);
            if (subTab == MainSubTab.HOME) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAIN_HOME);
            } else if (subTab == MainSubTab.FEED) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FEED_LIST);
            } else if (subTab == MainSubTab.LFG) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_RECOMMEND);
            }
        }
    }

    @Override
    public void onPageDeselected(int position) {

    }

    @Override
    public void onPageScrolled(int position) {

    }

    /**
     * Passes the change to the parent host if there is one, then clears the adapter's badges so
     * hasNewFeed returns false and the feed dot is gone on redraw.
     */
    @Override
    public void onPageChanged(int index, int position) {
        if (getParentHost() != null) {
            getParentHost().onPageChanged(index, position);
        }
        if (null != pagerAdapter && null != binding) {
            pagerAdapter.setBadges(null);
            binding.tabLayout.refreshTabs();
        }
    }

    @Override
    public int getTabPosition(int tab) {
        // Defaults to 0 when there is no parent host.
        return getParentHost() != null ? getParentHost().getTabPosition(tab) : 0;
    }

    @Override
    public void onTimeUpdated(long newTime, long lastUpdateTimeChanged) {
        if (getParentHost() != null) {
            getParentHost().onTimeUpdated(newTime, lastUpdateTimeChanged);
        }
    }

    @Override
    public void onRefreshRequested() {
        if (getParentHost() != null) {
            getParentHost().onRefreshRequested();
        }
    }

    /**
     * Routes results by request code to the current page; only 3054 acts whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-in refreshes whatever page is current.
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int position = binding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getItem(position);
            if (fragment instanceof BoardTabCallback) {
                ((BoardTabCallback) fragment).refresh(true);
            }
        } else if (requestCode == 3036 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("user_profile")) {
                UserProfile profile = data.getParcelableExtra("user_profile");
                if (profile != null) {
                    updateFollowState(profile.getUserNo(), profile.isFollowing());
                }
            }
        } else if (requestCode == 3052 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("lfg_filter_param")) {
                LoungeFilterParam filterParam = data.getParcelableExtra("lfg_filter_param");
                if (filterParam != null) {
                    // The lounge and board numbers become onTimeUpdated's two arguments and reach
                    // the parent host unchanged.
                    onTimeUpdated(filterParam.getLoungeNo(), filterParam.getBoardNo());
                }
            }
        } else if (requestCode == 3054) {
            refreshHomeContent();
        } else if (requestCode == 3062 && resultCode == Activity.RESULT_OK) {
            // refreshLfgTab acts only while the LFG page is current.
            refreshLfgTab();
        }
    }

    /**
     * Tab label model whose id equals its label text, resolved once at construction; the content
     * creation time it reports is 0.
     */
    public static class TabViewModel implements BoardTabViewModel {
        final String tabName;
        final String tabId;

        public TabViewModel(int idRes) {
            tabName = ResourceUtil.getString(idRes);
            tabId = tabName;
        }

        @Override
        public String getTabId() {
            return tabId;
        }

        @Override
        public String getTabName() {
            return tabName;
        }

        @Override
        public long getLastContentCreatedAt() {
            return 0;
        }
    }

    /**
     * Adapter that adds only the feed-dot rule; its other overrides return fixed 0 or false.
     */
    public static class TabPagerAdapter extends BoardTabPagerAdapter {
        AppBadges badges;

        public TabPagerAdapter(FragmentManager fm, Context context, AppBadges badges) {
            super(fm, context);
            this.badges = badges;
        }

        public void setBadges(AppBadges badges) {
            this.badges = badges;
        }

        @Override
        public boolean hasNewFeed(int index) {
            boolean show = false;
            try {
                show = badges != null && MainSubTab.fromPosition(index) == MainSubTab.FEED && badges.getFeedCount() > 0;
            } catch (Throwable ignore) {
            }
            return show;
        }

        @Override
        public int getItemCount(int position) {
            return 0;
        }

        @Override
        public boolean isTabRefreshable() {
            return false;
        }

        @Override
        public int getTabCount(int position) {
            return 0;
        }

        @Override
        public boolean isPageLoading() {
            return false;
        }
    }

    /**
     * Declaration order HOME, LFG, FEED gives ordinals 0, 1, 2, which are the pager positions,
     * while value is the number stored in bundles: FEED saves 1 and LFG saves 2.
     */
    public enum MainSubTab {
        HOME(0),
        LFG(2),
        FEED(1),
        UNKNOWN(-1);

        int value;

        MainSubTab(int value) {
            this.value = value;
        }

        /**
         * Linear search by stored value; no match, including -1, gives UNKNOWN.
         */
        static MainSubTab fromValue(int value) {
            MainSubTab[] tabs = values();
            for (MainSubTab tab : tabs) {
                if (tab.value == value) {
                    return tab;
                }
            }
            return UNKNOWN;
        }

        /**
         * Indexes by declaration order: 3 returns UNKNOWN itself, and negatives or 4 and above
         * also give UNKNOWN.
         */
        static MainSubTab fromPosition(int value) {
            MainSubTab[] tabs = values();
            if (value >= 0 && value < tabs.length) {
                return tabs[value];
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
