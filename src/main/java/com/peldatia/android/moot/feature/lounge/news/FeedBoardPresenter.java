/*
 * Builds and drives the home feed list. It fetches feed pages, or a logged-out recommendation
 * list, through FollowingService, turns each server Feed entry into a run of BoardItem binders,
 * and queues them as batched operations on the shared BoardAdapter's worker thread. The
 * constructor wires a PostMenuHelper, a LoungeBoardAdapter and a LoungeBoardController to that
 * same adapter, then hands them and this presenter to the holder factory, so binder clicks come
 * back here. feedTypesByGroup is shared state: bindFeeds fills it to drop repeated cards across
 * pages and clears it on a first-page load, and click handlers read it to tag analytics events.
 * paging holds the cursor that a loadFeeds call with a null page continues from.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.Feeds;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.UserGameReviewListener;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.FeedHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecommendUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemPrimaryListener;
import com.peldatia.android.moot.feature.board.binders.common.ItemTertiaryListener;
import com.peldatia.android.moot.feature.board.binders.common.LevelUpBinder;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecommendUserListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.feature.board.binders.common.UpdateProfileBinder;
import com.peldatia.android.moot.feature.board.binders.common.UserGameReviewBinder;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder;
import com.peldatia.android.moot.feature.board.binders.normal.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PollBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostBodyBinderModel;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItemImpl;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.dm.create.DMCreateActivity;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.TabViewModel;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardAdapter;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for several binder kinds at once. Each interface method casts the generic
 * item or object it receives to the one concrete binder or entity type it expects, so an item of
 * any other type reaching these callbacks raises ClassCastException.
 */
