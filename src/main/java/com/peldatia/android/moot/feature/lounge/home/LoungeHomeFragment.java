package com.peldatia.android.moot.feature.lounge.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 라운지 홈
 */
public class LoungeHomeFragment extends BoardTabFragment implements BoardCallback<BinderViewHolder> {

    /**
     * Shared between the adapter wrapper and BoardComponent.setup so both track the same item
     * list.
     */
    BoardItemList scrollTracker = new BoardItemList();

    View rootView;
    RecyclerView recyclerView;
    LoungeHomeBoardHolderFactory boardHolderFactory;
    BoardComponent boardAdapter;
    LoungeHomeBinder boardController;
    LoungeFragment.LoadingListener callback;

    /**
     * Guards onShowFragment so a visible-triggered load starts once; compareAndSet(false, true)
     * fails while it is already set.
     */
    AtomicBoolean visibleLoadPending = new AtomicBoolean(false);
    /**
     * Set when the tab is shown before the view exists; onCreateView consumes it with
     * compareAndSet(true, false) so the deferred load runs at most once.
     */
    AtomicBoolean loadDeferred = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boardHolderFactory = new LoungeHomeBoardHolderFactory(getActivity());
        boardAdapter = new BoardComponent<>(boardHolderFactory, this);

        boardController = new LoungeHomeBinder(this, new BoardAdapter<>(boardAdapter, scrollTracker), boardHolderFactory);
        // initialize is called again in onCreateView after the recycler is set up.
        boardController.startWorker();

        boardController.updateHeaderPadding();
        boardController.setLounge(lounge);

        // Three cases: positioner not ready yet, tab not the visible one (preload now), or visible
        // tab (onShowFragment loads).
        if (null == positioner) { // 아직 positioner가 초기화되지 않음.

        } else if (!positioner.isTabAvailable(this)) { // positioner가 초기화 되었으나 보여지는 탭이 아님.
            // Background tabs load here with the true flag; the visible tab loads with false from
            // the show callbacks.
            boardController.loadLoungeHome(lounge.getLoungeNo(), true);
        } // else: onShowFragment 에서 로딩을 한다.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_board_hots, container, false);

        recyclerView = rootView.findViewById(R.id.board_view);

        // Must run before initialize and any load so results have a RecyclerView to bind to.
        boardAdapter.setup(recyclerView, scrollTracker);
        boardController.startWorker();

        // loadDeferred 값이 true 일 때만 load를 실행하고 false로 바꾼다.(compareAndSet())
        if (loadDeferred.compareAndSet(true, false) && positioner != null && positioner.isTabAvailable(this)) {
            // Uses board's lounge number, while onCreate uses lounge's.
            boardController.loadLoungeHome(board.getLoungeNo(), false);
        } // else: onShowFragment 에서 로딩을 한다.

        return rootView;
    }

    @Override
    public void onShowFragment(boolean refreshIfNeeded) {
        super.onShowFragment(refreshIfNeeded);
        // Either field null means onCreateView has not run yet, so the load is only flagged for
        // later.
        if (recyclerView == null || boardController == null) {
            // rootview 가 inflate 되기 전에는 recyclerView 가 null 일 수 있음. 이 때는 loadDeferred 가 false (초기값) 이므로 true 로 변경해준다.
            loadDeferred.compareAndSet(false, true);
        } else {
            // Loads only when the caller asks for a refresh and no visible load has been started
            // before.
            if (refreshIfNeeded && visibleLoadPending.compareAndSet(false, true)) { // refreshIfNeeded 이 true 이고 compareAndSet(false, true)가 true 일때.. false 일 경우는 loading 이 이미 시작된 상태
                boardController.loadLoungeHome(board.getLoungeNo(), false);
            }
        }
    }

    @Override
    public void onHideFragment() {
        super.onHideFragment();
    }

    /**
     * The listener is kept in a field, but is passed on to the controller only when the controller
     * already exists.
     */
    public void setVisibilityListener(LoungeFragment.LoadingListener callback) {
        this.callback = callback;
        if (boardController != null) {
            boardController.setListener(callback);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {

    }

    @Override
    public void onBindItem(int pos, Object item, BinderViewHolder holder) {

    }

    @Override
    public View getScrollingView() {
        return recyclerView;
    }

    @Override
    public void onReload() {
        if (boardController != null) {
            boardController.loadLoungeHome(board.getLoungeNo(), false);
        }
    }

}
