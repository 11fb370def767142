/*
 * Backs a pager with two parallel lists, tab fragments and their view models. addTab fills both
 * together, so index i in one belongs to index i in the other. getItem and getCount read the
 * fragment list, while getPageTitle and isSelectable read the model list. isSelectable compares a
 * tab's newest content time with the last completed load time stored for that tab id. Because
 * getItemPosition reports every page as gone, clearing the lists, re-adding tabs and notifying the
 * adapter rebuilds all pages.
 */
package com.peldatia.android.moot.feature.lounge.tab;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.feature.toolbar.tab.TabStateProvider;
import com.peldatia.android.moot.feature.toolbar.tab.TabStateProvider2;

import java.util.ArrayList;
import java.util.List;

public abstract class BoardViewPagerAdapter extends FragmentPagerAdapter
    implements
    TabStateProvider,
    TabStateProvider2 {

  private final List<BoardTabContract> tabFragments = new ArrayList<BoardTabContract>();
  private final List<BoardTabViewModel> tabModels = new ArrayList<>();
  Logger LOG = Logger.forTag("test");
  FragmentManager fragmentManager;

  public BoardViewPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    fragmentManager = fm;
  }

  @Override
  public boolean isSelectable(int position) {
    try {
      // True only when the newest content is strictly later than the last completed load: 1500
      // against 1200 gives true, equal values give false. Any exception, such as an index outside
      // the list, is logged and yields false.
      return tabModels.get(position).getLastContentCreatedAt() > LoungePreference.prefs().getLastBoardPostLoadCompleteAt(
          tabModels.get(position).getTabId());
    } catch (Exception e) {
      LOG.error("BoardViewPagerAdapter hasNews()", e);
    }
    return false;
  }

  @Override
  public Fragment getItem(int position) {
    try {
      // An index past the end returns null rather than throwing.
      return tabFragments.size() > position ? tabFragments.get(position).getFragment() : null;
    } catch (Exception e) {
      LOG.error("BoardViewPagerAdapter getItem()", e);
    }
    return null;
  }

  @Override
  public int getCount() {
    return tabFragments.size();
  }

  /**
   * Both lists are appended in one step, keeping the fragment and its model at the same index.
   */
  public void addTab(BoardTabContract fragment, BoardTabViewModel model) {
    tabFragments.add(fragment);
    tabModels.add(model);
  }

  /**
   * Both lists are emptied together so the index pairing survives a later addTab.
   */
  public void clear() {
    tabFragments.clear();
    tabModels.clear();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Unlike getItem, this has no bounds check, so an index outside the model list throws.
    BoardTabViewModel entity = tabModels.get(position);
    return entity.getTabName();
  }

  /**
   * Returns the first index whose fragment equals the argument, or 0 when it is absent. Since 0 is
   * also the first tab's index, call contains first to tell the two cases apart.
   */
  public int positionOf(BoardTabContract fragment) {
    if (tabFragments != null && tabFragments.contains(fragment)) {
      for (int i = 0; i < tabFragments.size(); i++) {
        if (tabFragments.get(i).equals(fragment)) {
          return i;
        }
      }
    }
    return 0;
  }

  public boolean contains(BoardTabContract fragment) {
    return tabFragments != null && tabFragments.contains(fragment);
  }

  @Override
  public long getItemId(int position) {
    // The page id comes from the fragment's hashCode, so FragmentPagerAdapter treats each distinct
    // fragment as its own page.
    return tabFragments.get(position).getFragment().hashCode();
  }

  @Override
  public int getItemPosition(Object object) {
    // Reporting every page as gone on each data change makes the pager re-query all positions
    // after clear and addTab.
    return POSITION_NONE;
  }

  /**
   * Always reports the tabs as locked.
   */
  @Override
  public boolean isLocked() {
    // lock tab
    return true;
  }
}