public class FeedBoardPresenter extends BoardAdapterHelper
        implements PickSeriesClickListener<MootPickSeriesBinder>, RecommendUserListener,
        BindingObjectListener,
        ItemPrimaryListener<LevelUpBinder>, ItemTertiaryListener, LongItemListener, UserGameReviewListener {

    /**
     * Used only by the debug lines in buildNormalBinders.
     */
    Logger logger = Logger.forTag("FeedBoardPresenter");

    /**
     * Held weakly so the presenter does not keep the fragment alive. Only openRatingGame checks
     * that the fragment is still reachable. The other handlers and builders call fragmentRef.get()
     * directly and require it to be.
     */
    WeakReference<Fragment> fragmentRef;

    /**
     * Starts at the Paging.FIRST_PAGE constant. loadFeeds replaces it with a non-null page
     * argument, and bindFeeds replaces it with each response's paging. A loadFeeds call with a
     * null page stops when this value reports no next page.
     */
    Paging paging = Paging.FIRST_PAGE;
    /**
     * LoungeBoardController built from the fragment, adapter and post menu helper. The constructor
     * registers the post and profile-action listeners on it.
     */
    LoungeBoardController normalAdapter;

    /**
     * LoungeBoardAdapter configured with NORMAL board and layout types. It receives the
     * BoardItemEventHandler that handles post card clicks.
     */
    LoungeBoardAdapter normalController;

    /**
     * Set only through setLoungeListener and may stay null. While it is null, comment clicks on
     * post cards neither navigate nor log anything.
     */
    LoginCallback loungeListener;

    /**
     * Both footer binders are single instances reused on every page, so the footer change and
     * remove operations queued by bindFeeds always refer to the same items. bindFeeds recolours
     * footerBinder when recommended members are shown.
     */
    CardBinder loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
    CardBinder footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);

    /**
     * Keys are post group ids, the literal FOLLOWING_RECOMMEND, PROFILE_ or LEVEL_UP_ followed by
     * a user number, and the UNKNOWN type name. For example, a profile entry for user 42 is stored
     * under PROFILE_42. Values are the feed types that click handlers log as card_type.
     */
    HashMap<String, Feed.TYPE> feedTypesByGroup = new HashMap<>();

    /**
     * Assigned at the end of the constructor from the direct FOLLOWING service.
     */
    FollowingService followingService;


    /**
     * The PostMenuHelper is built first because both list helpers take it in their constructors.
     * registerBinders runs only after listeners are attached to both helpers and the fragment
     * reference is stored.
     */
    public FeedBoardPresenter(Fragment fragment, BoardAdapter adapter, FeedBoardHolderFactory holderFactory) {
        super(adapter);

        // Every intercept method returns false, so no post menu action is intercepted by this
        // presenter and each is left to PostMenuHelper.
        PostMenuHelper postMenuHelper = new PostMenuHelper(fragment, adapter, new PostMenuHelper.PostActionInterceptor() {
            @Override
            public boolean interceptEdit(Post post) {
                return false;
            }

            @Override
            public boolean interceptBookmark(Post post, boolean isPinned) {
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
            public boolean interceptHide(Post post) {
                return false;
            }

            @Override
            public boolean interceptDeleteReport(Post post) {
                return false;
            }
        });
        // Four menu entries are enabled: bookmark, share copy, share post and move board. Notice
        // set and delete, pick, unpick, undo bookmark, hide and translation all return false.
        postMenuHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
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
        normalController = new LoungeBoardAdapter(adapter, fragment, LoungeBoardController.BoardType.NORMAL, LoungeBoardController.LayoutType.NORMAL, 24, postMenuHelper);
        // The generic callbacks are routed to the handle methods after casting the item to
        // PostCardBinder. onPostCardClick goes to handleDislike, which logs the post click.
        // onDislikeClick goes to handleMore. handleLike, handleShare and handleMore do nothing,
        // and long presses return false.
        normalController.setBoardListener(new BoardItemEventHandler() {
            public void handleLike(View v, PostCardBinder binder) {
            }

            public void handleDislike(View v, PostCardBinder binder) {
                // The map lookup may return null if the binder's key was never recorded or the
                // map is being refilled; the UNKNOWN name is logged then.
                Feed.TYPE type = feedTypesByGroup.get(binder.getKey());

                // view_type is title because these callbacks serve the PostCardBinder cards that
                // buildTitleBinders creates for TITLE-layout posts.
                Map<String, Object> params = new HashMap<>();
                params.put("card_type", type != null ? type.getName() : Feed.TYPE.UNKNOWN.getName());
                params.put("view_type", "title");
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_POST, params);
            }

            // Passes the post's lounge number, with 0 as the second number, to the lounge
            // listener, then logs a board visit. Both steps are skipped when no listener is set.
            public void handleComment(View v, PostCardBinder binder) {
                if (loungeListener != null) {
                    loungeListener.onProfileUpdated(binder.getLoungeNo(), 0L);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_GOTO_BOARD);
                }
            }

            public void handleShare(View v, PostCardBinder binder) {
            }

            public void handleMore(View v, PostCardBinder binder) {
            }

            public boolean handleLongPress(View v, PostCardBinder binder) {
                return false;
            }

            // Each override casts the item to PostCardBinder before delegating, so any other
            // BoardItem kind wired to this handler raises ClassCastException.
            @Override
            public void onLikeClick(View v, BoardItem item) {
                handleLike(v, (PostCardBinder) item);
            }

            @Override
            public void onPostCardClick(View v, BoardItem item) {
                handleDislike(v, (PostCardBinder) item);
            }

            @Override
            public void onCommentClick(View v, BoardItem item) {
                handleComment(v, (PostCardBinder) item);
            }

            @Override
            public void onShareClick(View v, BoardItem item) {
                handleShare(v, (PostCardBinder) item);
            }

            @Override
            public void onDislikeClick(View v, BoardItem item) {
                handleMore(v, (PostCardBinder) item);
            }

            @Override
            public boolean onLongClick(View v, BoardItem item) {
                return handleLongPress(v, (PostCardBinder) item);
            }
        });
        normalAdapter = new LoungeBoardController(fragment, adapter, postMenuHelper);
        // Logs taps on the normal-layout post items built by buildNormalBinders, tagged view_type
        // normal. The card type comes from feedTypesByGroup under the item's key, so it relies on
        // bindFeeds having recorded that key for the post's group.
        normalAdapter.registerListener(PostItemListener.class, new PostItemListener() {
            @Override
            public void onPostClick(View v, PostBoardItem item) {
                Feed.TYPE type = feedTypesByGroup.get(item.getKey());

                Map<String, Object> params = new HashMap<>();
                params.put("card_type", type.getName());
                params.put("view_type", "normal");
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_POST, params);
            }

            @Override
            public boolean onItemLongClick(View view, PostBoardItem item) {
                return false;
            }
        });
        // Only two of these callbacks log anything. onReplyClick reaches handleUpVote and logs
        // FEED_UP_VOTE, and onShareClick reaches handleDownVote and logs FEED_DOWN_VOTE. Profile,
        // dislike and more clicks reach empty handlers, and post clicks and long clicks do
        // nothing.
        normalAdapter.registerListener(NormalProfileActionListener.class, new NormalProfileActionListener() {
            public void handleUpVote(View v, NormalProfileBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_UP_VOTE);
            }

            public void handleDownVote(View v, NormalProfileBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_DOWN_VOTE);
            }

            public void handleMore(View v, NormalProfileBinder binder) {
            }

            @Override
            public void onProfileClick(View v, BoardItem item) {
                handleLike(v, (NormalProfileBinder) item);
            }

            public void handleLike(View v, NormalProfileBinder binder) {
            }

            @Override
            public void onDislikeClick(View v, BoardItem item) {
                handleDislike(v, (NormalProfileBinder) item);
            }

            public void handleDislike(View v, NormalProfileBinder binder) {
            }

            @Override
            public void onReplyClick(View v, BoardItem item) {
                handleUpVote(v, (NormalProfileBinder) item);
            }

            @Override
            public void onShareClick(View v, BoardItem item) {
                handleDownVote(v, (NormalProfileBinder) item);
            }

            @Override
            public void onMoreClick(View v, BoardItem item) {
                handleMore(v, (NormalProfileBinder) item);
            }

            @Override
            public void onPostClick(View v, PostBoardItem item) {

            }

            @Override
            public boolean onItemLongClick(View view, PostBoardItem item) {
                return false;
            }
        });
        // Gives the holder factory this presenter and both helpers so it can register the binder
        // types used by the feed.
        holderFactory.registerBinders(this, normalAdapter, normalController);
        followingService = BangApiCaller.DirectService.FOLLOWING.get();
    }

    /**
     * Casts the clicked object to RecommendedQuestion and opens its question detail screen through
     * openQuestion.
     */
    @Override
    public void onItemClick(View view, Object object) {
        openQuestion(view, (RecommendedQuestion) object);
    }

    public void setLoungeListener(LoginCallback loungeListener) {
        this.loungeListener = loungeListener;
    }

    /**
     * The item must be an UpdateProfileBinder. Its profile's user number selects the profile that
     * is opened.
     */
    @Override
    public void onItemTertiaryClick(View view, BoardItem item) {
        openLoungeProfile(view, (UpdateProfileBinder) item);
    }

    /**
     * The item must be a UserGameReviewBinder. openRatingGame uses its game and review numbers.
     */
    @Override
    public void onBinderActionClick(View view, BoardItem item) {
        openRatingGame(view, (UserGameReviewBinder) item);
    }

    /**
     * The item must be a FeedRecommendUserBinder. The more action dismisses that recommendation
     * card.
     */
    @Override
    public void onMoreClick(View view, BoardItem item) {
        removeFollowingRecommend(view, (FeedRecommendUserBinder) item);
    }

    /**
     * Logs the profile-update click, then opens the lounge profile of the card's user, passing -1
     * as the other lounge profile argument.
     */
    public void openLoungeProfile(View v, UpdateProfileBinder binder) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_UPDATE_PROFILE);
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1, binder.getProfile().getUserNo());
    }

    /**
     * The removal runs on the adapter's worker. After it, the loaded flag is cleared. bindFeeds
     * skips FOLLOWING_RECOMMEND entries while BangApplication.isLoaded() is false, so a dismissed
     * card is not rebuilt on later loads until that flag is set true again.
     */
    public void removeFollowingRecommend(View v, final FeedRecommendUserBinder binder) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_REMOVE, binder);
                BangApplication.setLoaded(false);
            }
        });
    }

    /**
     * Opens the tapped user's profile and logs it as a feed post click with card_type
     * FOLLOWING_RECOMMEND.
     */
    @Override
    public void onUserClick(View v, UserProfile user) {
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1, user.getUserNo());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_POST, new Pair<String, Object>("card_type", Feed.TYPE.FOLLOWING_RECOMMEND.getName()));
    }

    /**
     * Users without a nickname are sent to the sign-up menu and no request is made. Otherwise the
     * current state is taken from the button's selected flag. A selected button sends
     * deleteFollowing, and on success the button becomes unselected and the user is marked not
     * followed.
     */
    @Override
    public void onUserFollowClick(final View v, final UserProfile user) {

        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }
        // Captured before the request, so the callback toggles relative to the state at click time
        // even if the view changes while the call is in flight.
        final boolean following = v.isSelected();


        final FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();
        // Runs only when the call completes. It triggers the FOLLOW quest popup for both follow
        // and unfollow, then flips the button and the user's following flag together.
        ToastApiCallback callback = new ToastApiCallback() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                if (v != null) {
                    v.setSelected(!following);
                    user.setFollowing(!following);
                }
            }
        };

        // Both branches send the same single userNo parameter. Only the service call differs:
        // delete when already following, post otherwise.
        if (following) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userNo", user.getUserNo());
            ApiCallExecutor.getInstance().enqueue(
                    followingService.deleteFollowing(params),
                    callback);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userNo", user.getUserNo());
            ApiCallExecutor.getInstance().enqueue(
                    followingService.postFollowing(params),
                    callback);
        }

        // Logged right after enqueueing, before any response, so it records the intended action.
        // The value is off when unfollowing and on when following, whether or not the call later
        // succeeds.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_RECOMMEND_FOLLOW, new Pair<String, Object>("on_off", following ? "off" : "on"));
    }

    /**
     * The level-up card's primary action opens that user's lounge profile and logs the same
     * FEED_UPDATE_PROFILE event as profile-update cards.
     */
    @Override
    public void onItemPrimaryClick(View v, LevelUpBinder binder) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_UPDATE_PROFILE);
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1, binder.getProfile().getUserNo());
    }

    /**
     * The secondary action logs a level-up DM click and opens DM creation prefilled with the
     * level-up profile.
     */
    @Override
    public void onItemSecondaryClick(View v, LevelUpBinder binder) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_LEVEL_UP_DM);
        DMCreateActivity.startWithUser(fragmentRef.get().getActivity(), binder.getProfile());
    }

    /**
     * Fetches member recommendations for the logged-out feed, sending the pinned lounge ids
     * parameter from PinnedLoungeHelper. The header is set before the request runs, the list is
     * built on the worker when the request completes, and onPostExecute resets and refreshes the
     * adapter after any outcome.
     */
    public void loadFeedRecommendation() {
        String pinnedIds = PinnedLoungeHelper.getPinnedIdsParam();
        final FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();
        ApiCallExecutor.getInstance().enqueue(
                followingService.getFeedRecommendation(pinnedIds),
                new ToastApiCallback<List<MootPickSeries>>() {

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        // Installs the TYPE_FEED_NOLOGIN card as the header before the response
                        // arrives. bindView opens sign-up when this card is bound.
                        adapter.initializeItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE,
                                new CardBinder(CommonBinderType.TYPE_FEED_NOLOGIN));
                    }

                    @Override
                    public void onPostExecute(boolean isSuccessful) {
                        super.onPostExecute(isSuccessful);
                        adapter.resetItems();
                        adapter.refreshAll();
                    }

                    @Override
                    public void onComplete(final List<MootPickSeries> result) {
                        super.onComplete(result);

                        adapter.executeOnWorker(new Runnable() {
                            @Override
                            public void run() {

                                // A null result leaves the list empty, but the clear request below
                                // is still queued, so existing contents are removed and only the
                                // header remains. With three series, the list holds the category
                                // heading, then series, divider, series, divider, series: six
                                // items.
                                List<BoardItem> items = new ArrayList<>();
                                if (result != null) {
                                    items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_FEED_CATEGORY).setText(ResourceUtil.getString(R.string.recommended_mooties)));
                                    int size = result.size();
                                    for (int i = 0; i < size; i++) {
                                        MootPickSeries series = result.get(i);
                                        items.add(new MootPickSeriesBinder(series, true));
                                        // Dividers go only between series, so none follows the
                                        // last one.
                                        if (i < size - 1) {
                                            items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER)
                                                    .setImageScale(10, true)
                                                    .setHeight(ResourceUtil.getColor(R.color.WT10))
                                                    .setPosition(Color.parseColor("#0e0e0e")));
                                        }
                                    }
                                }

                                // Drops any operations still pending, then clears contents,
                                // inserts the new items and dispatches them as one batch.
                                adapter.resetPending();
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
                                adapter.dispatchPending();
                            }
                        });
                    }
                }
        );
    }

    /**
     * 파라미터를 받으면 받은 페이징기준으로 페이징함
     * 쿼리하려는 page가 null 인경우 기존 페이징으로 체크하여 페이징함.
     */
    public void loadFeeds(Paging page, final boolean skipPreload) {
        // skipPreload chooses between the preload-skipping and preload-saving FOLLOWING services.
        // The same flag is passed on to bindFeeds as its compact argument.
        FollowingService service;
        if (skipPreload) {
            service = BangApiCaller.PreloadSkipService.FOLLOWING.get();
        } else {
            service = BangApiCaller.PreloadSaveService.FOLLOWING.get();
        }
        // A null page means continue from the stored cursor. When no next page exists, the adapter
        // is only reset and refreshed, and no request is sent. A non-null page, such as
        // Paging.FIRST_PAGE for a refresh, replaces the stored cursor before the request is built.
        if (page == null) {
            if (!paging.hasNextPage()) {
                if (adapter != null) {
                    adapter.resetItems();
                    adapter.refreshAll();
                }
                return;
            }
        } else {
            this.paging = page;
        }
        // The request parameters come from the stored cursor's next-page params, not directly from
        // the argument.
        ApiCallExecutor.getInstance().enqueue(
                service.getFeeds(paging.getNextPageParams()),
                new ToastApiCallback<Feeds>() {
                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    public void onComplete(Feeds result) {
                        super.onComplete(result);
                        // Hands over the original page argument, not the stored cursor. A null
                        // argument makes bindFeeds append, and a non-null one makes it clear and
                        // insert.
                        bindFeeds(result, page, skipPreload);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // On error the adapter is reset and refreshed, and the stored cursor is
                        // left unchanged. A later call with a null page therefore requests the
                        // same next page again.
                        super.onError(error);
                        adapter.resetItems();
                        adapter.refreshAll();
                    }

                    @Override
                    public void onPostExecute(boolean isSuccessful) {
                        super.onPostExecute(isSuccessful);
                    }
                }

        );
    }

    /**
     * 전달받은 페이지 결과를 bind함.
     * 마지막 페이지인경우 loader를 푸터에서 없앰
     * 맨처음 페이지를 새로고침하는 경우 clear처리 함
     */
    public void bindFeeds(final Feeds feeds, final Paging paging, final boolean compact) {

        // All mapping and queuing runs on the adapter's worker thread. Inside it, paging is the
        // method parameter, which shadows the presenter field of the same name.
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                // The server may return no item list. The clear and footer logic below still runs
                // in that case.
                final List<Feed> items = feeds.getItems();
                // Only replacing loads clear the adapter's items. The flag tells clearItems
                // whether this page came back empty.
                if (paging != null) {
                    adapter.clearItems(items == null || items.size() <= 0);
                }
                // Identity comparison with the constant: only the Paging.FIRST_PAGE instance
                // itself resets the duplicate map. Any other Paging object, even for the first
                // page, keeps earlier keys.
                if (paging == Paging.FIRST_PAGE) {
                    feedTypesByGroup.clear();
                }
                List<BoardItem> boardItems = new ArrayList<>();
                // One divider instance is shared by every PROFILE and LEVEL_UP card in this page.
                // Other card kinds create their own divider.
                BoardItem divider = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true);
                if (items != null) {
                    // Reset for each bindFeeds call, so the recommended-members heading is added
                    // at most once per page.
                    boolean recommendAdded = false;
                    for (Feed item : items) {
                        switch (item.getFeedType()) {
                            case POST:
                            case COMMENT:
                            case QNA_QUESTION:
                            case POPULAR_POST:
                                // Entries with no post, or whose group id was already seen, are
                                // skipped, so a group appears once until a first-page load clears
                                // the map. NORMAL layout uses buildNormalBinders and TITLE layout
                                // uses buildTitleBinders. Any other layout is skipped without
                                // recording the key.
                                if (item.getPost() == null || feedTypesByGroup.containsKey(item.getPost().getGroupId())) {
                                    continue;
                                }
                                if (item.getPost() != null && item.getLayout() == Feed.LAYOUT_TYPE.NORMAL) {
                                    boardItems.addAll(buildNormalBinders(item, compact));
                                } else if (item.getPost() != null && item.getLayout() == Feed.LAYOUT_TYPE.TITLE) {
                                    boardItems.addAll(buildTitleBinders(item, compact));
                                } else {
                                    continue;
                                }
                                // The group id is recorded only after binders were built, so
                                // skipped layouts do not block a later entry of the same group.
                                feedTypesByGroup.put(item.getPost().getGroupId(), item.getFeedType());
                                break;

                            // Always uses the normal layout, and reads the group id without a null
                            // check, so these entries must carry a post.
                            case FEED_RECOMMENDED_POST:
                                if (feedTypesByGroup.containsKey(item.getPost().getGroupId())) {
                                    continue;
                                }
                                boardItems.addAll(buildNormalBinders(item, compact));
                                feedTypesByGroup.put(item.getPost().getGroupId(), item.getFeedType());
                                break;

                            // At most one recommended-users card is added per duplicate cycle.
                            // While the loaded flag is false the entry is skipped without
                            // recording the key, so a later page can still add it once the flag is
                            // true.
                            case FOLLOWING_RECOMMEND:

                                if (feedTypesByGroup.containsKey("FOLLOWING_RECOMMEND")) {
                                    continue;
                                }
                                if (!BangApplication.isLoaded()) {
                                    continue;
                                }
                                feedTypesByGroup.put("FOLLOWING_RECOMMEND", Feed.TYPE.FOLLOWING_RECOMMEND);

                                boardItems.add(new FeedRecommendUserBinder(item.getDescription(), item.getUsers()));

                                break;
                            // Deduplicated per user. For example, two PROFILE entries for user 7
                            // both map to PROFILE_7, and only the first adds its card and divider.
                            case PROFILE:
                                if (item.getProfile() == null) {
                                    continue;
                                }
                                String profileKey = String.format("PROFILE_%d", item.getProfile().getUserNo());
                                if (feedTypesByGroup.containsKey(profileKey)) {
                                    continue;
                                }
                                feedTypesByGroup.put(profileKey, Feed.TYPE.PROFILE);
                                boardItems.add(new UpdateProfileBinder().bind(item.getDescription(), item.getProfile()));
                                boardItems.add(divider);
                                break;
                            // Same rule as profiles, with keys such as LEVEL_UP_7, so each user
                            // gets one level-up card per duplicate cycle.
                            case LEVEL_UP:
                                if (item.getLevelupProfile() == null) {
                                    continue;
                                }
                                String levelupKey = String.format("LEVEL_UP_%d", item.getLevelupProfile().getUserNo());
                                if (feedTypesByGroup.containsKey(levelupKey)) {
                                    continue;
                                }
                                feedTypesByGroup.put(levelupKey, Feed.TYPE.LEVEL_UP);
                                boardItems.add(new LevelUpBinder().bind(item.getDescription(), item.getLevelupProfile()));
                                boardItems.add(divider);
                                break;
                            // Not deduplicated. Every entry carrying a review adds a card and the
                            // shared divider.
                            case USER_GAME_REVIEW:
                                if (item.getUserGameReview() != null) {
                                    boardItems.add(new UserGameReviewBinder().bind(item.getDescription(), item.getUserGameReview()));
                                    boardItems.add(divider);
                                }
                                break;
                            // Adds the recommended-questions card and its own divider only when
                            // the entry holds a recommended question.
                            case QNA_RECOMMEND_QUESTION:
                                if (item.getRecommendedQuestion() != null) {
                                    boardItems.add(new QnaRecommendBinder(CommonBinderType.TYPE_FEED_RECOMMENDED_QUESTIONS).bindTitleAndQuestions(item.getDescription(), item.getRecommendedQuestion()));
                                    boardItems.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                                }
                                break;
                            // Adds a pick series card and its own divider only when the entry
                            // holds a series.
                            case MOOT_PICK:
                                if (item.getMootPickSeries() != null) {
                                    boardItems.add(new MootPickSeriesBinder(item.getMootPickSeries(), true));
                                    boardItems.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                                }
                                break;
                            // Adds no list item. It pushes the count into the home tab's view
                            // model only when that view model already holds a value. This runs on
                            // the worker thread and reads the fragment's activity.
                            case FOLLOWING_COUNT:
                                int followingCount = item.getFollowingCount();

                                TabViewModel tabViewModel = TabViewModel.obtain(fragmentRef.get().getActivity(), HomeTabLayout.HomeTabType.HOME);
                                if (tabViewModel.getLiveData().getValue() != null) {
                                    tabViewModel.getLiveData().getValue().setFollowingCount(followingCount);
                                }
                                break;
                            // The first such entry in this page adds a no-data card and the
                            // recommended heading before its series. Every entry with members adds
                            // its series card and a divider, and recolours the shared footer
                            // binder.
                            case FOLLOWING_RECOMMEND_WITH_CONTENT:
                                MootPickSeries recommendMember = item.getRecommendMembers();
                                if (recommendMember != null) {
                                    if (!recommendAdded) {
                                        item.getDescription();
                                        boardItems.add(new CardBinder(CommonBinderType.TYPE_FEED_NODATA));
                                        boardItems.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_FEED_CATEGORY).setText(ResourceUtil.getString(R.string.recommended_mooties)));
                                        recommendAdded = true;
                                    }
                                    boardItems.add(new MootPickSeriesBinder(recommendMember, true));
                                    boardItems.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER)
                                            .setImageScale(15, true)
                                            .setHeight(ResourceUtil.getColor(R.color.WT10))
                                            .setPosition(Color.parseColor("#0e0e0e")));
                                    if (footerBinder != null) {
                                        footerBinder.setPosition(Color.parseColor("#0e0e0e"));
                                    }
                                }
                                break;
                            // Unrecognised types add nothing to the list and only record the
                            // UNKNOWN key.
                            default:
                                feedTypesByGroup.put(Feed.TYPE.UNKNOWN.getName(), Feed.TYPE.UNKNOWN);
                        }
                    }
                }

                // Discards earlier pending operations. A replacing load clears contents and
                // inserts the items, and an append load (null paging) adds them after the current
                // items.
                adapter.resetPending();
                if (paging != null) {
                    adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                    adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, boardItems);
                } else {
                    adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, boardItems);
                }
                // With more pages, both the loader and the footer are shown. On the last page, for
                // example when hasNextPage is false, the loader is removed and only the footer
                // stays.
                if (feeds.getPaging() != null && feeds.getPaging().hasNextPage()) {
                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                } else {
                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                }
                // For the first page -1 is passed as the dispatch position, otherwise 0.
                // Paging advances whenever the server reports paging, so the last page's cursor
                // is stored and ends further next-page loads.
                if (feeds.getPaging() != null) {
                    FeedBoardPresenter.this.paging = feeds.getPaging();
                }
                adapter.dispatchPendingAt(true, paging == Paging.FIRST_PAGE ? -1 : 0);

                // After dispatching on the worker, the adapter reset and refresh are posted to the
                // main thread.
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

    /**
     * Returns an empty list when the feed has no post. Otherwise it returns a HOME post card, with
     * the compact flag inverted into the card's last argument, followed by a divider tagged with
     * the post's group id.
     */
    public List<BoardItem> buildTitleBinders(final Feed feed, boolean compactLayout) {
        List<BoardItem> items = new ArrayList<>();
        if (feed.getPost() != null) {
            items.add(PostCardBinder.create(fragmentRef.get(), feed.getPost(), PostCardBinder.PostCardType.HOME, true, compactLayout == false));
            items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, feed.getPost().getGroupId()).setBorderVisible(true));
        }
        return items;
    }

    /**
     * For visible posts, items come in this order: header, title, body text, one main media card,
     * poll, LFG, plain link card, question tag, author profile, latest comments, divider. Hidden
     * posts get only the hidden item, followed by the profile, the comments and the divider.
     */
    public List<BoardItem> buildNormalBinders(final Feed feed, boolean compact) {
        // Hashtag spans open the post's share URL rather than the span data. Web spans open the
        // span data. Flair spans require the fragment to be a FeedFragment and pass the post's
        // lounge and board numbers to its presenter. Other span types are ignored.
        SpanClickCallback spanClickCallback = new SpanClickCallback() {
            @Override
            public void onSpanClick(ContentSpanFactory.ContentSpanType type, String data) {
                switch (type) {
                    case HASH_CLICKABLE:
                        LinkNavigator.openUrl(fragmentRef.get().getActivity(), feed.getPost().getShareUrl());
                        break;
                    case WEB:
                        LinkNavigator.openUrl(fragmentRef.get().getActivity(), data);
                        break;
                    case FLAIR:

                        long loungeNo = feed.getPost().getLoungeNo();
                        long boardNo = feed.getPost().getBoardNo();
                        FeedFragment feedFragment = (FeedFragment) fragmentRef.get();
                        if (feedFragment.getPresenter() != null) {
                            feedFragment.getPresenter().onProfileUpdated(loungeNo, boardNo);
                        }
                        break;

                }
            }
        };

        List<BoardItem> items = new ArrayList<>();
        // The callback above only reads feed when a span is clicked, so creating it before this
        // null check does not touch a null feed.
        if (feed == null) {
            return items;
        }
        // The post is used without a null check. bindFeeds only calls this for entries whose post
        // it has already dereferenced.
        Post post = feed.getPost();
        if (post.isHidden()) {
            items.add(new PostBoardItemImpl(NormalBoardBinderType.TYPE_NORMAL_HIDDEN, post));
        } else {
            StringBuilder sb = new StringBuilder();
            List<Post.Content.Photo> photos = new ArrayList<>();
            Post.Content.Video video = null;
            Post.Content.Lfg lfg = null;
            Post.Content.Poll poll = null;
            // snippetBinder is shown as the post's media; plainSnippetBinder is a link card added at the end
            SnippetCardBinder snippetBinder = null;
            SnippetCardBinder plainSnippetBinder = null;
            QnaTagBinder qnaTagBinder = null;
            java.util.List<Post.Content> contents = post.getContents();
            // Snippet, video, poll and LFG keep the first usable content. Photos accumulate in
            // order, a later question replaces an earlier one, and all text contents are
            // concatenated. Null entries are skipped.
            for (Post.Content content : contents) {
                if (content == null) {
                    continue;
                }
                switch (content.getContentType()) {
                    case SNIPPET:
                        // Once any snippet has been accepted, embedded or plain, later snippets
                        // are ignored.
                        if (snippetBinder != null || plainSnippetBinder != null) {
                            continue;
                        }
                        if (!(content.getContent() instanceof Post.Content.Snippet)) {
                            continue;
                        }
                        Post.Content.Snippet snippet = (Post.Content.Snippet) content.getContent();
                        // Precedence: a YouTube URL gives a YouTube card, and a Twitch video URL
                        // or a parsed VOD id gives a Twitch snippet card. A parsed clip id gives
                        // an embedded Twitch card. Anything else becomes the plain link card.
                        boolean isYoutube = YoutubePlayerHolder.isYoutubeUrl(snippet.getUrl());
                        boolean isTwitch = snippet.getVideo() == null ? false : TwitchSnippetBinder.isTwitchUrl(snippet.getVideo().getUrl());
                        boolean isTwitchClip = StringUtils.hasText(TwitchSnippetBinder.parseClipId(snippet.getUrl()));
                        boolean isTwitchVod = StringUtils.hasText(TwitchSnippetBinder.parseVideoId(snippet.getUrl()));
                        if (isYoutube) {
                            snippetBinder = new YoutubeBinder(0, post).bind(snippet);
                        } else if (isTwitch || isTwitchVod) {
                            snippetBinder = new TwitchSnippetBinder(0, post).bindSnippet(snippet);
                        } else {
                            if (isTwitchClip) {
                                snippetBinder = new TwitchSnippetBinder(0, post).bindEmbedded(snippet, snippet.getUrl(), TwitchSnippetBinder.parseClipId(snippet.getUrl()));
                            } else {
                                plainSnippetBinder = (SnippetCardBinder) new SnippetCardBinder(0, post).bind(snippet);
                            }
                        }
                        break;
                    case PHOTO:
                    case MEME:
                    case GIPHY:
                        if (content.getContent() instanceof Post.Content.Photo) {
                            photos.add((Post.Content.Photo) content.getContent());
                        }
                        break;
                    case VIDEO:
                        if (video != null) {
                            continue;
                        }
                        if (content.getContent() instanceof Post.Content.Video) {
                            Post.Content.Video videoContent = (Post.Content.Video) content.getContent();
                            // A video without a video id is not kept, so a later video content can
                            // still be taken.
                            if (videoContent != null && StringUtils.hasText(videoContent.getVideoId())) {
                                video = videoContent;
                            }
                        }
                        break;
                    case POLL:
                        if (poll != null) {
                            continue;
                        }
                        if (content.getContent() instanceof Post.Content.Poll) {
                            poll = (Post.Content.Poll) content.getContent();
                        }
                        break;
                    case QUESTION:
                        // Question content is recognised by its Post.QuestionContent subtype, and
                        // the tag binder is rebuilt for each one, so the last question wins.
                        if (content instanceof Post.QuestionContent) {
                            Post.Content.Question question = ((Post.QuestionContent) content).getContent();
                            qnaTagBinder = QnaTagBinder.create(fragmentRef.get(), post, question);
                        }
                        break;
                    case TEXT:
                        if (!(content instanceof Post.TextContent)) {
                            continue;
                        }
                        Post.Content.Text textContent = ((Post.TextContent) content).getContent();
                        // Each text content is cut to its first 2000 characters. Runs of carriage
                        // returns, newlines and tabs collapse to a single newline before
                        // normalizing, so a text holding a, CR, LF, tab, b becomes a, newline, b.
                        // The pieces are appended with no separator.
                        String text = textContent.getText();
                        if (text != null) {
                            text = text.substring(0, Math.min(text.length(), 2000));
                            sb.append(StringUtils.normalize(text.replaceAll("[\\r\\n\\t]+", "\n")));
                        }
                        if (sb.length() == 0) {
                        }
                        break;
                    case LFG:
                        if (lfg != null) {
                            continue;
                        }
                        if (content.getContent() instanceof Post.Content.Lfg) {
                            lfg = (Post.Content.Lfg) content.getContent();
                        }
                        break;
                }
            }

            // The header always comes first and carries the feed's description and type.
            items.add(new FeedHeaderBinder(post, feed.getDescription(), feed.getFeedType()));
            logger.d("binder test postNo= " + post.getPostNo() + ", title= " + post.getTitle(), new Object[0]);
            // The title card is added only when a title exists. Its has-body flag is true when any
            // text was collected. Recommended posts get the FEED_RECOMMENDED kind, and all others
            // get FEED_NORMAL.
            if (post.getTitle() != null) {
                logger.d("binder test postNo= " + post.getPostNo() + ", title= " + post.getTitle() + ", titleBinding", new Object[0]);
                items.add(QnaTitleBinder.create(fragmentRef.get(), post, compact == false, true,
                        sb.length() == 0 == false,
                        feed.getFeedType() == Feed.TYPE.FEED_RECOMMENDED_POST ? QnaTitleBinder.BinderKind.FEED_RECOMMENDED : QnaTitleBinder.BinderKind.FEED_NORMAL,
                        spanClickCallback));
            }

            // A body card is added only when the collected text is not empty.
            if (sb.length() != 0) {
                logger.d("binder test postNo= " + post.getPostNo() + ", title= " + post.getTitle() + ", bodyBinding", new Object[0]);
                PostBodyBinderModel descBoardItem = PostBodyBinderModel.create(fragmentRef.get(), post, sb.toString(), spanClickCallback);
                items.add(descBoardItem);
            }
            // Records whether a main media, poll or LFG card was added. The plain link card's
            // fallback setting depends on it.
            boolean landmark = false;
            // At most one main media card is added, with video first, then an embedded snippet,
            // then photos.
            if (video != null) {
                items.add(VideoBinder.create(fragmentRef.get(), post, video, NormalBoardBinderType.TYPE_NORMAL_VIDEO));
                landmark = true;
            } else if (snippetBinder != null) {
                items.add(snippetBinder);
                landmark = true;
            } else if (!photos.isEmpty()) {
                items.add(PhotoBinder.create(fragmentRef.get(), post, photos.toArray(new Post.Content.Photo[photos.size()])));
                landmark = true;
            }

            if (poll != null) {
                items.add(PollBinder.create(fragmentRef.get(), post, poll));
                landmark = true;
            }

            if (lfg != null) {
                items.add(LfgBinder.create(fragmentRef.get(), post, lfg));
                landmark = true;
            }

            // The plain link card always uses the small snippet type. Fallback is false only when
            // the post has no text and no other media, as in a link-only post. Otherwise it is
            // true.
            if (plainSnippetBinder != null) {
                plainSnippetBinder.setBinderType(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S);
                if (sb.length() == 0 && !landmark) {
                    plainSnippetBinder.setFallback(false);
                } else {
                    plainSnippetBinder.setFallback(true);
                }
                items.add(plainSnippetBinder);
            }

            if (qnaTagBinder != null) {
                items.add(qnaTagBinder);
            }
        }
        // The profile and comments are added for hidden and visible posts alike.
        NormalProfileBinder profileBinder = NormalProfileBinder.create(fragmentRef.get(), post, true);
        items.add(profileBinder);
        if (post.getComments() != null) {
            for (Comment comment : post.getComments()) {
                // Comments whose author reports isBlockReceiver are left out of the card.
                if (comment.getAuthor() != null && comment.getAuthor().isBlockReceiver()) {
                    continue;
                }
                items.add(LatestCommentBinder.create(fragmentRef.get(), post, comment, spanClickCallback));
            }
        }
        // The closing divider carries the post's group id.
        items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
        return items;
    }


    /**
     * Opens the QnA detail screen with the recommended question's number under the question_no
     * extra.
     */
    public void openQuestion(View v, RecommendedQuestion item) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailQnAActivity.class);
        intent.putExtra("question_no", item.getQuestionNo());
        fragmentRef.get().getActivity().startActivity(intent);
    }

    /**
     * Does nothing when the item or the fragment is gone. Otherwise it opens the game's rating
     * detail at the given review, with the all-comments order and the final flag set to true.
     */
    public void openRatingGame(View v, UserGameReviewBinder item) {
        if (item != null && fragmentRef != null && fragmentRef.get() != null) {
            RatingGameDetailActivity.startGameWithOptions(fragmentRef.get().getActivity(),
                    item.getGameNo(),
                    item.getReviewNo(),
                    null, RatingGameDetailActivity.OrderOption.ALL_COMMENT, true);
        }
    }

    /**
     * Logs a logged-out or a recommended-member event depending on whether the user has a
     * nickname, then opens the pick's app scheme in both cases.
     */
    @Override
    public void onPickClick(View view, EditorPick pick, MootPickSeries series) {
        if (!UserInfo.hasNickname()) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_FEED_POST);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_RECOMMENDED_MEMBER);
        }
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), pick.getAppScheme());
    }

    /**
     * Logged-out users are sent to sign-up with a Bundle holding the button's selected state under
     * FOLLOWING and the series user's number under USER_NO. Logged-in users toggle following based
     * on the series' own flag, not the view. On success only the series flag flips: no view
     * change, quest or analytics.
     */
    @Override
    public void onSeriesClick(final View v, final MootPickSeries series) {

        if (!UserInfo.hasNickname()) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_FEED_FOLLOW);
            Bundle data = new Bundle();
            data.putBoolean("FOLLOWING", v.isSelected());
            data.putLong("USER_NO", series.getUser().getUserNo());
            AccountActivity.startAtWithData(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU, 3094, data);
            return;
        }

        final boolean following = series.isFollowing();
        final FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();
        ToastApiCallback callback = new ToastApiCallback() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
                series.setFollowing(!following);
            }
        };

        if (following) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userNo", series.getUser().getUserNo());
            ApiCallExecutor.getInstance().enqueue(
                    followingService.deleteFollowing(params),
                    callback);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userNo", series.getUser().getUserNo());
            ApiCallExecutor.getInstance().enqueue(
                    followingService.postFollowing(params),
                    callback);
        }

    }

    /**
     * Opens the lounge profile of the tapped user in a pick series card.
     */
    @Override
    public void onUserClick(View view, UserProfile user, MootPickSeries series) {
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1, user.getUserNo());
    }

    /**
     * Reacts only to BoardItems of the TYPE_FEED_NOLOGIN kind: it logs a logged-out start event
     * and opens the sign-up menu. All other objects are ignored.
     */
    @Override
    public void bindView(View v, Object item) {
        if (!(item instanceof BoardItem)) {
            return;
        }
        BoardItem boardItem = (BoardItem) item;
        if (boardItem.getKind() == CommonBinderType.TYPE_FEED_NOLOGIN) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_FEED_STARTED);
            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
        }
    }

    /**
     * Id clicks are accepted and ignored.
     */
    @Override
    public void onItemIdClick(View view, long item) {
    }
}
