/*
 * Shows member search results in a board list whose controller, presenter and data source share
 * one PageCounter. A query made before onCreateView is kept in pendingQuery and replayed when
 * setUpBoard finishes. Later queries go straight to the presenter, and currentQuery is kept for
 * reload and retry.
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

public class SearchResultMembersFragment extends Fragment implements BoardCallback, BoardTabCallback {
    FragSearchResultBoardBinding binding;
    String pendingQuery = "";
    String currentQuery = "";
    BoardController boardController;
    PostsAdapter membersAdapter;
    SearchPostsPresenter searchPresenter;

    /**
     * The list binding and the data source both use this counter, so they see the same paging
     * position.
     */
    PageCounter pagingState = new PageCounter();

    SearchResultFragment.ResultCountListener countListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_result_board, container, false);
        setUpBoard();
        return binding.getRoot();
    }

    /**
     * Order matters: the controller needs the adapter, the presenter's data source needs the
     * controller, and the presenter is initialized only after the list and refresh layout are
     * bound.
     */
    public void setUpBoard() {
        membersAdapter = new PostsAdapter(getContext());
        boardController = new BoardController(membersAdapter, this);
        searchPresenter = new SearchPostsPresenter(getActivity(), new BoardDataSource(boardController, pagingState), membersAdapter);
        boardController.bindRecyclerView(binding.recyclerView, pagingState);
        boardController.bindRefreshLayout(binding.swipeRefreshLayout);

        // The listener is handed over only here, so setCountListener must be called before the
        // view is created for the presenter to report counts.
        searchPresenter.setCountListener(countListener);
        searchPresenter.initialize();

        if (StringUtils.isNotEmpty(pendingQuery)) {
            search(pendingQuery);
            pendingQuery = "";
        }
    }

    public void setCountListener(SearchResultFragment.ResultCountListener listener) {
        this.countListener = listener;
    }

    public void search(String query) {
        // Before setUpBoard the presenter is null, so only the latest query is kept. Otherwise the
        // search starts from the first page and the query becomes currentQuery.
        if (searchPresenter != null) {
            searchPresenter.search(query, Paging.FIRST_PAGE);
            currentQuery = query;
        } else {
            pendingQuery = query;
        }
    }


    @Override
    public void reloadCurrent(boolean needToScrollTo) {
        // Passes null paging, unlike search and onLoadRetry, which pass FIRST_PAGE. needToScrollTo
        // is not used.
        searchPresenter.search(currentQuery, null);

    }

    @Override
    public void onItemAction(int menu, Object obj, BoardItem boardItem) {

    }

    @Override
    public void onDataReset() {

    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        // The empty view serves as the loading indicator: it is shown while loading and hidden
        // otherwise.
        if (loadingVisible) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadRetry() {
        searchPresenter.search(currentQuery, Paging.FIRST_PAGE);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }

    @Override
    public void onSelectionChanged(boolean selected) {

    }

    @Override
    public Fragment asFragment() {
        return this;
    }

}
