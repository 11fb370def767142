/*
 * Hosts four search-result tabs (posts, Q&A, members and games) in a view pager tied to a tab
 * layout. applySearch sends one query to all four child fragments, each with its own subset of
 * arguments. If it is called before the view exists, it stores the arguments in pending fields,
 * and onCreateView replays them. The selected tab is tracked in currentTab and kept across
 * recreation through the saved instance state. Every child reports scroll offsets to the shared
 * tab layout, and activity results are passed on to whichever children are visible.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.databinding.FragSearchResultBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;
import com.peldatia.android.moot.feature.toolbar.tab.BaseTabSelectedListener;
import com.peldatia.android.moot.feature.toolbar.tab.TabLayoutProvider;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.google.android.material.tabs.TabLayout;

public class SearchResultFragment extends Fragment {
    /**
     * Set in onCreateView; applySearch uses its null state to tell whether the view exists yet.
     */
    FragSearchResultBinding bindingBase;

    SearchResultPagerAdapter pagerAdapter;
    SearchBoardWithParamsFragment postsFragment;
    SearchQnaResultFragment qnaFragment;
    SearchBoardFragment membersFragment;
    GameSearchResultFragment gamesFragment;

    /**
     * These fields hold a search requested before the view exists. onCreateView replays them and
     * then clears only pendingQuery and pendingFilter; the other values stay set.
     */
    String pendingQuery = null;
    int currentTab = 0;

    long pendingLoungeNo = 0;
    long pendingBoardNo = 0;
    long pendingFilter = 0;
    String pendingSort = null;
    String pendingTag = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindingBase = DataBindingUtil.inflate(inflater, R.layout.frag_search_result, container, false);

        // Each child gets the same offsetListener, so scroll offsets from every tab reach the one
        // tab layout.
        postsFragment = new SearchBoardWithParamsFragment();
        postsFragment.setListener(offsetListener);
        qnaFragment = new SearchQnaResultFragment();
        qnaFragment.setResultListener(offsetListener);
        membersFragment = new SearchBoardFragment();
        membersFragment.setListener(offsetListener);
        gamesFragment = new GameSearchResultFragment();
        gamesFragment.setSearchCountListener(offsetListener);
        pagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager(), getContext());
        // The order of addTab fixes the tab positions used by the switch below and by currentTab:
        // 0 posts, 1 Q&A, 2 members, 3 games.
        pagerAdapter.addTab(postsFragment, new SearchTabModel(R.string.search_category_posts));
        pagerAdapter.addTab(qnaFragment, new SearchTabModel(R.string.qna_home_title));
        pagerAdapter.addTab(membersFragment, new SearchTabModel(R.string.search_category_members));
        pagerAdapter.addTab(gamesFragment, new SearchTabModel(R.string.search_category_games));
        // With four pages, no page is more than three away from the selected one, so a limit of 4
        // keeps all of them attached whichever tab is showing.
        bindingBase.viewPager.setOffscreenPageLimit(4);
        bindingBase.viewPager.setAdapter(pagerAdapter);
        bindingBase.tabLayout.setupWithViewPager(bindingBase.viewPager);

        bindingBase.viewPager.setCurrentItem(0); // 1번째는 게시판

        bindingBase.tabLayout.addOnTabSelectedListener(new BaseTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                currentTab = tab.getPosition();

                switch (currentTab) {
                    case 0:
                        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_TAB_POSTS);
                        break;
                    case 1:
                        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_TAB_QNAS);
                        break;
                    case 2:
                        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_TAB_MEMBERS);
                        break;
                    case 3:
                        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_TAB_GAMES);
                        break;
                    default:
                        break;
                }
            }
        });

        // ColorStateList uses the first state set that matches, so a selected tab gets the WT
        // color and any other tab the deselected color; the same list also colors the result
        // counts.
        int states[][] = {{android.R.attr.state_selected}, {-android.R.attr.state_selected}};
        int colors[] = {ResourceUtil.getColor(R.color.WT), ResourceUtil.getColor(R.color.board_toolbar_deselected)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        bindingBase.tabLayout.setTabTextColors(colorStateList);
        bindingBase.tabLayout.setResultCountColors(colorStateList);
        bindingBase.tabLayout.setResultCountFont(CustomStyleTextView.TextFontStyle.BOLD);
        bindingBase.tabLayout.setResultCountSize(15);

        // Replays a search that arrived before the view existed, passing the stored values back in
        // the same positions applySearch read them from.
        if (StringUtils.isNotEmpty(pendingQuery)) {
            applySearch(pendingQuery, currentTab, pendingFilter, pendingLoungeNo, pendingSort, pendingBoardNo);
            pendingQuery = null;
            pendingFilter = 0;
        }

        return bindingBase.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment item = pagerAdapter.getItem(i);
            if (item != null && item.isVisible()) {
                item.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Tab model whose id is the resolved label string, so two tabs with the same label text would
     * share an id.
     */
    public static class SearchTabModel implements BoardTabViewModel {
        final String tabName;
        final String tabId;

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

        public SearchTabModel(@StringRes int tabName) {
            this.tabName = ResourceUtil.getString(tabName);
            this.tabId = this.tabName;
        }
    }

    /**
     * Pager adapter that reports neutral tab-layout values: zero tab widths, item heights and
     * badge counts, and false for locked, expanded, selectable and badge visibility.
     */
    public static class SearchResultPagerAdapter extends BoardViewPagerAdapter implements TabLayoutProvider {
        SparseArray<Integer> positionCache = new SparseArray<>();

        public SearchResultPagerAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        @Override
        public int getTabWidth(int position) {
            return 0;
        }

        @Override
        public int getItemHeight(int position) {
            return 0;
        }

        @Override
        public boolean isLocked() {
            return false;
        }

        @Override
        public boolean isExpanded() {
            return false;
        }

        @Override
        public int getBadgeCount(int position) {
            return 0;
        }

        @Override
        public boolean isSelectable(int position) {
            // a result tab has no new-posts dot (true showed one on every tab)
            return false;
        }

        @Override
        public boolean isBadgeVisible(int position) {
            return false;
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreateView hands it to the children.
     * It reads bindingBase, so calls must come after the inflation that onCreateView performs
     * first.
     */
    public ScrollOffsetListener offsetListener = new ScrollOffsetListener() {
        @Override
        public void onScrollOffsetChanged(int dy, int offset) {
            bindingBase.tabLayout.setTabBadgeAt(dy, offset);
        }
    };

    public interface ScrollOffsetListener {
        void onScrollOffsetChanged(int dy, int offset);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("current_tab");
            bindingBase.viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the selected tab under "current_tab" for onViewStateRestored to read back.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("current_tab", currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Arguments map onto the stored fields by position: loungeNumber goes to pendingFilter, lfgNo
     * to pendingLoungeNo and tag to pendingSort. For example, a call with ("abc", 2, 5, 7, "new",
     * 9) before the view exists stores those values, and onCreateView later calls
     * applySearch("abc", 2, 5, 7, "new", 9).
     */
    public void applySearch(String filter, int currentTab, long loungeNumber, long lfgNo, String tag, long boardNo) {
        if (bindingBase != null) {
            pendingLoungeNo = lfgNo;
            pendingSort = tag;
            pendingBoardNo = boardNo;
            this.currentTab = currentTab;
            // The tab switches first, then the query goes to all four children, each with a
            // different subset: posts get the filter, loungeNumber, lfgNo and tag; Q&A gets the
            // filter and boardNo; members and games get the filter only.
            bindingBase.viewPager.setCurrentItem(this.currentTab);
            postsFragment.search(filter, loungeNumber, lfgNo, tag);
            qnaFragment.updateSearch(filter, boardNo);
            membersFragment.search(filter);
            gamesFragment.search(filter);
        } else {
            // View not created yet; onCreateView applies the stored search
            pendingQuery = filter;
            this.currentTab = currentTab;
            pendingFilter = loungeNumber;
            pendingBoardNo = boardNo;
            pendingLoungeNo = lfgNo;
            pendingSort = tag;
        }
    }

}
