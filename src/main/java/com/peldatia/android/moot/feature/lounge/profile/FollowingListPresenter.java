/*
 * Drives a paged list of followers or followed users for one user number. loadFollowList requests
 * a page, and followingsCallback turns the returned profiles into FollowingUserBinder rows,
 * queuing insert or append operations on the board adapter. The card listener methods follow,
 * unfollow or switch notifications through FollowingService. The field nextPaging is shared
 * between loading and the callback: it marks whether the next result starts a fresh list, which
 * page to fetch next, and, when null, that no pages remain. Successful follow changes update the
 * binder in place, call adapter.clearAll() and set RESULT_OK on the held activity.
 */
package com.peldatia.android.moot.feature.lounge.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.Followings;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserBinder;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowingListPresenter extends BoardAdapterHelper<BoardItem> implements FollowingUserListener<FollowingUserBinder> {
    FollowingService followingService;
    boolean followerList;
    long loungeId;
    long userNo;
    /**
     * A weak reference does not keep the activity alive while API callbacks are pending, so every
     * get() can return null; the success callbacks check for that before setResult, but the
     * navigation calls pass the value on as it is.
     */
    WeakReference<Activity> activityRef;
    /**
     * One loader card is reused as the list footer: the callback shows it with TYPE_FOOTER_CHANGE
     * while more pages exist and removes it with TYPE_FOOTER_REMOVE on the last page.
     */
    BoardItem footerBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
    /**
     * Starts at FIRST_PAGE, and the callback compares it by identity with Paging.FIRST_PAGE to
     * choose clear-and-insert over append; it is then replaced with the response's paging, or with
     * null when no page follows.
     */
    Paging nextPaging = Paging.FIRST_PAGE;

    public FollowingListPresenter(boolean followerList, long loungeId, long userNo, Activity act, BoardAdapter adapter, FollowingHolderFactory fact) {
        super(adapter);
        this.followerList = followerList;
        this.loungeId = loungeId;
        this.userNo = userNo;
        followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
        activityRef = new WeakReference<>(act);
        // Passes this presenter, as the FollowingUserListener, to the factory's binder
        // registration.
        fact.registerBinders(this);
    }

    /**
     * Replaces only the three query values; nextPaging and the adapter contents stay as they are,
     * so a load with reset=true is what starts a list for the new values from its first page.
     */
    public void updateParams(boolean followerList, long loungeId, long userNo) {
        this.followerList = followerList;
        this.loungeId = loungeId;
        this.userNo = userNo;
    }

    @Override
    public void onCardClick(View v, final FollowingUserBinder binder) {
        LoungeProfileActivity.start(activityRef.get(), loungeId, binder.getUserNo(), binder.getProfile());
    }

    @Override
    public void onCardLongClick(View v, final FollowingUserBinder binder) {
        // Users without a nickname are sent to the sign-up menu instead, and this path returns
        // before any API call or analytics event.
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(activityRef.get(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }
        // Unfollowing needs a confirmation dialog, while following is requested at once.
        if (binder.isFollowing()) {
            String message = ResourceUtil.getString(R.string.unfollow_alert, binder.getUserName());
            DialogHelper.showConfirm(activityRef.get(), message, R.string.unfollow_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("userNo", binder.getUserNo());
                    ApiCallExecutor.getInstance().enqueue(followingService.deleteFollowing(param), new ToastApiCallback() {
                        @Override
                        public void onComplete(Object obj) {
                            super.onComplete(obj);
                            // On success the binder's flag is changed locally rather than
                            // reloading the page, and RESULT_OK is set on the activity so the
                            // screen that started it receives a changed result.
                            if (adapter != null && binder != null) {
                                binder.setFollowing(false);
                                adapter.clearAll();
                                Activity act = activityRef.get();
                                if (act != null) {
                                    act.setResult(Activity.RESULT_OK);
                                }
                                ToastUtil.show(R.string.unfollow_success, Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("userNo", binder.getUserNo());
            ApiCallExecutor.getInstance().enqueue(followingService.postFollowing(param), new ToastApiCallback() {
                @Override
                public void onComplete(Object obj) {
                    super.onComplete(obj);
                    // The FOLLOW quest is performed on every successful follow, before the adapter
                    // and binder check.
                    CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.FOLLOW);
                    if (adapter != null && binder != null) {
                        binder.setFollowing(true);
                        // A new follow also starts with notifications on in the binder.
                        binder.setNotification(true);
                        adapter.clearAll();
                        Activity act = activityRef.get();
                        if (act != null) {
                            act.setResult(Activity.RESULT_OK);
                        }
                        ToastUtil.show(R.string.follow_success, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
        // Runs as soon as the dialog is shown or the follow request is queued, before any
        // response, so isFollowing() still gives the old state: a followed user logs "off", an
        // unfollowed one logs "on". The event name depends on followerList.
        AnalyticsHelper.logJackpotEvent(followerList ? LogEvents.ClickEvent.FOLLOWER_FOLLOW : LogEvents.ClickEvent.FOLLOWING_FOLLOW, new Pair<>("on_off", binder.isFollowing() ? "off" : "on"));
    }

    @Override
    public void onCardActionClick(View v, final FollowingUserBinder binder) {
        // Turning notifications off asks for confirmation first; turning them on calls changeAlarm
        // directly.
        if (binder.isNotification()) {
            DialogHelper.showConfirm(activityRef.get(), R.string.following_alarm_off_alert, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    changeAlarm(binder);
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            changeAlarm(binder);
        }
    }

    public void changeAlarm(final FollowingUserBinder binder) {
        // Holds the flag as it was before the request, and the request sends its negation: for
        // example, true here sends notification=false and logs "off".
        boolean newState = binder.isNotification();
        HashMap<String, Object> param = new HashMap<>();
        param.put("userNo", binder.getUserNo());
        param.put("notification", !binder.isNotification());
        ApiCallExecutor.getInstance().enqueue(followingService.putFollowing(param), new ToastApiCallback() {
            @Override
            public void onComplete(Object obj) {
                super.onComplete(obj);
                if (adapter != null && binder != null) {
                    // Flips the local flag only after the server accepts the change.
                    binder.setNotification(!binder.isNotification());
                    adapter.clearAll();
                }
            }
        });
        // Logged when the request is queued, not on success.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FOLLOWING_ALARM, new Pair<>("on_off", newState ? "off" : "on"));
    }


    /**
     * With reset=true, loading restarts from the first page; otherwise a null nextPaging means the
     * last page was already loaded, and nothing is requested. For example, a reset load whose
     * response has a next page stores that paging and shows the loader footer. The next non-reset
     * call requests nextPaging.getNextPageParams(). Once a response has no next page, nextPaging
     * becomes null and later non-reset calls return early. The follower argument picks only the
     * endpoint; the binders still use the followerList field.
     */
    public void loadFollowList(final boolean follower, boolean reset) {
        if (reset) {
            nextPaging = Paging.FIRST_PAGE;
        } else if (nextPaging == null) {
            return;
        }
        if (follower) {
            ApiCallExecutor.getInstance().enqueue(
                    followingService.getFollowers(userNo, (reset ? Paging.FIRST_PAGE : nextPaging).getNextPageParams()), followingsCallback);
        } else {
            ApiCallExecutor.getInstance().enqueue(
                    followingService.getFollowings(userNo, (reset ? Paging.FIRST_PAGE : nextPaging).getNextPageParams()), followingsCallback);
        }
    }

    /**
     * One callback serves both endpoints; the list work runs through adapter.executeOnWorker, and
     * nextPaging is read and updated inside that runnable.
     */
    ToastApiCallback<Followings> followingsCallback = new ToastApiCallback<Followings>() {
        @Override
        public void onComplete(final Followings followings) {
            super.onComplete(followings);
            adapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    List<LoungeUserProfile> items = followings.getItems();
                    // An empty first page clears the list, while an empty later page still goes
                    // through the append branch, which updates paging and the footer.
                    if (nextPaging == Paging.FIRST_PAGE && items.size() <= 0) {
                        adapter.clearItems(true);
                    } else {
                        List<FollowingUserBinder> result = new ArrayList<>();
                        for (LoungeUserProfile item : items) {
                            // The second argument is true only when the viewed user is the current
                            // user and this is the following list, not the follower list.
                            result.add(new FollowingUserBinder(item, UserInfo.isCurrentUser(userNo) && !followerList));
                        }
                        // resetPending comes before the operations are queued, and dispatchPending
                        // after the last of them.
                        adapter.resetPending();

                        // The first page replaces everything with a TYPE_CLEAR_ALL request
                        // followed by an insert; later pages are appended.
                        if (nextPaging == Paging.FIRST_PAGE) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, (List) result);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, (List) result);
                        }

                        if (followings.getPaging().hasNextPage()) {
                            nextPaging = followings.getPaging();
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                        } else {
                            nextPaging = null;
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
                        }

                        adapter.dispatchPending();
                    }
                }
            });

        }
    };
}
