/*
 * Shared base for the lounge board tabs: it keeps the tab's position and whether the tab is on
 * screen, and carries both across recreation. On attach it picks up a tab-select listener and a
 * position provider from the activity when the activity implements them; the setters let other
 * code supply them instead. The position comes from saved state, or else from the arguments and
 * then the provider. Once the view exists, the listener is told that this position is ready to
 * load.
 */
package com.peldatia.android.moot.feature.lounge.board;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.feature.coordinator.ObservableFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;

public abstract class BaseBoardTabFragment extends ObservableFragment implements BoardTabContract {

    private static Logger LOG = Logger.forTag("BaseBoardTabFragment");
    protected int tabPosition;
    protected boolean tabShowing;
    protected BoardTabContract.BoardTabSelectListener positionListener;
    protected BoardTabContract.TabPositioner positionProvider;

    public void setPositionListener(BoardTabContract.BoardTabSelectListener listener) {
        positionListener = listener;
    }

    public void setPositionProvider(BoardTabContract.TabPositioner provider) {
        positionProvider = provider;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LOG.d("lifecycle onAttach(activity)");
        // onAttach runs before onCreate, so an activity that implements these interfaces replaces
        // any listener or provider set earlier through the setters.
        if (activity instanceof BoardTabContract.BoardTabSelectListener) {
            positionListener = (BoardTabContract.BoardTabSelectListener) activity;
        }
        if (activity instanceof BoardTabContract.TabPositioner) {
            positionProvider = (BoardTabContract.TabPositioner) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.d("lifecycle onCreate()");

        // Saved state takes priority; otherwise the provider's answer overrides the tab_position
        // argument, which defaults to 0 when absent.
        if (savedInstanceState != null) {
            tabShowing = savedInstanceState.getBoolean("isTabShowing");
            tabPosition = savedInstanceState.getInt("tab_position");
        } else {
            if (getArguments() != null) {
                tabPosition = getArguments().getInt("tab_position", 0);
            }
            if (positionProvider != null) {
                tabPosition = positionProvider.getTabPosition(this);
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

        // Runs on every view creation, including after recreation, with whatever position onCreate
        // settled on.
        if (positionListener != null) {
            positionListener.onFragmentLoadingPrepared(tabPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isTabShowing", tabShowing);
        outState.putInt("tab_position", tabPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d("lifecycle onResumeFragment() " + tabPosition);
    }

    @Override
    public void onShowFragment(boolean needToLog) {
        LOG.d("onShowFragment(), %s", getClass().getSimpleName());
        tabShowing = true;
    }

    @Override
    public void onHideFragment() {
        LOG.d("onHideFragment(), %s", getClass().getSimpleName());
        tabShowing = false;
    }

    @Override
    public void scrollToTop(boolean smooth) {
        // Only a RecyclerView is scrolled, always smoothly to position 0; any other scrolling
        // view, or none, is left where it is.
        if (getScrollingView() != null && getScrollingView() instanceof RecyclerView) {
            ((RecyclerView) getScrollingView()).smoothScrollToPosition(0);
        }
    }

    public void setTabShowing(boolean tabShowing) {
        this.tabShowing = tabShowing;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
