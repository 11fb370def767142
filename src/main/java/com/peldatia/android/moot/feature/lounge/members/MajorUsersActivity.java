/*
 * Hosts three tabbed pages of a lounge's major users (recent, legend and moderator), each a
 * MajorUsersFragment, and fetches the data they share. onCreate reads the lounge number, builds
 * the pages with argument bundles while activeUsers is still null, then starts loadActiveUsers.
 * When the request completes, the activity rebuilds the three bundles with the result and pushes
 * them into the pages by position through updateArguments; a page's pull-to-refresh calls back
 * into the same load. Tab selection drives analytics and the pages' show and hide callbacks by
 * hand, and the caller is told RESULT_OK after a successful load.
 */
package com.peldatia.android.moot.feature.lounge.members;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.ActiveUsers;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActActiveMembersBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.google.android.material.tabs.TabLayout;

/**
 * 이 라운지의 중심유저들
 */
public class MajorUsersActivity extends BaseToolbarActivity  {

    /**
     * Layout binding for act_active_members, assigned in onCreate before anything else reads it;
     * toolbar, tabLayout and viewPager all come from it.
     */
    ActActiveMembersBinding binding;
    /**
     * Holds the pages in the order recent, legend, moderator; loadActiveUsers and the tab listener
     * look pages up by position in it.
     */
    MajorUsersPagerAdapter pagerAdapter;
    /**
     * Last fetched result, null until the first load completes; each create...Arguments call puts
     * the current reference into a fresh bundle.
     */
    ActiveUsers activeUsers;
    /**
     * Lounge whose users are shown; 0 when neither the intent nor saved state carries it.
     */
    long loungeNo;

