/*
 * Hosts the discover screen: it inflates the layout, builds a BoardComponent list, a
 * DiscoverHolderFactory and a DiscoverPresenter around one shared BoardItemList, and starts
 * loading page one. The presenter gets a BoardAdapter that wraps the same component and list. The
 * fragment passes list callbacks on to the presenter: a paging request asks for the next page and
 * a reload asks for page one again. An app bar offset listener switches the toolbar between
 * expanded and collapsed and swaps the divider and its shadow. Pull-to-refresh is allowed only
 * while that listener reports the app bar expanded.
 */
package com.peldatia.android.moot.feature.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.HomeFragmentBindingBase;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.toolbar.TitleItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class DiscoverFragment extends ToolbarFragment implements BoardCallback {

    HomeFragmentBindingBase binding;

    DiscoverHolderFactory holderFactory;
    BoardComponent boardAdapter;
    DiscoverPresenter presenter;
    RecyclerView recyclerView;

    /**
     * The same instance goes to the presenter's BoardAdapter and to boardAdapter.setup, so both
     * refer to one list.
     */
    BoardItemList boardState = new BoardItemList();

    AppBarStateChangeListener appBarListener;

    /**
     * Starts false and is set to true by every load that does not read the cache.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Passed to the presenter only once, in onCreateView, so its value at that moment is the one
     * the presenter keeps.
     */
    LoginCallback lounge;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_discover, container, false);
        recyclerView = binding.recyclerView;
        holderFactory = new DiscoverHolderFactory(getActivity());

        // The fragment itself is the BoardCallback, so list events come back to onLoadingChanged
        // and onReload below.
        boardAdapter = new BoardComponent<>(holderFactory, this);
        // The presenter constructor registers itself with holderFactory for every discover binder
        // type, before setup and before the first load.
        presenter = new DiscoverPresenter(this, new BoardAdapter(boardAdapter, boardState), holderFactory);
        presenter.setLounge(lounge);
        boardAdapter.setup(recyclerView, boardState);
        boardAdapter.setSwipeRefreshLayout(binding.swipeRefresh);
        boardAdapter.setProgressBar(binding.progressBar);

        setupToolbar();
        setupAppBar();

        // The worker is started before the first load; the presenter builds each response's items
        // through adapter.executeOnWorker.
        presenter.startWorker();
        boardAdapter.showProgress();

        // Page one with readCache false, so the refreshing flag is raised as well.
        loadDiscovers(Paging.FIRST_PAGE, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only when the view is first created.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DISCOVER);
    }

    protected void setupToolbar() {
        applyToolbar(ToolbarBuilder.forToolbar(binding.toolbar));
        binding.toolbar.setViewModel(new TitleItem(getResources().getString(R.string.discover_title)));
    }

    protected void setupAppBar() {
        // Drop any earlier listener so that calling this again does not add a second offset listener
        // to the app bar, and a recreated view gets a listener bound to its own views.
        if (appBarListener != null) {
            binding.appBarLayout.removeOnOffsetChangedListener(appBarListener);
            appBarListener = null;
        }
        if (appBarListener == null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int offset, int delta) {
                    // The app bar offset is 0 when fully open and grows negative as it collapses;
                    // with maxHeight 200 and minHeight 56, offset -100 gives 100 > 56 (expanded)
                    // and offset -150 gives 50 > 56 (collapsed).
                    boolean expanded = offset + binding.toolbar.getMaxHeight() > binding.toolbar.getMinHeight();
                    binding.toolbar.setExpanded(expanded);

                    // Only the exact top position shows the plain divider; any scroll at all
                    // switches to the shadow.
                    if (offset == 0) {
                        ViewAnimations.applyTransition(binding.divider, ViewAnimations.ViewTransition.FADE_IN);
                        ViewAnimations.applyTransition(binding.dividerShadow, ViewAnimations.ViewTransition.FADE_OUT);
                    } else {
                        ViewAnimations.applyTransition(binding.divider, ViewAnimations.ViewTransition.FADE_OUT);
                        ViewAnimations.applyTransition(binding.dividerShadow, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.ScrimState state) {
                }
            };
            binding.appBarLayout.addOnOffsetChangedListener(appBarListener);
        }

        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Reports that the child can still scroll up whenever the listener does not report
                // the app bar expanded, which keeps SwipeRefreshLayout from starting a refresh
                // until then; the field is read on each call.
                return !appBarListener.isExpanded();
            }
        });
    }


    public void loadDiscovers(Paging paging, boolean readCache) {
        // Does nothing if called before onCreateView has built the presenter.
        if (presenter != null) {
            if (!readCache) {
                refreshing.set(true);
            }
            presenter.loadDiscovers(paging, readCache);
        }
    }

    @Override
    public void onLoadingChanged(boolean hasNextPage) {
        // hasNextPage is ignored; a null paging asks the presenter to append, and the presenter
        // returns early when its stored paging has no next page.
        loadDiscovers(null, false);
    }

    @Override
    public void onReload() {
        // FIRST_PAGE is non-null, so the presenter replaces the list rather than appending.
        loadDiscovers(Paging.FIRST_PAGE, false);
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {
    }

    @Override
    public void onBindItem(int posiiton, Object item, BinderViewHolder holder) {
    }
}
