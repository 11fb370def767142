/*
 * Shows one comment thread under its post's card. onCreate reads the ids from the intent and
 * builds the list: holder factory, component, adapter, presenter and comment delegate. It then
 * starts the presenter's worker and asks it for the post and the thread, and onDestroy stops that
 * worker. The list's loader rows call back through onLoadingChanged and onReload, which always
 * pass the same four ids. A posted comment is inserted by the presenter, and activity results go
 * in turn to the reply box, the shared ActivityResultHelper and the presenter.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ActivityResultHelper;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.board.create.CommentCreateView;
import com.peldatia.android.moot.databinding.ActCommentThreadBinding;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

/**
 * One comment with its replies, under a card of its post, and a box to reply in the thread.
 * Opened with lounge_no, board_no, post_no and either comment_no or comment_obj (post_obj
 * optional); the thread is loaded by CommentThreadPresenter, which calls showPostCard.
 */
public class CommentThreadActivity extends BaseToolbarActivity<TextToolbar>
        implements BoardCallback<BinderViewHolder>, CommentCreateView.CommentCreateListener,
        CommentActionDelegate.CommentActionListener, CommentActionDelegate.PostProvider {

    ActCommentThreadBinding binding;
    CommentThreadPresenter presenter;
    BoardComponent component;
    /**
     * The same BoardItemList goes to the adapter and to component.setup, so both work on one list
     * of rows.
     */
    BoardItemList scrollHelper = new BoardItemList();

    /**
     * Read once in onCreate and passed unchanged to every load; each is 0 when its extra is
     * missing, since that is the getLongExtra default used.
     */
    long loungeNo;
    long boardNo;
    long postNo;
    long commentNo;
    /**
     * Starts as the intent's post_obj and may be null until showPostCard replaces it with the
     * loaded post; getPost serves it as the PostProvider.
     */
    Post post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_comment_thread);

        Intent intent = getIntent();
        loungeNo = intent.getLongExtra("lounge_no", 0);
        boardNo = intent.getLongExtra("board_no", 0);
        postNo = intent.getLongExtra("post_no", 0);
        // comment_obj wins over comment_no when both are given; with neither, commentNo stays 0.
        commentNo = intent.getLongExtra("comment_no", 0);
        Comment comment = intent.getParcelableExtra("comment_obj");
        if (comment != null) {
            commentNo = comment.getCommentNo();
        }
        post = intent.getParcelableExtra("post_obj");

        // The field is set before setupToolbar because the title view model below is set through
        // it.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If finishToMainIfRoot reports that it handled leaving, finish is skipped.
                if (!finishToMainIfRoot()) {
                    finish();
                }
            }
        }));
        toolbar.setViewModel(new ToolbarTitle(getString(R.string.comment)));

        // The factory exists before the component, but its binders are registered only once the
        // presenter and delegate exist, because both need the adapter, which needs the component.
        ThreadHolderFactory holderFactory = new ThreadHolderFactory(LayoutInflater.from(this));
        component = new BoardComponent<>(holderFactory, this);
        BoardAdapter adapter = new BoardAdapter<>(component, scrollHelper);
        presenter = new CommentThreadPresenter(this, adapter);
        CommentActionDelegate commentActions = new CommentActionDelegate(adapter, this);
        commentActions.setDisplayFlags(0x20); // its rows are the thread: a tap opens no thread again
        holderFactory.registerBinders(presenter, commentActions);
        // Runs after registration, so the recycler view is attached only once every row type has a
        // binder.
        component.setup(binding.recyclerView, scrollHelper);

        binding.createView.bind(this, loungeNo, boardNo, postNo, commentNo, this); // the box replies to the thread's comment
        binding.setClickListener(new View.OnClickListener() { // the post's card opens the post
            @Override
            public void onClick(View view) {
                Intent page = new Intent(CommentThreadActivity.this, BoardDetailActivity.class);
                page.putExtra("lounge_no", loungeNo);
                page.putExtra("board_no", boardNo);
                page.putExtra("post_no", postNo);
                startActivity(page);
            }
        });
        // The worker is started before the first load request and is stopped again in onDestroy.
        presenter.startWorker();
        presenter.loadPostAndThread(loungeNo, boardNo, postNo, commentNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopWorker();
    }

    /**
     * Shows the post the thread belongs to above it.
     */
    public void showPostCard(Post post, PostCardBinder binder) {
        // Kept so that getPost returns the loaded post rather than the intent's.
        this.post = post;
        binding.setViewModel(binder);
        binding.setExpanded(true); // the card stays hidden until shown
        // Applies the new card binding at once instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public void onCommentAction(CommentBinder parentsCommentBinder) {
        // A Reply tap on a row makes that comment the parent of the next reply written in the box.
        binding.createView.setParentsCommentBinder(parentsCommentBinder);
    }

    /**
     * isReply picks the parent view id: the result's own, or else a key built from the four ids,
     * e.g. "1_2_3_4" for lounge 1, board 2, post 3, comment 4.
     */
    @Override
    public void onCommentPosted(CommentResult result, boolean isReply) {
        // a reply written without tapping Reply goes under the thread's comment (CommentBinder's key)
        presenter.insertComment(isReply ? result.getParentCommentViewId() : String.format("%s_%s_%s_%s", loungeNo, boardNo, postNo, commentNo), result.getLoungeNo(), result.getBoardNo(),
                result.getPostNo(), result.getCommentNo());
        setResult(RESULT_OK); // the post page that opened this thread (1214) reads it again
    }

    @Override
    public void onImageTypeSelected(Comment.Image.TYPE type) {
    }

    /**
     * Loads the whole thread again with the last argument true, where onLoadingChanged passes
     * false.
     */
    @Override
    public void onReload() {
        presenter.loadCommentThread(loungeNo, boardNo, postNo, commentNo, true);
    }

    @Override
    public void onBindItem(int resId, Object item, BinderViewHolder holder) {
    }

    @Override
    public void onLoadingChanged(boolean append) {
        // append is true for the bottom loader, which asks for the next comments; otherwise the
        // thread itself is loaded again.
        if (append) {
            presenter.loadNextComments(loungeNo, boardNo, postNo, commentNo);
        } else {
            presenter.loadCommentThread(loungeNo, boardNo, postNo, commentNo, false);
        }
    }

    @Override
    public void onRefreshingChanged(boolean isLoading) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handler sees every result, whatever its request code; each one picks out its own.
        binding.createView.onActivityResult(this, requestCode, resultCode, data);
        ActivityResultHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes of request 1214 are passed up, with their data unchanged.
        if (requestCode == 1214 && (resultCode == RESULT_OK || resultCode == 1005)) {
            setResult(resultCode, data); // the post page that opened this thread (1214) reads it again
        }
    }

    /**
     * The thread's rows: comments go to the comment delegate, the loaders above and below to the
     * presenter.
     */
    static class ThreadHolderFactory extends BinderRegistry {

        ThreadHolderFactory(LayoutInflater inflater) {
            super(inflater);
        }

        /**
         * All three comment row types share the delegate, and both loader types go to the
         * presenter; this is called in onCreate before component.setup.
         */
        void registerBinders(CommentThreadPresenter presenter, CommentActionDelegate delegate) {
            register(BoardDetailBinderType.TYPE_COMMENT, delegate);
            register(BoardDetailBinderType.TYPE_COMMENT_BLOCKED, delegate);
            register(BoardDetailBinderType.TYPE_COMMENT_DELETED, delegate);
            register(CommonBinderType.TYPE_UPPER_LOADER, presenter);
            register(CommonBinderType.TYPE_LOADER_WITH_PROGRESS, presenter);
        }
    }
}