    /**
     * Uses request code 101, so the caller's onActivityResult sees RESULT_OK once a load has
     * succeeded here or a page has changed a follow.
     */
    public static void start(Activity activity, long loungeNo) {
        Intent intent = new Intent(activity, MajorUsersActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // setupViews makes the three pages anew: none brought back beside them

        binding = DataBindingUtil.setContentView(this, R.layout.act_active_members);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.common_background_6));
        }

        // Must run before setupViews, which builds the fragment arguments from loungeNo.
        readLoungeNo(savedInstanceState);

        setupViews();

        loadActiveUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MAJOR_USERS);
    }

    /**
     * The three builders differ only in the ActiveUserType they carry; every bundle holds the
     * lounge number and the same activeUsers reference, and each page picks its own list from it
     * by type.
     */
    private Bundle createRecentArguments() {
        Bundle recentArgs = new Bundle();
        recentArgs.putLong("lounge_no", loungeNo);
        recentArgs.putParcelable("lounge_major_users", activeUsers);
        recentArgs.putSerializable("lounge_major_users_active", MajorUsersFragment.ActiveUserType.RECENT);
        return recentArgs;
    }

    private Bundle createLegendArguments() {
        Bundle legendArgs = new Bundle();
        legendArgs.putLong("lounge_no", loungeNo);
        legendArgs.putParcelable("lounge_major_users", activeUsers);
        legendArgs.putSerializable("lounge_major_users_active", MajorUsersFragment.ActiveUserType.LEGEND);
        return legendArgs;
    }

    private Bundle createModeratorArguments() {
        Bundle moderatorArgs = new Bundle();
        moderatorArgs.putLong("lounge_no", loungeNo);
        moderatorArgs.putParcelable("lounge_major_users", activeUsers);
        moderatorArgs.putSerializable("lounge_major_users_active", MajorUsersFragment.ActiveUserType.MODERATOR);
        return moderatorArgs;
    }

    /**
     * The tab listener only reads pagerAdapter when a tab event fires, which is why it can be
     * attached before pagerAdapter is assigned further down.
     */
    public void setupViews() {
        TextToolbar textToolbar = binding.toolbar;
        ToolbarBuilder builder = ToolbarBuilder.forToolbarWithNavigation(textToolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            // 네비게이션 버튼 설정
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupToolbar(builder);
        ToolbarTitle title = new ToolbarTitle(getString(R.string.major_user_title));
        textToolbar.setViewModel(title);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int currentPosition = tab.getPosition();
                Fragment currentFragment = pagerAdapter.getItem(currentPosition);

                String recentText = ResourceUtil.getString(R.string.major_user_recent);
                String legendText = ResourceUtil.getString(R.string.major_user_legend);
                String moderatorText = ResourceUtil.getString(R.string.major_user_moderator);

                // Maps the tab's visible text back to an analytics label by comparing it with the
                // three title strings; a text matching none of them logs no click event.
                if (StringUtils.isEqual(recentText, tab.getText().toString())) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_USER_LIST_ACTIVE_USER_TAB, new Pair("active_user_tab_type", "recent"));
                } else if (StringUtils.isEqual(legendText, tab.getText().toString())) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_USER_LIST_ACTIVE_USER_TAB, new Pair("active_user_tab_type", "legend"));
                } else if (StringUtils.isEqual(moderatorText, tab.getText().toString())) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_USER_LIST_ACTIVE_USER_TAB, new Pair("active_user_tab_type", "moderator"));
                }

                // Selected pages get onShowFragment(true) and unselected ones onHideFragment by
                // hand, since the pager does not call these.
                if (currentFragment instanceof BoardTabContract) { // 수동 lifecycle callback
                    ((BoardTabContract) currentFragment).onShowFragment(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int currentPosition = tab.getPosition();
                // Looks up the page at the position being left and hides it, pairing with the
                // onShowFragment(true) sent to the newly selected page.
                Fragment previousFragment = pagerAdapter.getItem(currentPosition);
                if (previousFragment instanceof BoardTabContract) {
                    ((BoardTabContract) previousFragment).onHideFragment();
                }
            }

            // Reselecting the current tab does nothing: no analytics event and no show call.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each page starts with arguments built while activeUsers is still null, so it shows an
        // empty list until loadActiveUsers delivers data through updateArguments.
        pagerAdapter = new MajorUsersPagerAdapter(getSupportFragmentManager(), this);
        MajorUsersFragment recentUsers = new MajorUsersFragment();
        recentUsers.setArguments(createRecentArguments());
        MajorUsersFragment legendUsers = new MajorUsersFragment();
        legendUsers.setArguments(createLegendArguments());
        MajorUsersFragment moderatorUsers = new MajorUsersFragment();
        moderatorUsers.setArguments(createModeratorArguments());

        pagerAdapter.addTab(recentUsers, new MajorUsersTab(R.string.major_user_recent));
        pagerAdapter.addTab(legendUsers, new MajorUsersTab(R.string.major_user_legend));
        pagerAdapter.addTab(moderatorUsers, new MajorUsersTab(R.string.major_user_moderator));

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // With only three pages, a limit of 3 keeps all of them within range of whichever tab is
        // shown, so no page's view is torn down while switching tabs.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Prefers saved state over the intent, so a recreated activity keeps the number written in
     * onSaveInstanceState; a missing value yields 0.
     */
    public void readLoungeNo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loungeNo = getIntent().getLongExtra("lounge_no", 0L);
        } else {
            loungeNo = savedInstanceState.getLong("lounge_no", 0L);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("lounge_no", loungeNo);
    }

    /**
     * Called once from onCreate and again from each page's pull-to-refresh; both callback
     * overrides call super before their own work.
     */
    public void loadActiveUsers() {
        LoungeService service = BangApiCaller.DirectService.LOUNGE.get();
        ApiCallExecutor.getInstance().enqueue(service.getActiveUsers(loungeNo), new ToastApiCallback<ActiveUsers>() {
            @Override
            public void onComplete(ActiveUsers memberPosition) {
                super.onComplete(memberPosition);
                // Stored before the bundles are rebuilt, since every create...Arguments call reads
                // this field.
                activeUsers = memberPosition;

                // Positions 0, 1 and 2 must match the addTab order in setupViews; the casts assume
                // each page is a MajorUsersFragment.
                MajorUsersFragment recent = (MajorUsersFragment) pagerAdapter.getItem(0);
                recent.updateArguments(createRecentArguments());
                MajorUsersFragment legend = (MajorUsersFragment) pagerAdapter.getItem(1);
                legend.updateArguments(createLegendArguments());
                MajorUsersFragment moderator = (MajorUsersFragment) pagerAdapter.getItem(2);
                moderator.updateArguments(createModeratorArguments());

                // Repeated successful loads simply set the same result again.
                setResult(RESULT_OK);
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // A failed load leaves the pages as they were, but stops their pull-to-refresh
                // spinners as updateArguments does after a load.
                if (!success) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        ((MajorUsersFragment) pagerAdapter.getItem(i)).stopRefreshing();
                    }
                }
            }
        });
    }

    // region adapter

    public static class MajorUsersPagerAdapter extends BoardViewPagerAdapter {

        /**
         * Passes straight to BoardViewPagerAdapter; the overrides below return fixed values for
         * every position: not expanded, no badge count, zero item height and nothing selectable.
         */
        public MajorUsersPagerAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        @Override
        public boolean isExpanded() {
            return false;
        }

        @Override
        public int getBadgeCount(int pos) {
            return 0;
        }

        @Override
        public int getItemHeight(int position) {
            return 0;
        }

        @Override
        public boolean isSelectable(int position) {
            return false;
        }
    }

    /**
     * The resolved title serves as both id and name, so two tabs with the same title would share
     * an id; the last-content time is always 0.
     */
    public static class MajorUsersTab implements BoardTabViewModel {
        final String tabName;
        final String tabId;

        public MajorUsersTab(int resId) {
            this.tabName = ResourceUtil.getString(resId);
            this.tabId = tabName;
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

}
