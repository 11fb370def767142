/*
 * Shows the followers or the followings of one user as a paged list under a header built from that
 * user's profile. The two starters put the user number, lounge number and follower flag (and, from
 * start, the profile) into the intent, and onCreate reads them back. onCreate then wires the
 * holder factory, the board component, the adapter and the presenter around one shared item list.
 * The presenter's worker is started before the first load and stopped in onDestroy. Loads pass
 * true on first show and on reload, and false when the list asks for more; the refreshing state
 * flows back into the header.
 */
package com.peldatia.android.moot.feature.lounge.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActFollowingListBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

/**
 * The followers or the followings of a user: a header with the user's profile and the user cards,
 * page by page, from FollowingListPresenter. Started with the profile ("user_profile") or with the
 * user number only ("user_no"), "lounge_no" and "follower" (true: followers, false: followings).
 */
public class FollowingActivity extends BaseToolbarActivity<TextToolbar> implements BoardCallback<BinderViewHolder> {

    private ActFollowingListBinding binding;
    private FollowingListPresenter presenter;
    private ProfileViewModel profileViewModel;
    private boolean follower;
    /**
     * The adapter and the board component both get this same instance, so the items the adapter
     * holds are the ones the recycler view is set up with.
     */
    private final BoardItemList boardItemList = new BoardItemList();

    public static void start(Activity activity, UserProfile profile, long loungeNo, boolean follower) {
        if (activity == null || profile == null) {
            return;
        }
        Intent intent = new Intent(activity, FollowingActivity.class);
        intent.putExtra("user_profile", profile);
        // The number is put even though the profile carries it, so onCreate reads "user_no" the
        // same way whichever starter was used.
        intent.putExtra("user_no", profile.getUserNo());
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("follower", follower);
        activity.startActivityForResult(intent, 3048); // a follow changed here comes back as RESULT_OK
    }

    public static void launchByUserNo(Activity activity, long userNo, long loungeNo, boolean follower) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FollowingActivity.class);
        intent.putExtra("user_no", userNo);
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("follower", follower);
        activity.startActivityForResult(intent, 3048); // a follow changed here comes back as RESULT_OK
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_following_list);
        // This is null when the screen came from launchByUserNo; the header's getters then return
        // null or defaults instead of failing.
        UserProfile profile = getIntent().getParcelableExtra("user_profile");
        // Both numbers fall back to -1 when the extra is missing.
        long userNo = getIntent().getLongExtra("user_no", -1L);
        long loungeNo = getIntent().getLongExtra("lounge_no", -1L);
        // A missing flag means false, so the list shows followings.
        follower = getIntent().getBooleanExtra("follower", false);

        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
        binding.toolbar.setViewModel(new ToolbarTitle(getString(follower ? R.string.lounge_profile_follower_label : R.string.followings)));

        // The header gets the same follower flag as the list, so the layout can tell which list it
        // heads.
        profileViewModel = new ProfileViewModel(profile, follower);
        binding.setFollowing(profileViewModel);

        FollowingHolderFactory holderFactory = new FollowingHolderFactory(this);
        BoardComponent boardComponent = new BoardComponent<>(holderFactory, this);
        BoardAdapter boardAdapter = new BoardAdapter<>(boardComponent, boardItemList);
        // The presenter gets the adapter and the holder factory; the board component and the
        // adapter were built around the same holder factory.
        presenter = new FollowingListPresenter(follower, loungeNo, userNo, this, boardAdapter, holderFactory);
        boardComponent.setup(binding.recyclerView, boardItemList);
        // The worker is started before the first load is asked for; onDestroy stops it.
        presenter.startWorker();
        presenter.loadFollowList(follower, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate did not get as far as creating the presenter.
        if (presenter != null) {
            presenter.stopWorker();
        }
    }

    @Override
    public void onReload() {
        // A reload asks again with true, the same call as the first load in onCreate.
        presenter.loadFollowList(follower, true);
    }

    /**
     * Left empty: this screen adds nothing when an item is bound.
     */
    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // the list asks for the next page when its end comes into view
        presenter.loadFollowList(follower, false);
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {
        // The list's refreshing state is handed to the header model so the bound layout can follow
        // it.
        profileViewModel.setRefreshing(refreshing);
    }

    /**
     * The header of the list: the user whose followers or followings are shown.
     */
    public static class ProfileViewModel extends BaseObservable {
        /**
         * May be null; every getter below checks it before reading.
         */
        private final UserProfile profile;
        private final boolean follower;
        private boolean refreshing;

        public ProfileViewModel(UserProfile profile, boolean follower) {
            this.profile = profile;
            this.follower = follower;
        }

        public String getName() {
            return profile != null ? profile.getUserName() : null;
        }

        public String getImage() {
            return profile != null ? profile.getProfileImageUrl() : null;
        }

        public boolean isProfileImageGif() {
            return profile != null && profile.isProfileImageGif();
        }

        public String getBadgeImageUrl() {
            // The badge can be missing even when the profile is present, so both are checked
            // before its small image is read.
            return profile != null && profile.getBadge() != null ? profile.getBadge().getAosSmallImage() : null;
        }

        public String getDescription() {
            return profile != null ? profile.getBio() : null;
        }

        public String getVerifiedType() {
            return profile != null ? profile.getVerifiedType() : null;
        }

        public int[] getProfileNameColor() {
            // Without a profile the name color comes from UserProfile's default rather than null.
            return profile != null ? profile.getProfileNameColor() : UserProfile.getDefaultProfileNameColor();
        }

        public boolean isFollower() {
            return follower;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            // notifyPropertyChanged makes bound views read the property again; without it the
            // layout keeps showing the old refreshing value.
            notifyPropertyChanged(427);
        }
    }
}
