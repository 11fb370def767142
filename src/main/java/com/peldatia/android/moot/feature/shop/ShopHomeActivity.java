/*
 * Shows the shop as a tabbed pager and keeps its tabs in step with one another. The tabs are a
 * ticket tab, an all-items tab, and a wish-list tab that is added only when the user has a
 * nickname. onCreate builds the toolbar and pager, attaches the tab listener, and then requests
 * app badges in the background. The badges are kept in a field so that any rebuilt adapter gets
 * them. When a tab is selected, the listener reads each fragment's refresh and dirty flags to
 * decide which lists reload. Results from the account screen, or from request code 3059, rebuild
 * the pager on the current page.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActShopHomeBinding;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.feature.toolbar.tab.BaseTabSelectedListener;
import com.peldatia.android.moot.feature.toolbar.tab.TabStateProvider;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.google.android.material.tabs.TabLayout;

public class ShopHomeActivity extends BaseToolbarActivity<TextToolbar> {
    ActShopHomeBinding binding;

    ShopHomeFragment ticketFragment;
    ShopAllItemsFragment itemsFragment;
    ShopWishItemsFragment wishItemsFragment;

    TabAdapter tabAdapter;
    /**
     * When true, finish hands RESULT_OK back to the caller.
     */
    boolean shouldReturnResult;
    /**
     * Latest badge response, or null until loadAppBadges completes; setupPager copies it into each
     * new adapter.
     */
    AppBadges appBadges;

    /**
     * Opens the shop with request code 3049. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in
     * the task and drops the activities above it.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ShopHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 3049);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // setupPager makes the tabs anew: restored ones would stay beside them

        binding = DataBindingUtil.setContentView(this, R.layout.act_shop_home);

        // The exception is swallowed, so the screen still opens if the system refuses the fixed
        // portrait orientation.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }

        // Lets the layout extend under the status bar, but only on devices where DeviceUtil
        // reports support.
        if(DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Order matters: the pager and adapter must exist before the listener is attached and
        // before the badge callback tries to push badges into tabAdapter.
        setupViews();
        setupTabListener();
        loadAppBadges();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void setupViews() {
        setupToolbar();
        setupViewPager();
    }

    protected void setupToolbar() {
        // The close icon first tries finishToMainIfRoot and calls finish only when that returns
        // false, matching onBackPressed.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !finishToMainIfRoot() ){
                    finish();
                }
            }
        }));
        // The title letter spacing is 5dp converted to pixels, and the question-mark drawable is
        // passed as the subtitle gravity.
        getToolbar().setViewModel(new ToolbarTitle(getResources().getString(R.string.shop_home_title)).setSubtitleGravity(R.drawable.ico_navibar_question_2).setLetterSpacing(ScreenUtil.getInstance().dpToPx(5.0f)));
        // A tap on the toolbar's view opens a two-button dialog: the goals button opens
        // CoinAchievementsActivity, and close just dismisses it.
        getToolbar().setPresenter(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                DialogHelper.showConfirm(ShopHomeActivity.this, R.string.shop_home_desc, R.string.shop_home_dialog_goals, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CoinAchievementsActivity.start(ShopHomeActivity.this);
                        dialog.dismiss();
                    }
                }, R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    protected void setupViewPager() {
        setupPager(0);
    }

    /**
     * Rebuilds the whole pager with a new adapter and new fragment instances, so earlier flags and
     * lists are dropped. pageIndex must be less than the tab count, which is 2 or 3.
     */
    protected void setupPager(int pageIndex) {
        tabAdapter = new ShopHomeActivity.TabAdapter(getSupportFragmentManager(), this);
        tabAdapter.setBadges(appBadges);

        binding.viewPager.setAdapter(tabAdapter);
        // A limit of 3 covers every tab, so switching tabs keeps each fragment and its refresh
        // flags alive.
        binding.viewPager.setOffscreenPageLimit(3);

        ticketFragment = new ShopHomeFragment();
        itemsFragment = new ShopAllItemsFragment();
        wishItemsFragment = new ShopWishItemsFragment();

        // Insertion order fixes the positions: 0 is tickets, 1 is all items and 2 is the wish
        // list. getBadgeCount depends on position 1.
        tabAdapter.addTab(ticketFragment, ticketFragment);
        tabAdapter.addTab(itemsFragment, itemsFragment);
        if(UserInfo.hasNickname()) {
            tabAdapter.addTab(wishItemsFragment, wishItemsFragment);
        }

        // mark the initially shown tab as visible
        Fragment fragment = tabAdapter.getItem(pageIndex);
        // Only the starting page is flagged; ShopWishItemsFragment reads this tabShowing flag
        // before logging a page view.
        if(fragment instanceof BaseBoardTabFragment){
            ((BaseBoardTabFragment) fragment).setTabShowing(true);
        }

        // The adapter is notified before setCurrentItem so the pager knows the page count, and
        // setupWithViewPager then builds the tab labels from it.
        tabAdapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(pageIndex);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // ColorStateList takes the first state set that matches, so selected tabs get WT and all
        // others get the deselected color.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected},
                new int[] {-android.R.attr.state_selected},
        };

        int[] colors = new int[] {
                ResourceUtil.getColor(R.color.WT),
                ResourceUtil.getColor(R.color.board_toolbar_deselected)
        };

        ColorStateList myList = new ColorStateList(states, colors);

        binding.tabLayout.setTabTextColors(myList);
        binding.tabLayout.setTabTextLetterSpacing(0.03f);
    }

    protected void setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(new BaseTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                if(ticketFragment == null || itemsFragment == null || wishItemsFragment == null) {
                    return;
                }

                // The selected tab is told it is shown, with refresh set to true, before the
                // cross-tab reload rules run.
                int idx = tab.getPosition();
                notifyFragmentVisibility(idx, true);
                Fragment fragment = tabAdapter.getItem(idx);

                // Entering all items: a pending ticket refresh reloads both list tabs; otherwise a
                // wish deletion (dirty) reloads only all items. Every flag is then cleared.
                if(fragment instanceof ShopAllItemsFragment) {
                    if(ticketFragment.isRefreshNeeded()) {
                        itemsFragment.onReload();
                        wishItemsFragment.onReload();
                    } else if(wishItemsFragment.isDirty()) {
                        itemsFragment.onReload();
                    }

                    ticketFragment.setRefreshNeeded(false);
                    itemsFragment.setRefreshNeeded(false);
                    wishItemsFragment.setDirty(false);
                } else if(fragment instanceof ShopWishItemsFragment) {
                    // Entering the wish list reloads it if either other tab needs a refresh. Only
                    // dirty is cleared, so the ticket and items flags stay set for their own next
                    // visit.
                    if(ticketFragment.isRefreshNeeded()) {
                        wishItemsFragment.onReload();
                    }
                    else if(itemsFragment.isRefreshNeeded()) {
                        wishItemsFragment.onReload();
                    }

                    wishItemsFragment.setDirty(false);
                } else if(fragment instanceof ShopHomeFragment && itemsFragment.isRefreshNeeded()) {
                    // A purchase on the all-items tab spent coins this tab's header shows.
                    ticketFragment.onReload();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);

                int idx = tab.getPosition();
                // Tells the tab being left that it is hidden, through BoardTabContract.
                notifyFragmentUnselected(idx);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);

                int idx = tab.getPosition();
                // Tapping the tab that is already selected scrolls that tab's list back to the
                // top.
                Fragment fragment = tabAdapter.getItem(idx);
                if(fragment instanceof BoardTabContract) {
                    ((BoardTabContract) fragment).scrollToTop(true);
                }
            }
        });
    }

    private void notifyFragmentUnselected(int idx) {
        final Fragment fragment = getFragmentAt(idx);
        if (fragment != null && fragment instanceof BoardTabContract) {
            ((BoardTabContract) fragment).onHideFragment();
        }
    }

    private void notifyFragmentVisibility(int idx, boolean refresh) {
        final Fragment fragment = getFragmentAt(idx);
        if (fragment != null && fragment instanceof BoardTabContract) {
            ((BoardTabContract) fragment).onShowFragment(refresh);
        }
    }

    /**
     * Index follows the adapter's insertion order; see the positions noted in setupPager.
     */
    private Fragment getFragmentAt(int idx) {
        return tabAdapter.getItem(idx);
    }

    protected void loadAppBadges() {
        EtcService service = BangApiCaller.DirectService.ETC.get();
        // The request is asynchronous; the callback may run after setupPager has replaced
        // tabAdapter, so it writes to the field and the current adapter.
        ApiCallExecutor.getInstance().enqueue(service.getAppBadges(), new ToastApiCallback<AppBadges>(){
            @Override
            public void onComplete(AppBadges data) {
                super.onComplete(data);
                appBadges = data;
                if (tabAdapter != null) {
                    tabAdapter.setBadges(appBadges);
                }
                if (binding != null) {
                    // Redraws the tabs so a badge from the new data appears without rebuilding the
                    // pager.
                    binding.tabLayout.refreshTabs();
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On the account screen's RESULT_OK, the whole pager is rebuilt on the current page so
        // every tab reloads.
        if( requestCode == AccountActivity.REQUEST_CODE ){
            if( resultCode == RESULT_OK ) {
                setupPager(binding.viewPager.getCurrentItem());
            }
        }else if( requestCode == 3059 ){
            // Rebuilds only when the wish tab is missing, which adds the tab left out at setup
            // while the user had no nickname, and stays on the current page.
            if( resultCode == RESULT_OK && UserInfo.hasNickname() ){
                if( !tabAdapter.contains(wishItemsFragment) ){
                    setupPager(binding.viewPager.getCurrentItem());
                }
            }
        }
    }

    /**
     * Supplies per-tab badge state to the tab layout on top of the board pager adapter.
     */
    class TabAdapter extends BoardViewPagerAdapter implements TabStateProvider {
        AppBadges badges;

        public TabAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        public void setBadges(AppBadges badges) {
            this.badges = badges;
        }

        @Override
        public boolean isExpanded() {
            return false;
        }

        @Override
        public boolean isSelectable(int position) {
            // A tab counts as selectable only when it has a badge, so at present only position 1
            // can be.
            return getBadgeCount(position) > 0;
        }

        @Override
        public int getItemHeight(int position) {
            return 0;
        }

        @Override
        public int getBadgeCount(int position) {
            // Only the all-items tab at position 1 gets a badge, shown as 1 whatever the count;
            // for example, 7 new items give 1 and 0 gives 0.
            if( position == 1 && this.badges != null ){
                return this.badges.getNewAllItemCount() > 0 ? 1 : 0;
            }
            return 0;
        }
    }

    @Override
    public void finish() {
        if( shouldReturnResult ){
            // The result carries an empty Intent; it reaches a caller that used startForResult.
            final Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // While the container view is visible, back is consumed and nothing happens.
        if( binding != null &&
                binding.container.getVisibility() == View.VISIBLE ){
            return;
        }

        // Falls back to normal back handling only when finishToMainIfRoot returns false.
        if( !finishToMainIfRoot() ) {
            super.onBackPressed();
        }
    }
}
