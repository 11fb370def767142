/*
 * Drives the bookmarked-posts list of a user board screen. It loads pages of bookmarked posts,
 * wraps each post in a bookmark-type card, and queues header, content and footer updates on the
 * shared BoardAdapter. Card events arrive through the overridden click callbacks and are routed to
 * a profile screen, the post detail screen, the long-press post menu, or handlers with empty
 * bodies. The paging field carries the cursor between loadBoard calls: a refresh resets it to the
 * first page, and a response that has a next page stores its paging for the following call. When
 * the fragment implements RefreshListener, it is asked to refresh after a lounge-row like click or
 * a primary action, and after a refresh load it is told whether the list came back empty.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;

import java.util.ArrayList;
import java.util.List;

public class UserBookmarkController extends UserBoardController {
    /**
     * Built in the constructor with this controller's interceptor and menu filter; onPostLongClick
     * uses it to show the menu for a card.
     */
    PostMenuHelper bookmarkHelper;

    /**
     * Cursor for the next request; loadBoard sends its getNextPageParams. It moves only when a
     * response reports a next page, so after the last page it keeps the previous cursor.
     */
    Paging paging = Paging.FIRST_PAGE;
    /**
     * Set in the constructor only when the fragment implements RefreshListener; while it is null,
     * every refresh or empty-view call through it is skipped.
     */
    RefreshListener listener;

    @Override
    public void onLikeClick(View view, BoardItem itemViewModel) {
        if (itemViewModel instanceof NormalSortingItem) { // the lounge row above the cards: its lounge list, as on the other tabs
            if (listener != null) {
                listener.onRefresh();
            }
            return;
        }
        // Any other item is cast to PostCardBinder, so an item of another type throws
        // ClassCastException; a card here opens its author's lounge profile.
        onItemClick(view, (PostCardBinder) itemViewModel);
    }

    public void onPrimaryAction(View view, Object item) {
        // Goes through onPostPrimaryAction, so the superclass action runs and then the listener
        // refresh.
        onPostPrimaryAction(view, (BoardItem) item);
    }

    public void onItemClick(View view, PostCardBinder binder) {
        // Cards without an author do nothing. fragmentRef must still hold an attached fragment,
        // because getActivity() is passed straight to the profile start call.
        if (binder.getAuthor() != null) {
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), binder.getLoungeNo(), binder.getAuthor().getUserNo(), binder.getAuthor());
        }
    }

    @Override
    public void onPostCardClick(View view, BoardItem itemViewModel) {
        // A card tap opens the post detail screen through onPostClick.
        onPostClick(view, (PostCardBinder) itemViewModel);
    }

    @Override
    public void onCommentClick(View view, BoardItem itemViewModel) {
        // The comment, share and dislike clicks are routed to onItemRemoved, onItemSwiped and
        // onItemHidden, whose bodies are empty, so these clicks have no effect on this tab.
        onItemRemoved(view, (PostCardBinder) itemViewModel);
    }

    @Override
    public boolean onLongClick(View view, BoardItem itemViewModel) {
        // Always returns true, so the long press is consumed once the menu is shown.
        return onPostLongClick(view, (PostCardBinder) itemViewModel);

    }

    @Override
    public void onShareClick(View view, BoardItem itemViewModel) {
        onItemSwiped(view, (PostCardBinder) itemViewModel);
    }

    @Override
    public void onDislikeClick(View view, BoardItem itemViewModel) {
        onItemHidden(view, (PostCardBinder) itemViewModel);
    }

    public UserBookmarkController(Fragment fragment, BoardAdapter adapter, UserBoardHolderFactory holderFactory) {
        super(fragment, adapter, holderFactory);
        // Only interceptMove returns true; every other menu action reports false to
        // PostMenuHelper.
        PostMenuHelper.PostActionInterceptor interceptor = new PostMenuHelper.PostActionInterceptor() {

            @Override
            public boolean interceptEdit(Post post) {
                return false;
            }

            @Override
            public boolean interceptBookmark(Post post, boolean boomarked) {
                return false;
            }

            @Override
            public boolean interceptReport(Post post) {
                return false;
            }

            @Override
            public boolean interceptDelete(Post post) {
                return false;
            }

            @Override
            public boolean interceptCopy(Post post) {
                return false;
            }

            @Override
            public boolean interceptShare(Post post) {
                return false;
            }

            @Override
            public boolean interceptMove(Post post) {
                return true;
            }

            @Override
            public boolean interceptNoticeSet(Post post) {
                return false;
            }

            @Override
            public boolean interceptNoticeDelete(Post post) {
                return false;
            }

            @Override
            public boolean interceptHide(Post post) {
                return false;
            }

            @Override
            public boolean interceptDeleteReport(Post post) {
                return false;
            }
        };

        // The menu filter is set right after construction, before any long press can reach
        // showPostMenu.
        bookmarkHelper = new PostMenuHelper(fragment, adapter, interceptor);
        // For bookmarked posts the menu allows undo-bookmark, share-copy, share-post and
        // move-board; notice set or delete, pick or unpick, bookmark, hide and translation are
        // turned off.
        bookmarkHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
            @Override
            public boolean canSetNotice() {
                return false;// 공지올리기를 할 수 없습니다.
            }

            @Override
            public boolean canDeleteNotice() {
                return false;
            }

            @Override
            public boolean canPickPost() {
                return false;
            }

            @Override
            public boolean canUnpickPost() {
                return false;
            }

            @Override
            public boolean canBookmark() {
                return false;
            }

            @Override
            public boolean canUndoBookmark() {
                return true;
            }

            @Override
            public boolean canHideTarget() {
                return false;
            }

            @Override
            public boolean canSeeTranslation() {
                return false;
            }

            @Override
            public boolean canShareCopy() {
                return true;
            }

            @Override
            public boolean canSharePost() {
                return true;
            }

            @Override
            public boolean canMoveBoard() {
                return true;
            }
        });
        // The listener is taken from the fragment itself, so no separate registration call is
        // needed.
        if (fragment instanceof RefreshListener) {
            listener = (RefreshListener) fragment;
        }
    }


    @Override
    public void onPostClick(View view, PostCardBinder binder) {
        // The extras carry the card's lounge, board and post numbers, plus its request params
        // under navigation_paging so detail can page through posts. The numeric extras are passed
        // as they stand.
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", binder.getLoungeNo());
        intent.putExtra("board_no", binder.getBoardNo());
        intent.putExtra("post_no", binder.getPostNo());
        intent.putExtra("navigation_paging", binder.getPostRequestParams());
        intent.putExtra("detail_view_mode", 2);
        intent.putExtra("from_where", 42);
        // Started from the activity with request code 1203, so the result reaches the activity's
        // onActivityResult and not the fragment's.
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_BOOKMARK);
    }

    @Override
    public boolean onPostLongClick(View view, PostCardBinder binder) {
        // binder.getPost() must be non-null; its author is passed separately to the menu.
        bookmarkHelper.showPostMenu(binder.getPost(), binder.getPost().getAuthor());
        return true;
    }

    /**
     * Empty handlers for the routed comment, share and dislike clicks.
     */
    public void onItemRemoved(View view, PostCardBinder binder) {

    }

    public void onItemSwiped(View view, PostCardBinder binder) {

    }

    public void onItemHidden(View view, PostCardBinder binder) {

    }

    @Override
    public void onPostPrimaryAction(View view, BoardItem binder) {
        // The superclass action runs first, then the listener is asked to refresh.
        super.onPostPrimaryAction(view, binder);
        if (listener != null) {
            listener.onRefresh();
        }
    }


    @Override
    void loadBoard(final String title, long loungeNo, final boolean refresh, boolean ignoreCache, UserBoardFragment.HistoryTab tab) {
        // ignoreCache selects the preload-skip board service; otherwise the direct service is
        // used.
        BoardService boardService = null;
        if (ignoreCache) {
            boardService = (BoardService) BangApiCaller.PreloadSkipService.BOARD.get();
        } else {
            boardService = (BoardService) BangApiCaller.DirectService.BOARD.get();
        }

        // The reset happens before the request at the end of this method reads this.paging, so a
        // refresh always asks for the first page.
        if (refresh) {
            paging = Paging.FIRST_PAGE;
        }

        // Response handling: onComplete moves the card building onto the adapter's worker thread,
        // and onPostExecute resets the adapter items.
        ToastApiCallback<Posts> cb = new ToastApiCallback<Posts>() {
            @Override
            public void onComplete(final Posts posts) {
                super.onComplete(posts);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // posts itself is not null-checked, but null items are treated like an
                        // empty page.
                        List<Post> items = posts.getItems();
                        if (refresh) {
                            if (listener != null) {
                                // The empty view is updated only on refresh, so an empty appended
                                // page leaves the current state as it is.
                                listener.updateEmptyView(items == null || items.size() == 0);
                            }
                        }
                        ArrayList<BoardItem> cards = new ArrayList<>(items != null ? items.size() : 0);
                        if (items != null && items.size() > 0) {

                            for (Post ps : items) {
                                cards.add(PostCardBinder.create(fragmentRef.get(), ps, PostCardBinder.PostCardType.BOOKMARK, true, false));
                            }
                        }

                        // A fresh title header is built for every response and queued as a header
                        // update.
                        NormalSortingItem binder = new NormalSortingItem(title);
                        CardBinder loaderNormal = new CardBinder(CommonBinderType.TYPE_LOADER);
                        CardBinder footerNormal = new CardBinder(CommonBinderType.TYPE_FOOTER);

                        // Discards any queued ops so this response's header, content and footer
                        // ops are applied together by dispatchPending at the end.
                        adapter.resetPending();
                        adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, binder);
                        // A refresh clears the contents and inserts the new cards; a later page
                        // appends them below the existing ones.
                        if (refresh) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, (List) cards);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, (List) cards);
                        }
                        // With a next page, the loader and footer are both placed as footers. On
                        // the last page the loader is removed and only the footer stays. For
                        // example, page 3 of 3 ends with the footer and no loader.
                        if (posts.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderNormal);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerNormal);
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderNormal);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerNormal);
                        }
                        // Updated on the worker, so a request built before this runs still uses
                        // the old cursor.
                        if (posts.getPaging().hasNextPage()) {
                            UserBookmarkController.this.paging = posts.getPaging();
                        }
                        adapter.dispatchPending();
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                // Runs whether the call succeeded or not, since the flag is not read.
                adapter.resetItems();
            }

            // Error, disconnect and permission cases only defer to ToastApiCallback.
            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
            }

            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
            }
        };
        // A loungeNo of -1 asks for bookmarks across all lounges, keyed by the inherited userNo;
        // any other value asks for that one lounge.
        if (loungeNo == -1) {
            ApiCallExecutor.getInstance().enqueue(boardService.getBookmarkedPostsInAllLounges(userNo, this.paging.getNextPageParams()), cb);
        } else {
            ApiCallExecutor.getInstance().enqueue(boardService.getBookmarkedPosts(loungeNo, this.paging.getNextPageParams()), cb);
        }
    }
}
