/*
 * Backs the home ViewPager with three parallel lists (tab items, fragments and states) indexed by
 * a tab id, which is the list size when a tab is added. A separate positions list maps each
 * display position to a tab id. The move methods only rearrange positions, so a tab's id, fragment
 * and state never move. getItemId returns the tab id, and FragmentPagerAdapter builds its fragment
 * tags from that id, so a moved tab keeps its fragment. Each added tab registers a lifecycle
 * observer that hands its HomeTabState to the fragment when it starts.
 */
package com.peldatia.android.moot.feature.lounge;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.moot.feature.lounge.news.PopularFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListFragment;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AppHomeViewPagerAdapter extends FragmentPagerAdapter implements HomeTabLayout.HomeTabItemProvider {
    /**
     * tabs, fragments and states are parallel and indexed by tab id; entries are only appended.
     */
    List<HomeTabLayout.TabItem> tabs = new ArrayList<>();
    List<BoardTabContract> fragments = new ArrayList<>();
    List<HomeTabLayout.HomeTabState> states = new ArrayList<>();
    /**
     * Display order: the value at index i is the tab id shown at position i.
     */
    private ArrayList<Integer> positions = new ArrayList<>();
    /* package */ FragmentManager fragmentManager;

    public AppHomeViewPagerAdapter(FragmentManager manager) {
        super(manager);
        this.fragmentManager = manager;
    }

    public void appendPosition(int position) {
        positions.add(Integer.valueOf(position));
    }

    /**
     * On an empty list the index is ignored and the id is appended.
     */
    public void insertPosition(int index, int position) {
        if (positions.isEmpty()) {
            appendPosition(position);
        } else {
            positions.add(index, Integer.valueOf(position));
        }
    }

    /**
     * Overwrites the tab id at index, so the tab that was there loses its display slot while its
     * list entries remain; on an empty list it appends.
     */
    public void replacePosition(int index, int position) {
        if (positions.isEmpty()) {
            appendPosition(position);
        } else {
            positions.set(index, position);
        }
    }

    /**
     * Walks the display order and collects the positive lounge numbers of lounge tabs that are not
     * pinned.
     */
    public ArrayList<Long> getUnpinnedLoungeNos() {
        final ArrayList<Long> loungeNos = new ArrayList<>();
        for (Integer i : positions) {
            final Lounge lounge = tabs.get(i).getLounge();
            if (lounge != null && !lounge.isPinned()) {
                final long loungeNo = lounge.getLoungeNo();
                if (loungeNo > 0) {
                    loungeNos.add(loungeNo);
                }
            }
        }
        return loungeNos;
    }

    /**
     * Gives the index right after the last pinned tab, ignoring selectedIndex itself, or 0 when no
     * other tab is pinned. Example: pinned tabs at 0 and 1 with selectedIndex 3 give 2.
     */
    public int findInsertIndex(int selectedIndex) {
        final int count = getCount();
        int lastPinned = -1;
        for (int i = 0; i < count; i++) {
            if (i != selectedIndex) {
                final HomeTabLayout.TabItem tabItem = getTabItem(i);
                if (tabItem.isPinned()) {
                    lastPinned = i + 1;
                }
            }
        }
        return lastPinned >= 0 ? lastPinned : 0;
    }

    /**
     * Example: positions [a,b,c,d] moved from 0 to 2 become [b,c,a,d].
     */
    public void movePosition(int fromPosition, int toPosition) {
        final int value = positions.get(fromPosition);
        if (toPosition < fromPosition) {
            positions.remove(fromPosition);
            positions.add(toPosition, Integer.valueOf(value));
        } else {
            // Removes the original first, then inserts it so that it ends at toPosition.
            positions.remove(fromPosition);
            positions.add(toPosition, Integer.valueOf(value));
        }
    }

    /**
     * When moving forward, the value is inserted before the original is removed, so the removal
     * shifts it one place left and the returned index is decremented to match. Example: [5,6,7,8]
     * with only index 2 pinned, from 0: the insert index is 3, the list becomes [6,7,5,8], and 2
     * is returned.
     */
    public int moveToInsertIndex(int fromPosition) {
        int toPosition = findInsertIndex(fromPosition);
        final int value = positions.get(fromPosition);
        if (toPosition < fromPosition) {
            positions.remove(fromPosition);
            positions.add(toPosition, Integer.valueOf(value));
        } else {
            positions.add(toPosition, Integer.valueOf(value));
            positions.remove(fromPosition);
            if (toPosition > fromPosition) {
                toPosition--;
            }
        }
        return toPosition;
    }

    public int moveToEnd(int fromPosition) {
        int toPosition = getCount() - 1;
        final int value = positions.get(fromPosition);
        if (toPosition < fromPosition) {
            positions.remove(fromPosition);
            positions.add(toPosition, Integer.valueOf(value));
        } else {
            positions.add(toPosition, Integer.valueOf(value));
            positions.remove(fromPosition);
        }
        return toPosition;
    }

    /**
     * Display index of a tab id, or -1 when it is not shown.
     */
    public int indexOfPosition(int tabId) {
        return positions.indexOf(tabId);
    }

    /**
     * An out-of-range position gives -1 instead of throwing.
     */
    public int getTabIdAt(int position) {
        return 0 <= position && position < positions.size() ? positions.get(position) : -1;
    }

    /**
     * Finds the item's tab id by list lookup and converts it to a display index; unknown items and
     * other types give -1.
     */
    public int positionOfItem(Object anyItem) {
        if (anyItem instanceof BoardTabContract) {
            final int index = fragments.indexOf(anyItem);
            return indexOfPosition(index);
        }
        if (anyItem instanceof HomeTabLayout.TabItem) {
            final int index = tabs.indexOf(anyItem);
            return indexOfPosition(index);
        }
        return -1;
    }

    @Override
    public int getItemPosition(Object object) {
        return positionOfFragment((BoardTabContract) object);
    }

    @Override
    public long getItemId(int i) {
        return getTabIdAt(i);
    }

    /**
     * The contract must be a Fragment, since it is cast to register the lifecycle observer.
     */
    public void addTab(HomeTabLayout.TabItem tabItem, BoardTabContract tabContract, HomeTabLayout.HomeTabState state) {
        final int tabId = tabs.size();
        tabs.add(tabItem);
        fragments.add(tabContract);
        states.add(state);

        appendPosition(tabId);

        new FragmentLifeCycleObserver((Fragment) tabContract, state);
    }

    /**
     * Unlike insertTabAndRefresh, this replaces the slot at tabOrder and does not notify the
     * pager.
     */
    public void insertTab(int tabOrder, HomeTabLayout.TabItem tabItem, BoardTabContract tabContract, HomeTabLayout.HomeTabState state) {
        final int tabId = tabs.size();
        tabs.add(tabItem);
        fragments.add(tabContract);
        states.add(state);

        replacePosition(tabOrder, tabId);

        new FragmentLifeCycleObserver((Fragment) tabContract, state);
    }

    public void insertTabAndRefresh(int tabOrder, HomeTabLayout.TabItem tabItem, BoardTabContract tabContract, HomeTabLayout.HomeTabState state) {
        final int tabId = tabs.size();
        tabs.add(tabItem);
        fragments.add(tabContract);
        states.add(state);

        // Inserting shifts later tabs right, and notifyDataSetChanged makes the pager pick up the
        // new order.
        insertPosition(tabOrder, tabId);
        notifyDataSetChanged();

        new FragmentLifeCycleObserver((Fragment) tabContract, state);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        int tabId = getTabIdAt(position);
        try {
            // A position out of range maps to tab id -1; fragments.get(-1) throws, and the catch
            // turns that into null.
            if (fragments.size() <= tabId) {
                return null;
            }
            fragment = fragments.get(tabId).getFragment();
        } catch (final Throwable ignored) {
            fragment = null;
        }
        return fragment;
    }

    /**
     * The position must be valid, because -1 from getTabIdAt makes states.get throw.
     */
    public HomeTabLayout.HomeTabState getTabState(int position) {
        return states.get(getTabIdAt(position));
    }

    /**
     * Returns 0, the first display slot, when the fragment is not in the list.
     */
    public int positionOfFragment(BoardTabContract fragment) {
        if (fragments == null || !fragments.contains(fragment)) {
            return 0;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getFragment().equals(fragment)) {
                return indexOfPosition(i);
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public HomeTabLayout.TabItem getTabItem(int position) {
        return tabs.get(getTabIdAt(position));
    }

    /**
     * Registers itself on the fragment's lifecycle when constructed and removes itself on destroy.
     * It hands over the tab state on every start, so the fragment sees it again after each
     * restart.
     */
    public class FragmentLifeCycleObserver implements LifecycleObserver {
        Fragment fragment;
        HomeTabLayout.HomeTabState state;

        public FragmentLifeCycleObserver(Fragment fragment, HomeTabLayout.HomeTabState state) {
            this.fragment = fragment;
            this.state = state;
            fragment.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void start() {
            if (fragment instanceof PopularFragment) {
                ((PopularFragment) fragment).setTabItem(state);
            }
            if (fragment instanceof GameListFragment) {
                ((GameListFragment) fragment).selectTab(state);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void destroy() {
            fragment.getLifecycle().removeObserver(this);
        }
    }
}
