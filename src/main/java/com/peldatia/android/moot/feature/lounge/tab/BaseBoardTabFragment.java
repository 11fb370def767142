/*
 * Gives each board tab fragment its tab position and a shown/hidden flag, and keeps both across
 * recreation. onAttach takes the select listener and positioner from the host activity when it
 * implements them. onCreate then restores the values from saved state, or on first creation reads
 * the position from the arguments and lets the positioner override it. onViewCreated reports the
 * position to the select listener, and onSaveInstanceState writes both values under the same keys
 * onCreate reads. onShowFragment and onHideFragment set the flag.
 */
package com.peldatia.android.moot.feature.lounge.tab;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.feature.coordinator.ObservableFragment;

public abstract class BaseBoardTabFragment extends ObservableFragment
    implements BoardTabContract {

  /**
   * One logger shared by every instance, tagged with this class name.
   */
  private static Logger LOG = Logger.forTag("BaseBoardTabFragment");

  /**
   * Index of this tab in its pager, resolved in onCreate from saved state, the "tab_position"
   * argument or the positioner, in that order of checks.
   */
  protected int tabPosition;

  /**
   * True after onShowFragment and false after onHideFragment, unless setTabShowing sets it
   * directly; it is saved and restored with the instance.
   */
  protected boolean tabShowing;

  protected BoardTabContract.BoardTabVisibilityListener visibilityListener;
  protected BoardTabContract.BoardTabSelectListener selectListener;
  protected BoardTabContract.TabPositioner positioner;

  public void setVisibilityListener(BoardTabContract.BoardTabVisibilityListener visibilityListener) {
    this.visibilityListener = visibilityListener;
  }

  public void setSelectListener(BoardTabContract.BoardTabSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  public void setPositioner(BoardTabContract.TabPositioner positioner) {
    this.positioner = positioner;
  }

  /**
   * If the host activity implements a listener interface, it replaces any listener given earlier
   * through the setters.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    LOG.d("lifecycle onAttach(activity)");
    if (activity instanceof BoardTabContract.BoardTabSelectListener) {
      selectListener = (BoardTabSelectListener) activity;
    }
    if (activity instanceof BoardTabContract.TabPositioner) {
      positioner = (BoardTabContract.TabPositioner) activity;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LOG.d("lifecycle onCreate()");
    // Saved state wins over the arguments, so a recreated tab keeps its last known position; the
    // keys must match those written in onSaveInstanceState.
    if (savedInstanceState != null) {
      tabShowing = savedInstanceState.getBoolean("isTabShowing");
      tabPosition = savedInstanceState.getInt("tab_position");
    } else {
      if (getArguments() != null) {
        tabPosition = getArguments().getInt("tab_position", 0);
      }
      // The positioner's answer overrides the argument: an argument of 2 with a positioner that
      // returns 3 yields 3. A positioner found in onAttach is already set here, because attach
      // precedes create.
      if (positioner != null) {
        tabPosition = positioner.getTabPosition(this);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LOG.d("lifecycle onCreateView()");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The listener learns the position only once this tab has a view.
    if (selectListener != null) {
      selectListener.onFragmentLoadingPrepared(tabPosition);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("isTabShowing", tabShowing);
    outState.putInt("tab_position", tabPosition);
  }

  @Override
  public void scrollToTop(boolean isSelectedTab) {
    // Only a RecyclerView is scrolled, smoothly back to item 0; any other scrolling view, or none,
    // leaves this a no-op.
    if (getScrollingView() != null && getScrollingView() instanceof RecyclerView) {
      RecyclerView recyclerView = (RecyclerView) getScrollingView();
      recyclerView.smoothScrollToPosition(0);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LOG.d("lifecycle onResumeFragment() " + tabPosition);
  }

  @Override
  public void onShowFragment(boolean autoPause) {
    LOG.d("onShowFragment(), %s", getClass().getSimpleName());
    tabShowing = true;
  }

  @Override
  public void onHideFragment() {
    LOG.d("onHideFragment(), %s", getClass().getSimpleName());
    tabShowing = false;
  }

  /**
   * Sets the flag without the logging done by onShowFragment and onHideFragment.
   */
  public void setTabShowing(boolean tabShowing) {
    this.tabShowing = tabShowing;
  }

  /**
   * Lets code that holds only the contract reach the Fragment itself, for example to hand it to a
   * pager.
   */
  @Override
  public Fragment getFragment() {
    return this;
  }
}
