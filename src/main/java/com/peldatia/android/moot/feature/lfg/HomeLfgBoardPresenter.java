/*
 * Drives the home looking-for-group board. It fetches the lounge list and picks the lounge stored
 * in preferences, or else the first one. It then sends one batch: a game-accounts request, added
 * only for users with a nickname, and a first-page feed request. Feed entries are turned into
 * binders on the adapter's worker thread, queued as header, contents and footer operations,
 * dispatched, and refreshed on the main thread. The presenter is registered as the listener for
 * the board's binders, so taps on cards, headers, recommended users and recent teammates come back
 * here to log analytics events, open screens or toggle a favorite.
 */
package com.peldatia.android.moot.feature.lfg;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.Feeds;
import com.peldatia.android.api.service.bang.entity.board.LfgFavoriteRequestParam;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.entity.board.LfgLoungeViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.BinderTouchListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecommendUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.HomeLfgRecommendBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemActionListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgCardListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecentTeammatesBinder;
import com.peldatia.android.moot.feature.board.binders.common.UserProfileListener;
import com.peldatia.android.moot.feature.lounge.LfgRecommendInputActivity;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardAdapter;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the listener for several binder kinds; the ItemActionListener methods cast the item to
 * LfgBinder or LfgHistoryCardBinder, so they must only receive those binders or a
 * ClassCastException is thrown.
 */
@SuppressWarnings("rawtypes")
public class HomeLfgBoardPresenter extends BoardAdapterHelper implements Observer<Lounge>, BinderActionListener, ItemActionListener<BoardItem>, LfgCardListener, UserProfileListener<FeedRecommendUserBinder>, BinderTouchListener<LoungeHeaderBinder> {

    Logger logger = Logger.forTag("HomeLfgBoardPresenter");

    /**
     * Lounge view model scoped to the fragment; showLoungeContents writes the lounge list and the
     * selected lounge number into it before sending any feed request.
     */
    LfgLoungeViewModel boardStore;
    /**
     * Held weakly; each handler calls get() and then getActivity() directly, so handlers rely on
     * the fragment still being reachable when a click or callback arrives.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Rebuilt from the selected lounge on every showLoungeContents call; the game-accounts
     * callback fills it, and the worker queues it as a header update.
     */
    LoungeHeaderBinder gameIdHeader;
    /**
     * Built alongside the header with the second constructor argument false, and queued as a
     * footer change after the feed items.
     */
    LoungeHeaderBinder gameIdFooter;
    /**
     * Cleared on each feed rebuild and used to keep only the first LFG post of each group id;
     * unknown feed types are recorded under the UNKNOWN name key.
     */
    HashMap<String, Feed.TYPE> feedTypeByGroupId = new HashMap<>();
    /**
     * Receives this presenter as its LFG listener and is passed to the holder factory, so binder
     * events from the lounge board also end up here.
     */
    LoungeBoardAdapter loungeBoardPresenter;

    public void onChanged(Lounge lounge) {

    }

    @Override
    public void onHeaderClick(View v) {

    }

    /**
     * Each ItemActionListener callback maps to one LFG handler: binding logs the join event, so
     * that event fires whenever a card is bound; a long press logs the post-card event; a button
     * tap logs the profile event.
     */
    @Override
    public void onUnbind(BoardItem item) {
        onLfgUnbind((LfgBinder) item);
    }

    @Override
    public void onBind(BoardItem item) {
        onLfgJoin((LfgBinder) item);
    }

    @Override
    public void onItemViewClick(View v, BoardItem item) {
        onLfgCardClick(v, (LfgBinder) item);
    }

    @Override
    public void onItemViewLongClick(View v, BoardItem item) {
        onLfgPostClick(v, (LfgBinder) item);
    }

    @Override
    public void onButtonClick(View v, BoardItem item) {
        onLfgProfileClick(v, (LfgBinder) item);
    }

    @Override
    public void onAuxClick(View v, BoardItem item) {
        onLfgAuxClick(v, (LfgBinder) item);
    }

