/*
 * Runs the popular home feed board. It requests feed pages from the following service, turns each
 * returned Feed into board items, and queues those items on the shared BoardAdapter as one batch
 * of pending operations. It also acts as the click listener for every card type that the holder
 * factory wires back to it. Shared state ties the calls together: currentPaging decides what the
 * next request asks for, feedTypes drops duplicate posts across pages, and the loader, footer,
 * sidebar and placeholder binders are reused between loads. List changes run through
 * adapter.executeOnWorker, and a full refresh is then posted to the main thread.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.CoinService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.Feeds;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.QuestAchievementRate;
import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.rating.GameReviewInPopular;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.BannerBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.PinLoungeActionListener;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.QuestAchievementRateBinder;
import com.peldatia.android.moot.feature.board.binders.common.QuestRateListener;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecommendUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecommendUserListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;
import com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseBinder;
import com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorsPickBinder;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsListener;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsBinder;
import com.peldatia.android.moot.feature.board.binders.common.FeedHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.PollBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder;
import com.peldatia.android.moot.feature.board.binders.normal.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItemImpl;
import com.peldatia.android.moot.feature.board.binders.normal.PostBodyBinderModel;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.calandar.GameCalendarPopupActivity;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardAdapter;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.feature.qna.QnaActivity;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeListPinPopupActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves as the listener for notices, pinned lounges, pick series, post cards, quest
 * banners, user recommendations, banners, editor picks, recent reviews, Q&A recommendations and
 * upcoming releases. The holder factory can therefore register this presenter once for every card
 * type. Navigation from these callbacks goes through the fragment held in fragmentRef.
 */
