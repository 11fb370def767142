package com.peldatia.android.moot.feature.lounge;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.binding.NavigationMenuBaseBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.discover.DiscoverFragment;
import com.peldatia.android.moot.feature.inbox.InboxFragment;
import com.peldatia.android.moot.feature.lfg.LfgHomeFragment;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.helper.ReferrerHelper;

/**
 * The main screen: one tab fragment at a time in main_container under the bottom navigation.
 * The extra "main_tab" picks the tab (0 home, 1 LFG, 2 discover, 3 feed, 4 inbox, 5 profile, and
 * 6 a lounge on the home tab, named by "lounge_no" and "board_no"); the other extras of the
 * intent ("main_sub_tab", "inbox_sub_tab", "lfg_tab_seq", "lfg_recommend_target",
 * "board_tab_seq") go to that tab's restoreState. "extra_data" of "signup" or "login" opens the
 * account screen on top (a user already signed in is told so by a toast instead).
 */
public class MainActivity extends BaseActivity implements HomeNavigationMenu.MenuSelectionListener, LoginCallback {

    static final int TAB_HOME = 0;
    static final int TAB_LFG = 1;
    static final int TAB_COUNT = 6;
    static final int TAB_LOUNGE = 6;

    NavigationMenuBaseBinding binding;
    final ToolbarFragment[] tabs = new ToolbarFragment[TAB_COUNT];
    int currentTab = -1;
    /** The user the tabs were made for (0: none signed in). */
    long tabsUserNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a turned screen makes its tabs anew (the home tab keeps no pages), none brought back under them
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.act_main);
        binding.navigationMenu.setItemSelectedListener(this);
        tabsUserNo = UserInfo.hasNickname() ? UserInfo.getUserNo() : 0;
        if (savedInstanceState != null) {
            getIntent().removeExtra("extra_data"); // its account screen opened on the first creation
        }
        handleIntent(getIntent());
        if (savedInstanceState != null) {
            showTab(savedInstanceState.getInt("main_tab"), null); // the tab it was on
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("main_tab", currentTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The popup notices fetched at start (ReferrerHelper) show over the main screen, once. Signed
     * out (or in as another user) on another screen (the settings' Log out), every tab is made
     * anew, the one on screen too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long userNo = UserInfo.hasNickname() ? UserInfo.getUserNo() : 0;
        if (tabsUserNo != 0 && tabsUserNo != userNo) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_COUNT; i++) {
                if (tabs[i] != null) {
                    transaction.remove(tabs[i]);
                    tabs[i] = null;
                }
            }
            transaction.commitNow();
            showTab(currentTab, null);
        }
        tabsUserNo = userNo;
        ReferrerHelper.showActivePopup(this);
    }

    void handleIntent(Intent intent) {
        int tab = intent.getIntExtra("main_tab", TAB_HOME);
        // A lounge opens on the home tab; any other unknown tab falls back to home.
        int index = (tab == TAB_LOUNGE || tab < 0 || tab >= TAB_COUNT) ? TAB_HOME : tab;
        showTab(index, intent.getExtras());

        String extraData = intent.getStringExtra("extra_data");
        if ((StringUtils.isEqual(extraData, "signup") || StringUtils.isEqual(extraData, "login")) && UserInfo.hasNickname()) {
            ToastUtil.postToast(R.string.already_logged_in, 0);
        } else if (StringUtils.isEqual(extraData, "signup")) {
            AccountActivity.startAt(this, AccountActivity.InitialScreen.SIGN_UP_MENU);
        } else if (StringUtils.isEqual(extraData, "login")) {
            AccountActivity.startAt(this, AccountActivity.InitialScreen.SIGN_IN_MENU);
        }
    }

    ToolbarFragment createTab(int index, Bundle extras) {
        switch (index) {
            case 1:
                return LfgHomeFragment.newInstance();
            case 2:
                return DiscoverFragment.newInstance();
            case 3:
                return new LoungeMainFragment();
            case 4:
                if (!UserInfo.hasNickname()) {
                    return LoginPromptFragment.newInstance(R.string.inbox_title, 0, index, false);
                }
                return InboxFragment.newInstance(extras != null ? extras.getInt("inbox_sub_tab", -1) : -1);
            case 5:
                if (!UserInfo.hasNickname()) {
                    return LoginPromptFragment.newInstance(R.string.profile_title, 0, index, true);
                }
                return LoungeProfileFragment.createWithArguments(extras);
            default:
                return AppHomeFragment.newInstance(extras);
        }
    }

    /**
     * Shows the tab at index (0 to 5), creating its fragment on first use (and a sign-in prompt's
     * anew once signed in) and hiding the one shown before, then hands it args (the intent's extras) when given.
     */
    void showTab(int index, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && currentTab != index && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] instanceof LoginPromptFragment && UserInfo.hasNickname()) {
            transaction.remove(tabs[index]); // signed in on another screen since: the tab is made anew
            tabs[index] = null;
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index, args);
            if (args == null && index == TAB_LFG) {
                args = new Bundle(); // the LFG tab loads from restoreState only, as when its intent names it
            }
            transaction.add(R.id.main_container, tabs[index], "main_tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitNow();
        currentTab = index;
        binding.navigationMenu.updateSelection(index, true, true);
        if (args != null) {
            tabs[index].restoreState(args);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentTabFragment() {
        return currentTab >= 0 ? tabs[currentTab] : null;
    }

    /**
     * Reloads the tab on screen by making its view anew (after a long time in the background).
     */
    public void refreshCurrentTab() {
        Fragment fragment = getCurrentTabFragment();
        if (fragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitNow();
        }
    }

    @Override
    public void onMenuSelected(int index, boolean scrollToTop) {
        showTab(index, null);
    }

    /**
     * The signed-in state changed: every tab but the one on screen is dropped (made anew when
     * selected) and the one on screen is reloaded; a sign-in prompt on screen gives way to its tab.
     */
    @Override
    public void onLoginResult(int code) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if ((i != currentTab || tabs[i] instanceof LoginPromptFragment) && tabs[i] != null) {
                transaction.remove(tabs[i]);
                tabs[i] = null;
            }
        }
        transaction.commitNow();
        if (tabs[currentTab] == null) {
            showTab(currentTab, null);
        } else {
            refreshCurrentTab();
        }
    }

    /** Sets the badge count of a bottom navigation tab. */
    @Override
    public void onRouteSelected(int tabIndex, int count) {
        binding.navigationMenu.setBadgeCount(tabIndex, count);
    }

    /** @return the badge count of a bottom navigation tab */
    @Override
    public int resolveCode(int tabIndex) {
        return binding.navigationMenu.getBadgeCount(tabIndex);
    }

    @Override
    public int getBadgeCount(int position) {
        return binding.navigationMenu.getBadgeCount(position);
    }

    @Override
    public void setBadgeCount(int position, int count) {
        binding.navigationMenu.setBadgeCount(position, count);
    }

    /** Opens a lounge (and board) on the home tab. */
    @Override
    public void onProfileUpdated(long loungeNo, long boardNo) {
        Bundle args = new Bundle();
        args.putLong("lounge_no", loungeNo);
        args.putLong("board_no", boardNo);
        binding.navigationMenu.setSelectedMenu(TAB_HOME);
        showTab(TAB_HOME, args);
    }
}
