/*
 * Lists users recommended for following and lets the user follow or unfollow them. When the view
 * is created, the fragment builds a recycler board and a nested handler that shares the same item
 * list, then asks the handler to load recommendations from the following service. The handler
 * turns each recommendation into a WelcomeFollowBinder and inserts the rows on the adapter's
 * worker. A follow button click posts or deletes a following. On success, the handler flips the
 * button and the item and reports the new state to the fragment's listener, which keeps a running
 * count. setupRecycler must run before reloadRecommendations, because the handler is null until
 * then.
 */
package com.peldatia.android.moot.feature.popup.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.user.UserProfileForRecommendation;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragWelcomeFollowBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.ViewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.WelcomeFollowBinder;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows users recommended to follow.
 */
public class WelcomeFollowFragment extends Fragment implements BoardCallback {
    /**
     * Set in onCreateView; all view access below goes through it.
     */
    FragWelcomeFollowBinding binding;

    WelcomeFollowHolderFactory holderFactory;
    BoardComponent boardAdapter;
    RecyclerView recyclerView;

    /**
     * Replaced with a fresh list in onCreateView before setupRecycler, so the board component and
     * the handler's BoardAdapter are given that same new instance.
     */
    BoardItemList itemList = new BoardItemList();

    /**
     * Null until setupRecycler has run; reloadRecommendations checks this and does nothing before
     * that.
     */
    WelcomeFollowHandler followHandler;

    /**
     * Called after a follow or unfollow request succeeds, with the button's new selected state:
     * true for now following, false for no longer following.
     */
    public interface FollowCountListener {
        void onFollowCountChanged(boolean followed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_welcome_follow, container, false);

        // Creates a new item list before the recycler is set up, so a recreated view does not
        // reuse rows from an earlier view.
        initViews();
        itemList = new BoardItemList();
        setupRecycler();

