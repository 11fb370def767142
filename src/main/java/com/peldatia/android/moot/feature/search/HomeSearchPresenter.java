/*
 * Drives the home search results list: it sends user or post searches to the server, turns each
 * page of results into board items, and queues them as clear, header, insert, append and footer
 * operations for the adapter's worker to apply. Both searches share one paging cursor. Passing
 * FIRST_PAGE clears the list first, while passing null paging continues from the cursor left by
 * the last result that had a next page. Post searches are scoped by a board number, a lounge
 * number and a sorting name set through applySearchScope, and the header's lounge filter and
 * sorting dialogs change that scope and restart the search. Taps on result cards open profiles,
 * boards and post details, toggle likes, dislikes and follows, and refresh a changed post in
 * place.
 */
package com.peldatia.android.moot.feature.search;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.dm.UserProfiles;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.entity.AllLounge;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserListener;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ResultCountBinder;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryActionListener;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Is handed to the factory's registerBinders in the constructor, so card events from the list
 * arrive in the handlers below, which cast the binder to the type each handler expects and route
 * it to the open or toggle methods.
 */
public class HomeSearchPresenter  extends BoardAdapterHelper<BoardItem>  implements BinderCallback, BoardItemEventHandler, SecondaryActionListener, FollowingUserListener<FollowingUserBinder> {
    /**
     * Held weakly so the presenter does not keep the activity reachable; get() returns null once
     * the activity has been collected.
     */
    WeakReference<Activity> activityRef;
    String query;
    /**
     * A positive value sends searchPosts to the board-scoped endpoint, and zero or less uses the
     * home-wide search.
     */
    long boardNo; // target boardNo
    /**
     * Sent to the server as the lounge filter only when positive; otherwise searchPosts passes
     * null.
     */
    long loungeNo;
    /**
     * A SearchSorting constant name such as NEWEST, or null, passed to the server as is.
     */
    String sorting;
    /**
     * Shared by both searches and compared by reference with Paging.FIRST_PAGE to decide whether a
     * response replaces the list or is appended. After a response whose paging has a next page, it
     * becomes that paging, so a later call with null paging fetches the following page.
     */
    Paging paging = Paging.FIRST_PAGE;
    /**
     * Choices for the lounge filter dialog; index 0 is always an AllLounge, added here and again
     * each time the list is reloaded.
     */
    ArrayList<Lounge> lounges = new ArrayList<>();
    /**
     * One loader footer reused by user searches; post searches build a new loader card for each
     * footer operation.
     */
    BoardItem loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
    /**
     * Created lazily by applySearchScope or by the first post response; its count, filter and
     * subtitle slots store the scope that showSortingDialog reads back.
     */
    ResultCountBinder headerBinder;
    /**
     * Optional; receives the total result count after each successful response.
     */
    SearchResultFragment.ScrollOffsetListener listener;
    PostMenuHelper userActionHelper;

    public HomeSearchPresenter(Activity activity, BoardAdapter adapter, HomeSearchHolderFactory bindFactory) {
        super(adapter);
        activityRef = new WeakReference<Activity>(activity);
        userActionHelper = new PostMenuHelper(activity, adapter);
        // Registers this presenter with the binder factory so that events from the cards it binds
        // come back here.
        bindFactory.registerBinders(this);
        // Seeds the filter with the all-lounges choice before any lounge list is fetched.
        lounges.add(new AllLounge());
    }

    /** Starts the adapter's worker, which applies the list operations the searches queue. */
    public void init() {
        startWorker();
    }

    public void setListener(SearchResultFragment.ScrollOffsetListener listener) {
        this.listener = listener;
    }

