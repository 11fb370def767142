/*
 * Declares what a board tab offers its pager (show, hide, scroll to top, reload and its Fragment),
 * plus the callbacks through which a host supplies a tab's position and learns when the tab's view
 * is ready.
 */
package com.peldatia.android.moot.feature.lounge.tab;

import androidx.fragment.app.Fragment;

public interface BoardTabContract {
  /**
   * BoardTab변경 되었을때 Call되는 인터페이스
   */
  interface BoardTabVisibilityListener {
    void onTabVisibilityChanged(int tabPosition, boolean show);
  }

  interface BoardTabSelectListener {
    void onFragmentLoadingPrepared(int tabPosition);
  }

  interface TabPositioner {
    int getTabPosition(BoardTabContract fragment);

    boolean isTabAvailable(BoardTabContract fragment);
  }

  void onShowFragment(boolean autoPause);
  void onHideFragment();
  void scrollToTop(boolean realVisibility);
  void onReload();

  Fragment getFragment();
}
