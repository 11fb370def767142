/*
 * Runs a three-page lounge home screen (home, feed and looking-for-group boards) in a view pager
 * with a tab layout, plus header buttons for search, shop and goals. onCreateView inflates the
 * binding, then restoreTabState picks the starting tab and badge counts, then setupTabs builds the
 * pages, then the header click listeners are wired; setupTabs relies on the fields the restore
 * step sets. Badge updates change which tab is selectable and drive the shop dot and the goals
 * animation. Visibility changes, activity results and calls from the child tabs reload the page
 * currently shown or pass on to the lounge host.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragFeedAndHomeBinding;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.lfg.LfgFragment;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.share.ContentShareActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoungeMainFragment extends ToolbarFragment implements BoardTabContract.BoardTabSelectListener, BoardTabContract.TabPositioner, LoginCallback {
    Logger logger = Logger.forClass(LoungeMainFragment.class);

    /**
     * Latest badge counts; saved under "news_times" and shared with the pager adapter, the header
     * indicators and the feed floating button.
     */
    AppBadges badges;
    /**
     * Sub tab to open first, saved under "main_sub_tab"; restoreTabState falls back to UNKNOWN,
     * which makes setupTabs start on page 0.
     */
    MainTab subTab;
    /**
     * Cleared once the tabs are set up: the pager's first selection comes before the listener is
     * added, so every selection the listener sees is logged.
     */
    AtomicBoolean ignoreTabSelect = new AtomicBoolean(true);
    FragFeedAndHomeBinding binding;
    MainPagerAdapter pagerAdapter;
    /**
     * Set to the current time in restoreState when a pinned-lounge change is consumed.
     */
    long lastEnterTime;
    /**
     * Guards the goal-guide fade so a second showBadges pass cannot start another delayed fade
     * while one is pending or running; cleared when the fade ends.
     */
    AtomicBoolean achievementAnimating = new AtomicBoolean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_feed_and_home, container, false);
        // The handler below changes this model's loading flag, and data binding redraws from it.
        binding.setNewsItem(new LoungeViewModel());
        binding.setNewsHandler(new HomeActionListener() {
            @Override
            public void onHomeWriteClick(View view, LoungeViewModel model, boolean loading) {
                // Logged on every tap, before the nickname check, so users without a nickname are
                // counted too.
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_WRITE_POST);

                // Without a nickname the user goes to the account screen and the model is left as
                // it was; onActivityResult reloads the current tab if that screen returns
                // RESULT_OK.
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(getActivity());
                    return;
                }

                model.setLoading(loading);
            }

            @Override
            public void onCreatePostClick(View view, LoungeViewModel model) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "post"));

                // Clears the loading flag before leaving the screen, so the model is no longer
                // loading when the user comes back.
                model.setLoading(false);
                Intent intent = new Intent(getActivity(), ContentShareActivity.class);
                intent.putExtra("toolbar_title", ResourceUtil.getString(R.string.select_game));
                startActivity(intent);
            }

            @Override
            public void onCreateLfgClick(View view, LoungeViewModel model) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_WRITE_POST_CREATE_BY_TYPE, new Pair<>("type", "lfg"));

                model.setLoading(false);
                Intent intent = new Intent(getActivity(), ContentShareActivity.class);
                intent.putExtra("toolbar_title", ResourceUtil.getString(R.string.select_game));
                // Same launch as a plain post, except for the create_type extra, which asks for an
                // LFG post.
                intent.putExtra("create_type", PostCreateActivity.PostType.LFG);
                startActivity(intent);
            }

            @Override
            public void onLfgFilterClick(View view, LoungeViewModel model) {
                model.setLoading(false);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_LFG_FILTER);

                Intent filterIntent = new Intent(getActivity(), LfgFilterActivity.class);
                filterIntent.putExtra("lfg_filter_key", "filterForHome");
                // The result comes back to onActivityResult under the same request code 3052,
                // which reads "lfg_filter_param" from it.
                startActivityForResult(filterIntent, 3052);
            }

        });

        // Saved state takes precedence over the fragment arguments; restoreTabState receives the
        // arguments first and the saved bundle second.
        restoreTabState(getArguments(), savedInstanceState);
        setupTabs();
        setupClickListeners();

        return binding.getRoot();
    }

    /**
     * Tab label built from a string resource; the localized name doubles as the tab id, and the
     * last-content time is always 0.
     */
    public static class TabViewModel implements BoardTabViewModel {
        final String tabId;
        final String tabName;

        public TabViewModel(@StringRes int resId) {
            this.tabName = ResourceUtil.getString(resId);
            this.tabId = this.tabName;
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
     * Pager adapter for the three main pages; the badges it holds decide tab selectability, and it
     * reports no badge counts, no item height, no lock and no expansion.
     */
    public static class MainPagerAdapter extends BoardViewPagerAdapter {
        AppBadges badges;

        public MainPagerAdapter(FragmentManager fm, Context context, AppBadges badges) {
            super(fm, context);
            this.badges = badges;
        }

        public void setBadges(AppBadges badges) {
            this.badges = badges;
        }

        @Override
        public boolean isExpanded() {
            return false;
        }

        /**
         * Only the FEED page with a feed count above zero is selectable: index 1 with a feed count
         * of 3 gives true, while index 0, null badges or a count of 0 give false. Any exception
         * thrown while checking also gives false.
         */
        @Override
        public boolean isSelectable(int index) {
            boolean selectable = false;
            try {
                if (badges != null
                        && MainTab.fromIndex(index) == MainTab.FEED
                        && badges.getFeedCount() > 0) {
                    selectable = true;
                }
            } catch (Throwable ignore) {
            }
            return selectable;
        }

        @Override
        public boolean isLocked() {
            return false;
        }

        @Override
        public int getBadgeCount(int position) {
            return 0;
        }

        @Override
        public int getItemHeight(int position) {
            return 0;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the same keys that restoreTabState and restoreState read back; a null subTab is
        // saved as UNKNOWN's value, -1.
        outState.putParcelable("news_times", badges);
        outState.putInt("main_sub_tab", (subTab == null ? MainTab.UNKNOWN : subTab).getValue());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment is still resumed with its host, so logging and refreshing happen only
        // while the fragment is shown; onHiddenChanged covers the later reveal.
        if (!isHidden()) {
            sendEnterLog("onResume");
            refreshNewsTab();
        }
    }

    public void refreshNewsTab() {
        // Acts only on the page the pager is showing; if that page is not a PopularFragment,
        // nothing happens.
        int index = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(index);
        if (fragment instanceof PopularFragment) {
            PopularFragment popularFragment = (PopularFragment) fragment;
            // A mismatch means the user logged in or out since the tab last loaded, so it must
            // fully reload with true. Otherwise, once server time is synced, only the quest rates
            // are reloaded.
            if (popularFragment.getLastLoginState() != UserInfo.hasNickname()) {
                // 게스트 혹은 닉네임등록자였다가 로그인(or 로그아웃) 한경우 true로 호출해야 한다.
                popularFragment.onShowFragment(true);
            } else if (BangApplication.isTimeSynced()) {
                popularFragment.loadQuestRates();
            }
        }
    }

    /**
     * Reloads only when the current page is a PopularFragment; with any other page shown, the call
     * does nothing.
     */
    public void refreshFeedTab() {
        int index = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(index);
        if (fragment instanceof PopularFragment) {
            ((PopularFragment)fragment).onReload();
        }
    }

    /**
     * Reloads the LFG board only when it is the page on screen; for example, while the home page
     * is shown the call does nothing.
     */
    public void refreshLfgTab() {
        int index = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(index);
        if (fragment instanceof LfgFragment) {
            ((LfgFragment)fragment).reloadBoard(false);
        }
    }

    /**
     * Resumes the presenter only when the current page is a PopularFragment.
     */
    public void refreshHomeTab() {
        int index = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(index);
        if (fragment instanceof PopularFragment) {
            ((PopularFragment)fragment).resumePresenter();
        }
    }

    /**
     * Passes the new follow state to the current page, and only when it is a PopularFragment;
     * other pages do not get the update.
     */
    public void updateFollowState(long userNo, boolean isFollowing) {
        int index = binding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(index);
        if (fragment instanceof PopularFragment) {
            PopularFragment popularFragment = (PopularFragment) fragment;

            popularFragment.updateItem(userNo, isFollowing);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Shown again: log the entry and refresh, as onResume does for a fragment that is already
        // visible.
        if (!hidden) {
            sendEnterLog("onHiddenChanged");
            refreshNewsTab();
        } else {
            // When hidden, the binding's view model has its loading flag cleared so it is not
            // still set on the next reveal.
            if (binding != null && binding.getNewsItem() != null) {
                binding.getNewsItem().setLoading(false);
            }
        }
    }

    @Override
    public void refreshToolbar() {
        super.refreshToolbar();

        if (binding != null) {
            // Uses the tab layout's position rather than the pager's. The cast has no type check,
            // so every page added to the adapter must implement BoardTabContract.
            int index = binding.tabLayout.getCurrentPosition();
            BoardTabContract boardTab = (BoardTabContract) pagerAdapter.getItem(index);
            boardTab.scrollToTop(true);
        }
    }

    @Override
    public void updateBadges(AppBadges badges, boolean updatePref) {
        super.updateBadges(badges, updatePref);
        // Nothing is applied before setupTabs has created the adapter, and a null update leaves
        // the stored badges untouched.
        if (pagerAdapter == null || badges == null) {
            return;
        }

        // The adapter gets the new badges before refreshTabs, because the tabs read isSelectable
        // from the adapter when they redraw.
        pagerAdapter.setBadges(badges);

        binding.tabLayout.refreshTabs();

        showBadges(badges);

        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(MainTab.FEED.ordinal());
            // The feed floating button is shown only while the feed count is above zero.
            if (fragment instanceof FeedFragment) {
                ((FeedFragment) fragment).setFloatingButtonVisible(badges.getFeedCount() > 0);
            }
        }
    }

    @Override
    public void restoreState(final Bundle args) {
        super.restoreState(args);

        if (args != null) {
            badges = args.getParcelable("news_times");
            // fromValue never returns null; a missing key gives -1 and so UNKNOWN.
            subTab = MainTab.fromValue(args.getInt("main_sub_tab", -1));

            if (subTab == MainTab.LFG) {
                // Only when the LFG sub tab is requested does a positive "lfg_recommend_target"
                // get stored as the home LFG lounge; 0 or a missing key leaves the preference as
                // it was.
                long loungeNo = args.getLong("lfg_recommend_target", 0);
                if (loungeNo > 0) {
                    LoungePreference.prefs().setHomeLfgLoungeNo(loungeNo);
                }
            }

            // Page reloads run only once the adapter exists and badges were restored; each page is
            // reloaded only if it is the one on screen, through isTabAvailable.
            if (pagerAdapter != null && badges != null) {
                Fragment fragment = pagerAdapter.getItem(MainTab.FEED.ordinal());
                if (fragment instanceof FeedFragment) {
                    FeedFragment feedFragment = (FeedFragment) fragment;
                    // A feed page that never loaded gets a full show if it is on screen; one that
                    // already loaded only has its floating button brought up to date.
                    if (!feedFragment.isLoaded()) {
                        if (isTabAvailable(feedFragment)) {
                            feedFragment.onShowFragment(true);
                        }
                    } else {
                        feedFragment.setFloatingButtonVisible(badges.getFeedCount() > 0);
                    }
                }

                fragment = pagerAdapter.getItem(MainTab.HOME.ordinal());
                if (fragment instanceof PopularFragment) {
                    PopularFragment popularFragment = (PopularFragment) fragment;
                    if (isTabAvailable(popularFragment)) {
                        popularFragment.onShowFragment(true);
                    }
                }

                fragment = pagerAdapter.getItem(MainTab.LFG.ordinal());
                if (fragment instanceof LfgFragment) {
                    LfgFragment lfgFragment = (LfgFragment) fragment;
                    if (isTabAvailable(lfgFragment)) {
                        lfgFragment.onShowFragment(true);
                    }
                }
            }
        }

        // consumePinnedChange reports a pending pinned-lounge change; when it does, page 0, the
        // home page, resumes its presenter whether or not it is on screen.
        if (PinnedLoungeHelper.consumePinnedChange()) {
            lastEnterTime = System.currentTimeMillis();
            if (pagerAdapter != null) {
                Fragment fragment = pagerAdapter.getItem(0);
                if (fragment instanceof PopularFragment) {
                    PopularFragment popularFragment = (PopularFragment) fragment;
                    popularFragment.resumePresenter();
                }
            }
        }

        // Reapplies the badges to the tabs and header indicators even when args is null, using
        // whatever badges the fragment already holds.
        if (pagerAdapter != null && badges != null) {
            pagerAdapter.setBadges(badges);
            binding.tabLayout.refreshTabs();
            showBadges(badges);
        }
    }

    public void restoreTabState(final Bundle lastBundle, final Bundle args) {
        // The second bundle wins: if it is non-null, the first one is ignored even when the second
        // lacks the keys.
        if (args != null) {
            badges = args.getParcelable("news_times");
            subTab = MainTab.fromValue(args.getInt("main_sub_tab", -1));
        } else if (lastBundle != null) {
            badges = lastBundle.getParcelable("news_times");
            subTab = MainTab.fromValue(lastBundle.getInt("main_sub_tab", -1));
        }

        // Guarantees subTab is non-null, since setupTabs compares it and calls ordinal() on it.
        if (subTab == null) {
            subTab = MainTab.UNKNOWN;
        }
    }

    public void setupTabs() {
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getActivity(), badges);

        PopularFragment popularFragment = new PopularFragment();
        LfgFragment lfgFragment = new LfgFragment();
        FeedFragment feedFragment = new FeedFragment();

        // On phones, the pages are wired to this fragment by hand before they are added; on
        // tablets, the wiring waits for the framework's onAttachFragment call as each child
        // attaches.
        if (!DeviceUtil.isTablet()) {
            onAttachFragment(popularFragment);
            onAttachFragment(feedFragment);
            onAttachFragment(lfgFragment);
        }

        int startTabIndex = 0;
        // The page order added below matches MainTab's ordinals (HOME 0, FEED 1, LFG 2), so a
        // restored LFG sub tab gives start index 2.
        if (subTab != MainTab.UNKNOWN) {
            startTabIndex = subTab.ordinal();
            ignoreTabSelect.set(true);
        }

        // Shows the shop dot only when badges exist and the new-shop count is positive; null
        // badges hide it.
        binding.newDotImage.setVisibility(badges == null || badges.getNewShopCount() <= 0 ? View.GONE : View.VISIBLE);
        showBadges(badges);

        pagerAdapter.addTab(popularFragment, new TabViewModel(R.string.main_nav_home));
        pagerAdapter.addTab(feedFragment, new TabViewModel(R.string.main_nav_home_feed));
        pagerAdapter.addTab(lfgFragment, new TabViewModel(R.string.main_nav_home_lfg));
        binding.viewPager.setAdapter(pagerAdapter);
        // The pager must have its adapter before the tab layout is linked to it, and the starting
        // page is set only after both are in place.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(startTabIndex);
        ignoreTabSelect.set(false);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting a tab asks its page to show itself with a full reload.
                Fragment fragment = pagerAdapter.getItem(position);

                if (fragment instanceof BoardTabContract) {
                    ((BoardTabContract) fragment).onShowFragment(true);
                }
                // The flag is cleared before this listener is added, so every selection logs
                // through sendEnterLog.
                if (!ignoreTabSelect.compareAndSet(true, false)) {
                    sendEnterLog("onTabSelected");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The page being left is told to hide.
                Fragment fragment = pagerAdapter.getItem(position);

                if (fragment instanceof BoardTabContract) {
                    ((BoardTabContract) fragment).onHideFragment();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tapping the tab already shown scrolls its page back to the top instead of
                // reloading it.
                Fragment fragment = pagerAdapter.getItem(position);

                if (fragment instanceof BoardTabContract) {
                    ((BoardTabContract) fragment).scrollToTop(true);
                }
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }

    private void setupClickListeners() {
        // The search area opens the search screen.
        binding.contentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
                startActivity(intent);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH);
            }
        });

        binding.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the shop opens, the dot is hidden and the stored shop count is set to 0,
                // so a later showBadges with the same object keeps the dot hidden.
                BangApplication.setReady(false);
                binding.newDotImage.setVisibility(View.GONE);
                if (null != badges) {
                    badges.setNewShopCount(0);
                }
                ShopHomeActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SHOP);
            }
        });

        binding.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting the background image and hiding the guide icon clear the goal
                // indicator before the achievements screen opens.
                binding.backgroundImage.setSelected(false);
                binding.iconImage.setVisibility(View.GONE);
                CoinAchievementsActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_GOALS);
            }
        });

    }

    /**
     * Stores the badges first, then posts the view work to the icon's queue so it runs later on
     * the UI thread. A null argument clears the stored badges but leaves the views as they were.
     */
    public void showBadges(final AppBadges badges) {
        this.badges = badges;
        if (this.badges == null) {
            return;
        }

        binding.iconImage.post(new Runnable() {
            @Override
            public void run() {
                // Reads the field rather than the argument, so the badges stored most recently by
                // the time the posted work runs are the ones used.
                boolean selected = LoungeMainFragment.this.badges != null && LoungeMainFragment.this.badges.getNewAchievementCount() > 0;
                binding.backgroundImage.setSelected(selected);
                // The background's drawable must be a StateListDrawable; after setSelected, its
                // current state's drawable is started when it is an animation.
                Drawable drawable = ((StateListDrawable) binding.backgroundImage.getDrawable()).getCurrent();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }

                binding.newDotImage.setVisibility(LoungeMainFragment.this.badges.getNewShopCount() > 0 ? View.VISIBLE : View.GONE);

                if (selected) {
                    // The guide is shown only when the preference says a check is due, and it is
                    // marked checked at once, so a later call does not show it again until the
                    // preference makes it due.
                    if (GuidePreference.prefs().isGoalGuideCheckDue()) {
                        GuidePreference.prefs().markGoalGuideChecked();

                        binding.iconImage.setVisibility(selected ? View.VISIBLE : View.GONE);

                        // Only the first caller starts the cycle: show at full opacity, wait 5000
                        // ms, fade out over 200 ms. Overlapping calls leave the running cycle
                        // alone.
                        if (achievementAnimating.compareAndSet(false, true)) {
                            binding.iconImage.setAlpha(1f);
                            if (selected) {
                                // hide the goal guide after a short delay with a fade-out
                                binding.iconImage.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.iconImage, "alpha", 1f, 0f);
                                        animator.setDuration(200);
                                        animator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                // At the end of the fade the flag is cleared and the
                                                // icon is hidden, with its alpha reset to 1 so the
                                                // next show starts fully visible.
                                                achievementAnimating.set(false);
                                                binding.iconImage.setVisibility(View.GONE);
                                                binding.iconImage.setAlpha(1f);
                                            }
                                        });
                                        animator.start();
                                    }
                                }, 5000);
                            } else {
                                achievementAnimating.set(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Each kind of child page gets the callbacks it needs from this fragment: selection and
        // position for any board tab, and the extra hooks for the feed, popular and LFG pages.
        boolean isBoardTabFrag = childFragment instanceof BaseBoardTabFragment;

        if (isBoardTabFrag) {
            ((BaseBoardTabFragment) childFragment).setSelectListener(this);
        }
        if (isBoardTabFrag) {
            ((BaseBoardTabFragment) childFragment).setPositioner(this);
        }
        if (childFragment instanceof FeedFragment) {
            ((FeedFragment) childFragment).setPresenter(this);
        }
        if (childFragment instanceof PopularFragment) {
            ((PopularFragment) childFragment).setListener(this);
        }
        if (childFragment instanceof LfgFragment) {
            ((LfgFragment) childFragment).setFilter(this);
        }
        super.onAttachFragment(childFragment);
    }

    @Override
    public int getTabPosition(BoardTabContract boardTabFrag) {
        // Before setupTabs creates the adapter, every page reports position 0.
        return pagerAdapter != null ? pagerAdapter.positionOf(boardTabFrag) : 0;
    }

    @Override
    public boolean isTabAvailable(BoardTabContract boardTabFrag) {
        // True only when the page sits at the pager's current index, so pages that are off screen
        // skip their reloads.
        return pagerAdapter != null && pagerAdapter.positionOf(boardTabFrag) == binding.viewPager.getCurrentItem();
    }

    private void sendEnterLog(String source) {
        if (binding != null) {
            int index = binding.viewPager.getCurrentItem();
            logger.i("FEED::sendEnterLog(%s-%s)", source, index);
            // Maps the current page index to its scene event; an index that maps to UNKNOWN is
            // written to the logger only, with no event sent.
            MainTab tab = MainTab.fromIndex(index);
            if (tab == MainTab.HOME) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAIN_HOME);
            } else if (tab == MainTab.FEED) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FEED_LIST);
            } else if (tab == MainTab.LFG) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_RECOMMEND);
            }
        }
    }

    @Override
    public void onRouteSelected(int loungeNo, int minLevel) {
        // With no lounge host attached, the route change is not passed on, but the tabs below are
        // still reset.
        if (getLoungeHost() != null) {
            getLoungeHost().onRouteSelected(loungeNo, minLevel);
        }

        // 홈탭 리프레쉬하기
        if (pagerAdapter != null && binding != null) {
            // With null badges the adapter's isSelectable returns false for every index, so the
            // redraw leaves no tab selectable.
            pagerAdapter.setBadges(null);
            binding.tabLayout.refreshTabs();
        }
    }

    @Override
    public int resolveCode(int resultCode) {
        if (getLoungeHost() != null) {
            // Returns 0 when no lounge host is attached.
            return getLoungeHost().resolveCode(resultCode);
        }
        return 0;
    }

    @Override
    public void onProfileUpdated(long followedUserNo, long authorUserNo) {
        if (getLoungeHost() != null) {
            getLoungeHost().onProfileUpdated(followedUserNo, authorUserNo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful account screen means the user may now have a nickname, so the current page
        // fully reloads.
        if (requestCode == AccountActivity.REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            int currentTabPosition = binding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getItem(currentTabPosition);
            if (fragment instanceof BoardTabContract) {
                ((BoardTabContract) fragment).onShowFragment(true);
            }
        } else if (requestCode == 3036 && resultCode == Activity.RESULT_OK) {
            // Updates the follow state only when the result carries a non-null "user_profile", and
            // the update reaches only a PopularFragment on screen.
            if (data != null && data.hasExtra("user_profile")) {
                UserProfile userProfile = data.getParcelableExtra("user_profile");
                if (userProfile != null) {
                    updateFollowState(userProfile.getUserNo(), userProfile.isFollowing());
                }
            }
        } else if (requestCode == 3052
                && resultCode == Activity.RESULT_OK) {
            // The filter screen launched from onLfgFilterClick returns its parameters here; their
            // lounge number and minimum level are passed to onProfileUpdated.
            if (data != null && data.hasExtra("lfg_filter_param")) {
                LoungeFilterParam param = data.getParcelableExtra("lfg_filter_param");
                if (param != null) {
                    onProfileUpdated(param.getLoungeNo(), param.getMinLevel());
                }
            }
        } else if (requestCode == 3054) {
            refreshHomeTab();
        } else if (requestCode == 3062 && resultCode == Activity.RESULT_OK) {
            // Each refresh here reaches its page only if that page is the one currently shown.
            refreshLfgTab();
        } else if ((requestCode == 3065 || requestCode == 3068)
                && resultCode == Activity.RESULT_OK) {
            refreshFeedTab();
        }

    }

    @Override
    public void onLoginResult(int loginResult) {
        // default implementation
    }

    @Override
    public void onFragmentLoadingPrepared(int position) {
    }

    /**
     * Click handler bound into the layout; each method receives the view model whose loading flag
     * it may change.
     */
    public interface HomeActionListener {
        void onHomeWriteClick(View view, LoungeViewModel model, boolean loading);

        void onCreatePostClick(View view, LoungeViewModel model);

        void onCreateLfgClick(View view, LoungeViewModel model);

        void onLfgFilterClick(View view, LoungeViewModel model);
    }

    /**
     * Bindable loading state for the write action; notifyPropertyChanged tells data binding to
     * read getLoading again.
     */
    public class LoungeViewModel extends BaseObservable {
        private boolean loading;

        public boolean getLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;

            notifyPropertyChanged(375);
        }
    }

    public enum MainTab {
        /**
         * For HOME, FEED and LFG the value equals the ordinal and the pager index; UNKNOWN has
         * value -1 and ordinal 3.
         */
        HOME(0), FEED(1), LFG(2), UNKNOWN(-1);

        int value;

        MainTab(int value) {
            this.value = value;
        }

        /**
         * Looks up a tab by its saved value: 1 gives FEED, while -1 or any value without a match
         * gives UNKNOWN.
         */
        static MainTab fromValue(int value) {
            for (MainTab tab : values()) {
                if (tab.value == value) {
                    return tab;
                }
            }
            return MainTab.UNKNOWN;
        }

        /**
         * Looks up a tab by pager index: 2 gives LFG, a negative index or one past the end, such
         * as 5, gives UNKNOWN, and index 3 also gives UNKNOWN, which sits at that position.
         */
        static MainTab fromIndex(int index) {
            if (index >= 0 && index < values().length) {
                return values()[index];
            } else {
                return MainTab.UNKNOWN;
            }
        }

        public int getValue() {
            return value;
        }
    }
}
