/*
 * Shows one tab's list of a lounge's major users and lets the viewer open a profile or follow and
 * unfollow a user. The host activity passes a bundle with the lounge number, an ActiveUserType and
 * the shared ActiveUsers; readArguments copies them into fields and showUsers fills
 * ActiveUsersAdapter with the list that type selects. Pull-to-refresh asks the activity to reload,
 * and the activity answers through updateArguments or stopRefreshing. The adapter picks a row
 * layout from each item's class, and each view holder fills its data-binding layout in bind.
 */
package com.peldatia.android.moot.feature.lounge.members;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.ActiveUsers;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemMajorUserCategoryBinding;
import com.peldatia.android.moot.databinding.ItemMajorUserSpaceBinding;
import com.peldatia.android.moot.databinding.FragHomeBoardBinding;
import com.peldatia.android.moot.databinding.ItemSpecialUserBinding;
import com.peldatia.android.moot.binding.RankingUserBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 이 라운지의 중심유저들
 */
public class MajorUsersFragment extends BaseBoardTabFragment {

    /**
     * Assigned in onCreateView; setupRecycler, stopRefreshing and updateArguments dereference it,
     * so they need this fragment's view to exist.
     */
    FragHomeBoardBinding binding;
    ActiveUsersAdapter adapter;