    public void searchUsers(String query, Paging paging) {
        // Returns early unless StringUtils reports the query as non-empty, leaving the query, the
        // paging and the list untouched.
        if (!StringUtils.isNotEmpty(query)) {
            return;
        }
        this.query = query;
        // A null paging keeps the current cursor, which continues from the last page loaded.
        if (paging != null) {
            this.paging = paging;
        }

        // On a first page the main thread clears the shown items and the worker applies a
        // clear-all, so old results are gone before the response arrives.
        if (this.paging == Paging.FIRST_PAGE) {
            adapter.postOnMain(new Runnable() {
                @Override
                public void run() {
                    adapter.clearItems(false);
                }
            });

            adapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    adapter.applyAndDispatch(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                }
            });
            adapter.notifyAllChanged();
        }

        // The request carries the cursor's next-page parameters; with FIRST_PAGE that asks for the
        // opening page.
        UserService userService = BangApiCaller.getInstance().create(UserService.class);
        ApiCallExecutor.getInstance().enqueue(userService.searchUsers(query, this.paging.getNextPageParams()), new ToastApiCallback<UserProfiles>() {
            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // resetItems runs whatever the success flag is, so a failed request also resets
                // the adapter.
                adapter.resetItems();
            }

            @Override
            public void onComplete(final UserProfiles result) {
                super.onComplete(result);
                if (listener != null) {
                    // Passes 2 with the total count; searchPosts passes 0 instead.
                    listener.onScrollOffsetChanged(2, result.getTotalCount());
                }
                result.getTotalCount();
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<UserProfile> items = result.getItems();
                        if (items != null && items.size() > 0) {
                            // apply --
                            ArrayList<BoardItem> binders = new ArrayList<>(items.size());
                            for (UserProfile userProfile : items) {
                                // Each profile becomes one selected following-user card, so 20
                                // profiles yield 20 binders.
                                binders.add(new FollowingUserBinder(userProfile, false).setSelected(true));
                            }
                            // Clears pending operations so the batch sent by dispatchPending holds
                            // only this response's clear, header, list and footer steps.
                            adapter.resetPending();
                            // A first page replaces the list with a clear-all, a 17 dp divider as
                            // header and then the cards; later pages only append.
                            if (HomeSearchPresenter.this.paging == Paging.FIRST_PAGE) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ScreenUtil.getInstance().dpToPx(17.0F)));
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, binders);
                            } else {
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, binders);
                            }

                            //footer 처리
                            if (result.getPaging() != null && result.getPaging().hasNextPage()) {
                                // With a next page the loader footer stays and the cursor advances
                                // to the returned paging. Without one the footer is removed and
                                // the cursor keeps its old value.
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                                HomeSearchPresenter.this.paging = result.getPaging();
                            } else {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                            }
                            adapter.dispatchPending();
                        } else {
                            // An empty response clears the list only on a first page; an empty
                            // later page changes nothing.
                            if (HomeSearchPresenter.this.paging == Paging.FIRST_PAGE) {
                                adapter.resetPending();
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.dispatchPending();

                                adapter.postOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.clearItems(true);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * A non-positive boardNo is replaced by a fresh AllLounge's number and name. Sorting is NEWEST
     * when loungeNo is positive and null otherwise, so applyLounge(5, 0, name) scopes to the
     * AllLounge entry within lounge 5, sorted newest.
     */
    public void applyLounge(long loungeNo, long boardNo, String boardName) {
        Lounge targetLounge;
        if (boardNo <= 0) {
            targetLounge = new AllLounge();
            boardNo = targetLounge.getLoungeNo();
            boardName = targetLounge.getLoungeName();
        }
        applySearchScope(boardNo, boardName, loungeNo, loungeNo > 0 ? SearchSorting.NEWEST.name() : null);
    }

    /**
     * Stores the fields searchPosts reads and mirrors them into the header: the count slot gets
     * boardNo, the filter slot the name, and the subtitle the sorting name with its label as
     * footer. Sorting names that match no constant show the ACCURACY label.
     */
    public void applySearchScope(long boardNo, String boardName, long loungeNo, String sorting) {
        this.boardNo = boardNo;
        this.loungeNo = loungeNo;
        this.sorting = sorting;
        if (headerBinder == null) {
            headerBinder = new ResultCountBinder(true);
        }
        headerBinder.setCount(boardNo);
        headerBinder.setFilter(boardName);
        headerBinder.setSubtitleAndFooter(sorting, SearchSorting.fromName(sorting).label);
    }

    public void searchPosts(String query, Paging paging) {
        // Returns early when StringUtils.isEmpty reports the query as empty, before any paging or
        // list change.
        if (StringUtils.isEmpty(query)) {
            return;
        }
        if (paging != null) {
            this.paging = paging;
        }

        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        // Boxed so that a lounge number of zero or less is sent as null.
        Long loungeNo = this.loungeNo > 0 ? this.loungeNo : null;
        ApiCallImpl<Posts> call;
        // A positive boardNo searches within that board, and otherwise the home-wide endpoint is
        // used; both take the cursor's next-page parameters.
        if (boardNo > 0) {
            call = boardService.searchPosts(boardNo, query, loungeNo, sorting, this.paging.getNextPageParams());
        } else {
            call = boardService.searchHomePosts(query, loungeNo, sorting,
                    this.paging.getNextPageParams());
        }

        ToastApiCallback<Posts> postsToastApiCallback = new ToastApiCallback<Posts>() {
            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // resetItems and the search quest run whether or not the request succeeded.
                adapter.resetItems();
                CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.SEARCH);
            }

            @Override
            public void onComplete(final Posts result) {
                super.onComplete(result);
                if (listener != null) {
                    listener.onScrollOffsetChanged(0, result.getTotalCount());
                }

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<Post> items = result.getItems();
                        if (items != null && items.size() > 0) {
                            // apply --
                            ArrayList<BoardItem> binders = new ArrayList<BoardItem>();
                            // Results start with one bordered divider followed by two items per
                            // post, so 3 posts give 1 + 3 × 2 = 7 binders.
                            binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                            for (Post post : items) {
                                // The method's query parameter, captured by this callback, is the
                                // keyword set on each card.
                                binders.addAll(createPostItems(post, query));
                            }

                            // Needed when applySearchScope was never called before the first
                            // response.
                            if (headerBinder == null) {
                                headerBinder = new ResultCountBinder(true);
                            }

                            // For a board-scoped search the filter label becomes the first
                            // result's lounge name, replacing the name applySearchScope set.
                            if (boardNo > 0) {
                                headerBinder.setFilter(items.get(0).getLoungeName());
                            }
                            // The query slot holds the total count as text, so 42 results show as
                            // "42".
                            headerBinder.setQuery(String.valueOf(result.getTotalCount()));
                            adapter.resetPending();
                            // Only a first page clears the list and refreshes the header; later
                            // pages append after the existing cards.
                            if (HomeSearchPresenter.this.paging == Paging.FIRST_PAGE) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headerBinder);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, binders);
                            } else {
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, binders);
                            }

                            //footer 처리
                            if (result.getPaging() != null && result.getPaging().hasNextPage()) {
                                // The cursor advances only when another page exists, so null
                                // paging afterwards re-requests from the last advanced cursor.
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, new CardBinder(CommonBinderType.TYPE_LOADER));
                                HomeSearchPresenter.this.paging = result.getPaging();
                            } else {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, new CardBinder(CommonBinderType.TYPE_LOADER));
                            }
                            adapter.dispatchPending();
                        } else {
                            // An empty first page clears the list so no old results remain; an
                            // empty later page is ignored.
                            if (HomeSearchPresenter.this.paging == Paging.FIRST_PAGE) {
                                adapter.resetPending();
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.dispatchPending();

                                adapter.postOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.clearItems(true);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };

        // A first page clears the list and reloads the lounge filter in one batch with the posts
        // call; later pages send the posts call alone.
        if (this.paging == Paging.FIRST_PAGE) {
            adapter.postOnMain(new Runnable() {
                @Override
                public void run() {
                    adapter.clearItems(false);
                }
            });

            // The worker clear-all and the query update run only when the query differs from the
            // last one, so re-sorting or re-filtering the same query skips them.
            if (!StringUtils.isEqual(query, this.query)) {
                this.query = query;
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        adapter.applyAndDispatch(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                    }
                });
            }
            adapter.notifyAllChanged();

            //get lounges
            BatchRequest batch = new BatchRequest();
            // The query field equals the query parameter by this point, and the same lounge filter
            // as the posts call is sent.
            batch.add(boardService.searchHomePostsLounges(this.query, loungeNo), new ToastApiCallback<List<Lounge>>() {
                @Override
                public void onComplete(List<Lounge> result) {
                    super.onComplete(result);
                    // Rebuilt with AllLounge first, then the server's lounges in their returned
                    // order.
                    lounges.clear();
                    lounges.add(new AllLounge());
                    lounges.addAll(result);
                }
            });
            batch.add(call, postsToastApiCallback);
            // This batch callback calls resetItems as well, on top of the posts callback's own
            // call.
            ApiCallExecutor.getInstance().execute(batch, new SimpleApiCallback() {
                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    adapter.resetItems();
                }
            }
            );
        } else {
            ApiCallExecutor.getInstance().enqueue(call, postsToastApiCallback);
        }
    }

    @Override
    public void onItemPrimaryAction(View v, BoardItem binder) {
        // The binder must be a ResultCountBinder or the cast throws; a primary action opens the
        // lounge filter.
        showLoungeFilter(v, (ResultCountBinder) binder);
    }

    @Override
    public void onItemSecondaryAction(View v, BoardItem binder) {
        showSortingDialog(v, (ResultCountBinder) binder);
    }

    @Override
    public void onLikeClick(View v, BoardItem binder) {
        // A like click opens the author's profile; the like toggle is reached through onShareClick
        // below.
        openPostAuthorProfile(v, (PostCardBinder) binder);
    }

    @Override
    public void onPostCardClick(View v, BoardItem binder) {
        openPostDetail(v, (PostCardBinder) binder);
    }

    @Override
    public void onCommentClick(View v, BoardItem binder) {
        // A comment click opens the post's board in the main screen.
        openBoard(v, (PostCardBinder) binder);
    }

    @Override
    public boolean onLongClick(View v, BoardItem binder) {
        return openPostMenu(v, (PostCardBinder) binder);
    }

    @Override
    public void onShareClick(View v, BoardItem binder) {
        // A share click toggles the like.
        toggleLike(v, (PostCardBinder) binder);
    }

    @Override
    public void onDislikeClick(View v, BoardItem binder) {
        toggleDislike(v, (PostCardBinder) binder);
    }

    public void openPostAuthorProfile(final View view, PostCardBinder binder) {
        // A post without an author opens nothing and logs no event.
        if (binder.getPost().getAuthor() == null) {
            return;
        }
        LoungeProfileActivity.start(activityRef.get(), binder.getPost().getLoungeNo(), binder.getPost().getAuthor().getUserNo(), binder.getPost().getAuthor());

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_POST_PROFILE);
    }

    public void openBoard(View view, PostCardBinder binder) {
        Intent intent = new Intent(activityRef.get(), MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front and closes
        // activities above it instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("main_tab", 6);
        intent.putExtra("lounge_no", binder.getPost().getLoungeNo());
        intent.putExtra("board_no", binder.getPost().getBoardNo());
        activityRef.get().startActivity(intent);

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_POST_BOARD);
    }

    public void openPostDetail(View view, PostCardBinder binder) {
        Intent intent = new Intent(activityRef.get(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", binder.getPost().getLoungeNo());
        intent.putExtra("board_no", binder.getPost().getBoardNo());
        intent.putExtra("post_no", binder.getPost().getPostNo());
        intent.putExtra("from_where", 42);
        // Started for a result under request code 1203 so the host activity can tell this return
        // apart.
        activityRef.get().startActivityForResult(intent, 1203);

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_POST);
    }

    public void toggleLike(View view, final PostCardBinder binder) {
        // A user without a nickname is sent to the account screen and no request is made.
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        } else {
            final BoardService boardService = BangApiCaller.DirectService.BOARD.get();
            PostCardBinder.PostCardViewModel viewModel = binder.getViewModel().getValue();
            // A positive emotion value removes the like; zero or negative sends a read and then a
            // like, so 1 deletes the like while 0 or -1 posts one.
            if (viewModel.getEmotionValue() > 0) {
                // 좋아요 삭제 요청
                ApiCallExecutor.getInstance().enqueue(boardService.deleteLike(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        // The card is fetched again after success so it shows the server's current
                        // state.
                        refreshPost(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo(), binder.getKey(), binder.getSearchKeyword());
                        super.onComplete(result);
                    }
                });
            } else {
                // 좋아요 요청
                ApiCallExecutor.getInstance().enqueue(boardService.read(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        super.onComplete(result);
                    }
                });
                // The read and the like are enqueued separately; only the like's completion
                // refreshes the card and runs the like-post quest.
                ApiCallExecutor.getInstance().enqueue(boardService.postLike(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        refreshPost(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo(), binder.getKey(), binder.getSearchKeyword());
                        CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.LIKE_POST);
                        super.onComplete(result);
                    }
                });
            }
        }
    }

    public void toggleDislike(View view, final PostCardBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        } else {
            final BoardService boardService = BangApiCaller.DirectService.BOARD.get();
            PostCardBinder.PostCardViewModel viewModel = binder.getViewModel().getValue();
            // A negative emotion value removes the dislike; zero or positive sends a read and then
            // a dislike.
            if (viewModel.getEmotionValue() < 0) {
                // 싫어요 삭제 요청
                ApiCallExecutor.getInstance().enqueue(boardService.deleteDislike(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        refreshPost(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo(), binder.getKey(), binder.getSearchKeyword());
                        super.onComplete(result);
                    }
                });
            } else {
                // 싫어요 요청
                ApiCallExecutor.getInstance().enqueue(boardService.read(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        super.onComplete(result);
                    }
                });
                ApiCallExecutor.getInstance().enqueue(boardService.postDislike(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        refreshPost(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo(), binder.getKey(), binder.getSearchKeyword());
                        super.onComplete(result);
                        // After a dislike the popup helper's follow-up runs instead of a quest.
                        CoinPopupHelper.showAfterActions(activityRef.get());
                    }
                });
            }
        }
    }

    /**
     * Builds the dialog from the current lounges list and matches the tapped text back by name, so
     * with duplicate names the first lounge in the list wins.
     */
    public void showLoungeFilter(View view, final ResultCountBinder binder) {
        ArrayList<String> nameList = new ArrayList<>();
        for (Lounge lounge : lounges) {
            nameList.add(lounge.getLoungeName());
        }
        DialogHelper.showList(activityRef.get(), nameList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String name = ((TextView) v).getText().toString();
                    for (Lounge lounge : lounges) {
                        if (StringUtils.isEqual(name, lounge.getLoungeName())) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_POST_FILTER);
                            // The lounge's number becomes the board scope, while the current
                            // loungeNo and the header's sorting are kept; the search then restarts
                            // from the first page.
                            applySearchScope(lounge.getLoungeNo(), lounge.getTitle(), loungeNo, binder.getSubtitle());
                            searchPosts(query, Paging.FIRST_PAGE);
                            break;
                        }
                    }
                }
            }
        }).show();
    }

    /**
     * Offers every sorting label; the tapped text maps back through fromLabel, which falls back to
     * ACCURACY when no label matches.
     */
    public void showSortingDialog(View view, final ResultCountBinder binder) {
        final ArrayList<String> nameList = new ArrayList<>();
        for (SearchSorting sorting : SearchSorting.values()) {
            nameList.add(sorting.label);
        }
        DialogHelper.showList(activityRef.get(), nameList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String name = ((TextView) v).getText().toString();
                    SearchSorting sorting = SearchSorting.fromLabel(name);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_POST_SORTING, new Pair<>("sorting", sorting.name()));
                    // Keeps the board number and filter name from the header's slots and changes
                    // only the sorting before running the query again from the first page.
                    applySearchScope(binder.getCount(), binder.getFilter(), loungeNo, sorting.name());
                    searchPosts(query, Paging.FIRST_PAGE);
                }
            }
        }).show();
    }

    public boolean openPostMenu(View view, PostCardBinder binder) {
        userActionHelper.showPostMenu(binder.getPost(), binder.getPost().getAuthor());
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public void onCardActionClick(View button, FollowingUserBinder binder) {

    }

    @Override
    public void onCardClick(View view, FollowingUserBinder binder) {
        LoungeProfileActivity.start(activityRef.get(), -1L, binder.getUserNo());

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_MEMBER);
    }

    /**
     * A user without a nickname is sent to the sign-up menu. Otherwise the button's selected state
     * picks unfollow or follow, and the button and binder flip only after the server call
     * succeeds, together with the follow quest.
     */
    public void onCardLongClick(final View button, final FollowingUserBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(activityRef.get(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        } else {
            // Read before the call so the callback flips from the state at the time of the tap.
            final boolean selected = button.isSelected();
            FollowingService service = BangApiCaller.DirectService.FOLLOWING.get();
            ToastApiCallback apiCallback = new ToastApiCallback() {
                @Override
                public void onComplete(Object result) {
                    super.onComplete(result);
                    CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.FOLLOW);
                    if (button != null) {
                        button.setSelected(!selected);
                        binder.setFollowing(!selected);
                    }
                }
            };
            if (selected) {
                {
                    HashMap<String, Object> param = new HashMap<>();
                    // Both branches send the same userNo map and differ only in the endpoint and
                    // the logged on or off value.
                    param.put("userNo", binder.getUserNo());
                    ApiCallExecutor.getInstance().enqueue(service.deleteFollowing(param), apiCallback);

                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_MEMBER_FOLLOW, new Pair<>("on_off", "off"));
                }
            } else {
                // add
                {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("userNo", binder.getUserNo());
                    ApiCallExecutor.getInstance().enqueue(service.postFollowing(param), apiCallback);

                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_MEMBER_FOLLOW, new Pair<>("on_off", "on"));
                }
            }
        }
    }

    /**
     * Fetches one post as a list item and replaces its items in place. Items tied to key in the
     * content section are removed, and the new card and divider are inserted at the first one's
     * index, so a card at index 4 is rebuilt at 4. If nothing matches the key, the list is left as
     * it is.
     */
    public void refreshPost(long loungeNo, long boardNo, long postNo, final String key, final String searchKeyword) {
        BangApiCaller bangApiCaller = BangApiCaller.getInstance();
        BoardService boardService = bangApiCaller.create(BoardService.class);

        ApiCallExecutor.getInstance().enqueue(boardService.getPost(loungeNo, boardNo, postNo, "LIST_ITEM"), new ToastApiCallback<Post>() {
            @Override
            public void onComplete(final Post post) {
                super.onComplete(post);
                // 실제 좋아요/싫어요 처리..
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<BoardItem> items = createPostItems(post, searchKeyword);
                        ArrayList<BoardItem> existItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key);
                        if (existItems.size() > 0) {
                            int pos = adapter.indexOfItem(existItems.get(0));
                            adapter.resetPending();
                            adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_REMOVE, existItems, pos);
                            if (items != null) {
                                adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, items, pos);
                            }
                            adapter.dispatchPendingSync(false);
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds the two items for one post: a search-type card with the keyword set, and a bordered
     * divider tagged with the post's group id. The activity is cast to FragmentActivity, so the
     * host must be one.
     */
    public List<BoardItem> createPostItems(Post post, String key) {
        List<BoardItem> items = new ArrayList<>();
        PostCardBinder postCardBinder = PostCardBinder.create((FragmentActivity) activityRef.get(), post, PostCardBinder.PostCardType.SEARCH, true, false);
        postCardBinder.setSearchKeyword(key);
        items.add(postCardBinder);
        items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
        return items;
    }

    /**
     * name() is what goes to the server and into the header subtitle, and label is the text shown
     * in the sorting dialog.
     */
    enum SearchSorting {
        ACCURACY(R.string.search_sorting_accuracy), NEWEST(R.string.search_sorting_newest);

        String label;

        SearchSorting(int labelRes) {
            // Each label is read from resources once, when the enum constants are created.
            label = ResourceUtil.getString(labelRes);
        }

        /**
         * Matches by shown text; text that matches no label returns ACCURACY.
         */
        static SearchSorting fromLabel(String label) {
            for (SearchSorting sorting : SearchSorting.values()) {
                if (StringUtils.isEqual(sorting.label, label)) {
                    return sorting;
                }
            }
            return ACCURACY;
        }

        /**
         * Matches by constant name; a name that matches no constant returns ACCURACY.
         */
        static SearchSorting fromName(String name) {
            for (SearchSorting sorting : SearchSorting.values()) {
                if (StringUtils.isEqual(sorting.name(), name)) {
                    return sorting;
                }
            }
            return ACCURACY;
        }
    }
}
