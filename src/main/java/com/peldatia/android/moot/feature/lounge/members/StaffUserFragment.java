/*
 * Lists a lounge's major users in a RecyclerView, built entirely from a MajorUsers object passed
 * in the arguments rather than fetched here. With the active flag off it shows the moderators;
 * with it on it shows the most active users, then a founders header and the founders.
 * Pull-to-refresh asks a MajorUsersActivity host to refresh, and reload takes the new bundle,
 * rebuilds the list and stops the spinner. Tapping a profile opens LoungeProfileActivity. The
 * follow button follows at once or unfollows after a confirm dialog, updating the row and the
 * profile when the request succeeds.
 */
package com.peldatia.android.moot.feature.lounge.members;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ApiErrorCallback;
import com.peldatia.android.api.call.ApiServiceFactory;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.MajorUsers;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemMajorUserCategoryBinding;
import com.peldatia.android.moot.databinding.ItemMajorUserSpaceBinding;
import com.peldatia.android.moot.databinding.ItemSpecialUserBinding;
import com.peldatia.android.moot.databinding.FragHomeBoardBinding;
import com.peldatia.android.moot.config.AgreementConfig;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.ForegroundChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StaffUserFragment extends BaseBoardTabFragment {

    /**
     * Lounge number passed to LoungeProfileActivity when a profile row is tapped.
     */
    long loungeNo;
    /**
     * false lists the moderators; true lists the most active users plus the founders.
     */
    boolean activeOnly;
    MajorUsers majorUsers;

    FragHomeBoardBinding binding;
    MajorUsersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate, so each new view is rebuilt from the
        // current arguments bundle.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_board, container, false);
        readArguments(getArguments());
        setupRecyclerView();
        // setData dereferences majorUsers, so the arguments must carry lounge_major_users.
        refreshList();
        return binding.getRoot();
    }

    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            loungeNo = bundle.getLong("lounge_no");
            majorUsers = bundle.getParcelable("lounge_major_users");
            activeOnly = bundle.getBoolean("lounge_major_users_active", false);
        }
    }

    public void setupRecyclerView() {
        // One listener serves every user row; follow taps go to toggleFollow along with the tapped
        // view, so its selected state can be flipped.
        adapter = new MajorUsersAdapter(getActivity(), new ProfileActionListener() {
            @Override
            public void onProfileClick(View v, LoungeUserProfile profile) {
                LoungeProfileActivity.start(getActivity(), loungeNo, profile.getUserNo(), profile);
            }

            @Override
            public void onFollowClick(View v, LoungeUserProfile profile) {
                toggleFollow(v, profile);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only a MajorUsersActivity host is asked to refresh; with any other host nothing
                // reloads, and the spinner stays on until stopRefreshing is called.
                if (getActivity() instanceof MajorUsersActivity) {
                    ((MajorUsersActivity) getActivity()).requestRefresh();
                }
            }
        });
    }

    /**
     * setData appends to the adapter's items, so clearing first keeps a reload from listing every
     * user twice.
     */
    public void reload(Bundle bundle) {
        adapter.clear();
        readArguments(bundle);
        refreshList();
        // Ends the pull-to-refresh spinner once the new data is in place.
        stopRefreshing();
    }

    public void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public void refreshList() {
        adapter.setData(majorUsers, activeOnly);
        adapter.notifyDataSetChanged();
    }

    private void toggleFollow(final View view, final UserProfile profile) {
        // Logged-out users are sent to the sign-up menu before anything else, even when profile is
        // null.
        if (!AgreementConfig.isLoggedIn()) {
            AccountActivity.startAt(getActivity(), AccountActivity.Page.SIGN_UP_MENU);
            return;
        }
        if (profile == null) {
            return;
        }
        // Captured before the request, so the success handler flips relative to the state at the
        // moment of the tap and picks the toast from it.
        final boolean following = profile.isFollowing();
        FollowingService followingService = ApiServiceFactory.ServiceType.FOLLOWING.create();
        final ApiErrorCallback followCallback = new ApiErrorCallback(getActivity()) {
            @Override
            public void onSuccess(Object successObj) {
                super.onSuccess(successObj);
                ForegroundChecker.check(getActivity());
                // When view is null, nothing in this block runs: not the button, the profile flag,
                // the toast nor the activity result.
                if (view != null) {
                    view.setSelected(!following);
                    profile.setFollowing(!following);
                    // For example, following true means an unfollow just succeeded, so
                    // unfollow_success is shown and the flag becomes false.
                    ToastUtil.show(following ? R.string.unfollow_success : R.string.follow_success, Toast.LENGTH_SHORT);
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Sets the hosting activity's result to OK, so whoever started it can tell
                        // that a follow state changed.
                        activity.setResult(Activity.RESULT_OK);
                    }
                }
            }
        };
        // Unfollowing needs confirmation; the cancel button's listener is empty, so cancelling
        // sends no request and leaves everything as it was.
        if (following) {
            String alertLabel = ResourceUtil.getFormattedString(R.string.unfollow_alert, new Object[]{profile.getUserName()});
            DialogHelper.showConfirm(getActivity(), alertLabel, R.string.unfollow_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FollowingService followingService = ApiServiceFactory.ServiceType.FOLLOWING.create();
                    Map<String, Object> param = new HashMap<>();
                    param.put("userNo", profile.getUserNo());
                    ApiCaller.getInstance().enqueue(followingService.deleteFollowing(param), followCallback);
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            // Following is sent at once, with the user number under the userNo key, as in the
            // unfollow request.
            Map<String, Object> param = new HashMap<>();
            param.put("userNo", profile.getUserNo());
            ApiCaller.getInstance().enqueue(followingService.postFollowing(param), followCallback);
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onTabReselected() {

    }

    /**
     * Holds one flat list mixing String headers and user profiles; each element's class alone
     * picks its row type.
     */
    final static class MajorUsersAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        MajorUsers majorUsers;
        ArrayList<Object> items = new ArrayList<>();

        final LayoutInflater inflater;
        final ProfileActionListener listener;

        public MajorUsersAdapter(@NonNull Context context, @NonNull ProfileActionListener listener) {
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        public void clear() {
            majorUsers = null;
            items.clear();
        }

        public void setData(MajorUsers users, boolean active) {
            this.majorUsers = users;
            // Example with active on: 3 most active users and 2 founders give 6 rows, in order the
            // profiles, the header, then the founders, typed 2, 2, 2, 0, 2, 2. With no founders,
            // the header is left out.
            if (!active) {
                items.addAll(users.getModeratorUsers());
            } else {
                items.addAll(users.getMostActiveUsers());
                if (users.getFounderUsers().size() > 0) {
                    items.add(ResourceUtil.getString(R.string.major_user_founders));
                    items.addAll(users.getFounderUsers());
                }
            }
        }

        public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 builds a header row, type 2 a user row wired to the shared listener, and any
            // other type an empty spacer row.
            switch (viewType) {
                case 0: {
                    ItemMajorUserCategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_major_user_category, parent, false);
                    return new CategoryViewHolder(binding);
                }
                case 2: {
                    ItemSpecialUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_special_user, parent, false);
                    binding.setListener(listener);
                    return new SpecialUserViewHolder(binding);
                }
                default: {
                    ItemMajorUserSpaceBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_major_user_space, parent, false);
                    return new BaseViewHolder<>(binding.getRoot());
                }
            }
        }

        public void bindItem(BaseViewHolder holder, int position) {
            Object item = getItem(position);
            // Header holders bind only Strings and other holders only UserProfile items, so a
            // mismatched item leaves the row unchanged.
            if (holder instanceof CategoryViewHolder) {
                if (item instanceof String) {
                    holder.bind(item);
                }
            } else if (item instanceof UserProfile) {
                holder.bind(item);
            }
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            // Strings are headers, type 0; everything else is a user row, type 2.
            if (item instanceof String) {
                return 0;
            }
            return 2;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }

    final static class SpecialUserViewHolder extends BaseViewHolder<LoungeUserProfile> {

        ItemSpecialUserBinding binding;

        public SpecialUserViewHolder(ItemSpecialUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(LoungeUserProfile item) {
            binding.setProfile(item);
            // Applies the new profile immediately, so a recycled row does not briefly show the
            // previous user.
            binding.executePendingBindings();
        }
    }

    final static class CategoryViewHolder extends BaseViewHolder<String> {

        ItemMajorUserCategoryBinding binding;

        public CategoryViewHolder(ItemMajorUserCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(String item) {
            binding.categoryText.setText(item);
        }
    }

    /**
     * Base holder with a no-op bind, used as it is for spacer rows.
     */
    private static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T item) {

        }
    }

    /**
     * Row actions, implemented in setupRecyclerView: profile taps open the profile screen, and
     * follow taps toggle following.
     */
    public interface ProfileActionListener {
        void onProfileClick(View v, LoungeUserProfile userProfile);

        void onFollowClick(View v, LoungeUserProfile userProfile);
    }
}
