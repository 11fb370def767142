/*
 * Loads the looking-for-group home list and turns it into board items. The list comes either from
 * a recommended feed or from a filtered post list for the lounge held in SelectedLoungeViewModel
 * under the LFG_HOME key. Each response is written into the BoardAdapter as one batch of pending
 * operations: resetPending, clear, insert or append ops, footer ops, then dispatch. nextPaging
 * marks where the next page request starts, and sortType decides which feed loadFeed continues.
 * The recent path runs loadRecentFeed, which resolves the filter, then loadLoungeFeed, which makes
 * sure the lounge is cached, then loadPosts. Binder callbacks lead to click handlers; the join,
 * leave and close flows end by refetching one post and swapping its binders in place.
 */
package com.peldatia.android.moot.feature.lfg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.Feeds;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.board.RecentLfgEvent;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.entity.board.SelectedLoungeViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.HomeLfgRecommendBinder;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecentTeammatesBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.ItemLongClickListener;
import com.peldatia.android.moot.feature.board.binders.lfg.RecentLfgEventsBinderModel;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.application.ObjectRegistry;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LfgHomePresenter extends BoardAdapterHelper<BoardItem> implements BinderCallback, BinderActionListener,
                                                                               FilterItemListener, ItemLongClickListener {
    /**
     * Records which feed was loaded last, so that loadFeed pages the same one. loadRecommendedFeed
     * sets RECOMMENDED and loadRecentFeed sets RECENT at the start of each call.
     */
    enum SortType {
        RECENT, RECOMMENDED;
    }

    /**
     * Most uses call get() and dereference the result with no null check, so those paths expect
     * the fragment to still be referenced. Only the success callback in joinLfg checks it first.
     */
    final WeakReference<Fragment> fragmentRef;
    LfgHomeFragment.LfgHomeController callback;

    /**
     * Its getNextPageParams() become the paging query of the next request. A FIRST_PAGE argument
     * resets it, and a response replaces it only when that response has a next page. After the
     * last page it keeps its previous value.
     */
    Paging                 nextPaging = Paging.FIRST_PAGE;
    /**
     * Written by applyBinders whenever a response's paging reports a previous page.
     */
    Paging                 prevPaging = Paging.FIRST_PAGE;
    BoardService     boardService = (BoardService) BangApiCaller.PreloadService.BOARD.get();
    /**
     * Every board request built in this class (lounge, posts, recent events, join, leave, close,
     * single post) comes from this direct service instance.
     */
    BoardService     boardServiceAlt = (BoardService) BangApiCaller.DirectService.BOARD.get();

    /**
     * When set, the click handlers forward the event to it. onStatsClicked, onPostClicked and
     * onJoinClicked then skip their own analytics logging.
     */
    BinderActionListener delegate;
    /**
     * Holds the current filter parameters and the collapsed (sort) state. It is placed first in
     * the prefix section on every first-page load, and the constructor subscribes it to the lounge
     * LiveData.
     */
    LoungeFilterBinder   filterBinder = new LoungeFilterBinder();
    /**
     * Lounge header item for the recommended feed. It stays null until a lounge is known, either
     * from the view-model cache or from the lounge call in the first-page batch.
     */
    LoungeHeaderBinder   propertyBinder;

    /**
     * A single loader instance and a single footer instance are reused, so the footer ops can swap
     * the same two objects in and out on every page.
     */
    BoardItem loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
    BoardItem footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);

    SortType sortType = SortType.RECENT;

    final PostMenuHelper statTracker;

    final InputMethodHelper keyboardHelper;
    /**
     * The dialog and its watcher live from showGameIdInput until the dialog is dismissed, when
     * both are nulled. The button and dismiss listeners return early once the dialog is gone.
     */
    CustomDialog gameIdDialog = null;
    TextWatcher              gameIdWatcher = null;

    /**
     * The filter binder observes the lounge LiveData with the fragment as lifecycle owner, so it
     * stops getting updates when the fragment's lifecycle ends. The keyboard helper is bound to
     * the activity the fragment has at construction time.
     */
    public LfgHomePresenter(BoardAdapter adapter, Fragment fragment, PostMenuHelper statTracker) {
        super(adapter);
        this.fragmentRef = new WeakReference<>(fragment);
        this.keyboardHelper = new InputMethodHelper(fragment.getActivity());
        this.statTracker = statTracker;
        SelectedLoungeViewModel.getInstance(fragment, SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).getLiveData()
                               .observe(fragment, filterBinder);
    }

    public void setCallback(LfgHomeFragment.LfgHomeController callback) {
        this.callback = callback;
    }

    /**
     * Runs the USE_FILTER quest and stores the new filter. It then always restarts the recent feed
     * from the first page, whatever sortType was. The cached lounge must be non-null here, because
     * its number is read without a check.
     */
    public void applyFilter(LoungeFilterParam filterParam) {
        CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);

        this.filterBinder.setFilter(filterParam, false);
        Lounge lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).getLiveData()
                                               .getValue();
        loadRecentFeed(lounge.getLoungeNo(), Paging.FIRST_PAGE);
    }

    /**
     * When restart is true, FIRST_PAGE is passed, which clears the list and reloads it. When it is
     * false, null is passed, which keeps nextPaging and appends. For example, with sortType
     * RECOMMENDED and restart false, getHomeLfg is enqueued with the params of the stored
     * nextPaging.
     */
    public void loadFeed(long loungeNo, boolean restart) {
        switch (sortType) {
            case RECOMMENDED:
                loadRecommendedFeed(loungeNo, restart ? Paging.FIRST_PAGE : null);
                break;
            default:
                loadRecentFeed(loungeNo, restart ? Paging.FIRST_PAGE : null);
        }
    }

    /**
     * Fetches the recommended feed. A first page runs as a batch together with the lounge and
     * game-account calls; later pages enqueue only the feed. Responses are mapped to binders on
     * the adapter's worker and dispatched as one op batch.
     */
    private void loadRecommendedFeed(long loungeNo, Paging paging) {
        sortType = SortType.RECOMMENDED;
        if (paging != null) {
            nextPaging = paging;
        }

        // Only a restart clears the visible items, before any request is made. A null paging keeps
        // the rows so the next page can be appended.
        if (paging == Paging.FIRST_PAGE) {
            adapter.clearItems(false);
        }

        // One callback serves both the first-page batch entry and the single later-page call. The
        // paging captured here decides between replacing the list and appending to it.
        ToastApiCallback<Feeds> callback = new ToastApiCallback<Feeds>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onComplete(final Feeds feeds) {
                super.onComplete(feeds);

                // A null response changes nothing in the list.
                if (feeds != null) {
                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            List<Feed> itemList = feeds.getItems();

                            // A first page with no item list clears the adapter (passing true
                            // here), resets and refreshes on the main thread, and adds no prefix
                            // items or footer.
                            if (paging == Paging.FIRST_PAGE && itemList == null) {
                                adapter.clearItems(itemList == null || itemList.size() <= 0);

                                adapter.postOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.resetItems();
                                        adapter.refreshAll();
                                    }
                                });
                                return;
                            }

                            ArrayList<BoardItem> feedItems = new ArrayList<>();
                            // The lounge is read at bind time. LFG_POST cards take its platform
                            // list and properties, so it must be cached by now.
                            Lounge lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(),
                                    SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).getLounge();
                            if (itemList != null) {
                                for (Feed feed : itemList) {
                                    // Feed types other than these three add no item.
                                    switch (feed.getFeedType()) {
                                        case LFG_POST:
                                            feedItems.add(LfgBinder.create(fragmentRef.get(), feed.getPost(), false, true,
                                                    lounge.getGamePlatformList(), lounge.getLfgProperties()));
                                            break;
                                        case LFG_RECENT_TEAMMATE:
                                            feedItems.add(
                                                new RecentTeammatesBinder(feed.getDescription(), feed.getRecentLfgUsers()));
                                            break;
                                        case LFG_RECOMMEND_USER:
                                            feedItems.add(new HomeLfgRecommendBinder(feed.getDescription(), feed.getUsers())
                                            );
                                            break;
                                    }
                                }
                            }

                            // The next page is kept only when the server reports one. A final page
                            // therefore leaves nextPaging on the last cursor that had a successor.
                            if (feeds.getPaging().hasNextPage()) {
                                nextPaging = feeds.getPaging();
                            }

                            // Prefix order is the filter bar first, then the lounge header.
                            ArrayList<BoardItem> secondary = new ArrayList<>();
                            secondary.add(filterBinder);
                            secondary.add(propertyBinder);

                            // Pending ops are dropped before new ones are queued, so the dispatch
                            // carries only this page's changes.
                            adapter.resetPending();
                            // A first page wipes both prefixes and contents and inserts fresh
                            // ones. A later page only appends content items after the current
                            // ones.
                            if (paging == Paging.FIRST_PAGE) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_PREFIXES);
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, secondary);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, feedItems);
                            } else {
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, feedItems);
                            }

                            if (feeds.getPaging().hasNextPage()) {
                                // the loader takes the place of the one shown (another one was added a page)
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
                            } else {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_INSERT, footerBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                            }
                            // The ops are dispatched from the worker; the reset and full refresh
                            // are then posted to the main thread.
                            adapter.dispatchPending();
                            adapter.postOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.resetItems();
                                    adapter.refreshAll();
                                }
                            });
                        }
                    });
                }
            }
        };

        // The header is rebuilt from the cached lounge on every call. If nothing is cached yet,
        // the batch below fetches the lounge and builds it there.
        Lounge lounge = SelectedLoungeViewModel.getInstance(this.fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).getLounge();
        if (lounge != null) {
            propertyBinder = new LoungeHeaderBinder(lounge, true);
        }

        // The first-page batch holds up to three calls: the lounge when none is cached, game
        // accounts when the user has a nickname, and the feed itself, which is added last.
        if (paging == Paging.FIRST_PAGE) {
            BatchRequest batchRequest = new BatchRequest();

            if (lounge == null) {
                batchRequest.add(boardServiceAlt.getLfgLounge(loungeNo), new ToastApiCallback<Lounge>() {
                    @Override
                    public void onComplete(Lounge lounge) {
                        super.onComplete(lounge);
                        SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                                               .setLounge(lounge);
                        // The header is built here only if no cached lounge produced one earlier
                        // in this call.
                        if (propertyBinder == null) {
                            propertyBinder = new LoungeHeaderBinder(lounge, true);
                        }
                    }
                });
            }

            if(UserInfo.hasNickname()) {
                batchRequest.add(BangApiCaller.getInstance()
                                              .create(UserService.class)
                                              .getGameAccounts(UserInfo.getUserNo()),
                        new ToastApiCallback<GameAccounts>(){
                            @Override
                            public void onComplete(GameAccounts gameAccounts) {
                                super.onComplete(gameAccounts);

                                // After the accounts are applied, the header's own lounge is set
                                // again on it.
                                if(propertyBinder != null) {
                                    propertyBinder.setGameAccounts(gameAccounts);
                                    propertyBinder.setLounge(propertyBinder.getLounge());
                                }
                            }
                        }
                );
            }

            // nextPaging was set to FIRST_PAGE earlier in this call, so these params request the
            // first page.
            batchRequest.add(((FollowingService) BangApiCaller.DirectService.FOLLOWING.get()).getHomeLfg(loungeNo,
                    nextPaging.getNextPageParams()), callback);

            ApiOptions apiOptions = ApiOptions.DEFAULT_API_OPTIONS;
            // A batch error resets and fully refreshes the adapter. Every completion resets the
            // items again in onPostExecute.
            ApiCallExecutor.getInstance().execute(apiOptions, batchRequest, new SimpleApiCallback() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    adapter.resetItems();
                    adapter.refreshAll();
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    adapter.resetItems();
                }
            });
        } else {
            // Later pages skip the batch and enqueue only the feed call, using the stored
            // nextPaging.
            FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
            ApiCallExecutor.getInstance().enqueue(followingService.getHomeLfg(loungeNo, nextPaging.getNextPageParams()),
                    callback);
        }
    }

    /**
     * Chooses the filter before loading posts, in this order. First comes a LoungeFilterParam
     * registered by LoungeFragment for this same lounge, which is applied and then unregistered.
     * Next comes a stored file for the lounge, loaded asynchronously. Otherwise the current filter
     * is kept. For example, a registered param for lounge 7 is used when loading lounge 7, but
     * when loading lounge 8 it is left registered and the file for lounge 8 is checked instead.
     */
    private void loadRecentFeed(long loungeNo, Paging paging) {
        if (paging == Paging.FIRST_PAGE) {
            adapter.clearItems(false);
        }

        sortType = SortType.RECENT;

        // Each lounge has its own storage key, so a stored filter applies only to the lounge it
        // was saved for.
        final String filterKey = "filterForLoungeDefault_" + loungeNo;
        boolean hasStoredFilter = ObjectFileStorage.exists(ObjectStorageDirectory.OBJECT.getDirectory(), filterKey);
        LoungeFilterParam filterParam = ObjectRegistry.getInstance().get(LoungeFragment.class, LoungeFilterParam.class);
        if (filterParam != null && filterParam.getLoungeNo() == loungeNo) {
            this.filterBinder.setFilter(filterParam, false);
            ObjectRegistry.getInstance().unregister(LoungeFragment.class);
        } else if (hasStoredFilter) {
            // Both outcomes of the async load continue with loadLoungeFeed, posted to the main
            // thread. A loaded param is applied to the filter binder first.
            ObjectFileStorage.LoadCallback<LoungeFilterParam> callback = new ObjectFileStorage.LoadCallback<LoungeFilterParam>() {
                @Override
                public void onLoaded(LoungeFilterParam param) {
                    if (filterBinder != null) {
                        filterBinder.setFilter(param, false);
                        adapter.postOnMain(() -> reloadAfterLoaded(loungeNo, paging));
                    }
                }

                private void reloadAfterLoaded(long loungeNo, Paging paging) {
                    loadLoungeFeed(loungeNo, paging);
                }

                @Override
                public void onEmpty() {
                    // An empty stored file is deleted, so the next call skips the async path and
                    // loads straight away.
                    ObjectFileStorage.deleteFile(ObjectStorageDirectory.OBJECT.getDirectory(), filterKey);
                    adapter.postOnMain(() -> reloadAfterEmpty(loungeNo, paging));
                }

                private void reloadAfterEmpty(long loungeNo, Paging paging) {
                    loadLoungeFeed(loungeNo, paging);
                }
            };
            File bucket = ObjectStorageDirectory.OBJECT.getDirectory();
            ObjectFileStorage.loadParcelableAsync(bucket, filterKey, LoungeFilterParam.class, callback);
            // This return keeps the feed from loading twice; the load callback starts it instead.
            return;
        }
        loadLoungeFeed(loungeNo, paging);
    }

    /**
     * Makes sure the cached lounge is the requested one before loading posts, because the LFG
     * board number comes from that lounge. A null paging keeps nextPaging, which makes this an
     * append.
     */
    private void loadLoungeFeed(long loungeNo, Paging paging) {
        if (paging != null) {
            this.nextPaging = paging;
        }

        Lounge lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                                               .getLounge();
        // A missing or different cached lounge is fetched first and stored in the view model;
        // loadPosts then runs from that callback with the new lounge's board number.
        if (lounge == null || lounge.getLoungeNo() != loungeNo) {
            ApiCallExecutor.getInstance().enqueue(boardServiceAlt.getLfgLounge(loungeNo), new ToastApiCallback<Lounge>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void onComplete(Lounge lounge) {
                    super.onComplete(lounge);
                    SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                                           .setLounge(lounge);
                    loadPosts(paging, loungeNo, lounge.getLfgBoardNo());
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                }
            });
        } else {
            loadPosts(paging, loungeNo, lounge.getLfgBoardNo());
        }
    }

    /**
     * Loads one page of LFG posts. The first page goes out as a batch with the user's recent
     * events and replaces the list. A later page is a single call whose items are appended.
     */
    private void loadPosts(Paging paging, long loungeNo, long boardNo) {
        if (paging == Paging.FIRST_PAGE) {
            BatchRequest batchRequest = new BatchRequest();

            // Both batch entries have null callbacks; their results are read by position from the
            // list passed to onBatchSuccess.
            if (UserInfo.hasNickname()) {
                batchRequest.add(boardServiceAlt.getRecentLfgEvent(loungeNo), null);
            }
            ApiCallImpl<Posts> postsCall = buildPostsRequest(loungeNo, boardNo, nextPaging.getNextPageParams());
            batchRequest.add(postsCall, null);

            ApiOptions apiOptions = ApiOptions.DEFAULT_API_OPTIONS;
            ApiCallExecutor.getInstance().executeBatch(apiOptions, batchRequest, new SimpleApiCallback() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // The adapter is emptied when the batch starts, before any result arrives.
                    adapter.clearAll();
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    adapter.resetItems();
                    if (ProgressDialogHelper.isShowing()) {
                        ProgressDialogHelper.dismiss();
                    }
                }

                @Override
                public void onBatchSuccess(List result) {
                    super.onBatchSuccess(result);
                    // Results are turned into binders on the adapter's worker rather than in the
                    // callback.
                    adapter.executeOnWorker(() -> onBatchResult(result, paging));
                }

                @SuppressWarnings("unchecked")
                private void onBatchResult(List result, Paging paging) {
                    Lounge lounge = null;
                    List<RecentLfgEvent> recentLfgEvents = null;
                    Posts posts = null;
                    // The result count shows which calls ran. One result means only posts were
                    // requested (no nickname). Two results mean recent events at index 0 and posts
                    // at index 1, matching the order in which they were added to the batch.
                    if (result.size() == 1) {
                        lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(),
                                SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                                                        .getLounge();
                        if (result.get(0) instanceof Posts) {
                            posts = (Posts) result.get(0);
                        }
                    } else if (result.size() == 2) {
                        lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(),
                                SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                                                        .getLounge();
                        if (result.get(0) instanceof List) {
                            recentLfgEvents = (List<RecentLfgEvent>) result.get(0);
                        }
                        if (result.get(1) instanceof Posts) {
                            posts = (Posts) result.get(1);
                        }
                    }

                    // A first page with neither posts nor recent events clears the adapter with
                    // true.
                    if (paging == Paging.FIRST_PAGE) {
                        final boolean clearItemsResult = posts == null || posts.getItems() == null || posts.getItems()
                                                                                                           .isEmpty();
                        if (clearItemsResult && (recentLfgEvents == null || recentLfgEvents.isEmpty())) {
                            adapter.clearItems(true);
                        }
                    }
                    List<BoardItem> primaries = new ArrayList<>();
                    List<BoardItem> items = new ArrayList<>();

                    List<BoardItem> recentEventBinders = buildRecentEventBinders(recentLfgEvents);
                    // Prefix items are the filter bar, then a bordered divider only when the
                    // filter shows no chips and there are events, then the events card.
                    primaries.add(filterBinder);
                    if (!filterBinder.hasChips() && !recentEventBinders.isEmpty()) {
                        CardBinder.ImageCardBinder binder = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true);
                        primaries.add(binder);
                    }
                    primaries.addAll(recentEventBinders);

                    // A "LFG list" heading goes above the posts when anything besides the filter
                    // bar is in the prefixes and there is at least one post. Otherwise, when chips
                    // are shown, a 26dp divider is used instead. For example, with no events and
                    // active chips, primaries has size 1, so the divider is chosen.
                    if (primaries.size() > 1 && posts != null && posts.getItems() != null && posts.getItems()
                                                                                 .size() > 0) {
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_HOME_LFG_CATEGORY).setText(
                                ResourceUtil.getString(R.string.lfg_list)));
                    } else if (filterBinder.hasChips()) {
                        int dividerHeight = ScreenUtil.getInstance().dpToPxCeil(26.0F);
                        items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(dividerHeight));
                    }
                    // Post binders need both the lounge and a post list, and without them no posts
                    // are added.
                    items.addAll(buildPostBinders(lounge, posts != null ? posts.getItems() : null));

                    // This call passes true, so the first page replaces both prefixes and
                    // contents.
                    applyBinders(adapter, true, posts != null ? posts.getPaging() : null, primaries, items);
                }
            }, true);
        } else {
            // Later pages send only the posts request, with the stored nextPaging params.
            ApiCallImpl<Posts> postsCall = buildPostsRequest(loungeNo, boardNo, nextPaging.getNextPageParams());
            ApiCallExecutor.getInstance().enqueue(postsCall, new ToastApiCallback<Posts>() {
                @Override
                public void onPreExecute() {
                    // asked while the list binds its loader: it shows the refresh spinner that
                    // onPostExecute stops (notifying the whole list there threw, mid-layout)
                    adapter.notifyAllChanged();
                }

                @Override
                public void onComplete(Posts posts) {
                    super.onComplete(posts);
                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            // A null item list yields an empty item list, so the call only updates
                            // the footer and paging.
                            List<Post> list = posts.getItems();
                            List<BoardItem> primaries = new ArrayList<>();
                            primaries.add(filterBinder);

                            List<BoardItem> items = new ArrayList<>(list != null ? list.size() : 0);
                            Lounge lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(),
                                    SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                                                                   .getLounge();

                            items.addAll(buildPostBinders(lounge, list));

                            // With clear false, applyBinders appends only the items, and the
                            // filter bar in primaries stays where it is.
                            applyBinders(adapter, false, posts.getPaging(), primaries, items);
                        }
                    });
                }

                @Override
                public void onPostExecute(boolean success) {
                    // The adapter items are reset and any progress dialog is closed, on success or
                    // failure.
                    adapter.resetItems();
                    if (ProgressDialogHelper.isShowing()) {
                        ProgressDialogHelper.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns a single binder that wraps all events, or an empty list when there are none.
     */
    private List<BoardItem> buildRecentEventBinders(List<RecentLfgEvent> events) {
        ArrayList<BoardItem> binders = new ArrayList<>();
        if (events != null && !events.isEmpty()) {
            binders.add(new RecentLfgEventsBinderModel().setEvents(events));
        }
        return binders;
    }

    /**
     * Only posts that contain LFG data become cards, and each gives at most one binder. A null
     * lounge or post list gives an empty list.
     */
    private List<BoardItem> buildPostBinders(Lounge lounge, List<Post> posts) {
        ArrayList<BoardItem> binders = new ArrayList<>();
        if (lounge != null && posts != null) {
            for (Post post : posts) {
                if (post.isContainsLfg()) {
                    binders.addAll(buildLfgPostBinders(post, lounge.getGamePlatformList(), lounge.getLfgProperties()));
                }
            }
        }
        return binders;
    }

    /**
     * Queues the ops for one page and dispatches them. When clear is true, primaries and items
     * replace everything; otherwise only items are appended. Paging is recorded afterwards.
     */
    private void applyBinders(BoardAdapter adapter, boolean clear, Paging paging, List<BoardItem> primaries,
                              List<BoardItem> items) {
        adapter.resetPending();
        if (clear) {
            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_PREFIXES);
            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, primaries);
            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
        } else {
            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, items);
        }
        // When there is a next page, the loader takes the footer slot and the footer item is
        // removed. Otherwise the loader is removed and the footer item shown.
        if (paging != null && paging.hasNextPage()) {
            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
        } else {
            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
        }
        adapter.dispatchPendingAt(true, clear ? -1 : 0);

        // nextPaging moves only when another page exists. A null paging, for example from a failed
        // posts call in the batch, leaves it unchanged.
        if (paging != null && paging.hasNextPage()) {
            nextPaging = paging;
        }
        if (paging != null && paging.hasPreviousPage()) {
            prevPaging = paging;
        }
    }

    /**
     * Builds the filtered posts call from the filter binder. If the filter does not match the
     * cached lounge, it is reset and its stored copies are deleted before any value is read. Each
     * filter field is passed as null when it carries no value.
     */
    private ApiCallImpl<Posts> buildPostsRequest(long loungeNo, long boardNo, Map<String, String> pagingQuery) {
        Lounge lounge = SelectedLoungeViewModel.getInstance(this.fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).getLounge();
        if (!filterBinder.matchesLounge(lounge)) {
            filterBinder.resetFilter();
            ObjectFileStorage.delete("filterForLoungeDefault_" + loungeNo);
            ObjectFileStorage.delete("filterForRecent");
        }

        // Mapping used here: memberCount > 0 is sent, otherwise null. A non-empty tag is sent
        // upper-cased. sortType >= 0 becomes recruiting = (sortType == 0), so 0 gives true, 1
        // gives false and -1 gives null. maxLevel > 0 is sent. sortOption > 0 becomes sortFlag =
        // (sortOption == 1), so 2 gives false and 0 gives null. Collapsed is sent as true or null.
        Long memberCount = filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getMemberCount() > 0 ? filterBinder.getFilterParam().getMemberCount() : null;
        String keyword =
                filterBinder.getFilterParam() != null && StringUtils.isNotEmpty(filterBinder.getFilterParam().getTag()) ? filterBinder.getFilterParam().getTag().toUpperCase() : null;
        Boolean recruiting = filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getSortType() >= 0 ? (filterBinder.getFilterParam().getSortType() == 0) : null;
        Long maxLevel = filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getMaxLevel() > 0 ? filterBinder.getFilterParam().getMaxLevel() : null;
        Boolean sortFlag = filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getSortOption() > 0 ? (filterBinder.getFilterParam().getSortOption() == 1) : null;
        Boolean collapsed = filterBinder.isCollapsed() ? true : null;
        ApiCallImpl<Posts> postsCall = boardServiceAlt.getLfgPosts(loungeNo, boardNo, keyword, memberCount, recruiting, maxLevel, sortFlag,
                collapsed, pagingQuery);
        return postsCall;
    }

    /**
     * Does nothing when the toggle already matches the binder's state. Otherwise it stores the new
     * state, and a collapsed state reloads the recommended feed while an expanded one reloads the
     * recent feed, both from the first page. The cached lounge must be non-null.
     */
    public void onSortChanged(View v, LoungeFilterBinder binder, boolean collapsed) {
        if (binder.isCollapsed() == collapsed) {
            return;
        }

        Lounge lounge = SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME).getLounge();
        binder.setCollapsed(collapsed);
        if (collapsed) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_SORT, Pair.create("type", "recent"));
            loadRecommendedFeed(lounge.getLoungeNo(), Paging.FIRST_PAGE);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_SORT, Pair.create("type", "recommended"));
            loadRecentFeed(lounge.getLoungeNo(), Paging.FIRST_PAGE);
        }
    }

    /**
     * Opens the filter screen with the current parameters under "lfg_filter_param". The activity
     * starts it for a result with request code 3052.
     */
    public void onFilterClicked(View v, LoungeFilterBinder binder) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_FILTER);

        Intent intent = new Intent(fragmentRef.get().getActivity(), LfgFilterActivity.class);
        intent.putExtra("lfg_filter_param", binder.getFilterParam());
        fragmentRef.get().getActivity().startActivityForResult(intent, 3052);
    }

    public void onFilterPrimaryClick(View v, LoungeFilterBinder binder) {
        // ignore
    }

    public void onFilterSecondaryClick(View v, LoungeFilterBinder binder) {
        // ignore
    }

    /**
     * Each interface callback casts its item to a concrete binder type, so an item of another type
     * throws ClassCastException.
     */
    @Override
    public void onItemLongPress(View view, Object item) {
        onFilterClicked(view, (LoungeFilterBinder) item);
    }

    @Override
    public void onItemToggle(View view, Object item, boolean selected) {
        onSortChanged(view, (LoungeFilterBinder) item, selected);
    }

    @Override
    public void onBind(BoardItem item) {
        onJoinClicked((LfgBinder) item);
    }

    @Override
    public void onPrimaryClick(View v, Object item) {
        onFilterPrimaryClick(v, (LoungeFilterBinder) item);
    }

    @Override
    public void onUnbind(BoardItem item) {
        onCardClicked((LfgBinder) item);
    }

    @Override
    public void onSecondaryClick(View v, Object item) {
        onFilterSecondaryClick(v, (LoungeFilterBinder) item);
    }

    @Override
    public void onItemViewClick(View view, BoardItem item) {
        onStatsClicked(view, (LfgBinder) item);
    }

    @Override
    public void onItemClick(View view, Object item) {
        onRecentEventClicked(view, (RecentLfgEvent) item);
    }

    @Override
    public void onItemViewLongClick(View view, BoardItem item) {
        onPostClicked(view, (LfgBinder) item);
    }

    @Override
    public void onButtonClick(View v, BoardItem item) {
        onProfileClicked(v, (LfgBinder) item);
    }

    @Override
    public void onAuxClick(View v, BoardItem item) {
        onJoinOrLeaveClicked(v, (LfgBinder) item);
    }

    /**
     * Does nothing unless the card has an author, a platform tag and API access enabled. It builds
     * a stats address, picking the development base for DEV builds, with the lounge number as a
     * path segment and user number, platform label, game id and region as query parameters. The
     * address is then opened through LinkNavigator.
     */
    public void onStatsClicked(View v, LfgBinder binder) {
        if (binder.getAuthor() == null || binder.getPlatformTag() == null || !binder.isApiEnabled()) {
            return;
        }

        if(this.delegate != null) {
            this.delegate.onItemViewClick(v, binder);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LFG_STATS);
        }

        Uri.Builder builder = Uri.parse(BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV ? "http://dev.gamestats.example/stats" : "http://gamestats.example/stats").buildUpon();
        builder.appendPath(String.valueOf(binder.getLoungeNo()));
        builder.appendQueryParameter("userNo", String.valueOf(binder.getAuthor().getUserNo()));
        builder.appendQueryParameter("platform", String.valueOf(binder.getPlatformTag().getLabel()));
        builder.appendQueryParameter("nickname", String.valueOf(binder.getGameId()));
        builder.appendQueryParameter("regionCode", String.valueOf(binder.getRegionCode()));
        final Uri uri = builder.build();
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), uri.toString());
    }

    /**
     * The delegate is only notified, and the profile screen opens either way.
     */
    public void onProfileClicked(View v, LfgBinder binder) {
        if (binder.getAuthor() == null) {
            return;
        }

        if(this.delegate != null) {
            this.delegate.onButtonClick(v, binder);
        }

        LoungeProfileActivity.start(fragmentRef.get().getActivity(), binder.getLoungeNo(), binder.getAuthor()
                                                                                                  .getUserNo(), binder.getAuthor());
    }

    /**
     * Opens the post detail for the card. It passes the card's paging params as
     * "navigation_paging" so the detail screen can move between posts, and uses request code 1203.
     * Without a delegate, it logs the card's adapter index and recommendation reason.
     */
    public void onPostClicked(View v, LfgBinder binder) {
        if(this.delegate != null) {
            this.delegate.onItemViewLongClick(v, binder);
        }else {
            int index = adapter.indexOfItem(binder);
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", index);
            params.put("recommend_reason", binder.getRecommendedLabelCode());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_CARD, params);
        }

        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", binder.getLoungeNo());
        intent.putExtra("board_no", binder.getBoardNo());
        intent.putExtra("post_no", binder.getPostNo());
        intent.putExtra("navigation_paging", binder.getPostRequestParams());
        intent.putExtra("detail_view_mode", 0);
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
    }

    /**
     * Called right after a join request is enqueued, not when it succeeds. It forwards to the
     * delegate or logs the join.
     */
    public void onJoinClicked(LfgBinder binder) {
        if(this.delegate != null) {
            this.delegate.onBind(binder);
        }else {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_JOIN, Pair.create("recommend_reason", binder.getRecommendedLabelCode()));
        }
    }

    /**
     * Has an effect only when a delegate is set.
     */
    public void onCardClicked(LfgBinder binder) {
        if(this.delegate != null) {
            this.delegate.onUnbind(binder);
        }
    }

    /**
     * Users without a nickname are sent to account setup first. The post's author gets a confirm
     * dialog to close the group; an existing member (found in the members map by user number) gets
     * a confirm dialog to leave. Anyone else goes through the join flow, which starts by fetching
     * their game accounts.
     */
    public void onJoinOrLeaveClicked(View v, LfgBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }

        // Shared by close and leave. It shows a progress dialog while the call runs and, on
        // success, refetches the post so its card shows the new membership.
        ToastApiCallback progress = new ToastApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressDialogHelper.show(fragmentRef.get().getActivity());
            }

            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
                Post post = binder.getPost();

                refreshPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(), PostCardBinder.PostCardType.POST,
                        binder.getPlatforms(), binder.getDataLiveData().getValue()
                                                    .getProperties());
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onPostExecute(boolean isCanceled) {
                super.onPostExecute(isCanceled);
                ProgressDialogHelper.dismiss();
            }
        };

        if (UserInfo.isCurrentUserProfile(binder.getPost()
                                                .getAuthor())) {
            DialogHelper.showConfirm(fragmentRef.get().getActivity(), R.string.lfg_close_alert, R.string.close,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiCallExecutor.getInstance().enqueue(boardServiceAlt.lfgClose(binder.getLfgNo()), progress);
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {}
                    });
        } else if (binder.getMembers().get(UserInfo.getUserNo()) != null) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LFG_LEAVE);
            DialogHelper.showConfirm(fragmentRef.get().getActivity(), R.string.lfg_leave_alert, R.string.leave,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delegate is notified before the leave call is enqueued.
                            onCardClicked(binder);
                            ApiCallExecutor.getInstance().enqueue(boardServiceAlt.lfgLeave(binder.getLfgNo()), progress);
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {}
                    });
        } else {
            // If a stat account exists for this post's lounge, its id is suggested and
            // changeGameId becomes false. Otherwise the last typed id from preferences is used.
            ProgressApiCallback<GameAccounts> callback = new ProgressApiCallback<GameAccounts>(fragmentRef.get().getActivity()) {
                @Override
                public void onSuccess(GameAccounts gameAccounts) {
                    super.onSuccess(gameAccounts);

                    String lastGameId = AccountPreference.prefs().getLastInputGameId();

                    boolean changeGameId = true;

                    for (StatAccount account : gameAccounts.getStatAccountList()) {
                        if(account.getLoungeNo() == binder.getPost().getLoungeNo()) {
                            lastGameId = account.getId();
                            changeGameId = false;
                            break;
                        }
                    }

                    showGameIdInput(fragmentRef.get().getActivity(), lastGameId, changeGameId, R.string.lfg_input_game_id, binder, gameAccounts);
                }

                @Override
                public void onError(ApiError error) {
                    // A failed account lookup still opens the input, prefilled with the last typed
                    // id.
                    super.onError(error);

                    String lastGameId = AccountPreference.prefs().getLastInputGameId();
                    showGameIdInput(fragmentRef.get().getActivity(), lastGameId, true, R.string.lfg_input_game_id, binder, null);
                }
            };

            ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance()
                                                               .create(UserService.class)
                                                               .getGameAccounts(UserInfo.getUserNo()), callback);
        }
    }

    /**
     * Opens the event's post detail in mode 0, without navigation paging, and then logs the click.
     */
    public void onRecentEventClicked(View v, RecentLfgEvent event) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", event.getLoungeNo());
        intent.putExtra("board_no", event.getBoardNo());
        intent.putExtra("post_no", event.getPostNo());
        intent.putExtra("detail_view_mode", 0);
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_LIST_MY_EVENT);
    }

    /**
     * Builds and shows the game id dialog. Done saves the typed id as the last input, then opens
     * the property picker when the card has properties, otherwise joins without one. Cancel hides
     * the keyboard, and dismiss also clears gameIdDialog and gameIdWatcher.
     */
    public void showGameIdInput(final Activity activity, final String gameId, boolean needsInput, int titleRes, final LfgBinder binder, GameAccounts gameAccounts) {
        gameIdDialog = DialogHelper.createDefaultBuilder(activity)
                                              .setContentLayout(R.layout.dlg_custom_content_game_id_input)
                                              .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                                                  @Override
                                                  public void onClick(DialogInterface dialog, int which) {
                                                      if (gameIdDialog == null || keyboardHelper == null) {
                                                          return;
                                                      }

                                                      EditText editText = (EditText) gameIdDialog.getContent()
                                                                                                 .findViewById(R.id.edittext);
                                                      String newGameId = editText.getText()
                                                                                 .toString();
                                                      // The id is saved as soon as Done is pressed, before
                                                      // the join request is sent.
                                                      AccountPreference.prefs()
                                                                     .setLastInputGameId(newGameId);

                                                      List<Lounge.Property> properties = binder.getDataLiveData().getValue()
                                                                                               .getProperties();
                                                      if(properties != null && !properties.isEmpty()) {
                                                          showPropertyPicker(activity, binder, newGameId);
                                                      } else {
                                                          joinLfg(binder, newGameId, null, 0L);
                                                      }

                                                      keyboardHelper.hideKeyboard(editText);
                                                  }
                                              })
                                              .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                  @Override
                                                  public void onClick(DialogInterface dialog, int which) {
                                                      if (gameIdDialog == null || keyboardHelper == null) {
                                                          return;
                                                      }

                                                      EditText editText = (EditText) gameIdDialog.getContent()
                                                                                                 .findViewById(R.id.edittext);
                                                      keyboardHelper.hideKeyboard(editText);
                                                  }
                                              })
                                              .setDismissCallback(new CustomDialog.DismissCallback() {
                                                  @Override
                                                  public void onDismiss(DialogInterface dialog) {
                                                      if (gameIdDialog == null || keyboardHelper == null) {
                                                          return;
                                                      }

                                                      EditText editText = (EditText) gameIdDialog.getContent()
                                                                                                 .findViewById(R.id.edittext);
                                                      keyboardHelper.hideKeyboard(editText);
                                                      gameIdDialog = null;
                                                      gameIdWatcher = null;
                                                  }
                                              })
                                              .build();

        ((TextView) gameIdDialog.getContent()
                                .findViewById(R.id.input_title_text)).setText(titleRes);
        EditText gameIdField = (EditText) gameIdDialog.getContent()
                                                      .findViewById(R.id.edittext);
        gameIdField.setHint(R.string.lfg_game_id_hint);

        // The watcher keeps Done enabled only while the trimmed text is non-empty. For example,
        // input of only spaces disables it.
        if (gameIdWatcher == null) {
            gameIdWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String inputGameId = s.toString()
                                          .trim();

                    if (gameIdDialog != null && gameIdDialog.getPositiveButton() != null) {
                        gameIdDialog.getPositiveButton()
                                    .setEnabled(StringUtils.isNotEmpty(inputGameId));
                    }
                }
            };
        }

        if (gameIdField != null) {
            keyboardHelper.showKeyboard(gameIdField);
            gameIdField.addTextChangedListener(gameIdWatcher);

            // A known id is filled in fully selected, so typing replaces it. Without one, Done
            // starts disabled, because the watcher has not fired yet.
            if (StringUtils.isNotEmpty(gameId)) {
                gameIdField.setText(gameId);
                gameIdField.setSelection(0, gameId.length());
            } else {
                gameIdDialog.getPositiveButton()
                            .setEnabled(false);
            }
        }

        gameIdDialog.show();
    }

    /**
     * Lists a "no selection" row followed by the values of the card's first property. The tapped
     * row's text is matched against the values: a match joins with the property's parameter name
     * and that value's code, and no match (including the first row) joins without a property. The
     * loop does not stop at the first match, so when two values share a label, the last one's code
     * is used.
     */
    public void showPropertyPicker(Activity activity, LfgBinder binder, final String gameId) {
        List<String> options = new ArrayList<>();
        // only the first property is offered
        Lounge.Property property = binder.getData().getProperties().get(0);
        options.add(ResourceUtil.getString(R.string.lfg_option_no_select));
        for(Lounge.Property.Value value : property.getValues()) {
            options.add(value.getValue());
        }
        DialogHelper.showList(activity, options, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selected = ((TextView) view).getText().toString();

                String parameterName = property.getParameterName();
                long code = 0;
                boolean selectedItemFound = false;

                for(Lounge.Property.Value value : property.getValues()) {
                    if(selected.equals(value.getValue())) {
                        selectedItemFound = true;
                        code = value.getCode();
                    }
                }

                if(selectedItemFound == false) {
                    joinLfg(binder, gameId, null, 0L);
                } else {
                    joinLfg(binder, gameId, parameterName, code);
                }

            }
        }).show();
    }

    /**
     * With a parameter name, it sends a property join whose map holds gameId and parameterName set
     * to the value, for example {gameId: X, name: "3"}. Otherwise it sends a plain join.
     * onJoinClicked runs as soon as the call is enqueued.
     */
    public void joinLfg(LfgBinder binder, String gameId, final String parameterName, final long value) {
        SimpleApiCallback progress = new SimpleApiCallback() { // its onError toasts the refusal itself, once
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressDialogHelper.show(fragmentRef.get().getActivity());
            }

            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
                Post post = binder.getPost();

                refreshPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(), PostCardBinder.PostCardType.POST,
                        binder.getPlatforms(), binder.getDataLiveData().getValue()
                                                    .getProperties());

                // The rating popup is shown only while the fragment and its activity are still
                // present.
                if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
                    showRatingPopup();
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Error 40501 shows a confirm dialog whose positive button refetches the post, and
                // 40505 shows a message whose OK button does the same. Any other error shows the
                // server message as a short toast.
                if (error.getErrorCode() == 40501) {
                    DialogHelper.showConfirm(fragmentRef.get().getActivity(), R.string.lfg_notify_title,
                            R.string.lfg_notify_desc, R.string.lfg_notify_short, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Post post = binder.getPost();

                                    refreshPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(),
                                            PostCardBinder.PostCardType.POST, binder.getPlatforms(),
                                            binder.getDataLiveData().getValue()
                                                  .getProperties());
                                }
                            }, R.string.close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            });
                } else if (error.getErrorCode() == 40505) {
                    DialogHelper.showMessage(fragmentRef.get().getActivity(), R.string.lfg_join_error,
                            R.string.lfg_join_error_banned, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Post post = binder.getPost();

                                    refreshPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(),
                                            PostCardBinder.PostCardType.POST, binder.getPlatforms(),
                                            binder.getDataLiveData().getValue()
                                                  .getProperties());
                                }
                            });
                } else {
                    ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onPostExecute(boolean isCanceled) {
                super.onPostExecute(isCanceled);
                ProgressDialogHelper.dismiss();
                // The JOIN_LFG quest runs after every attempt, whether it succeeded or failed.
                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.JOIN_LFG);
            }
        };

        if(StringUtils.isNotEmpty(parameterName)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("gameId", gameId);
            params.put(parameterName, String.valueOf(value));
            ApiCallExecutor.getInstance().enqueue(boardServiceAlt.lfgJoinWithProperty(binder.getLfgNo(), params), progress);
        } else {
            ApiCallExecutor.getInstance().enqueue(boardServiceAlt.lfgJoin(binder.getLfgNo(), gameId), progress);
        }

        onJoinClicked(binder);
    }

    /**
     * The review flag is cleared only when EventPopupDialog.show returns a dialog, so a popup that
     * could not be shown will be tried again after the next join.
     */
    private void showRatingPopup() {
        if (GuidePreference.prefs().isShowReviewPopup()) {
            Popup.RatingPopup ratingPopup = new Popup.RatingPopup("RATING", EventPopupDialog.createRatingViewDataList());
            if (EventPopupDialog.show(fragmentRef.get().getActivity(), ratingPopup) != null) {
                GuidePreference.prefs().setShowReviewPopup(false);
            }
        }
    }

    /**
     * Fetches the post again in LIST_ITEM form and replaces its rows, matched by groupId, once it
     * arrives.
     */
    public void refreshPost(
            long loungeNo,
            long boardNo,
            long postNo,
            final String groupId,
            final PostCardBinder.PostCardType viewType,
            final List<Lounge.LoungeGamePlatform> platforms,
            final List<Lounge.Property> properties) {
        ApiCallExecutor.getInstance()
                       .enqueue(boardServiceAlt.getPost(loungeNo, boardNo, postNo, "LIST_ITEM"),
                               new ToastApiCallback<Post>() {
                                   @Override
                                   public void onComplete(final Post post) {
                                       super.onComplete(post);

                                       replacePostBinders(post, groupId, viewType, platforms, properties);
                                   }
                               });
    }

    /**
     * Runs on the adapter's worker. A null or non-LFG post becomes a plain card plus divider (none
     * if null), and an LFG post becomes an LFG card. The content rows sharing groupId are removed
     * from the index of the first one and the new binders are inserted there. When no row matches,
     * nothing changes.
     */
    private void replacePostBinders(final Post post, final String groupId, final PostCardBinder.PostCardType viewType, final List<Lounge.LoungeGamePlatform> platforms, final List<Lounge.Property> properties) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                List<BoardItem> binders;
                if (post == null || !post.isContainsLfg()) {
                    binders = buildPostBinder(post);
                } else {
                    binders = buildLfgPostBinders(post, platforms, properties);
                }

                ArrayList<BoardItem> relatedItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, groupId);
                if (relatedItems.size() > 0) {
                    int index = adapter.indexOfItem(relatedItems.get(0));
                    adapter.resetPending();
                    adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_REMOVE, relatedItems, index);
                    if (binders != null) {
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, binders, index);
                    }
                    adapter.dispatchPendingSync(false);
                }
            }
        });
    }

    /**
     * The divider carries the post's group id, so a later refresh finds and replaces the card and
     * divider together.
     */
    public List<BoardItem> buildPostBinder(Post post) {
        List<BoardItem> binders = new ArrayList<>();
        if (post != null) {
            binders.add(PostCardBinder.create(fragmentRef.get(), post, PostCardBinder.PostCardType.POST, true, true));
            binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
        }
        return binders;
    }

    /**
     * Returns an empty list when platforms is null, so such a post shows no card.
     */
    public List<BoardItem> buildLfgPostBinders(Post post, List<Lounge.LoungeGamePlatform> platforms, List<Lounge.Property> properties) {
        List<BoardItem> binders = new ArrayList<>();
        if (platforms == null) {
            return binders;
        }
        if (post != null) {
            binders.add(LfgBinder.create(fragmentRef.get(), post, true, true, platforms, properties));
        }
        return binders;
    }
}
