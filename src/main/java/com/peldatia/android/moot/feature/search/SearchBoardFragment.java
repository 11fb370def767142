/*
 * Shows search results through a BoardComponent and a HomeSearchPresenter built on the shared
 * search result layout. search() sends the query to presenter.searchUsers from the first page once
 * setupList() has created the presenter; before that it keeps the query in pendingQuery, which
 * setupList() then replays. BoardComponent reports loading and refreshing changes through the
 * BoardCallback methods, which request more results or toggle noResult.
 */
package com.peldatia.android.moot.feature.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBinding;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;

public class SearchBoardFragment extends Fragment implements BoardCallback, BoardTabContract {

    FragSearchResultBoardBinding binding;

    BoardComponent board;
    /**
     * Paging state shared by the BoardComponent and the BoardAdapter the presenter drives.
     */
    BoardItemList pagingState = new BoardItemList();
    HomeSearchPresenter presenter;
    HomeSearchHolderFactory holderFactory;

    /**
     * Holds a query that arrived before setupList() built the presenter; an empty value means
     * nothing is waiting.
     */
    String pendingQuery = "";
    String currentQuery = "";

    /**
     * Handed to the presenter only inside setupList(), so setListener() must come before
     * onCreateView for the presenter to receive it.
     */
    SearchResultFragment.ScrollOffsetListener listener;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void scrollToTop(boolean smooth) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_result_board, container,
                false);
        setupList();

        return binding.getRoot();
    }

    @Override
    public void onShowFragment(boolean fromDrawer) {

    }

    @Override
    public void onHideFragment() {

    }

    public void setupList() {
        holderFactory = new HomeSearchHolderFactory(getContext());

        // The same holderFactory goes to the component and the presenter so both create matching
        // holders.
        board = new BoardComponent<>(holderFactory, this);

        presenter = new HomeSearchPresenter(getActivity(),
                new BoardAdapter<>(board, pagingState), holderFactory);
        board.setup(binding.recyclerView, pagingState);
        board.setSwipeRefreshLayout(binding.swipeRefresh);
        presenter.setListener(listener);
        presenter.init();

        // Replays the deferred query now that the presenter exists, then empties it so it is not
        // sent twice.
        if (StringUtils.isNotEmpty((CharSequence) pendingQuery)) {
            search(pendingQuery);
            pendingQuery = "";
        }
    }

    public void setListener(SearchResultFragment.ScrollOffsetListener listener) {
        this.listener = listener;
    }

    public void search(final String query) {
        if (presenter != null) {
            presenter.searchUsers(query, Paging.FIRST_PAGE);
            // currentQuery is recorded only when a search is actually sent; load-more and reload
            // reuse it.
            currentQuery = query;
        } else {
            pendingQuery = query;
        }
    }

    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Requests more of currentQuery with a null page instead of FIRST_PAGE.
        presenter.searchUsers(currentQuery, null);
    }

    @Override
    public void onRefreshingChanged(boolean isRefreshing) {
        if (isRefreshing) {
            binding.noResult.setVisibility(View.VISIBLE);
        } else {
            binding.noResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReload() {
        // Restarts currentQuery from the first page; it expects setupList() to have run, since
        // presenter is null before that.
        presenter.searchUsers(currentQuery, Paging.FIRST_PAGE);
    }
}
