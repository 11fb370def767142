/*
 * Sets up the search landing screen: it inflates a data-bound layout, works out which search
 * source opened it, and builds a board whose presenter is a Q&A presenter for the QNA source or
 * the generic home binder for any other. The presenter's worker is started before the first forced
 * load. Later loads come when the fragment is shown again or the board asks for a reload, and a
 * submitted query only saves a recent keyword. One app bar offset listener swaps a flat divider
 * for a shadow as the bar scrolls, and its expanded state also decides whether pull-to-refresh may
 * start.
 */
package com.peldatia.android.moot.feature.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.FeedsBindingBase;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class SearchPrepareFragment extends Fragment implements BoardCallback {


    FeedsBindingBase binding;

    BoardComponent boardPresenter;
    SearchHomeBinder presenter;
    /**
     * The same list instance is wrapped by the adapter and passed to the board's setup, so both
     * see one set of items.
     */
    BoardItemList itemList = new BoardItemList();

    SearchPrepareHolderFactory holderFactory;
    /**
     * Resolved in onCreateView and never left null; written to saved state so the source survives
     * recreation.
     */
    SearchHomeActivity.SearchSource searchFrom;

    /**
     * Also read by the refresh callback below, so it must be set before a refresh gesture can
     * happen.
     */
    AppBarStateChangeListener appBarListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_prepare, container, false);

        // On first creation the source comes from the arguments; on recreation it comes from the
        // value onSaveInstanceState wrote under the same key.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                searchFrom = (SearchHomeActivity.SearchSource) getArguments().getSerializable("search_from_where");
            }
        } else {
            searchFrom = (SearchHomeActivity.SearchSource) savedInstanceState.getSerializable("search_from_where");
        }

        // A missing argument or saved value falls back to NORMAL, so setupBoard never sees null.
        if (searchFrom == null) {
            searchFrom = SearchHomeActivity.SearchSource.NORMAL;
        }

        // setupBoard needs both the binding and the resolved source, so it must stay after both
        // steps above.
        setupBoard();
        setupAppBarListener();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("search_from_where", searchFrom);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing it lets setupAppBarListener register a new listener on the next view's app bar;
        // otherwise the null check would skip the new binding.
        appBarListener = null;
    }

    public void setupBoard() {
        holderFactory = new SearchPrepareHolderFactory(getContext());
        boardPresenter = new BoardComponent(holderFactory, this);
        // Only the QNA source reads category arguments; without arguments the presenter gets a
        // null list and category 0.
        if (searchFrom == SearchHomeActivity.SearchSource.QNA) {
            ArrayList qnaCategories = null;
            long selectedCategoryNo = 0;

            if (getArguments() != null) {
                qnaCategories = getArguments().getParcelableArrayList("qna_categories");
                selectedCategoryNo = getArguments().getLong("qna_category_no", 0);
            }

            presenter = new SearchPrepareQnaPresenter(this, new BoardAdapter(boardPresenter, itemList), holderFactory,
                                                      qnaCategories, selectedCategoryNo);
        } else {
            presenter = new SearchHomeBinder(this, new BoardAdapter(boardPresenter, itemList), holderFactory);
        }
        boardPresenter.setup(binding.feedsRecyclerView, itemList);
        boardPresenter.setSwipeRefreshLayout(binding.drawerSwipeRefresh);
        presenter.startWorker();
        presenter.loadSearchHome(true);
    }

    private void setupAppBarListener() {
        // Guards against registering a second listener if this runs again on the same view.
        if (appBarListener == null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onStateChanged(@NonNull AppBarLayout appBarLayout,
                        @NonNull AppBarStateChangeListener.ScrimState state) {

                }

                @Override
                public void onOffsetDelta(@NonNull AppBarLayout appBarLayout, int offset, int delta) {
                    // AppBarLayout reports offset 0 when fully expanded and a negative offset once
                    // scrolled, so the shadow shows only after the bar leaves the top.
                    if (offset == 0) {
                        binding.divider.setVisibility(View.VISIBLE);
                        binding.dividerShadow.setVisibility(View.GONE);
                    } else {
                        binding.divider.setVisibility(View.GONE);
                        binding.dividerShadow.setVisibility(View.VISIBLE);
                    }
                }
            };

            binding.appBarLayout.addOnOffsetChangedListener(appBarListener);
        }

        // pull-to-refresh is only allowed while the app bar is fully expanded
        binding.drawerSwipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Returning true tells SwipeRefreshLayout the child can still scroll up, which
                // blocks the refresh gesture while the bar is collapsed.
                return appBarListener.isExpanded() ? false : true;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible reloads with false, unlike the first load and onReload, which pass
            // true.
            presenter.loadSearchHome(false);
        }
    }

    public void search(String query) {
        // presenter is only created in setupBoard, so a query arriving before the view exists is
        // ignored.
        if (presenter != null) {
            presenter.saveRecentKeyword(query);
        }
    }

    @Override
    public void onReload() {
        presenter.loadSearchHome(true);
    }

    /**
     * The board callbacks below are deliberately left empty.
     */
    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRefreshingChanged(boolean isRefreshing) {
    }
}
