/*
 * Drives the discover list: it requests discover sections page by page, turns each handled section
 * into a card binder followed by a divider, and queues clear, insert, append and footer operations
 * on the BoardAdapter it was built with. Response handling runs through adapter.executeOnWorker,
 * and the final reset and refresh are posted back with adapter.postOnMain. The stored paging
 * decides what a null-paging call appends, and it is replaced by each response's paging when the
 * response has one. The same object is the binder callback for the card types and handles notice,
 * pick, follow, profile and quick link clicks.
 */
package com.peldatia.android.moot.feature.discover;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DiscoverService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.board.Discover;
import com.peldatia.android.api.service.bang.entity.board.Discovers;
import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.QuickLink;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.feature.board.binders.common.QuickLinkBinder;
import com.peldatia.android.moot.feature.board.binders.common.QuickLinkListener;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.Setter;

public class DiscoverPresenter
        extends BoardAdapterHelper
        implements BinderCallback,
        EditorPickClickListener<NoticesBinder>, PickSeriesClickListener<MootPickSeriesBinder>, QuickLinkListener<QuickLinkBinder> {

    Logger logger = Logger.forTag("FeedBoardPresenter");

    /**
     * Paging is replaced by an explicit paging argument or by the paging a response reports, so
     * appending stops once the stored paging reports no next page.
     */
    Paging paging = Paging.FIRST_PAGE;
    /**
     * Each click handler reaches the fragment's activity through get() on this weak reference.
     */
    WeakReference<Fragment> fragmentRef;

    /**
     * One loader instance and one footer instance are reused for every page, so footer operations
     * always target the same two objects.
     */
    CardBinder loaderItem = new CardBinder(CommonBinderType.TYPE_LOADER);
    CardBinder footerItem = new CardBinder(CommonBinderType.TYPE_FOOTER);

    /**
     * Cleared when page one loads, and given an UNKNOWN entry for each section type the switch
     * does not handle; it is keyed by the type's name, so repeats collapse into one entry.
     */
    HashMap<String, Feed.TYPE> feedTypes = new HashMap<>();
    @Setter
    LoginCallback lounge;

    public void setLounge(LoginCallback lounge) {
        this.lounge = lounge;
    }
    /**
     * Starts true and is cleared once a response with a non-null item list is processed.
     */
    AtomicBoolean initialLoad = new AtomicBoolean(true);
    FollowingService followingService;

    public DiscoverPresenter(Fragment containerFragment, BoardAdapter boardAdapter, DiscoverHolderFactory holderFactory) {
        super(boardAdapter);

        // The PostMenuHelper is created and configured here but not kept in a field.
        new PostMenuHelper(
                containerFragment,
                boardAdapter,
                new PostMenuHelper.PostActionInterceptor() {
                    @Override
                    public boolean interceptMove(Post post) {
                        // Of all the intercept methods, only move and hide return true; a move
                        // also reloads page one, which replaces the list.
                        loadDiscovers(Paging.FIRST_PAGE, false);
                        return true;
                    }

                    @Override
                    public boolean interceptDelete(Post post) {
                        return false;
                    }

                    public boolean interceptNotice(Post post, boolean notice) {
                        return false;
                    }

                    public boolean interceptPick(Post post) {
                        return false;
                    }

                    public boolean interceptUnpick(Post post) {
                        return false;
                    }

                    public boolean interceptBookmark(Post post) {
                        return false;
                    }

                    public boolean interceptUndoBookmark(Post post) {
                        return false;
                    }

                    @Override
                    public boolean interceptHide(Post post) {
                        return true;
                    }

                    public boolean interceptTranslate(Post post) {
                        return false;
                    }

                    @Override
                    public boolean interceptReport(Post post) {
                        return false;
                    }

                    @Override
                    public boolean interceptShare(Post post) {
                        return false;
                    }
                })
                .setMenuFilter(new PostMenuHelper.PostMenuFilter() {

                    // The filter turns on bookmark, hide, copy sharing, post sharing and board
                    // move; setting and deleting notices, pick, unpick, undo bookmark and
                    // translation are off.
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

        fragmentRef = new WeakReference<>(containerFragment);

        // From here on this presenter is the callback for every discover binder type in the
        // factory.
        holderFactory.registerBinders(this);

        followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
    }

    @Override
    public void onQuickLinkClick(View view, QuickLink quickLink) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DISCOVER_CLICK_QUICK_LINK, Pair.create("code", quickLink.getCode()));
        // The new mark is cleared on the local object at once, with no server call, before the
        // link is opened.
        quickLink.setNewMark(false);
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), quickLink.getAppScheme());
    }

    @Override
    public void onEditorPickClick(View view, final NoticesBinder noticesBinder, EditorPick item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DISCOVER_CLICK_NOTICE);
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), item.getAppScheme());
        // The link opens first; badge code 1 is then read, and only when that call completes on
        // the main thread is the notices card collapsed. An error goes to
        // ApiCallExceptionHandler's constructor instead.
        BangApiCaller
                .getInstance()
                .create(EtcService.class)
                .readAppBadgeCode(1)
                .toCompletableOnMain()
                .subscribe(() -> clearNoticeNewMark(noticesBinder),
                        ApiCallExceptionHandler::new
                );
    }

    private static void clearNoticeNewMark(NoticesBinder binder) throws Exception {
        binder.setExpanded(false);
    }

    @Override
    public void onPickClick(View view, EditorPick editorPick, final MootPickSeries item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DISCOVER_CLICK_EDITOR_CONTENT_POST);
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), editorPick.getAppScheme());

        BangApiCaller
                .getInstance()
                .create(EtcService.class)
                .readAppBadgeCode(2)
                .toCompletableOnMain()
                .subscribe(() -> clearSeriesNewMark(item),
                        ApiCallExceptionHandler::new
                );
    }

    private static void clearSeriesNewMark(MootPickSeries series) throws Exception {
        series.setNewMark(false);
    }

    @Override
    public void onSeriesClick(View view, final MootPickSeries item) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(fragmentRef.get().getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
        } else {
            final FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
            final boolean following = item.isFollowing();
            ToastApiCallback callback = new ToastApiCallback() {
                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                    CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                    item.setFollowing(!following);
                }
            };

            if (following) {
                HashMap<String, Object> queries = new HashMap<>();
                queries.put("userNo", item.getUser().getUserNo());
                ApiCallExecutor.getInstance()
                        .enqueue(followingService.deleteFollowing(queries), callback);
            } else {
                HashMap<String, Object> queries = new HashMap<>();
                queries.put("userNo", item.getUser().getUserNo());
                ApiCallExecutor.getInstance()
                        .enqueue(followingService.postFollowing(queries), callback);
            }

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DISCOVER_CLICK_EDITOR_CONTENT_FOLLOW, Pair.create("following", !following));
        }
    }

    @Override
    public void onUserClick(View view, UserProfile userProfile, MootPickSeries parent) {
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1L, userProfile.getUserNo());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DISCOVER_CLICK_EDITOR_CONTENT_PROFILE);
    }

    /**
     * readCache picks which DISCOVER service sends the request. A null paging means append: the
     * call returns with no request if the stored paging has no next page. A non-null paging
     * becomes the stored paging, and its response replaces the list. In both cases the request
     * parameters come from the stored paging's getNextPageParams.
     */
    public void loadDiscovers(Paging paging, boolean readCache) {
        DiscoverService discoverService;
        if (!readCache) {
            discoverService = (DiscoverService) BangApiCaller.PreloadSaveService.DISCOVER.get();
        } else {
            discoverService = (DiscoverService) BangApiCaller.PreloadSkipService.DISCOVER.get();
        }

        if (paging == null) {
            if (!this.paging.hasNextPage()) {
                return;
            }
        } else {
            this.paging = paging;
        }

        ApiCallExecutor.getInstance().enqueue(discoverService.getDiscoverContents(this.paging.getNextPageParams()), new ToastApiCallback<Discovers>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onComplete(Discovers discovers) {
                super.onComplete(discovers);

                // Items are built on the worker. Inside these runnables, paging is the method
                // parameter and not the field, so it still tells whether this call replaces or
                // appends.
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        List<Discover> discoverItems = discovers.getItems();
                        // A response with no item list only resets and refreshes the adapter: no
                        // operations are queued and the stored paging is kept, so the next append
                        // asks for the same page again.
                        if (discoverItems == null) {
                            adapter.postOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.resetItems();
                                    adapter.refreshAll();
                                }
                            });
                            return;
                        }

                        if (paging != null) {
                            // Runs only for replacing loads; the argument is true when the new
                            // page has no items.
                            adapter.clearItems(discoverItems.size() <= 0);
                        }

                        // This is a reference comparison with the FIRST_PAGE constant, which the
                        // fragment and the move interceptor both pass.
                        if (paging == Paging.FIRST_PAGE) {
                            feedTypes.clear();
                        }

                        initialLoad.set(false);

                        ArrayList<Object> newItems = new ArrayList<>();
                        boolean hasEditorPick = false;
                        // Each handled section adds two items, its binder and a divider keyed to
                        // it. For example, NOTICE, EDITOR_CONTENT, EDITOR_CONTENT and one
                        // unhandled type give six items, and only the first series keeps its
                        // title.
                        for (Discover discover : discoverItems) {
                            switch (discover.getSectionType()) {
                                case NOTICE:
                                    NoticesBinder noticesBinder = new NoticesBinder(discover.getDescription(), discover.getNoticeList(), discover.isNewMark());
                                    newItems.add(noticesBinder);
                                    newItems.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, noticesBinder.getKey()).setImageScale(1.0F, true));
                                    break;

                                case EDITOR_CONTENT:
                                    MootPickSeriesBinder pickSeriesBinder = new MootPickSeriesBinder(discover.getEditorPickSeries(), false, discover.isNewMark());

                                    if (!hasEditorPick)
                                        hasEditorPick = true;
                                    else
                                        pickSeriesBinder.setTitle(null); // 중복 타이틀은 표시하지 않음

                                    newItems.add(pickSeriesBinder);
                                    newItems.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, pickSeriesBinder.getKey()).setImageScale(1.0F, true));
                                    break;

                                case QUICK_LINK: {
                                    QuickLinkBinder linkBinder = new QuickLinkBinder(discover.getDescription(), discover.getQuickLinkList());
                                    newItems.add(linkBinder);
                                    newItems.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, linkBinder.getKey()).setImageScale(1.0F, true));
                                    break;
                                }

                                default:
                                    // An unhandled section type adds no item; it is only recorded
                                    // in feedTypes.
                                    feedTypes.put(Feed.TYPE.UNKNOWN.getName(), Feed.TYPE.UNKNOWN);
                                    continue;
                            }
                        }

                        // Pending operations are reset before this response's are queued. A
                        // replacing load queues a contents clear and then an insert, while an
                        // append adds the items after the existing ones.
                        adapter.resetPending();
                        if (paging != null) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, newItems);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, newItems);
                        }

                        // A missing paging counts as no next page, so the loader is removed and
                        // only the footer is kept.
                        if (discovers.getPaging() != null && discovers.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderItem);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderItem);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        }

                        // The stored paging takes the paging of the response, so a final paging
                        // stops further appends; a null paging in the response does not overwrite it.
                        if (discovers.getPaging() != null) {
                            DiscoverPresenter.this.paging = discovers.getPaging();
                        }
                        // Queued operations are dispatched on the worker, and after that the reset
                        // and full refresh are posted to the main thread.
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

            @Override
            public void onError(ApiError apiError) {
                // Errors and lost connections leave the stored paging and the pending operations
                // as they are and only reset and refresh the adapter, on whatever thread the
                // callback runs on.
                super.onError(apiError);
                adapter.resetItems();
                adapter.refreshAll();
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
                adapter.resetItems();
                adapter.refreshAll();
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
            }
        });
    }
}
