package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.content.Context;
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
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.helper.VideoPlaybackHelper;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.Map;

/**
 * One post of BoardDetailActivity: the post's rows and its comments in a list (BoardDetailPresenter
 * loads them, CommentActionDelegate handles the comments' actions). Arguments: lounge_no,
 * board_no, post_no, comment_no, from_where, detail_view_mode (see PostPagerAdapter.createFragment).
 */
public class PostDetailFragment extends PostDetailView {

    long loungeNo;
    long boardNo;
    long postNo;

    BoardComponent component;
    BoardItemList scrollHelper = new BoardItemList();
    BoardDetailPresenter presenter;
    CommentActionDelegate commentDelegate;
    PostMenuHelper postMenuHelper;
    FragmentCallbacks host;
    RecyclerView boardView;
    Post nextPost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallbacks) {
            host = (FragmentCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());

        BoardDetailHolderFactory holderFactory = new BoardDetailHolderFactory(getActivity());
        component = new BoardComponent<>(holderFactory, this);
        BoardAdapter adapter = new BoardAdapter<>(component, scrollHelper);
        commentDelegate = new CommentActionDelegate(adapter, getActivity());
        presenter = new BoardDetailPresenter(getActivity(), adapter,
                getActivity() instanceof BoardDetailListener ? (BoardDetailListener) getActivity() : null);
        holderFactory.registerBinders(presenter, commentDelegate);
        // as the other post lists join theirs: the filter offers Bookmark alone (not also Remove
        // bookmark) and See translation, which the helper hands to interceptDeleteReport
        postMenuHelper = new PostMenuHelper(this, adapter, new PostMenuHelper.PostActionInterceptor() {
            @Override
            public boolean interceptDeleteReport(Post post) {
                presenter.translatePost();
                return true;
            }

            // as the question page's: the deleted post's page closes (BoardDetailActivity.onPostLoaded);
            // the helper then says it was deleted, unless the report screen (a delete with a reason) did
            @Override
            public boolean interceptDelete(Post post) {
                if (getActivity() instanceof BoardDetailListener) {
                    ((BoardDetailListener) getActivity()).onPostLoaded(true, false, post.getPostNo(), null);
                }
                return false;
            }
        });
        postMenuHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
            @Override
            public boolean canSeeTranslation() {
                return true;
            }
        });
        presenter.startWorker();
        presenter.loadPost(loungeNo, boardNo, postNo);
    }

    private void readArguments(Bundle args) {
        loungeNo = args.getLong("lounge_no");
        boardNo = args.getLong("board_no");
        postNo = args.getLong("post_no");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_board_detail, container, false);
        boardView = rootView.findViewById(R.id.board_view);
        component.setup(boardView, scrollHelper);
        component.addScrollListener(VideoPlaybackHelper.createScrollListener(BoardDetailActivity.class, 0));
        component.setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.act_lounge_swipe_refresh_l));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (host != null) {
            host.onFragmentAttached(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (host != null) {
            host.onFragmentDetached(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopWorker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // not handed on to the comments: the report screen's result (129) reaches the listener that
        // started that screen (the post menu's or the comments') through ActivityResultHelper
        // a comment written or edited (1214: the comment editor, or the thread that passes its
        // editor's result on): the page is read again, as CommentThreadPresenter does
        if (requestCode == 1214 && (resultCode == Activity.RESULT_OK || resultCode == 1005)) {
            reloadPost();
        }
        if (requestCode == 3077 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.sendTipping(data.getLongExtra(CoinTippingPopupDialog.RETURN_EXTRA_TIP, 0));
        }
    }

    /** "lounge_board_post", the key PostPagerAdapter finds the page by. */
    public String getKey() {
        return String.format("%s_%s_%s", loungeNo, boardNo, postNo);
    }

    @Override
    public void updateArguments(Bundle arguments) {
        setArguments(arguments);
        readArguments(arguments);
        presenter.loadPost(loungeNo, boardNo, postNo);
    }

    /** Loads the post again (after it was edited). */
    public void reloadPost() {
        presenter.loadPost(loungeNo, boardNo, postNo);
    }

    /** Loads the post again after a failed load. */
    public void retryLoad() {
        presenter.loadPost(loungeNo, boardNo, postNo);
    }

    /** The post that follows this one in the list it was opened from. */
    public void updatePost(Post nextPost) {
        this.nextPost = nextPost;
    }

    /** The toolbar's more button: the post's menu (edit, delete, report, ...). */
    public void showMenu() {
        if (getPost() != null) {
            postMenuHelper.showPostMenu(getPost(), getPost().getAuthor());
        }
    }

    @Override
    public void resumePlayback() {
        startVideoPlayback();
    }

    @Override
    public void pausePlayback() {
        stopVideoPlayback();
    }

    @Override
    public void insertComment(String parentCommentViewId, long loungeNo, long boardNo, long postNo, long commentNo,
                              Map<String, String> refreshPaging) {
        presenter.insertComment(parentCommentViewId, loungeNo, boardNo, postNo, commentNo);
    }

    @Override
    public void startVideoPlayback() {
        if (boardView != null) {
            VideoPlaybackHelper.playVisibleVideos(BoardDetailActivity.class, boardView);
        }
    }

    @Override
    public void stopVideoPlayback() {
        VideoLoader.getInstance().detachActivity(BoardDetailActivity.class);
    }

    @Override
    public void reloadOnStart(Bundle data) {
        presenter.loadComments(false);
    }

    @Override
    public void loadMore(boolean append) {
        if (append) {
            presenter.loadComments(true);
        }
    }

    @Override
    public void reloadComments() {
        presenter.loadPost(loungeNo, boardNo, postNo);
    }

    @Override
    public void onBinderUpdated(int position, Object binder, BinderViewHolder holder) {
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {
    }

    @Override
    public void onCommentsLoaded(String postId, long loungeNo, long boardNo, long postNo, long answerNo,
                                 Map<String, String> infoParams) {
    }

    @Override
    public Post getPost() {
        return presenter.getPost();
    }

    @Override
    public long getLoungeNo() {
        return loungeNo;
    }

    @Override
    public long getBoardNo() {
        return boardNo;
    }

    @Override
    public long getPostNo() {
        return postNo;
    }
}