    /**
     * Shared result for all three tabs; while it is null, showUsers leaves the list untouched.
     */
    ActiveUsers activeUsers;
    /**
     * Which slice of activeUsers this tab lists; UNKNOWN until arguments are read, and setData
     * adds nothing for it.
     */
    ActiveUserType activeType = ActiveUserType.UNKNOWN;
    /**
     * Used only to open a tapped profile in the right lounge.
     */
    long loungeNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_board, container, false);

        // Arguments are read first and setupRecycler creates the adapter before showUsers, which
        // needs both the fields and the adapter.
        readArguments(getArguments());
        setupRecycler();
        showUsers();

        return binding.getRoot();
    }

    /**
     * A null bundle leaves all three fields as they were; a bundle without a key yields 0 for the
     * lounge number and null for the others.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            loungeNo = args.getLong("lounge_no");
            activeType = (ActiveUserType) args.getSerializable("lounge_major_users_active");
            activeUsers = (ActiveUsers) args.getParcelable("lounge_major_users");
        }
    }

    public void setupRecycler() {
        // Item taps open the tapped user's lounge profile and follow taps go to toggleFollow;
        // onCreateViewHolder hands this listener to each ranking and special row binding.
        adapter = new ActiveUsersAdapter(getActivity(), new UserItemListener() {
            @Override
            public void onItemClick(View v, LoungeUserProfile profile) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_USER_LIST_ACTIVE_USER_PROFILE);
                LoungeProfileActivity.start(getActivity(),loungeNo, profile.getUserNo(), profile);
            }

            @Override
            public void onFollowClick(View v, LoungeUserProfile profile) {

                 toggleFollow(v, profile);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads through the host activity, which then calls
                // updateArguments on every tab, or stopRefreshing when the load fails, stopping the
                // spinner.
                if (getActivity() instanceof MajorUsersActivity) {
                    MajorUsersActivity activity = (MajorUsersActivity) getActivity();
                    activity.loadActiveUsers();
                }
            }
        });
    }

    /**
     * Clears the adapter first because setData appends to its item list; without clear, each
     * reload would add the same users again after the old ones. Then it re-reads the bundle,
     * redraws and stops the spinner.
     */
    public void updateArguments(Bundle args) {
        adapter.clear();
        readArguments(args);

        showUsers();
        stopRefreshing();
    }

    public void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * setData appends rather than replaces, so this relies on an empty adapter: a fresh one from
     * setupRecycler, or one just cleared by updateArguments.
     */
    public void showUsers() {
        if (activeUsers != null) {
            adapter.setData(activeUsers, activeType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Users without a nickname are sent to the sign-up menu instead. The follow state is read once
     * before any request, and the shared callback flips it only on success, so a failed request
     * leaves the button and profile unchanged.
     */
    private void toggleFollow(final View followButton, final UserProfile profile) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }

        if (profile == null) {
            return;
        }

        // Captured at tap time; for example following = true leads on success to deselecting the
        // button, storing false on the profile and showing the unfollow toast.
        final boolean following = profile.isFollowing();
        FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();
        ProgressApiCallback<Void> successCallback = new ProgressApiCallback<Void>(getActivity()) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                // UI and result updates happen only when a button view was passed; setResult
                // reaches the caller that opened MajorUsersActivity for a result.
                if (followButton != null) {
                    followButton.setSelected(!following);
                    profile.setFollowing(!following);
                    ToastUtil.show(following ? R.string.unfollow_success : R.string.follow_success, Toast.LENGTH_SHORT);
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }
        };

        // Unfollowing is sent only from the dialog's confirm button, while Cancel closes it with
        // no call; both branches send the user number under the key userNo.
        if (following) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_USER_LIST_ACTIVE_USER_FOLLOW, new Pair("on_off", "off"));
            String confirm = ResourceUtil.getString(R.string.unfollow_alert, profile.getUserName());
            DialogHelper.showConfirm(getActivity(), confirm, R.string.unfollow_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("userNo", profile.getUserNo());

                    ApiCallExecutor.getInstance().enqueue(followingService.deleteFollowing(params), successCallback);
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            // Following needs no confirmation and posts at once.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_USER_LIST_ACTIVE_USER_FOLLOW, new Pair("on_off", "on"));
            HashMap<String, Object> params = new HashMap<>();
            params.put("userNo", profile.getUserNo());
            ApiCallExecutor.getInstance().enqueue(followingService.postFollowing(params), successCallback);
        }
    }

    public interface UserItemListener {

        void onItemClick(View v, LoungeUserProfile profile);

        void onFollowClick(View v, LoungeUserProfile profile);
    }

    /**
     * One value per tab; UNKNOWN is the field default and selects no list in setData.
     */
    public enum ActiveUserType {
        RECENT,
        LEGEND,
        MODERATOR,
        UNKNOWN
    }

    /**
     * Rows live in an ArrayList<Object> so headers and different profile classes can share one
     * list; the activeUsers field is kept, but rows come only from items.
     */
    static final class ActiveUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final LayoutInflater inflater;
        final UserItemListener listener;

        ArrayList<Object> items = new ArrayList<>();
        ActiveUsers activeUsers;

        public ActiveUsersAdapter(Context context, UserItemListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        public void clear() {
            activeUsers = null;
            items.clear();
        }

        /**
         * Appends the list for the given type: the weekly ranking for RECENT, the legends ranking
         * for LEGEND, the moderators for MODERATOR and nothing otherwise. The caller must then
         * call notifyDataSetChanged, as showUsers does.
         */
        public void setData(ActiveUsers activeUsers, ActiveUserType activeUserType) {
            this.activeUsers = activeUsers;

            switch (activeUserType) {
                case RECENT:
                    this.items.addAll(activeUsers.getWeeklyActiveUsers().getRankingList());
                    break;
                case LEGEND:
                    this.items.addAll(activeUsers.getLegendsActiveUsers().getRankingList());
                    break;
                case MODERATOR:
                    this.items.addAll(activeUsers.getModeratorUsers());
                    break;
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types match getItemViewType: 0 for a String header, 2 for a ranking profile, 3
            // for any other item; any other value gets an empty spacer whose bind does nothing.
            switch (viewType) {
                case 0:
                    ItemMajorUserCategoryBinding categoryBinding =
                        DataBindingUtil.inflate(inflater, R.layout.item_major_user_category, parent, false);
                    return new CategoryViewHolder(categoryBinding);
                case 2:
                    RankingUserBinding rankingUserBinding =
                        DataBindingUtil.inflate(inflater, R.layout.item_ranking_user, parent, false);
                    rankingUserBinding.setMember(listener);
                    return new RankingUserViewHolder(rankingUserBinding);
                case 3:
                    ItemSpecialUserBinding specialUserBinding =
                        DataBindingUtil.inflate(inflater, R.layout.item_special_user, parent, false);
                    specialUserBinding.setListener(listener);
                    return new SpecialUserViewHolder(specialUserBinding);
                default:
                    ItemMajorUserSpaceBinding spaceBinding =
                        DataBindingUtil.inflate(inflater, R.layout.item_major_user_space, parent, false);
                    return new BaseViewHolder<Object>(spaceBinding.getRoot());
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder made by onCreateViewHolder extends BaseViewHolder, so this cast holds.
            bindItem(((BaseViewHolder) holder), position);
        }

        /**
         * Binds only when holder and item agree: a header holder needs a String, every other
         * holder a UserProfile; anything else leaves the row as inflated. The raw BaseViewHolder
         * lets one call reach each subclass's typed bind.
         */
        public void bindItem(BaseViewHolder holder, int position) {
            Object item = getItem(position);

            if (holder instanceof CategoryViewHolder) {
                if (item instanceof String) {
                    holder.bind(item);
                }
            } else {
                if (item instanceof UserProfile) {
                    holder.bind(item);
                }
            }
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * String is checked before RankingUserProfile; for example a RankingUserProfile returns 2
         * and is inflated from item_ranking_user, while any other non-String item returns 3.
         */
        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof String) {
                return 0;
            } else if (item instanceof RankingUserProfile) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Base for every row holder; the empty bind is what spacer rows keep.
     */
    private static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T item) {

        }
    }

    static final class CategoryViewHolder extends BaseViewHolder<String> {

        ItemMajorUserCategoryBinding binding;

        public CategoryViewHolder(ItemMajorUserCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(String category) {
            binding.titleText.setText(category);
        }
    }

    /**
     * Ranking and special rows set their profile on the binding and run executePendingBindings so
     * the row shows the new data at once instead of on the next frame.
     */
    static final class RankingUserViewHolder extends BaseViewHolder<RankingUserProfile> {

        RankingUserBinding binding;

        public RankingUserViewHolder(RankingUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(RankingUserProfile profile) {
            binding.setUserProfile(profile);
            binding.executePendingBindings();
        }
    }

    static final class SpecialUserViewHolder extends BaseViewHolder<LoungeUserProfile> {

        ItemSpecialUserBinding binding;

        public SpecialUserViewHolder(ItemSpecialUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(LoungeUserProfile profile) {
            binding.setProfile(profile);
            binding.executePendingBindings();
        }
    }


    /**
     * Left empty: reloading in this screen goes through pull-to-refresh and the host activity.
     */
    @Override
    public void onReload() {
    }

    /**
     * Returns null, so this tab exposes no scrolling view.
     */
    @Override
    public View getScrollingView() {
        return null;
    }
}
