/*
 * Shows a lounge's notices as a board with pull-to-refresh and a toolbar whose navigation icon
 * finishes the screen, and hands loading and item actions to NoticeBoardPresenter. onCreate wires
 * things in a fixed order: the layout, the lounge number from the intent, the toolbar and recycler
 * view, then the board component, adapter and presenter, and last the first load. The board's
 * reload and loading callbacks become presenter loads for that stored lounge number, either
 * restarting from the first page or continuing from the last one.
 */
package com.peldatia.android.moot.feature.lounge.notice;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

/**
 * 공지사항 보드 화면
 */
public class NoticeBoardActivity extends BaseToolbarActivity implements BoardCallback<BinderViewHolder> {

    NoticeBoardHolderFactory holderFactory;
    RecyclerView recyclerView;
    NoticeBoardPresenter presenter;
    BoardComponent boardController;
    private long loungeNo;
    /**
     * One instance is passed both to the adapter and to boardController.setup, so the two work on
     * the same item list.
     */
    BoardItemList boardScrollHelper = new BoardItemList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
        }
        // The layout must be set before the steps below, which look up views with findViewById.
        // setUpToolbar also fills recyclerView, which setUpBoard needs, and setUpBoard creates the
        // presenter that loadNotices calls.
        DataBindingUtil.setContentView(this, R.layout.act_notice_board);
        initParams();
        setUpToolbar();
        setUpBoard();
        loadNotices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.startWorker in setUpBoard.
        presenter.stopWorker();
    }

    public void initParams() {
        // Falls back to 0 when the intent has no lounge_no extra, and the value is reused by every
        // later load.
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
    }

    public void setUpToolbar() {
        TextToolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NoticeBoardActivity.this.finish();
            }
        }));
        toolbar.setViewModel(new ToolbarTitle("Notice"));
        recyclerView = findViewById(R.id.recycler_view);

    }

    public void setUpBoard() {
        holderFactory = new NoticeBoardHolderFactory(this);
        boardController = new BoardComponent<>(holderFactory, this, true);
        BoardAdapter boardAdapter = new BoardAdapter<>(boardController, boardScrollHelper);

        // The presenter gets the adapter, and the factory gets the presenter as its post card
        // handler; startWorker runs only after the recycler view and the swipe refresh layout are
        // attached.
        presenter = new NoticeBoardPresenter(this, boardAdapter, holderFactory);
        holderFactory.registerBinders(presenter);
        boardController.setup(recyclerView, boardScrollHelper);
        boardController.setSwipeRefreshLayout((SwipeRefreshLayout)findViewById(R.id.act_lounge_swipe_refresh_l));
        presenter.startWorker();
    }

    public void loadNotices() {
        // The first load passes refresh true, which restarts paging at the first page and clears
        // the list.
        presenter.loadNotices(loungeNo, true);
    }

    @Override
    public void onRefreshingChanged(final boolean refreshing) {

    }

    @Override
    public void onLoadingChanged(final boolean loading) {
        // Continues from the paging stored in the presenter; refresh false appends the results
        // after the notices already shown.
        presenter.loadNotices(loungeNo, false);
    }

    @Override
    public void onReload() {
        // A reload starts again from the first page and replaces the shown items.
        presenter.loadNotices(loungeNo, true);
    }

    @Override
    public void onBindItem(final int position, final Object item, final BinderViewHolder holder) {

    }
}
