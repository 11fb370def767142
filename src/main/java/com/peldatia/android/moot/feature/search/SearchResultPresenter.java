/*
 * Runs post searches, either in one board or across the home feed, and turns each page of results
 * into queued adapter operations. searchPosts resets paging, picks the endpoint from the board
 * number, and enqueues the call. The callback moves to the adapter worker, which resets pending
 * ops, clears the list and adds a result-count header on the first page, inserts or appends post
 * binders, sets or removes a loader footer, and then dispatches. Item events cast the item to
 * ResultCountBinder or SearchPostBinder and open an author profile, the post detail or the post
 * menu, while several handlers stay empty. removePostFromList finds a content item by a composite
 * key and removes it on the worker.
 */
package com.peldatia.android.moot.feature.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.ResultCountBinder;
import com.peldatia.android.moot.feature.board.binders.common.SearchPostBinder;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryActionListener;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.PostMenuHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends BoardAdapterHelper<BoardItem> implements BinderCallback,
                                                                                    BoardItemEventHandler,
                                                                                    SecondaryActionListener {
    PostMenuHelper postActionHelper;
    /**
     * The activity is held weakly so the presenter does not keep it alive; get() returns null once
     * it has been collected.
     */
    WeakReference<Activity> activityRef;

    /**
     * Created on the first non-empty page and reused for later ones; the empty-result branch
     * builds its own local header instead.
     */
    ResultCountBinder headerBinder;

    String query;
    long boardNo;
    /**
     * FIRST_PAGE marks a fresh search and selects clear-and-insert over append; it is replaced by
     * the response's paging only when more pages exist.
     */
    Paging paging = Paging.FIRST_PAGE;

    public SearchResultPresenter(Activity activity, BoardAdapter adapter, SearchBoardHolderFactory holderFactory) {
        super(adapter);
        activityRef = new WeakReference<Activity>(activity);
        postActionHelper = new PostMenuHelper(activity, adapter);
        holderFactory.registerBinders(this);
    }

    /** Starts the adapter's worker, which applies the list operations the searches queue. */
    public void initialize() {
        startWorker();
    }

    public void setBoardNo(long boardNo) {
        this.boardNo = boardNo;
    }

    public void searchPosts(final long boardNo, String query) {
        // A null or empty query returns before any request, leaving paging and query unchanged.
        if (!StringUtils.isNotEmpty(query)) {
            return;
        }
        // Each new search restarts at the first page, so its results replace the current list.
        paging = Paging.FIRST_PAGE;
        this.query = query;
        BoardService boardService = (BoardService) BangApiCaller.DirectService.BOARD.get();
        ApiCallImpl<Posts> call;
        // A positive board number searches that board; zero or negative searches home posts. The
        // final parameter shadows the field, and it is this value the callback later passes to
        // setCount.
        if (boardNo > 0) {
            call = boardService.searchPosts(boardNo, this.query, null, null, paging.getNextPageParams());
        } else {
            call = boardService.searchHomePosts(this.query, null, null, paging.getNextPageParams());
        }

        ToastApiCallback<Posts> postsCallback = new ToastApiCallback<Posts>() {
            @Override
            public void onComplete(Posts posts) {
                super.onComplete(posts);
                // The list changes run on the adapter worker, not on the thread that delivers the
                // API result.
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<Post> postList = posts.getItems();
                        // Empty or missing items still refresh the screen: on the first page the
                        // list is cleared and a header shows the total, for example "0" for a
                        // query with no matches.
                        if (postList == null || postList.size() <= 0) {
                            adapter.resetPending();
                            // This comparison runs before paging is reassigned below, so it
                            // reflects the page just received.
                            if (paging == Paging.FIRST_PAGE) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);

                                ResultCountBinder headerBinder = new ResultCountBinder();
                                // The total count is passed as text through setQuery.
                                headerBinder.setQuery(String.valueOf(posts.getTotalCount()));
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headerBinder);
                            }
                            // Paging advances only when the server reports another page; otherwise
                            // the loader footer is removed and paging keeps its value.
                            if (posts.getPaging() != null && posts.getPaging().hasNextPage()) {
                                CardBinder loadingBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loadingBinder);
                                paging = posts.getPaging();
                            } else {
                                CardBinder loadingBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loadingBinder);
                            }
                            adapter.dispatchPending();
                        } else {
                            ArrayList<BoardItem> binders = new ArrayList<>(postList.size());
                            for (Post p : postList) {
                                // Each post is wrapped in its own binder marked as a search card.
                                SearchPostBinder binder = new SearchPostBinder(p).setSearchCard(true);
                                binders.add(binder);
                            }

                            if (headerBinder == null) {
                                headerBinder = new ResultCountBinder();
                            }

                            // The header carries the searched board number and the total count.
                            headerBinder.setCount(boardNo);
                            headerBinder.setQuery(String.valueOf(posts.getTotalCount()));
                            // Pending ops are reset before this page's ops are queued, and
                            // dispatchPending sends them together as one batch.
                            adapter.resetPending();
                            // Example: a first page of 20 posts with a next page queues clear-all,
                            // header, an insert of 20 and a loader footer, and stores the response
                            // paging.
                            if (paging == Paging.FIRST_PAGE) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headerBinder);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, binders);
                            } else {
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, binders);
                            }

                            if (posts.getPaging() != null && posts.getPaging().hasNextPage()) {
                                CardBinder loadingBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loadingBinder);
                                paging = posts.getPaging();
                            } else {
                                CardBinder loadingBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loadingBinder);
                            }
                            adapter.dispatchPending();
                        }
                    }
                });
            }
        };
        // The request runs asynchronously; results are handled only in onComplete above.
        ApiCallExecutor.getInstance().enqueue(call, postsCallback);
    }


    public void onCountPrimaryAction(View view, ResultCountBinder binder) {

    }

    public void onCountSecondaryAction(View view, ResultCountBinder binder) {

    }

    @Override
    public void onItemPrimaryAction(View view, BoardItem item) {
        // The cast assumes the item is a ResultCountBinder; any other item throws
        // ClassCastException.
        onCountPrimaryAction(view, (ResultCountBinder) item);
    }

    @Override
    public void onItemSecondaryAction(View view, BoardItem item) {
        onCountSecondaryAction(view, (ResultCountBinder) item);
    }

    @Override
    public void onLikeClick(View view, BoardItem item) {
        // A like click opens the post author's profile.
        openAuthorProfile(view, (SearchPostBinder) item);
    }

    public void openAuthorProfile(View view, SearchPostBinder clickedBinder) {
        // Posts with no author open nothing.
        if (clickedBinder.getPost().getAuthor() != null) {
            LoungeProfileActivity.start(activityRef.get(), clickedBinder.getPost().getLoungeNo(), clickedBinder.getPost().getAuthor().getUserNo(),
                                        clickedBinder.getPost().getAuthor());
        }
    }

    @Override
    public void onPostCardClick(View view, BoardItem item) {
        openPostDetail(view, (SearchPostBinder) item);
    }

    @Override
    public void onCommentClick(View view, BoardItem item) {
        onPostCommentClick(view, (SearchPostBinder) item);
    }

    public void onPostCommentClick(View view, SearchPostBinder clickedBinder) {

    }

    @Override
    public boolean onLongClick(View view, BoardItem item) {
        return showPostMenu(view, (SearchPostBinder) item);
    }

    public boolean showPostMenu(View view, SearchPostBinder binder) {
        // Always returns true, so the long click is consumed.
        postActionHelper.showPostMenu(binder.getPost(), binder.getPost().getAuthor());
        return true;
    }

    @Override
    public void onShareClick(View view, BoardItem item) {
        onPostShareClick(view, (SearchPostBinder) item);
    }

    public void onPostShareClick(View view, SearchPostBinder item) {

    }

    @Override
    public void onDislikeClick(View view, BoardItem item) {
        onPostMoreClick(view, (SearchPostBinder) item);
    }

    public void onPostMoreClick(View view, SearchPostBinder item) {
    }

    public void openPostDetail(View view, SearchPostBinder clickedBinder) {
        // The three extras identify the post, and the result returns to the activity under request
        // code 1203.
        Intent intent = new Intent(activityRef.get(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", clickedBinder.getPost().getLoungeNo());
        intent.putExtra("board_no", clickedBinder.getPost().getBoardNo());
        intent.putExtra("post_no", clickedBinder.getPost().getPostNo());
        activityRef.get().startActivityForResult(intent, 1203);
    }

    public void removePostFromList(long loungeNo, long boardNo, long postNo) {
        // content items are keyed as "loungeNo_boardNo_postNo"
        final String key = String.format("%d_%d_%d", loungeNo, boardNo, postNo);
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                ArrayList<BoardItem> binders = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key);
                // Only a single match is removed; zero or several matches leave the list
                // unchanged.
                if (binders != null && binders.size() == 1) {
                    int index = adapter.indexOfItem(binders.get(0));
                    // A negative index means the item is no longer in the adapter, so nothing is
                    // removed.
                    if (index >= 0) {
                        adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_REMOVE, binders.get(0), index, true);
                    }
                }
            }
        });
    }
}