    /**
     * On a recent-teammate card, a short tap toggles the favorite, and a long press opens the
     * profile.
     */
    @Override
    public void onCardClick(View v, BoardItem item) {
        onRecentUserFavoriteClick(v, (LfgHistoryCardBinder) item);
    }

    @Override
    public void onCardLongClick(View v, BoardItem item) {
        onRecentUserClick(v, (LfgHistoryCardBinder) item);
    }

    LoginCallback loungeListener;

    public void setLoungeListener(LoginCallback loungeListener) {
        this.loungeListener = loungeListener;
    }

    public void onLfgCardClick(View v, LfgBinder binder) {

    }

    public void onLfgUnbind(LfgBinder item) {

    }

    public void onLfgAuxClick(View v, LfgBinder item) {

    }

    /**
     * Order matters: the menu helper is built first because LoungeBoardAdapter takes it. Binders
     * are registered last, after the lounge adapter has this presenter as its listener and the
     * view model is observed.
     */
    public HomeLfgBoardPresenter(final Fragment fragment, final BoardAdapter adapter, LfgBoardHolderFactory boardHolderFactory) {
        super(adapter);
        // Only hide is intercepted: it returns true and reloads the whole board without preload,
        // so the hidden post drops out of the rebuilt list. Every other action returns false and
        // keeps the helper's own handling.
        PostMenuHelper  menuHelper = new PostMenuHelper(fragment, adapter,
                new PostMenuHelper.PostActionInterceptor() {
                    @Override
                    public boolean interceptHide(Post post) {
                        HomeLfgBoardPresenter.this.loadHomeLfg(false);
                        return true;
                    }

                    @Override
                    public boolean interceptReport(Post post) {
                        return false;
                    }

                    @Override
                    public boolean interceptEdit(Post post) {
                        return false;
                    }

                    @Override
                    public boolean interceptBookmark(Post post, boolean forUndo) {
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
                        return false;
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
                    public boolean interceptDeleteReport(Post post) {
                        return false;
                    }

                });

        // Of the post menu entries, only bookmark, copy-share, post-share and move-board are
        // enabled on this board.
        menuHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {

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

        this.fragmentRef = new WeakReference<>(fragment);
        this.loungeBoardPresenter= new LoungeBoardAdapter(adapter, fragment, LoungeBoardController.BoardType.HOME_LFG, LoungeBoardController.LayoutType.NORMAL, 24, menuHelper);
        loungeBoardPresenter.setLfgListener(this);
        this.boardStore = LfgLoungeViewModel.getInstance(fragment);
        // Observes with the fragment as lifecycle owner, so LiveData delivers changes only while
        // the fragment is started and drops the observer when it is destroyed.
        this.boardStore.getLiveData().observe(fragment, this);

        boardHolderFactory.registerBoardBinders(this, loungeBoardPresenter);
    }
    /**
     * Users without a nickname go to the sign-up menu instead. The current favorite flag is
     * captured first, so the callback flips relative to the state at call time. For example, with
     * favorite true it calls removeFavoriteUser, and on success it sets the view's selected state,
     * the profile and the binder to false.
     */
    public void setFavoriteUser(final View v, UserProfile user, final LfgHistoryCardBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }
        final UserProfile userProfile = user;
        final boolean previousFavorite = user.isFavorite();

        final BoardService boardService = (BoardService) BangApiCaller.DirectService.BOARD.get();
        ToastApiCallback favoriteCallback = new ToastApiCallback() {
            @Override
            public void onComplete(Object entity) {
                super.onComplete(entity);
                // The favorite quest runs on every successful toggle, whether the user was added
                // or removed.
                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.SET_LFG_FAVORITE);
                // The local state is only updated when a view was passed; a null view leaves the
                // profile and binder unchanged even after success.
                if (v != null) {
                    v.setSelected(!previousFavorite);
                    if (userProfile != null) {
                        userProfile.setFavorite(!previousFavorite);
                    }
                    if (binder != null) {
                        binder.setFavorite(!previousFavorite);
                    }
                }
            }
        };

        // Both add and remove are scoped to the home LFG lounge number that showLoungeContents
        // stores after a feed loads; findSelectedLounge resets it to 0 when the stored lounge is
        // no longer listed.
        long loungeNo = LoungePreference.prefs().getHomeLfgLoungeNo();

        if (previousFavorite) {
            final LfgFavoriteRequestParam requestParam = new LfgFavoriteRequestParam(loungeNo);
            ApiCallExecutor.getInstance().enqueue(boardService.removeFavoriteUser(user.getUserNo(), requestParam), favoriteCallback);
        } else {
            final LfgFavoriteRequestParam requestParam = new LfgFavoriteRequestParam(loungeNo);
            ApiCallExecutor.getInstance().enqueue(boardService.addFavoriteUser(user.getUserNo(), requestParam), favoriteCallback);
        }
    }

