/*
 * Shows one question post and its answers in a RecyclerView, leaving all loading to a
 * BoardDetailQnAPresenter built in onCreate. onCreate links a holder factory, a BoardComponent, a
 * BoardAdapter and a CommentActionDelegate, registers the binders on the factory, starts the
 * presenter's worker and preloads the post. onCreateView then attaches the list view and starts
 * the worker again. setRetainInstance(true) keeps the instance across configuration changes, so
 * the presenter and adapter survive while the view is rebuilt, and the layout manager state
 * travels through the saved Bundle under "LayoutManager". The host activity is told on resume and
 * pause through AttachListener.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.VideoPlaybackHelper;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BoardDetailFragment extends BaseDetailFragment {

    int detailViewMode = 0;
    BoardComponent adapter;
    BoardDetailQnAHolderFactory holderFactory;
    /**
     * One BoardItemList is handed both to the BoardAdapter in onCreate and to adapter.setup in
     * onCreateView, so both work on the same list.
     */
    BoardItemList scrollHelper = new BoardItemList();

    /**
     * Taken from the "question_no" argument; it is the key that every load and reload in this
     * class passes to the presenter.
     */
    long questionNo;
    Post post;


    BoardDetailQnAPresenter presenter;

    View rootView;
    RecyclerView boardView;
    AttachListener listener;
    RecyclerView.OnScrollListener scrollListener = null;
    /**
     * Set true only when a saved Bundle was applied to the layout manager, and cleared in onCreate
     * and onDetach.
     */
    AtomicBoolean restored = new AtomicBoolean(false);

    @Override
    public void startVideoPlayback() {
        // Reads boardView, so it is meaningful only after onCreateView has run.
        VideoPlaybackHelper.playVisibleVideos(BoardDetailActivity.class, boardView);
    }

    @Override
    public void stopVideoPlayback() {
        VideoLoader.getInstance().detachActivity(BoardDetailActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // listener is set only when the host activity implements AttachListener; otherwise it
        // stays null and no call is made.
        if (listener != null) {
            listener.onFragmentAttached(this);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (listener != null) {
            listener.onFragmentDetached(this);
        }
    }

    public interface AttachListener {
        void onFragmentAttached(BoardDetailFragment fragment);

        void onFragmentDetached(BoardDetailFragment fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate runs once across configuration changes, so the
        // presenter and its loaded data are built once while onCreateView repeats for each new
        // view.
        setRetainInstance(true);
        Bundle args = getArguments();
        // The fragment must be given arguments, because a null Bundle fails here. A missing
        // "question_no" key reads as 0.
        questionNo = args.getLong("question_no");
        int fromWhere = args.getInt("from_where", 0);
        // entry points that open the detail scrolled to the comment section
        boolean needScrollToCommentSection = fromWhere == 24 ||
                fromWhere == 4 ||
                fromWhere == 42 ||
                fromWhere == 7;
        detailViewMode = args.getInt("detail_view_mode", 0);

        // The order matters: registerBinders needs the presenter, the presenter needs the
        // BoardAdapter, and the BoardAdapter wraps the BoardComponent built on this factory.
        holderFactory = new BoardDetailQnAHolderFactory(getActivity());

        adapter = new BoardComponent<>(holderFactory, this, true);
        BoardAdapter boardAdapter = new BoardAdapter<>(adapter, scrollHelper);

        CommentActionDelegate itemStore = new CommentActionDelegate(boardAdapter, getActivity());


        presenter = new BoardDetailQnAPresenter(getActivity(), boardAdapter, needScrollToCommentSection);
        holderFactory.registerBinders(presenter, itemStore);

        // The worker is started before the first preload. onDestroyView stops it, so onCreateView
        // starts it again when a retained instance gets a new view.
        presenter.startWorker();

        presenter.preloadPostDetail(questionNo, true);


        restored.set(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_board_detail, container, false);
        rootView.findViewById(R.id.indicator);
        boardView = rootView.findViewById(R.id.board_view);
        // adapter was built in onCreate, so this call depends on onCreate having run before the
        // view is made.
        adapter.setup(boardView, scrollHelper);
        adapter.addScrollListener(VideoPlaybackHelper.createScrollListener(BoardDetailActivity.class, 0));
        adapter.setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.act_lounge_swipe_refresh_l));

        presenter.startWorker();
        return rootView;
    }

    @Override
    public void reloadOnStart(Bundle data) {
        reloadComments();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AttachListener) {
            listener = (AttachListener) activity;
        }


    }

    @Override
    public void onDetach() {

        super.onDetach();
        // The worker is stopped here as well as in onDestroyView, and restored is cleared so that
        // a later attach starts unrestored.
        if (presenter != null) {
            presenter.stopWorker();
            restored.set(false);
        }
        VideoLoader.getInstance().detachActivity(BoardDetailFragment.class);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The parcelable written by onSaveInstanceState is handed back to the adapter before
            // super runs.
            adapter.restoreState(savedInstanceState.getParcelable("LayoutManager"));
            restored.set(true);
        }

        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("LayoutManager", adapter.saveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.stopWorker();
        }
    }


    @Override
    public void loadMore(boolean append) {
        // append is ignored; every call asks the presenter for more answers to the same
        // questionNo.
        presenter.loadAnswers(questionNo);
    }


    @Override
    public void reloadComments() {
        // reloadComments, refreshComments, reloadFromStart and reloadOnStart all end in the same
        // preload of questionNo with true.
        presenter.preloadPostDetail(questionNo, true);
    }


    public void refreshComments() {
        presenter.preloadPostDetail(questionNo, true);
    }


    @Override
    public void onBinderUpdated(int position, Object binder, BinderViewHolder holder) {

    }


    @Override
    public void onRefreshStateChanged(boolean refreshing) {

    }

    public void openPost(Post post) {
        // The post is reloaded by its own lounge, board and post numbers rather than by
        // questionNo.
        presenter.refreshPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo());

    }


    public void reloadFromStart() {
        presenter.preloadPostDetail(questionNo, true);
    }


    @Override
    public void onCommentsLoaded(String postId, long loungeNo, long boardNo, long postNo, long answerNo, Map<String, String> infoParams) {
    }

    @Override
    public Post getPost() {
        // Returns whatever the presenter holds. The id getters below treat null as not loaded yet
        // and return 0.
        return presenter.getPost();
    }

    public void clearPresenter() {
        if (presenter != null) {
            presenter.showPostMenu();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These read the post loaded by the presenter, and return 0 while it is
     * null.
     */
    @Override
    public long getLoungeNo() {
        Post post = getPost();
        if (post == null) {
            return 0;
        }
        return post.getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        Post post = getPost();
        if (post == null) {
            return 0;
        }
        return post.getBoardNo();
    }

    @Override
    public long getPostNo() {
        Post post = getPost();
        if (post == null) {
            return 0;
        }
        return post.getPostNo();
    }
}