        // Runs after setupRecycler, so followHandler exists and the request is actually sent.
        reloadRecommendations(true);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, not only the first time the fragment is shown.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WELCOME_SIGN_UP_FOLLOW);
    }

    private void initViews() {

    }

    private void setupRecycler() {
        recyclerView = binding.recyclerView;

        holderFactory = new WelcomeFollowHolderFactory(getContext());
        boardAdapter = new BoardComponent(holderFactory, this);
        // The handler gets a BoardAdapter that wraps the same component and item list used for the
        // recycler. Its constructor registers the handler as the callback for the card and divider
        // binders.
        followHandler = new WelcomeFollowHandler(getActivity(), new BoardAdapter<>(boardAdapter, itemList)
                , holderFactory, followCountListener);
        boardAdapter.setup(recyclerView, itemList);

        // Started here, before onCreateView calls reloadRecommendations, which queues list updates
        // through the adapter's executeOnWorker.
        followHandler.startWorker();
    }

    public void reloadRecommendations(boolean fromInit) {
        if (followHandler != null) {
            followHandler.loadRecommendations();
        }
    }

    /**
     * Net follows made on this screen. It is not clamped: following two users and unfollowing one
     * gives 1, and unfollowing a user who was already followed takes it from 0 to -1.
     */
    int followCount = 0;
    /**
     * Counts the users followed on this screen.
     */
    FollowCountListener followCountListener = new FollowCountListener() {
        @Override
        public void onFollowCountChanged(boolean followed) {
            // Adds one when the button became selected and subtracts one when it was deselected.
            followCount = followed ? followCount + 1 : followCount - 1;
        }
    };

    /**
     * The BoardCallback methods below are left empty; this screen does nothing on reload, bind,
     * loading or refreshing.
     */
    @Override
    public void onReload() {

    }

    @Override
    public void onBindItem(int position, Object itemObject, BinderViewHolder holder) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRefreshingChanged(boolean isRefreshing) {

    }

    /**
     * Fills the board from the recommendation request and handles clicks on follow cards. It is a
     * static class that holds the activity only through a WeakReference, so a pending request
     * callback does not keep a closed activity alive.
     */
    public static class WelcomeFollowHandler extends BoardAdapterHelper implements
            BinderCallback, ViewClickListener<WelcomeFollowBinder> {

        /**
         * Read with get() in each callback; the result can be null once the activity has been
         * collected.
         */
        WeakReference<Activity> activityRef;

        /**
         * May be null, in which case successful follow changes are not reported.
         */
        FollowCountListener countListener;

        public WelcomeFollowHandler(Activity activity, BoardAdapter adapter, WelcomeFollowHolderFactory holderFactory, FollowCountListener followCountListener) {
            super(adapter);
            // Registering before any row is bound makes the card and divider binders send their
            // callbacks to this handler.
            holderFactory.registerBinders(this);
            activityRef = new WeakReference<>(activity);

            countListener = followCountListener;
        }

        public void loadRecommendations() {

            FollowingService service = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
            ApiCallExecutor.getInstance().enqueue(service.getRecommendationForFollow(),
                    new ToastApiCallback<List<UserProfileForRecommendation>>() {
                        @Override
                        public void onComplete(final List<UserProfileForRecommendation> recommendations) {
                            super.onComplete(recommendations);

                            // Results are dropped only when the activity is still referenced and
                            // finishing. If the reference is already cleared, get() is null and
                            // the code goes on to update the adapter.
                            if (activityRef.get() != null && activityRef.get().isFinishing()) {
                                return;
                            }

                            if (adapter == null) {
                                return;
                            }

                            // Null recommendations are skipped, and each remaining one becomes a
                            // WelcomeFollowBinder. A null list gives an empty insert.
                            final List<Object> items = new ArrayList<>();

                            if (recommendations != null) {
                                for (UserProfileForRecommendation item : recommendations) {
                                    if (item != null) {
                                        items.add(new WelcomeFollowBinder().bind(item));
                                    }
                                }
                            }

                            // The list changes are handed to the adapter's worker rather than
                            // applied on the callback thread; the item list built above is
                            // captured as final for that task.
                            adapter.executeOnWorker(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.resetPending();

                                    adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
                                    adapter.dispatchPending();
                                }
                            });
                        }
                    });
        }


        @Override
        public void onViewClick(final View view, final WelcomeFollowBinder item) {

            // A user without a nickname is sent to the sign-up menu, and no follow request is
            // made.
            if (!UserInfo.hasNickname()) {
                AccountActivity.startAt(activityRef.get(), AccountActivity.InitialScreen.SIGN_UP_MENU);
                return;
            }

            // The button's selected state stands for "already following". It is read once here and
            // decides both the request and the state set on success. For example, an unselected
            // button sends postFollowing; on success the button becomes selected, the item is
            // marked as following, and the listener receives true.
            final boolean selected = view.isSelected();
            FollowingService service = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
            ToastApiCallback followCallback = new ToastApiCallback() {
                @Override
                public void onComplete(Object object) {
                    super.onComplete(object);

                    // The follow quest runs after every successful request, unfollows included.
                    CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.FOLLOW);

                    if (view != null) {
                        view.setSelected(!selected);
                        item.setFollowing(!selected);

                        if (countListener != null) {
                            countListener.onFollowCountChanged(view.isSelected());
                        }
                    }
                }


            };
            // A selected button deletes the following and an unselected one posts it; both send
            // only the userNo of the clicked item.
            if (selected) {
                Map<String, Object> deleteObject = new HashMap<>();
                deleteObject.put("userNo", item.getUserNo());
                ApiCallExecutor.getInstance().enqueue(service.deleteFollowing(deleteObject), followCallback);
            } else {
                Map<String, Object> postObject = new HashMap<>();
                postObject.put("userNo", item.getUserNo());
                ApiCallExecutor.getInstance().enqueue(service.postFollowing(postObject), followCallback);
            }

            // Logged as soon as the request is queued, whatever its result.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_FOLLOW_BUTTON);
        }
    }

}
