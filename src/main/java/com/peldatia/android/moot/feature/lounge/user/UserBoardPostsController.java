/*
 * Loads and shows one user's posts in a board list. loadBoard fetches one page of that user's
 * posts, across all lounges when loungeNo is -1 or within one lounge otherwise. When the call
 * completes it builds post cards, a sorting header and footer cards, queues them as pending
 * adapter operations, and dispatches them together on the adapter's worker. The paging field
 * carries the cursor from one call to the next: a refresh resets it to the first page, and it
 * moves on only when the server reports a further page. The hosting fragment may also serve as a
 * RefreshListener and a BoardStateListener; the latter decides the card type, whether the post
 * menu exists and which cards canBind accepts.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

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
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;

import java.util.ArrayList;
import java.util.List;

public class UserBoardPostsController extends UserBoardController {
    /**
     * Cursor for the next request. It is reset to FIRST_PAGE on refresh and replaced only by a
     * response whose paging has a next page, so a last-page response leaves the previous cursor in
     * place.
     */
    Paging paging = Paging.FIRST_PAGE;

    /**
     * Null when the constructor skips menu setup, so onPostLongClick checks it before use.
     */
    PostMenuHelper postActions;
    PostMenuHelper.PostActionInterceptor postPermissions;

    /**
     * Set only when the fragment implements RefreshListener; every use checks it for null.
     */
    RefreshListener headerListener;
    /**
     * Set only when the fragment implements BoardStateListener. Its isEmpty() result is what
     * loadBoard treats as the deleted-user flag, and it also gates the sort header and the post
     * menu.
     */
    BoardStateListener selectionListener;

    public UserBoardPostsController(Fragment fragment, BoardAdapter adapter, UserBoardHolderFactory factory) {
        super(fragment, adapter, factory);
        // The listeners are taken from the fragment by type, so a fragment that implements neither
        // still works but gets no refresh, empty-view or selection callbacks.
        if (fragment instanceof RefreshListener) {
            this.headerListener = (RefreshListener) fragment;
        }
        if (fragment instanceof BoardStateListener) {
            selectionListener = (BoardStateListener) fragment;
        }

        // The post menu is built when there is no state listener or the listener reports not
        // empty. When isEmpty() is true, postActions stays null and a long press shows nothing.
        if (selectionListener == null || selectionListener.isEmpty() == false) {
            // Prepared post setting features
            postPermissions = new PostMenuHelper.PostActionInterceptor() {
                // Among these interceptor overrides only interceptMove returns true; all the
                // others return false.
                @Override
                public boolean interceptEdit(Post post) {
                    return false;
                }

                @Override
                public boolean interceptBookmark(Post post, boolean isSet) {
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
            postActions = new PostMenuHelper(fragment, adapter, postPermissions);
            // The filter enables only the copy, share-post and move-board entries; every other
            // can* method returns false.
            postActions.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
                @Override
                public boolean canSetNotice() {
                    return false;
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
                    return false;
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
        }
    }

    @Override
    public void onPostClick(View view, PostCardBinder postCardBinder) {
        // The detail screen gets the card's lounge, board and post numbers, plus its request
        // params under navigation_paging. The fragment and its activity must still be alive,
        // because get() and getActivity() are used without checks.
        Intent detailIntent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        detailIntent.putExtra("lounge_no", postCardBinder.getLoungeNo());
        detailIntent.putExtra("board_no", postCardBinder.getBoardNo());
        detailIntent.putExtra("post_no", postCardBinder.getPostNo());
        detailIntent.putExtra("navigation_paging", postCardBinder.getPostRequestParams());
        detailIntent.putExtra("from_where", 42);

        // Started from the activity with request code 1203, so the result is delivered to the
        // activity's onActivityResult, not the fragment's.
        fragmentRef.get().getActivity().startActivityForResult(detailIntent, 1203);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_POST);
    }

    /**
     * The primary, secondary and tertiary post actions are empty for this list.
     */
    public void onPostPrimaryAction(View v, PostCardBinder binder) {

    }

    @Override
    public boolean onPostLongClick(View v, PostCardBinder binder) {
        // When postActions is null nothing is shown, yet the long press is still reported as
        // handled by returning true.
        if (postActions != null) {
            postActions.showPostMenu(binder.getPost(), binder.getPost().getAuthor());
        }
        return true;
    }

    public void onPostSecondaryAction(View v, PostCardBinder binder) {
    }

    public void onPostTertiaryAction(View v, PostCardBinder binder) {
    }

    @Override
    public void onLikeClick(View view, BoardItem boardItem) {
        // The header listener is asked to refresh only after the base like handling has run.
        super.onLikeClick(view, boardItem);
        if (headerListener != null) {
            headerListener.onRefresh();
        }
    }

    @Override
    public void onPostCardClick(View view, BoardItem boardItem) {
        super.onPostCardClick(view, boardItem);
        // After the base card handling, the state listener is told through onTopReached.
        if (selectionListener != null) {
            selectionListener.onTopReached();
        }
    }

    @Override
    public void onPostCheckBoxClick(View v, BoardItem b) {
        // The view is cast to CheckBox with no check, so this must only be wired to checkbox
        // views. Only post cards forward their checked state and post number to onScrolled, with
        // -1 as the third argument.
        boolean isChecked = ((CheckBox)v).isChecked();
        if (b instanceof PostCardBinder) {
            PostCardBinder bp = (PostCardBinder)b;
            if (selectionListener != null) {
                selectionListener.onScrolled(isChecked, bp.getPostNo(), -1);
            }
        }
    }

    @Override
    void loadBoard(final String paramsId, final long loungeNo, final boolean refresh, boolean preload, UserBoardFragment.HistoryTab tab) {
        // Preloading uses the PreloadSkipService variant of the board service; other loads use the
        // direct one.
        BoardService boardService;
        if (preload) {
            boardService = BangApiCaller.PreloadSkipService.BOARD.get();
        } else {
            boardService = BangApiCaller.DirectService.BOARD.get();
        }
        // The reset must happen before the request is built below, because
        // paging.getNextPageParams() is read when the call is enqueued.
        if (refresh) {
            paging = Paging.FIRST_PAGE;
        }

        final ToastApiCallback<Posts> callback = new ToastApiCallback<Posts>() {
            @Override
            public void onComplete(final Posts posts) {
                super.onComplete(posts);

                // Card building and adapter updates run on the adapter's worker. Within one run,
                // resetPending, the add calls and dispatchPending must stay in this order so the
                // changes go out as one batch.
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // Only a refresh updates the empty view. A null response, null items and
                        // zero items all count as empty.
                        if (refresh && headerListener != null) {
                            headerListener.updateEmptyView(posts == null || posts.getItems() == null || posts.getItems().size() == 0);
                        }
                        List<Post> incoming = posts != null ? posts.getItems() : null;
                        List<BoardItem> appendList = new ArrayList<>(incoming != null ? incoming.size() : 0);

                        // deletedUser is true only when a state listener exists and reports
                        // isEmpty(). Cards then use USER_DELETE, and no sort header is queued
                        // further down.
                        boolean deletedUser = (selectionListener != null && selectionListener.isEmpty());
                        // * Posts
                        if (incoming != null && incoming.size() > 0) {
                            for (Post p : incoming) {
                                PostCardBinder bcb = PostCardBinder.create(fragmentRef.get(),
                                    p,
                                    deletedUser ? PostCardBinder.PostCardType.USER_DELETE : PostCardBinder.PostCardType.USER,
                                    true, false);
                                appendList.add(bcb);
                            }
                        }

                        // The header filter is on only when there is a state listener, its
                        // onBottomReached() returns true, and a specific lounge is loaded. For the
                        // all-lounge request (loungeNo -1) it is always off.
                        boolean filterEnabled = (selectionListener != null && selectionListener.onBottomReached() && loungeNo != -1);
                        // * Header Sort
                        NormalSortingItem headerBinder = new NormalSortingItem(paramsId, filterEnabled);

                        // * Footer items
                        CardBinder footerLoader = new CardBinder(CommonBinderType.TYPE_LOADER);
                        CardBinder footerItem = new CardBinder(CommonBinderType.TYPE_FOOTER);

                        adapter.resetPending();
                        if (selectionListener == null || !selectionListener.isEmpty()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headerBinder);
                        }
                        // A refresh clears the content and then inserts, so the list holds only
                        // this page; a later page is appended after the existing cards.
                        if (refresh) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, appendList);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, appendList);
                        }
                        // While another page exists, the loader and footer cards are both shown.
                        // On the last page the loader is removed and only the footer stays.
                        if (posts != null && posts.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerLoader);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerLoader);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        }
                        // The cursor moves only while more pages remain; a last-page response
                        // leaves it unchanged.
                        if (posts != null && posts.getPaging().hasNextPage()) {
                            paging = posts.getPaging();
                        }
                        adapter.dispatchPending();
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                // success is not checked here; resetItems runs whatever the outcome.
                adapter.resetItems();
            }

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

        // loungeNo -1 selects the all-lounge endpoint, and any other value requests that lounge's
        // posts. Both requests send userNo and the current cursor's next-page params.
        if (loungeNo == -1) {
            // 전체 라운지 Posts
            ApiCallExecutor.getInstance().enqueue(boardService.getUserPostsInAllLounge(userNo, paging.getNextPageParams()), callback);
        } else {
            // 특정 라운지 Post
            ApiCallExecutor.getInstance().enqueue(boardService.getUserPosts(userNo, loungeNo, paging.getNextPageParams()), callback);
        }
    }

    @Override
    public boolean canBind(BoardItem item) {
        // Only post cards can bind, and only when a state listener exists and its canScroll
        // accepts the post number with -1. Any other item, or a missing listener, gives false.
        if (item instanceof PostCardBinder) {
            PostCardBinder bp = (PostCardBinder)item;
            if (selectionListener != null) {
                return selectionListener.canScroll(bp.getPostNo(), -1);
            }
        }
        return false;
    }
}