    /**
     * Logs the post-card event with the card's lounge number and recommendation label code.
     */
    public void onLfgPostClick(View v, LfgBinder binder) {
        // TRACKING
        HashMap<String, Object> params = new HashMap<>();
        params.put("lounge_no", binder.getLoungeNo());
        params.put("recommend_code", binder.getRecommendedLabelCode());

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_POST_CARD, params);
    }

    public void onLfgProfileClick(View v, LfgBinder binder) {
        // TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_POST_PROFILE);

    }

    public void onLfgJoin(LfgBinder binder) {
        // TRACKING
        HashMap<String, Object> params = new HashMap<>();
        params.put("lounge_no", binder.getLoungeNo());
        params.put("recommend_code", binder.getRecommendedLabelCode());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_LFG_JOIN, params);


    }

    /**
     * A tap on the game-ID header sends users without a nickname to the account screen. Otherwise
     * it opens the recommendation input with the header's lounge and game accounts, which stay
     * unset until the batch's game-accounts request completes.
     */
    @Override
    public void onTitleClick(View v, LoungeHeaderBinder viewBinder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.start(fragmentRef.get().getActivity());
            return;
        }
        LfgRecommendInputActivity.start(fragmentRef.get().getActivity(), viewBinder.getLounge(), viewBinder.getGameAccounts());

        // TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_SET_GAME_ID, viewBinder.getLounge().getLoungeNo());

    }

    /**
     * A long press hides the lounge banner, stamped with the current time in milliseconds.
     */
    @Override
    public void onTitleLongClick(View v, LoungeHeaderBinder binder) {
        // TRACKING
        binder.hideLoungeBanner(System.currentTimeMillis());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_CLOSE_GAME_ID);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and hands it the
     * lounge and LFG board numbers, instead of stacking a new instance.
     */
    @Override
    public void onTitleActionClick(View v, LoungeHeaderBinder binder) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("lounge_no", binder.getLounge().getLoungeNo());
        intent.putExtra("board_no", binder.getLounge().getLfgBoardNo());
        fragmentRef.get().getActivity().startActivity(intent);

        // TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_MORE_LFG_BOARD, binder.getLounge().getLoungeNo());
    }

    @Override
    public void onItemPrimary(View v, BoardItem item) {
        // Started for a result; the result handling is done by whichever activity receives it.
        LfgNotificationSettingsActivity.startForResult(fragmentRef.get().getActivity());
        //TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LFG_PRESET);

    }

    /**
     * After the user confirms, the banner is removed on the adapter's worker thread, and the
     * preference is cleared so the next feed rebuild no longer queues the banner.
     */
    @Override
    public void onItemSecondary(View v, final BoardItem item) {
        DialogHelper.showMessage(fragmentRef.get().getActivity(), R.string.lfg_noti_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_HEADER_REMOVE, item);
                        GuidePreference.prefs().setShowLfgNotiBanner(false);
                    }
                });
            }
        });
    }

    /**
     * The preload flag chooses between the preload-skip and preload-save services for the lounge
     * list, and is passed on so the batch at the end of showLoungeContents uses the matching
     * ApiOptions.
     */
    public void loadHomeLfg(final boolean preload) {

        BoardService boardService = (BoardService) (preload ? BangApiCaller.PreloadSkipService.BOARD.get() : BangApiCaller.PreloadSaveService.BOARD.get());
        ApiCallExecutor.getInstance().enqueue(boardService.getHomeLfgLounges(), new ToastApiCallback<List<Lounge>>() {
            @Override
            public void onComplete(List<Lounge> lounges) {
                super.onComplete(lounges);
                showLoungeContents(lounges, preload);
            }
        });
    }


    /**
     * Prefers the lounge stored in preferences and falls back to the first entry. With stored 7
     * and lounges [3, 7], it returns 7. With stored 9, there is no match, the preference is reset
     * to 0 and 3 is returned. A null or empty list gives null.
     */
    private Lounge findSelectedLounge(List<Lounge> lounges) {
        long id = LoungePreference.prefs().getHomeLfgLoungeNo();
        if (id > 0 && lounges != null) {
            for(Lounge lounge: lounges) {
                if (lounge != null && lounge.getLoungeNo() == id){
                    return lounge;
                }
            }
            LoungePreference.prefs().setHomeLfgLoungeNo(0);
        }
        if (lounges != null && !lounges.isEmpty()) {
            return lounges.get(0);
        }
        return null;

    }

    /**
     * With a lounge found, it updates the view model, rebuilds the header and footer binders, and
     * sends the batch. The board is rebuilt only when the feed request succeeds with a non-null
     * item list.
     */
    public void showLoungeContents(List<Lounge> lounges, final boolean preload) {

        final Lounge lounge = findSelectedLounge(lounges);
        // With no lounge to show, the view model is left untouched; the spinners are stopped.
        if (lounge == null) {
            adapter.resetItems();
            adapter.refreshAll();
            return;
        }
        this.boardStore.setLounges(lounges);
        this.boardStore.selectLounge(lounge.getLoungeNo());

        gameIdHeader = new LoungeHeaderBinder(lounge, true);
        gameIdFooter = new LoungeHeaderBinder(lounge, false);


        // Both requests go into one batch so they run under a single ApiOptions and a single
        // outcome callback.
        BatchRequest batchRequest = new BatchRequest();
        if (UserInfo.hasNickname()) {
            batchRequest.add(BangApiCaller.getInstance().create(UserService.class).getGameAccounts(UserInfo.getUserNo()), new ToastApiCallback<GameAccounts>() {
                @Override
                public void onComplete(GameAccounts entity) {
                    super.onComplete(entity);
                    if (gameIdHeader != null) {
                        gameIdHeader.setGameAccounts(entity);
                        // The header is updated through the field rather than a captured copy, so
                        // this writes into whichever header the latest load created.
                        gameIdHeader.setLounge(lounge);
                    }
                }
            });
        }
        FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
        // Always asks for the first page; this board loads no further pages.
        batchRequest.add(followingService.getHomeLfg(lounge.getLoungeNo(), Paging.FIRST_PAGE.getNextPageParams()), new ToastApiCallback<Feeds>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onComplete(final Feeds feeds) {
                super.onComplete(feeds);
                final List<Feed> feedList = feeds == null ? null : feeds.getItems();

                // A null response leaves the current items and the stored lounge unchanged, so the
                // lounge is remembered only after a feed actually arrives.
                if (feedList == null) {
                    return;
                }
                LoungePreference.prefs().setHomeLfgLoungeNo(lounge.getLoungeNo());
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {

                        if (feedList == null) {
                            adapter.clearItems(feedList.size() <= 0 );

                            adapter.postOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.resetItems();
                                    adapter.refreshAll();
                                }
                            });
                            return;
                        }

                        // The argument is true when the new list is empty.
                        adapter.clearItems(feedList.size() <= 0);
                        feedTypeByGroupId.clear();

                        // 1 means the "recommended" heading has not been added yet; it drops to 0
                        // after the first kept post, so exactly one heading precedes the posts.
                        int groupTitle = 1;
                        List<BoardItem> feedItemList = new ArrayList<>();
                        if (feedList != null) {
                            for (Feed feed : feedList) {
                                switch (feed.getFeedType()) {
                                    case LFG_POST:
                                        // Posts are skipped when the lounge has no game platform
                                        // list. For posts with group ids A, A, B, the result is a
                                        // heading, then binders for A and B; the second A is
                                        // dropped.
                                        if (!feedTypeByGroupId.containsKey(feed.getPost().getGroupId()) && lounge.getGamePlatformList() != null) {
                                            feedTypeByGroupId.put(feed.getPost().getGroupId(), feed.getFeedType());
                                            if (groupTitle == 1) {
                                                feedItemList.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_HOME_LFG_CATEGORY)
                                                        .setText(ResourceUtil.getString(R.string.lounge_sorting_recommended)));
                                                groupTitle = 0;
                                            }
                                            // The binder receives the inverse of the preload flag
                                            // together with the lounge's platform list and LFG
                                            // properties.
                                            feedItemList.add(LfgBinder.create(fragmentRef.get(), feed.getPost(), !preload, true,  lounge.getGamePlatformList(), lounge.getLfgProperties()));
                                        }
                                        break;
                                    case LFG_RECENT_TEAMMATE:
                                        feedItemList.add(new RecentTeammatesBinder(feed.getDescription(), feed.getRecentLfgUsers()));
                                        break;
                                    case LFG_RECOMMEND_USER:
                                        feedItemList.add(new HomeLfgRecommendBinder(feed.getDescription(), feed.getUsers()));
                                        break;
                                    // Unknown feed types add no item and only mark the UNKNOWN
                                    // key.
                                    default:
                                        feedTypeByGroupId.put(Feed.TYPE.UNKNOWN.getName(), Feed.TYPE.UNKNOWN);
                                }
                            }
                        }

                        // Pending operations are queued in display order: optional notification
                        // banner, game-ID header, contents clear, feed inserts, footer. They are
                        // dispatched together, and the reset and refresh then run on the main
                        // thread.
                        adapter.resetPending();
                        CardBinder notiBinder = new CardBinder(CommonBinderType.TYPE_LFG_NOTI_BANNER);
                        if (GuidePreference.prefs().isShowLfgNotiBanner()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, notiBinder);
                        }
                        if (gameIdHeader != null) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, gameIdHeader);
                        }
                        adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                        adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, feedItemList);
                        if (gameIdFooter != null) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, gameIdFooter);
                        }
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
        });

        // Preloading skips the preload cache; a normal load saves its result for later preloads.
        ApiOptions apiOptions = preload ? ApiOptions.PRELOAD_SKIP_API_OPTIONS : ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS;
        ApiCallExecutor.getInstance().execute(apiOptions, batchRequest, new SimpleApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();


            }

            // Errors reset and refresh the adapter; onPostExecute resets it again for both
            // outcomes.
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

    }

    /**
     * Opens the profile with -1 as the lounge argument and the user's number.
     */
    @Override
    public void onUserClick(View v, UserProfile item) {
        // profile activity
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1, item.getUserNo());

        //TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_RECOMMEND_USER_PROFILE);
    }

    /**
     * The logged value is the state after the toggle: "true" when the user is not yet a favorite.
     * No binder is passed, so only the view and the profile are updated.
     */
    @Override
    public void onUserFollowClick(View v, UserProfile item) {
        // TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_RECOMMEND_USER_FAVORITE, new Pair("favorite", item.isFavorite() ? "false" : "true"));

        setFavoriteUser(v, item, null);
    }

    /**
     * The profile is opened with -1 as the lounge argument, as for recommended users.
     */
    public void onRecentUserClick(View v, LfgHistoryCardBinder binder)
    {
        // profile activity
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1, binder.getUserNo());
        // TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_RECENT_USER_PROFILE);
    }

    /**
     * Logs the post-toggle state, then toggles through the binder's user, updating the view, the
     * profile and the binder on success.
     */
    public void onRecentUserFavoriteClick(View v, LfgHistoryCardBinder binder) {
        // TRACKING
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_RECENT_USER_FAVORITE, new Pair("favorite", binder.isFavorite() ? "false" : "true"));


        setFavoriteUser(v, binder.getUser(), binder);
    }
}
