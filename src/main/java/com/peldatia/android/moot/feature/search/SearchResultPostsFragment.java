/*
 * Shows post search results in a list: setupViews wires a PostsAdapter, a BoardController bound to
 * the recycler and refresh layouts, and a SearchPostsPresenter whose BoardDataSource shares the
 * same PageCounter. A search() call that arrives before the presenter exists is held in the
 * pending fields and replayed at the end of setupViews. Reloads and retries reuse the last query
 * that search() stored.
 */
package com.peldatia.android.moot.feature.search;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.PageCounter;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardController;
import com.peldatia.android.feature.board.BoardDataSource;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBinding;
import com.peldatia.android.moot.feature.lounge.board.BoardTabCallback;

public class SearchResultPostsFragment extends Fragment implements BoardCallback, BoardTabCallback {

    FragSearchResultBoardBinding binding;
    BoardController boardController;
    SearchPostsPresenter presenter;
    PostsAdapter adapter;
    /**
     * One instance goes to both the data source and the list binding, so both read and advance the
     * same paging position.
     */
    PageCounter pageTracker = new PageCounter();

    /**
     * An empty pendingQuery means nothing is queued; setupViews replays a search only when it is
     * non-empty.
     */
    String pendingQuery = "";
    String searchFilter;
    String query = "";
    String cursor = null;
    long pendingTime = 0L;
    long pendingOffset = 0L;
    SearchResultFragment.ResultCountListener searchListener;

    /**
     * setupViews passes the current value to the presenter only once, so a listener set after the
     * view is created is not passed on.
     */
    public void setListener(SearchResultFragment.ResultCountListener listener) {
        this.searchListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_result_board, container, false);
        setupViews();
        return binding.getRoot();
    }

    public void setupViews() {
        adapter = new PostsAdapter(getContext());
        boardController = new BoardController<>(adapter, this);

        presenter = new SearchPostsPresenter(getActivity(), new BoardDataSource<>(boardController, pageTracker), adapter);

        boardController.bindList(binding.recyclerView, pageTracker);
        boardController.bindRefreshLayout(binding.refreshLayout);
        // The listener is attached before init(), so the presenter has it from its first load.
        presenter.setResultCountListener(searchListener);
        presenter.init();

        if (StringUtils.isNotEmpty(pendingQuery)) {
            search(pendingQuery, pendingOffset, pendingTime, searchFilter);
            // Clearing the queue stops the same search from being replayed if the view is created
            // again.
            pendingQuery = "";
            pendingOffset = 0;
        }
    }

    /**
     * With a presenter, the query is stored and the first page is requested at once. Without one,
     * for example before onCreateView, ("cats", 20, t, f) is only saved and then runs when
     * setupViews finishes.
     */
    public void search(String query, long offset, long before, String searchFilter) {
        if (presenter != null) {
            this.query = query;
            this.pendingTime = before;
            this.searchFilter = searchFilter;
            presenter.setSearchCondition(offset, before, searchFilter);
            presenter.search(query, Paging.FIRST_PAGE);
        } else {
            pendingQuery = query;
            pendingOffset = offset;
            pendingTime = before;
            this.searchFilter = searchFilter;
        }
    }

    @Override
    public void reloadCurrent(boolean isRefresh) {
        // Repeats the last stored query; isRefresh is not used here.
        presenter.search(query, null);
    }

    @Override
    public void setLoadingVisible(boolean isRefresh) {

        // The full loading view is shown only for a refresh, and it is hidden otherwise.
        if (isRefresh) {
            binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataReset() {
        //do nothing
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        //do nothing
    }

    @Override
    public void onLoadRetry() {
        // Guarded because a retry can come before setupViews has created the presenter.
        if (presenter != null) {
            presenter.search(query, Paging.FIRST_PAGE);
        }
    }

    @Override
    public void onSelectionChanged(boolean selectMode) {
        //do nothing
    }

    @Override
    public void onItemAction(int actionId, Object item, BoardItem newData) {
        //do nothing
    }

    @Override
    public Fragment asFragment() {
        return this;
    }
}