public class PopularFeedBoardPresenter extends BoardAdapterHelper implements EditorPickClickListener<NoticesBinder>,
        PinLoungeActionListener<BoardItem>, PickSeriesClickListener<MootPickSeriesBinder>,
        BoardItemEventHandler<PostCardBinder>, QuestRateListener, RecommendUserListener<FeedRecommendUserBinder>, ItemPressListener<BannerBinder>,
        EditorPickListener<EditorsPickBinder>, FeedRecentReviewsListener,
        LongItemListener<RecommendedQuestion>, UpcomingReleaseListener<UpcomingReleaseBinder> {
    Logger logger = Logger.forTag("FeedBoardPresenter");

    /**
     * Controller and adapter pair for normal-layout post items. Both are built in the constructor
     * with the same PostMenuHelper and passed to the holder factory together with this presenter.
     */
    LoungeBoardController normalAdapter;
    LoungeBoardAdapter normalPresenter;


    /**
     * The fragment is held weakly, so this presenter does not keep it alive. Most handlers call
     * fragmentRef.get().getActivity() directly, so they expect the fragment to still be attached
     * when a click arrives.
     */
    WeakReference<Fragment> fragmentRef;

    FollowingService followingService;
    /**
     * Optional receiver of lounge and board navigation requests. onLikeClick checks it for null
     * and skips navigation when it was never set.
     */
    LoginCallback loungeNavigator;

    /**
     * Paging cursor. loadPopularPosts replaces it with an explicit paging argument before the
     * request, and with the response's paging after a successful load. A call with null paging
     * reads its hasNextPage to decide whether to fetch at all.
     */
    Paging currentPaging = Paging.FIRST_PAGE;

    /**
     * The loader, footer and not-pinned binders are created once and reused on every load. The
     * footer ops in loadPopularPosts therefore change or remove the same instances instead of
     * adding new ones.
     */
    CardBinder loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
    CardBinder footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);
    /**
     * Created lazily by buildSidebar on the first non-empty pinned list, then reused; its contents
     * are replaced on the main thread on each build.
     */
    SideBarPinnedLoungeBinder sidebarBinder;
    BoardItem notPinnedBinder = new CardBinder(CommonBinderType.TYPE_NOT_PINNED);

    /**
     * Sets up the post menu rules, the normal-post adapter and controller with their click
     * listeners, and the binder registration that routes card events back here.
     */
    public PopularFeedBoardPresenter(Fragment fragment, BoardAdapter adapter, PopularBoardHolderFactory holderFactory) {

        super(adapter);
        // Of the interceptor callbacks, only move and hide return true. Hide also reloads the feed
        // from the first page, so the list is rebuilt from fresh server data.
        final PostMenuHelper postMenuHelper = new PostMenuHelper(fragment, adapter, new PostMenuHelper.PostActionInterceptor() {
            @Override
            public boolean interceptCopy(Post post) {
                return false;
            }

            @Override
            public boolean interceptReport(Post post) {
                return false;
            }

            @Override
            public boolean interceptDeleteReport(Post post) {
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
            public boolean interceptEdit(Post post) {
                return false;
            }

            @Override
            public boolean interceptDelete(Post post) {
                return false;
            }

            @Override
            public boolean interceptShare(Post post) {
                return false;
            }

            @Override
            public boolean interceptHide(Post post) {
                // Uses FIRST_PAGE with plain false, so feedTypes is cleared and the preload-save
                // service is used, the same as reloadFeed.
                loadPopularPosts(Paging.FIRST_PAGE, false);
                return true;
            }

            @Override
            public boolean interceptBookmark(Post post, boolean isBookmark) {
                return false;
            }
        });
        // Menu filter for posts shown in this feed. Bookmark, hide, share copy, share post and
        // move board are enabled. Setting or deleting notices, picking or unpicking, undoing a
        // bookmark and seeing translations are disabled.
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
                return true;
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
        fragmentRef = new WeakReference<>(fragment);

        // The normal adapter gets the NORMAL board and layout types and the shared menu helper,
        // and this presenter becomes its board listener.
        normalPresenter = new LoungeBoardAdapter(adapter, fragment, LoungeBoardController.BoardType.NORMAL, LoungeBoardController.LayoutType.NORMAL, 24, postMenuHelper);
        normalPresenter.setBoardListener(this);
        normalAdapter = new LoungeBoardController(fragment, adapter, postMenuHelper);
        // Normal post taps here only log an analytics event with view_type normal. Opening the
        // post is left to whatever else handles the tap.
        normalAdapter.registerListener(PostItemListener.class, new PostItemListener() {
            @Override
            public void onPostClick(View view, PostBoardItem item) {
                Feed.TYPE type = feedTypes.get(item.getKey());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_POPULAR, new Pair[]{new Pair<>("view_type", "normal")});
            }

            @Override
            public boolean onItemLongClick(View v, PostBoardItem item) {
                return false;
            }
        });
        // Of the profile-row callbacks, only reply and share log anything: reply logs HOME_UP_VOTE
        // and share logs HOME_DOWN_VOTE. The other callbacks have empty bodies.
        normalAdapter.registerListener(NormalProfileActionListener.class, new NormalProfileActionListener<NormalProfileBinder>() {

            @Override
            public void onPostClick(View v, PostBoardItem item) {

            }

            @Override
            public boolean onItemLongClick(View v, PostBoardItem item) {

                return false;
            }

            @Override
            public void onProfileClick(View view, NormalProfileBinder binder) {

            }

            @Override
            public void onDislikeClick(View view, NormalProfileBinder binder) {

            }

            @Override
            public void onReplyClick(View view, NormalProfileBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_UP_VOTE);
            }

            @Override
            public void onShareClick(View view, NormalProfileBinder binder) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_DOWN_VOTE);
            }

            @Override
            public void onMoreClick(View view, NormalProfileBinder binder) {

            }
        });
        // After this call, the view holders the factory creates report their events to this
        // presenter and to the normal adapter/controller pair.
        holderFactory.registerBinders(this, normalPresenter, normalAdapter);
        followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
    }

    /**
     * If this is never called, onLikeClick still logs its event but does not navigate.
     */
    public void setLoungeNavigator(LoginCallback navigator) {
        this.loungeNavigator = navigator;
    }

    /**
     * Removes the recommendation card on the adapter worker and clears the application loaded
     * flag. loadPopularPosts skips FOLLOWING_RECOMMEND feeds while that flag is false, so later
     * loads do not add the card back while it stays false.
     */
    @Override
    public void onMoreClick(final View view, final FeedRecommendUserBinder binder) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_REMOVE, binder);
                BangApplication.setLoaded(false);
            }
        });
    }

    /**
     * Opens the recommended user's lounge profile and logs a FEED_POST event tagged with the
     * FOLLOWING_RECOMMEND card type.
     */
    @Override
    public void onUserClick(View v, UserProfile userProfile) {
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1L, userProfile.getUserNo());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_POST, new Pair[]{new Pair<>("card_type", Feed.TYPE.FOLLOWING_RECOMMEND.getName())});
    }

    /**
     * Toggles following for a recommended user. Users without a nickname are sent to the sign-up
     * menu, and no request is made. The view's selected state stands for "currently following" and
     * chooses the endpoint. For example, selected true calls deleteFollowing; on success the view
     * becomes unselected, user.setFollowing(false) runs, and the follow quest popup check runs.
     */
    @Override
    public void onUserFollowClick(final View v, final UserProfile user) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }
        // Captured before the request, because the callback flips both the view and the model
        // relative to this value once the call completes.
        final boolean following = v.isSelected();

        FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
        ToastApiCallback cb = new ToastApiCallback() {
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
        // Both branches send the same single-entry map with userNo; only the endpoint differs:
        // delete when already following, post otherwise.
        if (following) {
            HashMap<String, Object> postParams = new HashMap<>();
            postParams.put("userNo", user.getUserNo());
            ApiCallExecutor.getInstance().enqueue(followingService.deleteFollowing(postParams), cb);
        } else {
            HashMap<String, Object> postParams = new HashMap<>();
            postParams.put("userNo", user.getUserNo());
            ApiCallExecutor.getInstance().enqueue(followingService.postFollowing(postParams), cb);
        }
        // Logged when the request is queued, not when it completes. on_off records the intended
        // new state, so "off" means an unfollow was requested.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_RECOMMEND_FOLLOW, new Pair[]{new Pair<>("on_off", following ? "off" : "on")});
    }

    @Override
    public void onEditorPickClick(View view, EditorPick pick) {
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), pick.getAppScheme());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_TOP_PICK);
    }

    /**
     * Opens the notice link, then finds the position of the clicked pick for analytics by
     * comparing app schemes. For example, with notices [A, B, C] and B clicked, the loop stops at
     * index 1. If no scheme matches, index ends at the last position, and with an empty list it
     * stays -1.
     */
    @Override
    public void onEditorPickClick(View view, NoticesBinder noticesBinder, EditorPick pick) {
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), pick.getAppScheme());

        if (noticesBinder.getNotices() != null) {
            int index = -1;
            for (EditorPick notice : noticesBinder.getNotices()) {
                index++;
                if (StringUtils.isEqual(notice.getAppScheme(), pick.getAppScheme())) {
                    break;
                }
            }

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_CLICK_POPULAR_NOTICE, new Pair[]{new Pair<>("index", index)});
        }
    }

    /**
     * The type parameter is "card" for a LIST_HORIZONTAL series layout and "list" for any other
     * layout. The same rule is used by the follow and profile callbacks below.
     */
    @Override
    public void onPickClick(View view, EditorPick pick, MootPickSeries moot) {
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), pick.getAppScheme());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_PICK_SHOW_POST, new Pair[]{new Pair<>("type", moot.getLayoutType() == Feed.LAYOUT_TYPE.LIST_HORIZONTAL ? "card" : "list")});    }

    /**
     * Same follow toggle as onUserFollowClick, except that the current state comes from the series
     * model and the target is the series author. On success only the model's following flag is
     * flipped, with no view state change. The binder has to be rebound to show the new state.
     */
    @Override
    public void onSeriesClick(final View view, final MootPickSeries moot) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }
        final boolean following = moot.isFollowing();

        FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
        ToastApiCallback cb = new ToastApiCallback() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);

                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.FOLLOW);

                moot.setFollowing(!following);
            }
        };
        if (following) {
            HashMap<String, Object> postParams = new HashMap<>();
            postParams.put("userNo", moot.getUser().getUserNo());
            ApiCallExecutor.getInstance().enqueue(followingService.deleteFollowing(postParams), cb);
        } else {
            HashMap<String, Object> postParams = new HashMap<>();
            postParams.put("userNo", moot.getUser().getUserNo());
            ApiCallExecutor.getInstance().enqueue(followingService.postFollowing(postParams), cb);
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_PICK_FOLLOW, new Pair[]{new Pair<>("type", moot.getLayoutType() == Feed.LAYOUT_TYPE.LIST_HORIZONTAL ? "card" : "list")});
    }

    @Override
    public void onUserClick(View view, UserProfile userProfile, MootPickSeries moot) {
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1L, userProfile.getUserNo());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_PICK_PROFILE, new Pair[]{new Pair<>("type", moot.getLayoutType() == Feed.LAYOUT_TYPE.LIST_HORIZONTAL ? "card" : "list")});
    }

    /**
     * Comment taps on post cards only log HOME_POPULAR with view_type title.
     */
    @Override
    public void onCommentClick(View v, PostCardBinder item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_POPULAR, new Pair[]{new Pair<>("view_type", "title")});
    }

    @Override
    public void onPostCardClick(View view, PostCardBinder item) {

    }

    @Override
    public boolean onLongClick(View v, PostCardBinder item) {
        return false;
    }

    /**
     * The share click logs HOME_UP_VOTE, and the dislike click below logs HOME_DOWN_VOTE.
     */
    @Override
    public void onShareClick(View v, PostCardBinder item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_UP_VOTE);
    }

    @Override
    public void onDislikeClick(View v, PostCardBinder item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_DOWN_VOTE);
    }

    /**
     * Asks the navigator to open the card's lounge with board number 0, then logs the go-to-board
     * event even when no navigator is set.
     */
    @Override
    public void onLikeClick(View v, PostCardBinder item) {
        if (loungeNavigator != null) {
            loungeNavigator.onProfileUpdated(item.getLoungeNo(), 0);
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_GOTO_BOARD);
    }

    /**
     * Every step of the fragment and activity chain is null-checked first. The event is logged
     * only when EventPopupDialog.show returns a non-null result for the quest's popup data.
     */
    public void onQuestBannerClick(View v, QuestAchievementRateBinder item) {
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().getActivity() != null
                && EventPopupDialog.show(fragmentRef.get().getActivity(), item.getAchievement().getQuestPopup()) != null) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_QUEST_BANNER);
        }
    }

    /**
     * Opens the banner's scheme only while the fragment and its activity are available; otherwise
     * the tap is dropped without logging.
     */
    @Override
    public void onItemClick(View v, BannerBinder item) {
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
            String scheme = item.getScheme();
            LinkNavigator.openUrl(fragmentRef.get().getActivity(), scheme);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_ADSOURCE_BANNER);
        }
    }

    /**
     * Starts the pin-lounge popup for a result with request code 3054 on the activity, so the
     * result is delivered to the activity and not to this presenter.
     */
    @Override
    public void onPinLoungeClick(View v, BoardItem item) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), LoungeListPinPopupActivity.class);
        fragmentRef.get().getActivity().startActivityForResult(intent, 3054);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_UNPINNED_BANNER);
    }

    /**
     * Closing the upcoming-release card stores its key in the guide preferences. loadPopularPosts
     * checks isUpcomingReleaseChanged with that key before adding the card again. The card is then
     * removed from the adapter on the worker.
     */
    @Override
    public void onBinderActionClick(View v, final UpcomingReleaseBinder item) {
        String key = item.getKey();
        GuidePreference.prefs().setShowHomeUpcomingRelease(key);
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_REMOVE, item);
            }
        });
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_UPCOMING_RELEASE_CLOSE);
    }

    @Override
    public void onBinderLongClick(View v, UpcomingReleaseBinder item) {
        GameCalendarActivity.start(fragmentRef.get().getActivity());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_UPCOMING_CALENDAR);
    }

    /**
     * Precondition: the binder's calendar list is non-empty. loadPopularPosts only builds this
     * binder from non-empty calendar lists, and the first entry's number is logged.
     */
    @Override
    public void onBinderClick(View view, UpcomingReleaseBinder binder) {
        GameCalendarPopupActivity.startWithList(fragmentRef.get().getActivity(), binder.getCalendars());
        GameCalendar calendar = binder.getCalendars().get(0); //first
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_UPCOMING_RELEASE, new Pair[]{new Pair<>("gameCalendarNo", calendar.getGameCalendarNo())});
    }

    /**
     * Any item that is not a FeedRecentReviewsBinder is cast to QuestAchievementRateBinder. Only
     * those two item types may be routed to this overload; any other type throws
     * ClassCastException.
     */
    @Override
    public void onItemAction(View view, BoardItem item) {
        if (item instanceof FeedRecentReviewsBinder) {
            onRecentReviewMore(view, (FeedRecentReviewsBinder) item);
        } else {
            onQuestBannerClick(view, (QuestAchievementRateBinder) item);
        }
    }

    public void onRecentReviewMore(View view, FeedRecentReviewsBinder binder) {
        RatingGameListActivity.start(fragmentRef.get().getActivity());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_RECENT_REVIEW_MORE);
    }

    /**
     * The Object overload reacts only to GameReviewInPopular entries, opening that game's rating
     * detail and logging its game number; other objects are ignored.
     */
    @Override
    public void onItemAction(View view, Object object) {
        // 게임 리뷰
        if (object instanceof GameReviewInPopular) {
            FragmentActivity act = fragmentRef.get().getActivity();
            GameReviewInPopular item = (GameReviewInPopular) object;
            RatingGameDetailActivity.startGame(act, item.getGameNo());

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_RECENT_REVIEW_ITEM, new Pair[]{new Pair<>("gameNo", item.getGameNo())});

        }
    }

    /**
     * Opens the question detail screen with the question number as the "question_no" extra.
     */
    @Override
    public void onItemClick(View v, RecommendedQuestion item) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailQnAActivity.class);
        intent.putExtra("question_no", item.getQuestionNo());

        fragmentRef.get().getActivity().startActivity(intent);
    }

    /**
     * Opens the Q&A screen; the item id is not put into the intent.
     */
    @Override
    public void onItemIdClick(View view, final long itemId) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), QnaActivity.class);
        fragmentRef.get().getActivity().startActivity(intent);
    }

    /**
     * Full reload from the first page with the preload-save service. It clears feedTypes and
     * replaces the list contents.
     */
    public void reloadFeed() {
        loadPopularPosts(Paging.FIRST_PAGE, false);
    }

    /**
     * Updates the follow state shown on a pick series card after a follow change made elsewhere.
     * On the worker it looks up content items related to the series key for userNo and uses only
     * the first one. It applies the change only if that item is still in the adapter (offset >= 0)
     * and is a MootPickSeriesBinder, then dispatches a change at that offset.
     */
    public void updateFollowingInContent(final long userNo, final boolean following) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                String key = MootPickSeriesBinder.formatBinderKey(userNo);
                ArrayList<BoardItem> followings = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key);
                if (followings == null || followings.isEmpty()) {
                    return;
                }
                int offset = adapter.indexOfItem(followings.get(0));
                BoardItem item = followings.get(0);
                if (offset >= 0 && item instanceof MootPickSeriesBinder) {
                    ((MootPickSeriesBinder) item).getSeries().setFollowing(following);
                    adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, item, offset, false);
                }
            }
        });
    }

    /**
     * Fetches the current quests and places one binder per rate in the content section. A null or
     * empty response changes nothing. Otherwise the rates replace an existing quest block at its
     * offset, or go in at the top of the list.
     */
    public void loadQuestRates() {
        CoinService coinService = (CoinService) BangApiCaller.DirectService.COIN.get();
        ApiCallExecutor.getInstance().enqueue(coinService.getCurrentQuest(), new ToastApiCallback<List<QuestAchievementRate>>() {
            @Override
            public void onComplete(final List<QuestAchievementRate> rates) {
                super.onComplete(rates);
                if (rates == null || rates.size() <= 0) {
                    return;
                }

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoardItem> binders = new ArrayList<>();
                        for (QuestAchievementRate rate : rates) {
                            binders.add(new QuestAchievementRateBinder(rate));
                        }
                        if (binders.isEmpty()) return;
                        // When no quest binder with this key is already present, the offset is -1
                        // and the TYPE_INSERT branch below puts the rates at index 0.
                        ArrayList<BoardItem> contents = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, binders.get(0).getKey());
                        int offset = (contents == null || contents.isEmpty()) ? -1 : adapter.indexOfItem(contents.get(0));
                        // The same batch pattern as loadPopularPosts: the pending queue is reset,
                        // one list operation is added, and dispatchPending applies it.
                        adapter.resetPending();
                        if (offset >= 0) {
                            adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_CHANGE, binders, offset);
                        } else {
                            adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, binders, 0);
                        }
                        adapter.dispatchPending();
                    }
                });
            }
        });
    }

    /**
     * True until the first successful response with a non-null item list. The getter returns the
     * AtomicBoolean itself, so callers see later changes without asking again.
     */
    AtomicBoolean initialLoading = new AtomicBoolean(true);

    public AtomicBoolean getInitialLoading() {
        return initialLoading;
    }

    /**
     * Keys are post group ids, plus the literal "FOLLOWING_RECOMMEND" and the UNKNOWN type's name.
     * Posts whose group id is already present are skipped on later pages, and the recommendation
     * card appears only once. Only a load started with Paging.FIRST_PAGE clears it.
     */
    HashMap<String, Feed.TYPE> feedTypes = new HashMap<>();

    /**
     * Loads one feed page. A non-null paging replaces the list starting at that page; null appends
     * the next page, and returns early if there is none. plain selects the preload-skip service
     * instead of the preload-save one, and is also passed inverted to the post binders.
     */
    public void loadPopularPosts(final Paging paging, final boolean plain) {
        FollowingService followingService = null;
        if (plain) {
            followingService = (FollowingService) BangApiCaller.PreloadSkipService.FOLLOWING.get();
        } else {
            followingService = (FollowingService) BangApiCaller.PreloadSaveService.FOLLOWING.get();
        }
        // For example, a null paging after the last page returns here without a request, because
        // currentPaging then holds the last response's paging, whose hasNextPage is false.
        if (paging == null) {
            if (!currentPaging.hasNextPage()) {
                return;
            }
        } else {
            currentPaging = paging;
        }

        // Stays null when nothing is pinned. Otherwise pinned lounge numbers are joined with
        // commas and URL-encoded; for lounges 12 and 34 this gives "12,34", which encodes to
        // "12%2C34".
        String loungeNoParam = null;
        List<Lounge> pinnedLounges = PinnedLoungeHelper.getPinnedLounges();

        if (pinnedLounges != null && !pinnedLounges.isEmpty()) {
            loungeNoParam = "";
            boolean isFirst = true;
            for (Lounge pinnedLounge : pinnedLounges) {
                if (isFirst) {
                    loungeNoParam = loungeNoParam + String.valueOf(pinnedLounge.getLoungeNo());
                    isFirst = false;
                } else {
                    if (pinnedLounge != null) {
                        loungeNoParam = loungeNoParam + "," + String.valueOf(pinnedLounge.getLoungeNo());
                    }
                }
            }

            try {
                loungeNoParam = URLEncoder.encode(loungeNoParam, "utf-8");
            } catch (UnsupportedEncodingException e) {

            }
        }
        // currentPaging is assigned above for an explicit paging, so the request always asks for
        // the page after the cursor now in effect.
        ApiCallExecutor.getInstance().enqueue(followingService.getPopularPosts(loungeNoParam, currentPaging.getNextPageParams()), new ToastApiCallback<Feeds>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);

            }

            @Override
            public void onComplete(final Feeds result) {
                super.onComplete(result);

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        final List<Feed> feeds = result.getItems();

                        // A null item list leaves paging, feedTypes and initialLoading unchanged
                        // and only refreshes what is already shown.
                        if (feeds == null) {
                            // 에러처리..
                            // 리프레쉬만 호출
                            adapter.postOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.resetItems();
                                    adapter.refreshAll();
                                }
                            });
                            return;
                        }

                        // A replace load clears the current items before new ones are built. The
                        // argument is true when the response has no feeds.
                        if (paging != null) {
                            adapter.clearItems(feeds.size() <= 0);
                        }
                        // This is an identity comparison with the FIRST_PAGE constant. Any other
                        // non-null paging still replaces the list but keeps the existing dedup
                        // keys.
                        if (paging == Paging.FIRST_PAGE) {
                            feedTypes.clear();
                        }
                        initialLoading.set(false);
                        ArrayList<BoardItem> binders = new ArrayList<>();
                        if (feeds != null) {
                            for (int i = 0; i < feeds.size(); i++) {
                                Feed feed = feeds.get(i);
                                // Each feed becomes zero or more binders, in response order. Most
                                // card types are followed by a divider binder with a border.
                                switch (feed.getFeedType()) {
                                    case QNA:
                                        if (feed.getRecommendedQuestion() != null) {
                                            binders.add(new QnaRecommendBinder(CommonBinderType.TYPE_LOUNGE_HOME_QNA_CARD)
                                                    .bindTitleAndQuestions("Q&A", feed.getRecommendedQuestion()));
                                            binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                                        }
                                        break;

                                    // Users with a nickname get the lounges from the response;
                                    // others get the locally pinned list. buildSidebar returns
                                    // either the sidebar binder or the not-pinned placeholder, so
                                    // a card is added either way.
                                    case PINNED_LOUNGE:
                                        BoardItem pinnedLounge = null;
                                        if (UserInfo.hasNickname()) {
                                            pinnedLounge = buildSidebar(feed.getPinnedLounges());
                                        } else {
                                            pinnedLounge = buildSidebar(PinnedLoungeHelper.getPinnedLounges());
                                        }
                                        if (pinnedLounge != null) {
                                            binders.add(pinnedLounge);
                                        }
                                        break;
                                    // All four post types share this path. A group id that was
                                    // already seen, on this page or an earlier one, is skipped
                                    // entirely. Otherwise its feed type is recorded. A NORMAL
                                    // layout expands into several binders through
                                    // buildFeedBinders; any other layout becomes a single
                                    // PostCardBinder. The divider is keyed with the group id.
                                    case POST:
                                    case FEED_RECOMMENDED_POST:
                                    case COMMENT:
                                    case POPULAR_POST:
                                        if (feedTypes.containsKey(feed.getPost().getGroupId())) {
                                            continue;
                                        }

                                        feedTypes.put(feed.getPost().getGroupId(), feed.getFeedType());
                                        if (feed.getPost() != null && feed.getLayout() == Feed.LAYOUT_TYPE.NORMAL) {
                                            binders.addAll(buildFeedBinders(feed, plain));
                                        } else {
                                            binders.add(buildFeedBinder(feed, plain));
                                        }

                                        binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, feed.getPost().getGroupId()).setBorderVisible(true));


                                        break;
                                    // This type produces no binders and records nothing in
                                    // feedTypes.
                                    case FOLLOWING_RECOMMEND_WITH_CONTENT:
                                        break;
                                    case GAME_REVIEW:
                                        final List<GameReviewInPopular> reviews = feed.getGameReviews();
                                        if (reviews != null && !reviews.isEmpty()) {
                                            binders.add(new FeedRecentReviewsBinder().setReviews(feed.getDescription(), feed.getGameReviews()));
                                            binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                                        }
                                        break;
                                    // The upcoming-release card is added only when the guide
                                    // preferences report its key as changed. onBinderActionClick
                                    // stores this key when the user closes the card.
                                    case GAME_CALENDAR:
                                        final List<GameCalendar> calendars = feed.getGameCalendars();
                                        if (calendars != null && !calendars.isEmpty()) {
                                            UpcomingReleaseBinder upcomingReleaseBinder = new UpcomingReleaseBinder().bind(feed.getDescription(), feed.getGameCalendars());
                                            if (GuidePreference.prefs().isUpcomingReleaseChanged(upcomingReleaseBinder.getKey())) {
                                                binders.add(upcomingReleaseBinder);
                                            }
                                        }
                                        break;
                                    // Editor picks become a notices card with no divider; the
                                    // notices list is passed as returned.
                                    case EDITOR_PICK:
                                        List<EditorPick> notices = feed.getEditorsPick();
                                        binders.add(new NoticesBinder(feed.getDescription(), notices));
                                        break;
                                    case MOOT_PICK:
                                        binders.add(new MootPickSeriesBinder(feed.getMootPickSeries(), false));
                                        binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                                        break;
                                    case HOME_RECOMMENDED_POST:
                                        binders.add(new EditorsPickBinder(feed.getDescription(), feed.getEditorsPick()));
                                        binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true));
                                        break;
                                    case BANNER:
                                        binders.add(new BannerBinder(feed.getBanner()));
                                        break;
                                    // One quest binder is added per rate, with no divider.
                                    // loadQuestRates later finds this block through its item key.
                                    case QUEST:
                                        for (QuestAchievementRate rate : feed.getQuestData()) {
                                            binders.add(new QuestAchievementRateBinder(rate));
                                        }
                                        break;
                                    // The recommendation card is added at most once while
                                    // feedTypes keeps its key, and only while the application
                                    // loaded flag is true. For example, if page one carries it,
                                    // the key is stored, and the same card on page two is skipped.
                                    // Its divider uses a fixed height from resources instead of a
                                    // border.
                                    case FOLLOWING_RECOMMEND:
                                        if (feedTypes.containsKey("FOLLOWING_RECOMMEND") || !BangApplication.isLoaded()) {
                                            continue;
                                        } else {
                                            feedTypes.put("FOLLOWING_RECOMMEND", Feed.TYPE.FOLLOWING_RECOMMEND);
                                        }
                                        binders.add(new FeedRecommendUserBinder(feed.getDescription(), feed.getUsers()));
                                        binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ResourceUtil.getDimensionPixelSize(R.dimen.board_divider_top_height)));
                                        break;
                                    // Unrecognized types add no binders; they only record the
                                    // UNKNOWN key.
                                    case UNKNOWN:
                                    default:
                                        feedTypes.put(Feed.TYPE.UNKNOWN.getName(), Feed.TYPE.UNKNOWN);
                                        break;
                                }
                            }
                        }
                        // A replace load queues a contents clear and then an insert; an append
                        // load only queues an append. The footer ops follow in the same batch.
                        adapter.resetPending();

                        if (paging != null) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, binders);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, binders);
                        }
                        // The loader footer stays only while more pages exist. The end footer is
                        // updated in both cases. A missing paging object counts as no next page.
                        if (result.getPaging() != null && result.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                        }
                        // Paging advances whenever the response carries one. On the last page its
                        // hasNextPage then stops the next null-paging call.
                        if (result.getPaging() != null) {
                            currentPaging = result.getPaging();
                        }
                        // The whole batch is applied at once, then a full reset and refresh is
                        // posted to the main thread.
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

            // Network loss and API errors only reset and refresh the adapter. currentPaging and
            // feedTypes keep their values, so a retry with null paging asks for the same next
            // page.
            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
                adapter.resetItems();
                adapter.refreshAll();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                adapter.resetItems();
                adapter.refreshAll();
            }
        });
    }

    /**
     * Builds the pinned-lounge card from the given lounges, skipping null entries. With at least
     * one lounge, an "add pin" menu item is appended, and the one sidebar binder is created if
     * needed and returned. Its listener and items are set in a runnable posted to the main thread.
     * With no lounges, the sidebar is cleared on the main thread and the not-pinned placeholder is
     * returned.
     */
    public BoardItem buildSidebar(List<Lounge> lounges) {
        // Raw list, because it holds both pinned lounge items and the trailing menu item.
        ArrayList items = new ArrayList<>();
        if (lounges != null) {
            for (Lounge lounge : lounges) {
                if (lounge != null) {
                    items.add(new SideBarPinnedLoungeBinder.PinnedLoungeItem(lounge));
                }
            }
        }
        if (!items.isEmpty()) {
            // The menu item opens the same pin popup with request code 3054 as onPinLoungeClick,
            // but logs HOME_ADD_PIN instead.
            items.add(new SideBarPinnedLoungeBinder.PinnedMenuItem(R.drawable.ico_gmanu_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(fragmentRef.get().getActivity(), LoungeListPinPopupActivity.class);
                    fragmentRef.get().getActivity().startActivityForResult(intent, 3054);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_ADD_PIN);
                }
            }));
            if (sidebarBinder == null) {
                sidebarBinder = new SideBarPinnedLoungeBinder(fragmentRef.get().getActivity());
            }
            adapter.postOnMain(new Runnable() {
                @Override
                public void run() {
                    sidebarBinder.clear();
                    // Pinned item taps only log an analytics event here, and the pin toggle
                    // callback is empty; the listener is set again on every build.
                    sidebarBinder.setListener(new SideBarPinnedLoungeBinder.PinnedItemListener() {
                        @Override
                        public void onItemClick(View v, SideBarPinnedLoungeBinder.PinnedItem item) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_PINNED_LOUNGE);
                        }

                        @Override
                        public void onPinClick(View v, SideBarPinnedLoungeBinder.PinnedItem item) {

                        }
                    });
                    sidebarBinder.setItems(items);
                }
            });
            return sidebarBinder;
        } else {
            adapter.postOnMain(new Runnable() {
                @Override
                public void run() {
                    if (sidebarBinder != null) {
                        sidebarBinder.clear();
                    }
                }
            });
            return notPinnedBinder;
        }
    }

    /**
     * Builds the single HOME-style card used for posts whose layout is not NORMAL. The last flag
     * is the inverse of plain.
     */
    public BoardItem buildFeedBinder(Feed item, boolean plain) {
        return PostCardBinder.create(fragmentRef.get(), item.getPost(), PostCardBinder.PostCardType.HOME, true, !plain);
    }

    /**
     * Expands one NORMAL-layout post into a fixed sequence of binders: header, title, body text,
     * media, profile row and latest comments. A null feed gives an empty list. A hidden post gets
     * a single hidden binder in place of the header-through-media part, but still gets the profile
     * and comments.
     */
    public List<BoardItem> buildFeedBinders(final Feed item, boolean plain) {
        SpanClickCallback callback = new SpanClickCallback() {
            // A hashtag tap opens the post's share URL, a web link tap the tapped link. Flair taps
            // route to the post's lounge and board through the fragment listener.
            @Override
            public void onSpanClick(ContentSpanFactory.ContentSpanType type, String data) {
                switch (type) {
                    case HASH_CLICKABLE:
                        LinkNavigator.openUrl(fragmentRef.get().getActivity(), item.getPost().getShareUrl());
                        break;
                    case WEB:
                        LinkNavigator.openUrl(fragmentRef.get().getActivity(), data);
                        break;
                    case FLAIR:
                        long loungeNo = item.getPost().getLoungeNo();
                        long boardNo = item.getPost().getBoardNo();
                        // Flair taps require the fragment to be a PopularFragment; the cast would
                        // fail for any other fragment type.
                        if (((PopularFragment) fragmentRef.get()).getListener() != null) {
                            ((PopularFragment) fragmentRef.get()).getListener().onProfileUpdated(loungeNo, boardNo);
                        }
                        break;
                }
            }
        };
        List<BoardItem> binders = new ArrayList<>();
        if (item == null) {
            return binders;
        }
        Post post = item.getPost();

        if (post.isHidden()) {
            binders.add(new PostBoardItemImpl(NormalBoardBinderType.TYPE_NORMAL_HIDDEN, post));
        } else {
            StringBuilder contentBuffer = new StringBuilder();
            List<Post.Content.Photo> photos = new ArrayList<>();
            SnippetCardBinder simpleCardBinder = null;
            SnippetCardBinder snippetBinder = null;
            LfgBinder lfgBinder = null;
            VideoBinder videoBinder = null;
            PollBinder pollBinder = null;
            // Content scan: all photo, meme and giphy entries are collected. Only the first usable
            // video, LFG, poll and snippet are kept, and later ones are skipped. SNIPPET leaves
            // the switch only on the first snippet; TEXT always does. The TextContent check after
            // the switch then decides whether text is appended.
            for (Post.Content content : post.getContents()) {
                if (content == null) {
                    continue;
                }
                switch (content.getContentType()) {
                    case PHOTO:
                    case MEME:
                    case GIPHY:
                        if (content.getContent() instanceof Post.Content.Photo) {
                            photos.add((Post.Content.Photo) content.getContent());
                        }
                        continue;
                    case VIDEO:
                        if (videoBinder == null) {
                            if (content.getContent() instanceof Post.Content.Video) {
                                Post.Content.Video video = (Post.Content.Video) content.getContent();
                                // A video is kept only when its video id is non-empty; otherwise a
                                // later VIDEO entry can still fill the slot.
                                if (video != null && StringUtils.isNotEmpty((CharSequence) video.getVideoId())) {
                                    videoBinder = VideoBinder.create(fragmentRef.get(), post, video, NormalBoardBinderType.TYPE_NORMAL_VIDEO);
                                }
                            }
                        }
                        continue;
                    case LFG:
                        if (lfgBinder == null) {
                            if (content.getContent() instanceof Post.Content.Lfg) {
                                Post.Content.Lfg lfgContent = (Post.Content.Lfg) content.getContent();
                                lfgBinder = LfgBinder.create(fragmentRef.get(), post, lfgContent);
                            }
                        }
                        continue;
                    case POLL:
                        if (pollBinder == null) {
                            if (content.getContent() instanceof Post.Content.Poll) {
                                Post.Content.Poll pollContent = (Post.Content.Poll) content.getContent();
                                pollBinder = PollBinder.create(fragmentRef.get(), post, pollContent);
                            }
                        }
                        continue;
                    case SNIPPET:
                        if (snippetBinder == null && simpleCardBinder == null) {
                            if (content.getContent() instanceof Post.Content.Snippet) {
                                Post.Content.Snippet snippet = (Post.Content.Snippet) content.getContent();
                                // Snippet classification, in priority order: a YouTube URL gives
                                // YoutubeBinder; a Twitch video URL or a parsed Twitch video id
                                // gives TwitchSnippetBinder.bindSnippet; a parsed clip id gives
                                // the embedded Twitch form; anything else becomes a plain
                                // SnippetCardBinder.
                                boolean isYoutube = YoutubePlayerHolder.isYoutubeUrl(snippet.getUrl());
                                boolean isTwitchVideo = snippet.getVideo() != null && TwitchSnippetBinder.isTwitchUrl(snippet.getVideo().getUrl());
                                String clipId = TwitchSnippetBinder.parseClipId(snippet.getUrl());
                                String videoId = TwitchSnippetBinder.parseVideoId(snippet.getUrl());

                                if (isYoutube) {
                                    snippetBinder = new YoutubeBinder(0, post).bind(snippet);
                                } else if (isTwitchVideo || StringUtils.isNotEmpty((CharSequence) videoId)) {
                                    snippetBinder = new TwitchSnippetBinder(0, post).bindSnippet(snippet);
                                } else if (StringUtils.isNotEmpty((CharSequence) clipId)) {
                                    snippetBinder = new TwitchSnippetBinder(0, post).bindEmbedded(snippet, snippet.getUrl(), clipId);
                                } else {
                                    simpleCardBinder = (SnippetCardBinder) new SnippetCardBinder(0, post).bind(snippet);
                                }
                            }
                            break;
                        }
                        continue;
                    case TEXT:
                        break;
                    default:
                        continue;
                }

                // Each text block contributes at most its first 2000 characters. Blocks are
                // appended with no separator between them, so "ab" followed by "cd" gives "abcd".
                if (content instanceof Post.TextContent) {
                    Post.Content.Text text = ((Post.TextContent) content).getContent();

                    String contentText = text.getText().substring(0, Math.min(text.getText().length(), 2000));
                    if (contentText != null) {
                        // Runs of CR, LF and tab collapse to one newline before trimming. For
                        // example, "a\r\n\r\nb" becomes "a\nb".
                        String summary = StringUtils.trim(contentText.replaceAll("[\\r\\n\\t]+", "\n"));
                        contentBuffer.append(summary);
                    }

                    if (contentBuffer.length() == 0) {
                    }
                }
            }

            // Binders are added in this order: header, then the title (only when one exists), then
            // the body (only when text was collected).
            binders.add(new FeedHeaderBinder(post, item.getDescription(), item.getFeedType()));
            if (post.getTitle() != null) {
                // FEED_RECOMMENDED_POST feeds get the recommended title style; every other post
                // type gets the normal feed style. The title binder is also told whether body text
                // follows.
                QnaTitleBinder.BinderKind kind = item.getFeedType() == Feed.TYPE.FEED_RECOMMENDED_POST ? QnaTitleBinder.BinderKind.FEED_RECOMMENDED : QnaTitleBinder.BinderKind.FEED_NORMAL;
                binders.add(QnaTitleBinder.create(fragmentRef.get(), post, !plain, true, contentBuffer.length() != 0, kind, callback));
            }
            if (contentBuffer.length() != 0) {
                binders.add(PostBodyBinderModel.create(fragmentRef.get(), post, contentBuffer.toString(), callback));
            }

            // Records whether any media binder was added after the text. The simple link card
            // below depends on it. A video wins over a rich snippet, so at most one of the two is
            // shown.
            boolean following = false;
            if (videoBinder != null) {
                binders.add(videoBinder);
                following = true;
            } else if (snippetBinder != null) {
                binders.add(snippetBinder);
                following = true;
            }

            if (!photos.isEmpty()) {
                binders.add(PhotoBinder.create(fragmentRef.get(), post, photos.toArray(new Post.Content.Photo[photos.size()])));
                following = true;
            }

            if (pollBinder != null) {
                binders.add(pollBinder);
                following = true;
            }

            if (lfgBinder != null) {
                binders.add(lfgBinder);
                following = true;
            }

            // The plain link card always uses the small snippet type. Its fallback flag is false
            // only for a post with no text and no other media. For example, a link-only post gets
            // false, and a post with text or photos gets true.
            if (simpleCardBinder != null) {
                simpleCardBinder.setBinderType(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S);
                if (contentBuffer.length() == 0 && !following) {
                    simpleCardBinder.setFallback(false);
                } else {
                    simpleCardBinder.setFallback(true);
                }
                binders.add(simpleCardBinder);
            }
        }

        // The profile row is added for every non-null feed, hidden posts included.
        binders.add(NormalProfileBinder.create(fragmentRef.get(), post, false));

        // Comments whose author is marked as a block receiver are skipped. Each remaining comment
        // becomes a latest-comment binder, in list order, sharing the same span callback as the
        // post body.
        if (post.getComments() != null) {
            for (Comment comment : post.getComments()) {
                if (comment.getAuthor() != null && comment.getAuthor().isBlockReceiver()) {
                    continue;
                }
                binders.add(LatestCommentBinder.create(fragmentRef.get(), post, comment, callback));
            }
        }
        return binders;
    }
}
