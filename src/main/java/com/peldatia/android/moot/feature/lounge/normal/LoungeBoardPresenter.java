/*
 * Loads a lounge's posts into a shared BoardAdapter and wires the clicks on the cards it shows.
 * The constructor builds a PostMenuHelper, a LoungeBoardController that takes that helper, and a
 * LoungeBoardAdapter, and registers click listeners before binderFactory registers the binders.
 * requestPosts pages forward from the nextPage cursor: a non-null paging argument restarts the
 * list and replaces its header, and a null one appends. loadPosts pages backward from previousPage
 * and inserts the results at the top. BoardType picks the endpoint and how each Post becomes
 * binders, and both paths share the cursors, sortOrder, timeFactor and the filter binders.
 * setLounge and setBoard must be called before any path that reads lounge or board.
 */
package com.peldatia.android.moot.feature.lounge.normal;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.feature.board.binders.common.NoticeCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TradingFilterBinder;
import com.peldatia.android.moot.feature.board.binders.common.ButtonActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.FlairTagsBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;
import com.peldatia.android.moot.feature.board.binders.normal.OrderTypeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.TradingFilterParam;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.BoardType;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.LayoutType;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.ListMode;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.SortOrder;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.TimeFactor;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.application.ObjectRegistry;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.item.BoardItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoungeBoardPresenter extends BoardAdapterHelper {

    /**
     * Held weakly so the presenter does not keep the fragment alive. interceptNoticeSet is the
     * only path here that checks get() for null.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Two services are kept and chosen per call by the useFallback flag in requestPosts and
     * loadLfgPosts. boardService is used when the flag is false, and fallbackBoardService when it
     * is true.
     */
    BoardService boardService;
    BoardService fallbackBoardService;

    LoungeBoardController boardController;

    BoardItem headerItem;
    BoardItem footerItem;

    Lounge lounge;

    LoungeBoardAdapter loungeAdapter;

    Board board;

    /**
     * Forward cursor. requestPosts sets it to any non-null paging argument, and after a response
     * it advances to the server's Paging only when that reports a next page. The all-posts branch
     * compares it by identity with Paging.FIRST_PAGE to decide whether to fetch flair boards.
     */
    Paging nextPage = Paging.FIRST_PAGE;
    /**
     * Backward cursor for loadPosts. It moves only when a response reports a previous page, and
     * otherwise keeps its last value.
     */
    Paging previousPage = Paging.FIRST_PAGE;

    BoardType boardType = BoardType.NORMAL;
    LayoutType layoutType = LayoutType.NORMAL;
    ListMode listMode = ListMode.DEFAULT;
    /**
     * requestPosts replaces sortOrder only when it is given a non-null value, but it always
     * replaces timeFactor. Passing null therefore keeps the sort order and clears the time factor,
     * and getPosts is then sent a null time argument.
     */
    SortOrder sortOrder = SortOrder.HOT;
    TimeFactor timeFactor = TimeFactor.TODAY;

    LoungeFragment.LoadingListener loadingListener;
    /**
     * Flair board number that the next request for board 0 selects once, after which it is reset
     * to 0. A value of 0 means nothing is pending.
     */
    long pendingFlairNo = 0;
    /**
     * Stays null until requestPosts first runs for board 0. Until then toggleFlairFilter has no
     * effect, and loadPosts falls back to the plain boardNo rule.
     */
    FlairTagsBinder flairBinder;
    PostMenuHelper postMenuHelper;
    /**
     * One shared loader instance is used for both the footer change and the footer remove
     * operations in requestPosts.
     */
    CardBinder loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
    /**
     * Header card and filter state for LFG boards. loadLfgPosts reads its filter param and
     * collapsed flag to build the query.
     */
    LoungeFilterBinder filterBinder = new LoungeFilterBinder();
    /**
     * Header card and filter state for TRADING boards. Its query map and board numbers drive the
     * trading requests.
     */
    TradingFilterBinder tradingBinder = new TradingFilterBinder();

    /**
     * The order of construction matters. postMenuHelper is built first because both the controller
     * and loungeAdapter take it, and binderFactory.registerBinders runs last, after all four
     * listeners have been registered on the controller.
     */
    public LoungeBoardPresenter(final Fragment fragment, BoardAdapter adapter, NormalBoardHolderFactory binderFactory, BoardType boardType, LayoutType layoutType, ListMode listMode) {
        super(adapter);
        this.boardService = BangApiCaller.PreloadSaveService.BOARD.get();
        this.fallbackBoardService = BangApiCaller.PreloadSkipService.BOARD.get();
        this.boardType = boardType;
        this.layoutType = layoutType;
        this.listMode = listMode;
        this.fragmentRef = new WeakReference<>(fragment);
        // Both callbacks return true when they take over the action. Setting a notice builds a
        // NoticeCardBinder and hands it to the fragment, which is cast to NormalBoardFragment; a
        // fragment of another type would throw ClassCastException.
        this.postMenuHelper = new PostMenuHelper(fragment, adapter, new PostMenuHelper.PostActionInterceptor() {
            @Override
            public boolean interceptNoticeSet(Post post) {
                NoticeCardBinder noticeBin = new NoticeCardBinder(post, post.getLoungeNo());
                NormalBoardFragment boardFragment = (NormalBoardFragment) fragmentRef.get();
                if (boardFragment != null) {
                    boardFragment.notifyFilterCard(noticeBin);
                }
                return true;
            }

            @Override
            public boolean interceptMove(Post post) {
                // Board number 0 is the case that requestPosts records under the ALL_POSTS key.
                // Only there is a moved post refetched by its own lounge, board, post number and
                // group id; for any other board the callback returns false.
                if (board.getBoardNo() == 0) {
                    fetchPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId());
                    return true;
                }
                return false;
            }
        });
        // This filter allows setting a notice and moving a post to another board, and disables
        // picking and unpicking.
        postMenuHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
            @Override
            public boolean canSetNotice() {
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
            public boolean canMoveBoard() {
                return true;
            }
        });
        this.boardController = new LoungeBoardController(this.boardType, this.layoutType, fragment, adapter, postMenuHelper);

        // Post clicks only log analytics. The boardType used here is the constructor parameter,
        // which holds the same value as the field. Types other than ALLPOST and NORMAL log only
        // the first event.
        boardController.registerListener(PostItemListener.class, new PostItemListener() {
            @Override
            public void onPostClick(View v, PostBoardItem postItem) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_BOARD_POST);
                if (boardType == BoardType.ALLPOST) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_BOARD_POST_FROM_WHERE, new Pair<>("type", "all"));
                } else if (boardType == BoardType.NORMAL) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_BOARD_POST_FROM_WHERE, new Pair<>("type", "normal"));
                }
            }

            @Override
            public boolean onItemLongClick(View v, PostBoardItem postItem) {
                return false;
            }


        });

        // Every callback casts the item to NormalProfileBinder, so a different item type would
        // throw. Reply and share clicks log the up-vote and down-vote events. The profile,
        // dislike, more and post handlers have empty bodies.
        boardController.registerListener(NormalProfileActionListener.class, new NormalProfileActionListener() {

            @Override
            public void onProfileClick(View v, BoardItem postItem) {
                handleProfileClick(v, (NormalProfileBinder) postItem);
            }

            @Override
            public void onDislikeClick(View v, BoardItem postItem) {
                handleDislikeClick(v, (NormalProfileBinder) postItem);
            }

            @Override
            public void onReplyClick(View v, BoardItem postItem) {
                trackUpVote(v, (NormalProfileBinder) postItem);
            }

            @Override
            public void onShareClick(View v, BoardItem postItem) {
                trackDownVote(v, (NormalProfileBinder) postItem);
            }

            @Override
            public void onMoreClick(View v, BoardItem postItem) {
                handleMoreClick(v, (NormalProfileBinder) postItem);
            }

            @Override
            public void onPostClick(View v, PostBoardItem postItem) {

            }

            public void handleProfileClick(View v, NormalProfileBinder binder) {

            }

            public void handleDislikeClick(View v, NormalProfileBinder binder) {

            }

            public void trackUpVote(View v, NormalProfileBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_UP_VOTE);
            }

            public void trackDownVote(View v, NormalProfileBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_DOWN_VOTE);
            }

            @Override
            public boolean onItemLongClick(View v, PostBoardItem postItem) {
                return false;
            }

            public void handleMoreClick(View v, NormalProfileBinder binder) {

            }
        });

        // Each callback casts the binder to LoungeFilterBinder. A long press opens the LFG filter
        // screen, a toggle collapses or expands the list, and a secondary click opens the
        // notification settings. The primary click handler has an empty body.
        boardController.registerListener(FilterItemListener.class, new FilterItemListener() {
            @Override
            public void onItemLongPress(View v, Object binder) {
                openLfgFilter(v, (LoungeFilterBinder) binder);
            }

            @Override
            public void onItemToggle(View v, Object binder, boolean removed) {
                toggleFilterCollapsed(v, (LoungeFilterBinder) binder, removed);
            }

            @Override
            public void onPrimaryClick(View v, Object binder) {
                handleFilterClick(v, (LoungeFilterBinder) binder);
            }

            @Override
            public void onSecondaryClick(View v, Object binder) {
                openLfgSettings(v, (LoungeFilterBinder) binder);
            }

            public void openLfgSettings(View v, LoungeFilterBinder binder) {
                // Opens the settings screen preset with the current lounge and the binder's
                // platform, game mode, mic filter and region. It dereferences fragmentRef without
                // a null check, so it needs the fragment to still be attached.
                LfgNotificationSettingsActivity.startWithPreset(fragmentRef.get().getActivity(), lounge, binder.getPlatformName(), binder.getGameModeName(), binder.getMicFilter(), binder.getRegionName());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_LFG_PRESET);
            }

            public void toggleFilterCollapsed(View v, LoungeFilterBinder binder, boolean removed) {
                // Returns early when the collapsed state already equals the requested one, which
                // avoids a useless reload. Otherwise it stores the new state and reloads the first
                // page with the current sortOrder and timeFactor from the primary service.
                // loadLfgPosts then sends collapsed as true.
                if (binder.isCollapsed() == removed) {
                    return;
                }
                binder.setCollapsed(removed);
                requestPosts(lounge.getLoungeNo(), board.getBoardNo(), Paging.FIRST_PAGE, sortOrder, timeFactor, false, false);
            }

            public void handleFilterClick(View v, LoungeFilterBinder binder) {

            }

            public void openLfgFilter(View v, LoungeFilterBinder binder) {
                // The screen is started through the activity with request code 3052. Android
                // therefore delivers the result to the activity's onActivityResult, not to the
                // fragment's.
                Intent intent = new Intent(fragmentRef.get().getActivity(), LfgFilterActivity.class);
                intent.putExtra("lfg_filter_param", binder.getFilterParam());
                fragmentRef.get().getActivity().startActivityForResult(intent, 3052);
            }
        });

        // Each callback casts the binder to TradingFilterBinder. The all, buy and sell handlers
        // send the same first-page request built from the binder's state and differ only in the
        // type they log. The filter-button handler only logs.
        boardController.registerListener(ButtonActionListener.class, new ButtonActionListener() {
            @Override
            public void onTertiaryClick(View v, Object binder) {
                applyAllFilter(v, (TradingFilterBinder) binder);
            }

            @Override
            public void onBuyFilterClick(View v, Object binder) {
                applyBuyFilter(v, (TradingFilterBinder) binder);
            }

            @Override
            public void onSellFilterClick(View v, Object binder) {
                applySellFilter(v, (TradingFilterBinder) binder);
            }

            @Override
            public void onTradingFilterClick(View v, Object binder) {
                logTradingFilterButton(v, (TradingFilterBinder) binder);
            }

            public void applyAllFilter(View v, TradingFilterBinder binder) {
                // The binder's getBoardNo() fills requestPosts' loungeNo parameter and
                // getBoard().getBoardNo() fills its boardNo parameter. The null sort order keeps
                // the stored one, and the null time factor clears timeFactor.
                requestPosts(binder.getBoardNo(), binder.getBoard().getBoardNo(), Paging.FIRST_PAGE, null, null, false, false);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_TRADING_FILTER_TYPE, new Pair<>("type", "all"));

            }

            public void applyBuyFilter(View v, TradingFilterBinder binder) {
                requestPosts(binder.getBoardNo(), binder.getBoard().getBoardNo(), Paging.FIRST_PAGE, null, null, false, false);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_TRADING_FILTER_TYPE, new Pair<>("type", "buy"));

            }

            public void applySellFilter(View v, TradingFilterBinder binder) {
                requestPosts(binder.getBoardNo(), binder.getBoard().getBoardNo(), Paging.FIRST_PAGE, null, null, false, false);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_TRADING_FILTER_TYPE, new Pair<>("type", "sell"));
            }

            public void logTradingFilterButton(View v, TradingFilterBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_TRADING_FILTER_BUTTON);
            }
        });

        // The controller has its listeners in place before the factory registers the binders
        // against it and against loungeAdapter.
        loungeAdapter = new LoungeBoardAdapter(adapter, fragment, boardType, layoutType, 6, postMenuHelper);
        binderFactory.registerBinders(boardController, loungeAdapter);
    }

    public void addFooter() {
        // Inserts a fresh footer card through initializeItem, not through the pending-operation
        // batch that requestPosts uses.
        adapter.initializeItem(BoardAdapter.UpdateType.TYPE_FOOTER_INSERT, new CardBinder(CommonBinderType.TYPE_FOOTER));
    }

    public void setLoadingListener(LoungeFragment.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setLounge(Lounge lounge) {
        this.lounge = lounge;
    }

    public void setBoard(Board board) {
        this.board = board;
    }


    public void setPendingFlairNo(long flairNo) {
        this.pendingFlairNo = flairNo;
    }

    public void setFooterItem(BoardItem footerItem) {
        this.footerItem = footerItem;
    }

    public void setHeaderItem(BoardItem headerItem) {
        this.headerItem = headerItem;
    }

    public void resumeVideos() {
        if (boardController != null) {
            boardController.resumeVideos();
        }
    }

    public void pauseVideos() {
        if (boardController != null) {
            boardController.pauseVideos();
        }
    }

    /**
     * Runs on the adapter's worker. With a binder, the order-type header gets the flag false and
     * the flair header is updated with that binder. With null, the order-type header gets true and
     * the flair header is removed, passing a new FlairTagsBinder for the current lounge.
     */
    public void updateFlairHeader(final FlairTagsBinder binder) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                if (binder != null) {
                    adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new OrderTypeBinder(false, sortOrder, timeFactor));
                    adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, binder);
                } else {
                    adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new OrderTypeBinder(true, sortOrder, timeFactor));
                    adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_HEADER_REMOVE, new FlairTagsBinder(fragmentRef.get(), lounge.getLoungeNo()));
                }
            }
        });

    }

    /**
     * The logged on/off value reflects the selection before this call. The selection then toggles:
     * with 5 selected, toggleFlairFilter(5) clears it to 0 and toggleFlairFilter(7) selects 7. No
     * posts are reloaded here.
     */
    public void toggleFlairFilter(long boardNo) {
        if (flairBinder != null) {
            long selectedNo = flairBinder.getSelectedBoardNo();
            if (selectedNo > 0) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_FLAIR_ON_FILTER, new Pair<>("on_off", "on"));
            } else {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_FLAIR_ON_FILTER, new Pair<>("on_off", "off"));
            }
            flairBinder.setSelectedBoardNo(selectedNo == boardNo ? 0L : boardNo);
        }
    }

    /**
     * Backward pager. One callback is shared by the PICKED, LFG and default branches, and it
     * inserts the returned posts at position 0, above what is already listed. The TRADING branch
     * does not use it and instead reloads the first page.
     */
    public void loadPosts(final long loungeNo, final long boardNo) {
        ToastApiCallback<Posts> loadPost = new ToastApiCallback<Posts>() {
            @Override
            public void onComplete(final Posts posts) {
                super.onComplete(posts);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<Post> items = posts.getItems();
                        // Clears the list only when nothing has been loaded yet, passing whether
                        // the response came back empty. Otherwise the earlier posts are kept and
                        // the new ones go above them.
                        if (adapter.getLoadedCount() == 0) {
                            adapter.clearItems(items.size() <= 0);
                        }
                        List<BoardItem> binders = new ArrayList<>(items.size());
                        for (Post post : items) {
                            // NORMAL and ALLPOST use board binders, and TRADING picks trading or
                            // post binders per post. LFG uses LFG binders with the collapse
                            // argument set to false. Any other type uses post binders, with
                            // showAll false only for PICKED.
                            switch (boardType) {
                                case NORMAL:
                                case ALLPOST:
                                    binders.addAll(buildBoardBinders(post, false));
                                    break;
                                case TRADING:
                                    binders.addAll(buildPostOrTradingBinders(post, false));
                                    break;
                                case LFG:
                                    binders.addAll(buildLfgBinders(post, false, lounge.getGamePlatformList(), lounge.getLfgProperties()));
                                    break;
                                default:
                                    binders.addAll(buildPostBinders(post, boardType != BoardType.PICKED, false));
                                    break;
                            }
                        }
                        // Pending operations are reset, queued and then dispatched together, so
                        // the insert reaches the list as one batch.
                        adapter.resetPending();
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, binders, 0);
                        adapter.dispatchPending();
                        // When the server reports no earlier page, previousPage is left unchanged.
                        if (posts.getPaging() != null && posts.getPaging().hasPreviousPage()) {
                            previousPage = posts.getPaging();
                        }
                    }
                });
            }
        };
        if (boardType == BoardType.PICKED) {
            ApiCallExecutor.getInstance().enqueue(boardService.getPickedPosts(loungeNo, previousPage.getPreviousPageParams()), loadPost);
        } else if (boardType == BoardType.TRADING) {
            // TRADING does not page backward. It shows a progress dialog, and after 500 ms it
            // reloads the first page from tradingBinder's state; that request's onPostExecute
            // dismisses the dialog.
            ProgressDialogHelper.showNoDim(fragmentRef.get().getActivity());
            adapter.postOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPosts(tradingBinder.getBoardNo(), tradingBinder.getBoard().getBoardNo(), Paging.FIRST_PAGE, null, null, false, false);
                }
            }, 500L);
        } else if (boardType == BoardType.LFG) {
            loadLfgPosts(false, loungeNo, boardNo, previousPage.getPreviousPageParams(), loadPost);
        } else {
            // Chooses the flair argument. A selected flair above 0 wins, otherwise a nonzero
            // boardNo is used, otherwise null. With no selection and boardNo 12 the result is 12;
            // with flair 3 selected it is 3; with both at 0 it is null.
            Long flairNo = null;
            if (flairBinder != null) {
                flairNo = flairBinder.getSelectedBoardNo();
                // This branch is empty on purpose in effect: the selected flair number is kept as
                // the argument.
                if (flairNo > 0L) {

                } else if (boardNo == 0L) {
                    flairNo = null;
                } else {
                    flairNo = boardNo;
                }
            } else if (boardNo == 0L) {
                flairNo = null;
            } else {
                flairNo = boardNo;
            }
            ApiCallExecutor.getInstance().enqueue(boardService.getPosts(loungeNo, flairNo, sortOrder.name(), timeFactor != null ? timeFactor.name() : null, previousPage.getPreviousPageParams()), loadPost);
        }
    }

    /**
     * Turns filterBinder's param into optional query values, and each value stays null unless its
     * condition holds. The lounge check runs first, so a reset filter is what gets read
     * afterwards.
     */
    public void loadLfgPosts(boolean useFallback, long loungeNo, long boardNo, Map<String, String> params, ToastApiCallback<Posts> callback) {
        BoardService boardService = useFallback ? fallbackBoardService : this.boardService;
        // When the stored filter does not fit this lounge, the filter is reset. Both the
        // per-lounge default file and the recent-filter file are deleted, and a long toast is
        // shown.
        if (!filterBinder.matchesLounge(lounge)) {
            filterBinder.resetFilter();
            ObjectFileStorage.delete("filterForLoungeDefault_" + lounge.getLoungeNo());
            ObjectFileStorage.delete("filterForRecent");
            ToastUtil.show(R.string.lfg_filter_unavailable, Toast.LENGTH_LONG);
        }
        Long numberOfUsers = null;
        // The member count is sent only when it is above 0.
        if (filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getMemberCount() > 0) {
            numberOfUsers = filterBinder.getFilterParam().getMemberCount();
        }
        String keyword = null;
        if (filterBinder.getFilterParam() != null && StringUtils.isNotEmpty(filterBinder.getFilterParam().getTag())) {
            // The tag is sent in upper case, and only when it is non-empty.
            keyword = filterBinder.getFilterParam().getTag().toUpperCase();
        }
        Boolean order = null;
        // sortType 0 gives order true and 1 gives false. A negative value leaves order null.
        if (filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getSortType() >= 0) {
            order = filterBinder.getFilterParam().getSortType() == 0;
        }
        Long gradeNumber = null;
        // The maximum level is sent only when it is above 0.
        if (filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getMaxLevel() > 0) {
            gradeNumber = filterBinder.getFilterParam().getMaxLevel();
        }
        Boolean micYn = null;
        // sortOption 1 gives micYn true and 2 gives false. A value of 0 or below leaves micYn
        // null.
        if (filterBinder.getFilterParam() != null && filterBinder.getFilterParam().getSortOption() > 0) {
            micYn = (filterBinder.getFilterParam().getSortOption() == 1);
        }
        // collapsed is sent either as true or as null, never as false.
        Boolean collapsed = filterBinder.isCollapsed() ? true : null;
        ApiCallExecutor.getInstance().enqueue(boardService.getLfgPosts(loungeNo, boardNo, keyword, numberOfUsers, order, gradeNumber, micYn, collapsed, params), callback);
    }

    /**
     * Runs the USE_FILTER quest, stores the param on filterBinder and shows a progress dialog. It
     * then reloads the first page for filterBinder's lounge and LFG board, and onPostExecute
     * dismisses the dialog. In requestPosts, a registered param for the same lounge, or in CLIENT
     * mode a stored file, replaces the filter just set.
     */
    public void applyLoungeFilter(LoungeFilterParam param) {
        CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
        filterBinder.setFilter(param, false);
        ProgressDialogHelper.showNoDim(fragmentRef.get().getActivity());
        requestPosts(filterBinder.getLoungeNo(), filterBinder.getLfgBoardNo(), Paging.FIRST_PAGE, null, null, false, false);
    }

    /**
     * Follows the same steps as applyLoungeFilter for the trading header: quest, apply the filter,
     * progress dialog, then a first-page reload built from the binder's board numbers.
     */
    public void applyTradingFilter(TradingFilterParam param) {
        if (tradingBinder != null) {
            CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
            if (param != null) param.setTradingType(tradingBinder.getFilterParam().getTradingType()); // the filter screen's answer has no Sell/Buy: the row's stays
            tradingBinder.applyFilterParam(param);
            ProgressDialogHelper.showNoDim(fragmentRef.get().getActivity());
            requestPosts(tradingBinder.getBoardNo(), tradingBinder.getBoard().getBoardNo(), Paging.FIRST_PAGE, null, null, false, false);
        }
    }

    public void fetchPost(long loungeNo, long boardNo, long postNo, String groupId) {
        // Always fetches with the POST card type and the current layoutType, and needs lounge to
        // be set for its platform list and LFG properties.
        loungeAdapter.fetchPost(loungeNo, boardNo, postNo, groupId, PostCardBinder.PostCardType.POST, layoutType, lounge.getGamePlatformList(), lounge.getLfgProperties());

    }

    public void removePostBinders(long loungeNo, long boardNo, long postNo) {
        loungeAdapter.removePostBinders(loungeNo, boardNo, postNo);
    }

    public List<BoardItem> buildPostBinders(Post post, boolean showAll, boolean groupTab) {
        return loungeAdapter.buildPostBinders(post, PostCardBinder.PostCardType.POST, showAll, groupTab);
    }

    public List<BoardItem> buildLfgBinders(Post post, boolean collapse, List<Lounge.LoungeGamePlatform> gamePlatformList, List<Lounge.Property> lfgProperties) {
        return loungeAdapter.buildLfgBinders(post, collapse, gamePlatformList, lfgProperties);
    }

    /**
     * Scans the post's contents in order. The first TRADING content yields trading binders;
     * otherwise, including when there are no contents, it returns post binders with showAll set to
     * true.
     */
    public List<BoardItem> buildPostOrTradingBinders(Post post, boolean groupTab) {
        for (Post.Content content : post.getContents()) {
            if (content.getContentType() == Post.Content.TYPE.TRADING) {
                return loungeAdapter.buildTradingBinders(post, groupTab);
            }
        }
        return loungeAdapter.buildPostBinders(post, PostCardBinder.PostCardType.POST, true, groupTab);
    }

    public List<BoardItem> buildBoardBinders(Post post, boolean groupTab) {
        return loungeAdapter.buildBoardBinders(post, groupTab);
    }

    /**
     * Forward pager. A non-null paging argument, which callers pass as FIRST_PAGE, restarts the
     * list: contents are cleared, the header is replaced and the posts are inserted. A null
     * argument appends from the stored nextPage. useFallback selects the service and is also
     * passed to the binder builders as their groupTab argument.
     */
    public void requestPosts(final long loungeNo, final long boardNo, final Paging paging, final SortOrder sortOrder, final TimeFactor timeFactor, final boolean useFallback, final boolean recommendedForYou) {
        if (paging != null) {
            nextPage = paging;
        }
        // The local boardService shadows the field, so every enqueue below uses the chosen
        // service.
        BoardService boardService = useFallback ? fallbackBoardService : this.boardService;
        if (sortOrder != null) {
            this.sortOrder = sortOrder;
        }
        this.timeFactor = timeFactor;
        final ToastApiCallback callback = new ToastApiCallback<Posts>() {
            @Override
            public void onPreExecute() {
                if (loadingListener != null) {
                    // The listener is told whether this is a first-page load by comparing paging
                    // by identity with Paging.FIRST_PAGE. Without a listener the adapter is
                    // refreshed instead.
                    loadingListener.showLoading(paging == Paging.FIRST_PAGE);
                } else {
                    adapter.notifyAllChanged();
                }
            }

            @Override
            public void onComplete(Posts posts) {
                super.onComplete(posts);
                // The load time is recorded only for primary-service fresh loads. Board 0 is
                // stored under the ALL_POSTS key with 0L, and any other board under its tab id.
                if (!useFallback && paging != null) {
                    if (boardNo == 0) {
                        LoungePreference.prefs().setLastBoardUpdateTime(loungeNo, "ALL_POSTS", 0L, System.currentTimeMillis());
                    } else {
                        LoungePreference.prefs().setLastBoardPostLoadCompleteAt(Board.createTabId(loungeNo, boardNo), System.currentTimeMillis());
                    }
                }
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<Post> items = posts.getItems();
                        // Non-ALLPOST fresh loads clear the items right away, passing whether the
                        // response is empty. ALLPOST relies only on the clear-contents request
                        // queued below.
                        if (boardType != BoardType.ALLPOST && paging != null) {
                            adapter.clearItems(items.size() <= 0);
                        }
                        List<BoardItem> binders = new ArrayList<>(items.size());
                        for (Post post : items) {
                            switch (boardType) {
                                // The default case covers every type other than TRADING and LFG.
                                // The NORMAL layout uses board binders; other layouts use post
                                // binders, with showAll false only for PICKED.
                                default:
                                    if (layoutType == LayoutType.NORMAL) {
                                        binders.addAll(buildBoardBinders(post, useFallback));
                                    } else {
                                        binders.addAll(buildPostBinders(post, boardType != BoardType.PICKED, useFallback));
                                    }
                                    break;
                                case TRADING:
                                    binders.addAll(buildPostOrTradingBinders(post, useFallback));
                                    break;
                                case LFG:
                                    // An LFG board can return posts without LFG content, and those
                                    // are shown as ordinary posts with showAll set to true.
                                    if (post.isContainsLfg()) {
                                        binders.addAll(buildLfgBinders(post, useFallback, lounge.getGamePlatformList(), lounge.getLfgProperties()));
                                    } else {
                                        binders.addAll(buildPostBinders(post, true, useFallback));
                                    }
                                    break;
                            }
                        }
                        // Everything from here to dispatchPendingAt is queued after a reset and
                        // applied in a single dispatch, so the clear, header, items and footer
                        // change together.
                        adapter.resetPending();
                        if (paging != null) {
                            // The header is chosen by board type. LFG uses filterBinder and
                            // TRADING uses tradingBinder. PICKED gets a 12 dp padding card. Other
                            // non-ALLPOST types get an order-type card with the sort and time
                            // stored above. ALLPOST's header is not updated.
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            if (boardType == BoardType.LFG) {
                                if (filterBinder != null) {
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, filterBinder);
                                }
                            } else if (boardType == BoardType.TRADING) {
                                if (tradingBinder != null) {
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, tradingBinder);
                                }
                            } else if (boardType != BoardType.ALLPOST) {
                                if (boardType != BoardType.PICKED) {
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new OrderTypeBinder(LoungeBoardPresenter.this.sortOrder, LoungeBoardPresenter.this.timeFactor));
                                } else {
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new CardBinder.ImageCardBinder(CommonBinderType.TYPE_HEADER_PADDING).setValue(ScreenUtil.getInstance().dpToPxCeil(12.f)));
                                }
                            }
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, binders);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, binders);
                        }
                        // If more pages exist, the footer becomes the shared loader followed by a
                        // footer card. On the last page the loader is removed and the footer card
                        // stays.
                        if (posts.getPaging() != null && posts.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, new CardBinder(CommonBinderType.TYPE_FOOTER));
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, new CardBinder(CommonBinderType.TYPE_FOOTER));
                        }
                        // nextPage keeps its value when the server reports no further page.
                        if (posts.getPaging() != null && posts.getPaging().hasNextPage()) {
                            nextPage = posts.getPaging();
                        }
                        if (posts.getPaging() != null && posts.getPaging().hasPreviousPage()) {
                            previousPage = posts.getPaging();
                        }
                        // The dispatch position argument is -1 for recommendedForYou requests and
                        // 0 for all others.
                        adapter.dispatchPendingAt(true, recommendedForYou ? -1 : 0);
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                // Hides the listener's loading state, or resets the adapter's items when there is
                // no listener. The progress dialog shown by the filter and trading paths is
                // dismissed here.
                if (loadingListener != null) {
                    loadingListener.hideLoading();
                } else {
                    adapter.resetItems();
                }
                if (ProgressDialogHelper.isShowing()) {
                    ProgressDialogHelper.dismiss();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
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
        if (boardType == BoardType.PICKED) {
            // PICKED pages forward with the picked-posts endpoint and ignores the sort order and
            // time factor.
            ApiCallExecutor.getInstance().enqueue(boardService.getPickedPosts(loungeNo, nextPage.getNextPageParams()), callback);
        } else if (boardType == BoardType.LFG) {
            // The filter source is chosen in order. First comes a param registered for
            // LoungeFragment with the same lounge number, which is consumed by unregistering it.
            // Next, in CLIENT mode, a stored file under the same name that loadLfgPosts deletes on
            // a mismatch. Otherwise filterBinder's current filter is used.
            final String objectName = "filterForLoungeDefault_" + lounge.getLoungeNo();
            filterBinder.applyLounge(loungeNo, boardNo, lounge);
            LoungeFilterParam tempFilterParam = ObjectRegistry.getInstance().get(LoungeFragment.class, LoungeFilterParam.class);
            if (tempFilterParam != null && tempFilterParam.getLoungeNo() == loungeNo) {
                filterBinder.setFilter(tempFilterParam, false);
                ObjectRegistry.getInstance().unregister(LoungeFragment.class);
            } else if (listMode == ListMode.CLIENT && ObjectFileStorage.exists(ObjectStorageDirectory.OBJECT.getDirectory(), objectName)) {
                File file = ObjectStorageDirectory.OBJECT.getDirectory();
                // The file loads asynchronously, so the method returns right after, and the
                // request is sent from whichever callback runs. The request always uses the
                // callback built above.
                ObjectFileStorage.loadParcelableAsync(file, objectName, LoungeFilterParam.class, new ObjectFileStorage.LoadCallback<LoungeFilterParam>() {
                    @Override
                    public void onLoaded(LoungeFilterParam param) {
                        if (filterBinder != null) {
                            filterBinder.setFilter(param, false);
                            loadLfgPosts(useFallback, loungeNo, boardNo, nextPage.getNextPageParams(), callback);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty stored object has its file deleted, and the request still goes
                        // out with the filter left unchanged.
                        ObjectFileStorage.deleteFile(ObjectStorageDirectory.OBJECT.getDirectory(), objectName);
                        loadLfgPosts(useFallback, loungeNo, boardNo, nextPage.getNextPageParams(), callback);
                    }
                });
                return;
            }
            loadLfgPosts(useFallback, loungeNo, boardNo, nextPage.getNextPageParams(), callback);
        } else if (boardType == BoardType.TRADING) {
            // The binder is bound to the board field, not to the boardNo argument. With a
            // non-empty filter map, the paging params are copied first and the filter params
            // second, so a filter key that matches a paging key replaces it. Without filters the
            // V1 endpoint is used with paging params only.
            tradingBinder.bind(loungeNo, board);
            HashMap<String, Object> params = tradingBinder.getFilterParam().toQueryMap();
            if (params != null && !params.isEmpty()) {
                HashMap<String, Object> combined = new HashMap<>();
                combined.putAll(nextPage.getNextPageParams());
                combined.putAll(params);
                ApiCallExecutor.getInstance().enqueue(boardService.getTradingPosts(loungeNo, boardNo, combined), callback);
            } else {
                ApiCallExecutor.getInstance().enqueue(boardService.getPostsV1(loungeNo, boardNo, nextPage.getNextPageParams()), callback);
            }
        } else if (boardNo == 0) {
            // Board number 0 path. The flair binder is created lazily and any pending flair is
            // applied once. On the first page only, the flair boards are fetched through the
            // direct lounge service, and the flair header is shown when the list is non-empty and
            // removed otherwise.
            if (flairBinder == null) {
                flairBinder = new FlairTagsBinder(fragmentRef.get(), loungeNo);
            }
            if (pendingFlairNo > 0) {
                flairBinder.setSelectedBoardNo(pendingFlairNo);
                pendingFlairNo = 0;
            }
            if (nextPage == Paging.FIRST_PAGE) {
                LoungeService loungeService = BangApiCaller.DirectService.LOUNGE.get();
                ApiCallExecutor.getInstance().enqueue(loungeService.getFlairBoards(loungeNo), new ToastApiCallback<List<Board>>() {
                    @Override
                    public void onComplete(List<Board> flairBoards) {
                        super.onComplete(flairBoards);
                        if (flairBoards != null && flairBoards.size() > 0) {
                            flairBinder.setBoards(flairBoards);
                            updateFlairHeader(flairBinder);
                        } else {
                            updateFlairHeader(null);
                        }
                    }
                });
            }
            long selectedNo = flairBinder.getSelectedBoardNo();
            // boardNo is always 0 in this branch, so the argument is either the selected flair or
            // null.
            Long flairNo = selectedNo > 0L ? Long.valueOf(selectedNo) : boardNo == 0L ? null : Long.valueOf(boardNo);
            ApiCallExecutor.getInstance().enqueue(boardService.getPosts(loungeNo, flairNo, this.sortOrder.name(), timeFactor != null ? timeFactor.name() : null, nextPage.getNextPageParams()), callback);
        } else {
            // For a specific board, its number is sent directly as the board or flair argument,
            // together with the current sort order and time factor.
            ApiCallExecutor.getInstance().enqueue(boardService.getPosts(loungeNo, boardNo, this.sortOrder.name(), timeFactor != null ? timeFactor.name() : null, nextPage.getNextPageParams()), callback);
        }
    }
}
