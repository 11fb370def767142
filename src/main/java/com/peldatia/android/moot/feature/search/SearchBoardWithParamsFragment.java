/*
 * Shows post search results filtered by a lounge category and tab, built from a BoardComponent and
 * a HomeSearchPresenter. search() takes a query along with a category id, tab id and category
 * string. Once the presenter exists, it passes them to presenter.applyLounge and then calls
 * searchPosts from the first page. Before that, all four values are stored and setupList() replays
 * them after building the presenter, then resets pendingQuery and categoryId. Load-more and reload
 * reuse currentQuery with whatever filter the presenter last received.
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

public class SearchBoardWithParamsFragment extends Fragment implements
        BoardCallback, BoardTabContract {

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
     * Handed to the presenter only inside setupList(), so setListener() must be called before
     * onCreateView.
     */
    SearchResultFragment.ScrollOffsetListener listener;
    String sortKey = null;
    /**
     * tabId, categoryId and category hold the filter for a deferred search; categoryId is written
     * only on the deferred path and reset to 0 after replay.
     */
    long tabId = 0;
    long categoryId = 0;
    String category;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void scrollToTop(boolean smooth) {
    }

    public void setListener(SearchResultFragment.ScrollOffsetListener listener) {
        this.listener = listener;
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

        board = new BoardComponent<>(holderFactory, this);

        presenter = new HomeSearchPresenter(getActivity(),
                new BoardAdapter<>(board, pagingState), holderFactory);
        board.setup(binding.recyclerView, pagingState);
        board.setSwipeRefreshLayout(binding.swipeRefresh);
        presenter.setListener(listener);
        presenter.init();

        // Replays the deferred query with the stored filter values, then clears them so a later
        // setupList() call does not repeat the search.
        if (StringUtils.isNotEmpty((CharSequence) pendingQuery)) {
            search(pendingQuery, categoryId, tabId, category);
            pendingQuery = "";
            categoryId = 0;
        }
    }

    public void search(final String query, long categoryId, long tabId, String category) {

        if (presenter != null) {
            // On this path categoryId goes straight to the presenter and is not stored in the
            // field.
            currentQuery = query;
            this.tabId = tabId;
            this.category = category;

            // The lounge filter is handed to the presenter before the first-page request for the
            // query is made.
            presenter.applyLounge(categoryId, tabId, category);
            presenter.searchPosts(query, Paging.FIRST_PAGE);
        } else {
            pendingQuery = query;
            this.categoryId = categoryId;
            this.tabId = tabId;
            this.category = category;
        }
    }

    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Requests more posts for currentQuery with a null page instead of FIRST_PAGE.
        presenter.searchPosts(currentQuery, null);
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
        // Guarded because onReload can arrive before setupList() has created the presenter; until
        // then the call does nothing.
        if (presenter != null) {
            presenter.searchPosts(currentQuery, Paging.FIRST_PAGE);
        }
    }

}
