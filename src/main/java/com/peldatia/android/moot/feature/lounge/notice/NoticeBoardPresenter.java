/*
 * Loads a lounge's notice posts page by page, turns each one into board items, and handles taps,
 * long presses and like or dislike on those post cards. Replies arrive in a ToastApiCallback, and
 * the list changes are built on the adapter's worker and sent as one batch of pending operations.
 * The paging field carries state between calls: a refresh resets it to the first page, and a reply
 * that reports another page replaces it. When a refresh comes back empty, or a removal leaves
 * nothing loaded, the host activity finishes with RESULT_OK.
 */
package com.peldatia.android.moot.feature.lounge.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NoticeBoardPresenter extends BoardAdapterHelper<BoardItem> implements BoardItemEventHandler {

    /**
     * The page to request next. It is reset to FIRST_PAGE on refresh and replaced only when a
     * reply reports a further page, so after the last page it keeps its previous value.
     */
    Paging paging = Paging.FIRST_PAGE;
    /**
     * A weak reference, so the presenter does not keep the activity alive. get() returns null once
     * the activity is collected, and the finishing paths check for that.
     */
    WeakReference<Activity> activityRef;
    PostMenuHelper postActions;

    /**
     * Each handler below casts the item to PostCardBinder. Post cards are the one type registered
     * with this handler in NoticeBoardHolderFactory; any other BoardItem would throw
     * ClassCastException.
     */
    @Override
    public void onLikeClick(final View view, final BoardItem item) {
        showProfile(view, (PostCardBinder) item);
    }

    @Override
    public void onPostCardClick(final View view, final BoardItem item) {
        showPostDetail(view, (PostCardBinder) item);
    }

    @Override
    public void onCommentClick(final View view, final BoardItem item) {
        handleThumbnailClick(view, (PostCardBinder) item);
    }

    @Override
    public boolean onLongClick(final View view, final BoardItem item) {
        return openPostMenu(view, (PostCardBinder) item);
    }

    @Override
    public void onShareClick(final View view, final BoardItem item) {
        requestLike(view, (PostCardBinder) item);
    }

    @Override
    public void onDislikeClick(final View view, final BoardItem item) {
        requestDislike(view, (PostCardBinder) item);
    }

    public NoticeBoardPresenter(Activity activity, BoardAdapter adapter, NoticeBoardHolderFactory factory) {
        super(adapter);
        activityRef = new WeakReference<>(activity);
        factory.registerBinders(this);
        // Only the two delete actions return true, and both also drop the post's group from the
        // list; every other action returns false.
        postActions = new PostMenuHelper(activity, adapter, new PostMenuHelper.PostActionInterceptor() {
            @Override
            public boolean interceptDelete(final Post post) {
                onPostRemoved(post);
                return true;
            }

            @Override
            public boolean interceptNoticeDelete(final Post post) {
                onPostRemoved(post);
                return true;
            }

            @Override
            public boolean interceptEdit(final Post post) {
                return false;
            }

            @Override
            public boolean interceptBookmark(final Post post, final boolean scrapAfter) {
                return false;
            }

            @Override
            public boolean interceptReport(final Post post) {
                return false;
            }

            @Override
            public boolean interceptCopy(final Post post) {
                return false;
            }

            @Override
            public boolean interceptShare(final Post post) {
                return false;
            }

            @Override
            public boolean interceptMove(final Post post) {
                return false;
            }

            @Override
            public boolean interceptNoticeSet(final Post post) {
                return false;
            }

            @Override
            public boolean interceptHide(final Post post) {
                return false;
            }

            @Override
            public boolean interceptDeleteReport(final Post post) {
                return false;
            }
        });
        // The menu allows notice deletion, bookmarking, copy and post sharing, and moving to
        // another board; every other option is off.
        postActions.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
            @Override
            public boolean canSetNotice() {
                return false;
            }

            @Override
            public boolean canDeleteNotice() {
                return true;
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
                return true;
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

    public void showProfile(final View view, final PostCardBinder item) {
        // A post without an author opens nothing.
        if (item.getAuthor() != null) {
            LoungeProfileActivity.start(activityRef.get(), item.getLoungeNo(), item.getAuthor().getUserNo(), item.getAuthor());
        }
    }

    public void showPostDetail(final View view, final PostCardBinder item) {
        final Intent intent = new Intent(activityRef.get(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", item.getLoungeNo());
        intent.putExtra("board_no", item.getBoardNo());
        intent.putExtra("post_no", item.getPostNo());
        // The detail screen receives the card's lounge, board and post numbers, its post request
        // params and view mode 1, and is started for a result with request code 1203.
        intent.putExtra("navigation_paging", item.getPostRequestParams());
        intent.putExtra("detail_view_mode", 1);
        activityRef.get().startActivityForResult(intent, 1203);
    }

    public boolean openPostMenu(final View view, final PostCardBinder item) {
        postActions.showPostMenu(item.getPost(), item.getAuthor());
        return true;
    }

    public void onPostRemoved(Post post) {
        removePostByGroupId(post.getGroupId());
    }

    public void removePostByGroupId(final String groupId) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                // The divider that loadNotices builds before each post card carries the same
                // groupId, so this collects both items and removes them together. For example,
                // deleting one of 3 notices takes the content from 6 items to 4.
                ArrayList<BoardItem> relatedItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, groupId);
                adapter.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, relatedItems);
                if (adapter.getLoadedCount() == 0) { //해당 아이템이 없을때 액티비티 종료
                    final Activity activity = activityRef.get();
                    // Skipped when the activity is gone or already finishing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            }
        });
    }

    public void requestLike(final View view, final PostCardBinder item) {
        // A user without a nickname is sent to AccountActivity, and no like request is made.
        if (!UserInfo.hasNickname()) {
            AccountActivity.start(activityRef.get());
            return;
        }
        item.likePost(view, new ToastApiCallback<Post>() {
            @Override
            public void onComplete(final Post response) {
                super.onComplete(response);
                // The LIKE_POST quest runs only after a like completes.
                CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.LIKE_POST);
            }
        });
    }

    public void requestDislike(final View view, final PostCardBinder item) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.start(activityRef.get());
            return;
        }
        item.dislikePost(view, new ToastApiCallback<Post>() {
            @Override
            public void onComplete(final Post response) {
                super.onComplete(response);
                // Unlike a like, a completed dislike performs no quest.
                CoinPopupHelper.showAfterActions(activityRef.get());
            }
        });
    }

    public void loadNotices(final long loungeNo, final boolean refresh) {
        LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
        // A refresh restarts from FIRST_PAGE, so its next-page params ask for the first page; a
        // plain load reuses the paging saved from the last reply.
        if (refresh) {
            paging = Paging.FIRST_PAGE;
        }
        ApiCallExecutor.getInstance().enqueue(service.getNotices(loungeNo, paging.getNextPageParams()), new ToastApiCallback<Posts>() {
            @Override
            public void onComplete(final Posts posts) {
                super.onComplete(posts);
                // The list changes are built on the adapter's worker, not on the callback's
                // thread.
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply changes nothing.
                        if (posts == null) {
                            return;
                        } else if (refresh) {
                            // A refresh that returns no notices closes the screen with RESULT_OK.
                            // If the activity is already gone or finishing, the code falls
                            // through, and an empty list still clears the board.
                            if (posts.getItems() == null || posts.getItems().size() <= 0) {
                                final Activity activity = activityRef.get();
                                if (activity != null && !activity.isFinishing()) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                    return;
                                }
                            }
                        }
                        // A non-refresh reply with null items stops here.
                        if (posts.getItems() == null) {
                            return;
                        }
                        final ArrayList<BoardItem> items = new ArrayList<>();

                        //postlist to postcards
                        for (Post post : posts.getItems()) {
                            // Null entries are skipped. Every other post adds two items, a
                            // bordered divider tagged with its groupId followed by its post card,
                            // so 3 posts give 6 items.
                            if (post == null) {

                            } else {
                                items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
                                items.add(PostCardBinder.create((FragmentActivity) activityRef.get(), post, PostCardBinder.PostCardType.POST, true, false));
                            }
                        }

                        // create loader if possible
                        CardBinder loader = null;
                        // A loader footer is made only while the reply reports a further page, and
                        // paging advances only in that case.
                        if (posts.getPaging() != null && posts.getPaging().hasNextPage()) {
                            loader = new CardBinder(CommonBinderType.TYPE_LOADER);
                            paging = posts.getPaging();
                        }
                        // resetPending drops any earlier unsent operations. The clear, the insert
                        // or append, and the footer operation are then queued and sent together by
                        // dispatchPending.
                        adapter.resetPending();
                        if (refresh) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                        }
                        // a next page goes after the notices shown (inserted, it went on top of them)
                        adapter.addListOp(refresh ? BoardAdapter.UpdateType.TYPE_INSERT : BoardAdapter.UpdateType.TYPE_APPEND, items);
                        if (loader != null) {
                            // the loader takes the place of the one shown (a second one stayed after the last page and loaded it again)
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loader);
                        } else {
                            // With no further page, the loader footer is removed.
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, new CardBinder(CommonBinderType.TYPE_LOADER));
                        }
                        adapter.dispatchPending();
                    }
                });
            }

            @Override
            public void onPostExecute(final boolean success) {
                super.onPostExecute(success);
                adapter.resetItems();
            }
        });
    }

    public void handleThumbnailClick(final View view, final PostCardBinder item) {

    }
}
