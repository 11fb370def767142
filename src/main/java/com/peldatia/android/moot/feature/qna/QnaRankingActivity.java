/*
 * Shows the Qna ranking list: the current user's own ranking row first, then every row of the
 * ranking list. Each row is wrapped in a RankingItemViewModel and shown by a RankingAdapter, with
 * a layout chosen by its RankingType. Rankings arrive through the start intent, the saved state,
 * or, when neither has them, a network request; the field holding them is saved so recreation
 * skips the request. Row clicks go to one shared listener that opens a profile or follows and
 * unfollows a user, updating the row's view model on success so its bound views refresh.
 */
package com.peldatia.android.moot.feature.qna;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.qna.QnaRankings;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.QnaRankingItemBaseBinding;
import com.peldatia.android.moot.binding.QnaRankingItemBinding;
import com.peldatia.android.moot.binding.RatingGameDetailBindingBase;
import com.peldatia.android.moot.customview.adapter.BindingItemViewHolder;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QnaRankingActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.ReverseLoadListener {

    private static Logger logger = Logger.forTag("QnaRankingActivity");

    /**
     * Starts without rankings, so the new screen fetches them itself.
     */
    public static void start(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, QnaRankings rankings) {
        Intent intent = new Intent(activity, QnaRankingActivity.class);
        // CLEAR_TOP and request code 3078 are set here; rankings may be null, in which case
        // onCreate loads them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("qna_rankings", rankings);
        activity.startActivityForResult(intent, 3078);
    }

    RatingGameDetailBindingBase binding;
    RankingAdapter adapter;
    QnaRankings rankings;
    /**
     * Created once per activity instance when the fields are initialised.
     */
    QnaService qnaService = BangApiCaller.getInstance().create(QnaService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_qna_rankings);

        // First creation reads the intent; after recreation the rankings written by
        // onSaveInstanceState are used, which may still be null if the earlier request had not
        // finished.
        if (savedInstanceState == null) {
            readIntentExtras(getIntent());
        } else {
            rankings = savedInstanceState.getParcelable("qna_rankings");
        }

        setupExtras();
        // The views, and so the adapter, must exist before showRankings runs below or in the
        // request callback.
        setupViews();

        if (rankings == null) {
            // The request result is kept in the field first, so it is also saved on rotation and
            // then shown by showRankings.
            ApiCallExecutor.getInstance()
                           .enqueue(qnaService.getQnaRakings(),
                                    new ToastApiCallback<QnaRankings>() {
                                        @Override
                                        public void onComplete(QnaRankings qnaRankings) {
                                            super.onComplete(qnaRankings);
                                            rankings = qnaRankings;
                                            showRankings(rankings);
                                        }
                                    });
        } else {
            showRankings(rankings);
        }

    }

    private void readIntentExtras(Intent intent) {
        rankings = intent.getParcelableExtra("qna_rankings");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the request is still running, null is saved and the next onCreate fetches again.
        outState.putParcelable("qna_rankings", rankings);
    }

    protected void setupExtras() {
    }

    protected void setupViews() {
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first entry.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.QNA_RANKING);
    }

    protected void setupToolbar() {
        // The close icon finishes the activity.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(
                binding.toolbar,
                R.drawable.ico_navi_close,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }));

        TextToolbar toolbar = getToolbar();
        toolbar.setViewModel(new ToolbarTitle(ResourceUtil.getString(R.string.qna_rankings_title)));
    }

    protected void setupRecyclerView() {
        // Guarded so a second call keeps the existing adapter; the activity itself is the
        // adapter's load listener, and the cast holds because the layout manager is set just
        // above.
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new RankingAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadPrevious(Paging paging) {

    }

    @Override
    public void onLoadNext(Paging paging) {

    }

    /**
     * The null check reads the field while the list is built from the parameter; both callers pass
     * the field itself, so they agree. Example: an own ranking plus three others gives four rows,
     * the first of type MY_RANKING; no own ranking and an empty list gives no rows and a hidden
     * list.
     */
    protected void showRankings(QnaRankings rankings) {
        if (this.rankings == null) {
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }

        binding.recyclerView.setVisibility(View.VISIBLE);

        List<RankingItemViewModel> list = new ArrayList<>();
        if (rankings.getMyQnaRanking() != null) {
            list.add(new RankingItemViewModel(rankings.getMyQnaRanking(), RankingType.MY_RANKING));
        }
        if (rankings.getQnaRankingList() != null && !rankings.getQnaRankingList().isEmpty()) {
            for (RankingUserProfile ranking : rankings.getQnaRankingList()) {
                list.add(new RankingItemViewModel(ranking, RankingType.OTHER_RANKING));
            }
        }

        adapter.setItems(list);
        if (list.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each constant's ordinal is its adapter view type (MY_RANKING 0, OTHER_RANKING 1), so
     * reordering them changes which layout a row gets.
     */
    public enum RankingType {
        MY_RANKING, OTHER_RANKING;
    }

    /**
     * Wraps one ranking profile for data binding; it reads straight from the profile, so a change
     * such as setFollowing is visible to every getter at once.
     */
    public class RankingItemViewModel extends BaseObservable {
        private RankingUserProfile profile;
        private RankingType type;

        public RankingItemViewModel(RankingUserProfile profile, RankingType type) {
            this.profile = profile;
            this.type = type;
        }

        public RankingType getType() {
            return type;
        }

        public String getRankText() {
            return String.valueOf(profile.getRankNo());
        }

        /**
         * Shows "0" when the user has no Qna profile instead of failing.
         */
        public String getPointText() {
            if (profile.getQnaProfile() == null)
                return "0";
            return String.valueOf(profile.getQnaProfile().getQnaPoint());
        }

        public long getUserNo() {
            return profile.getUserNo();
        }

        /**
         * Null when there is no Qna profile, leaving the icon URL unset.
         */
        public String getClassIconUrl() {
            if (profile.getQnaProfile() == null)
                return null;
            return profile.getQnaProfile().getQnaClassIconUrl();
        }

        public String getProfileImageUrl() {
            return profile.getProfileImageUrl();
        }

        public int[] getNameColors() {
            return profile.getProfileNameColor();
        }

        public boolean isProfileImageGif() {
            return profile.isProfileImageGif();
        }

        public boolean isMyself() {
            return UserInfo.isCurrentUser(profile.getUserNo());
        }

        public String getUserName() {
            return profile.getUserName();
        }

        public boolean isFollowing() {
            return profile.isFollowing();
        }

        /**
         * Writes through to the wrapped profile, so isFollowing returns the new value right away.
         */
        public void setFollowing(boolean isFollowing) {
            this.profile.setFollowing(isFollowing);
            // refreshes the views bound to the follow state
            notifyPropertyChanged(24);
        }
    }

    public class RankingAdapter extends PagingAdapter<DataBindingViewHolder, RankingItemViewModel, LinearLayoutManager> {

        public RankingAdapter(PagingAdapter.LoadListener loadListener, LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager);
        }

        @Override
        public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type outside the enum's ordinals gets the empty item layout. Example: 9999 from
            // getItemViewType is not below the 2 values and lands here.
            if (viewType < 0 || viewType >= RankingType.values().length) {
                return new BindingItemViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                R.layout.item_empty_view,
                                                parent,
                                                false));
            }
            switch (RankingType.values()[viewType]) {
            case MY_RANKING:
                return new MyRankingViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                R.layout.item_qna_ranking_me,
                                                parent,
                                                false));
            case OTHER_RANKING:
                return new OtherRankingViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                R.layout.item_qna_ranking_other,
                                                parent,
                                                false));
            default:
                return new BindingItemViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                R.layout.item_empty_view,
                                                parent,
                                                false));
            }

        }

        @Override
        public void bindItem(DataBindingViewHolder holder, int i) {
            // Hands the view model at position i to the holder, whose layout was chosen by the
            // same item's type.
            holder.bind(getItem(i));
        }

        /**
         * One listener shared by every row holder; rows pass in their own view model, so it keeps
         * no per-row state.
         */
        public RankingClickListener clickListener = new RankingClickListener() {
            @Override
            public void onFollowClick(View clickView, RankingItemViewModel item) {


                // Captured before any request so the callback's toast, stored preference, new
                // state and analytics all use the state at click time. Example: following true
                // leads to a confirm dialog, then on success the unfollow_success toast,
                // setFollowing(false) and "off" logged.
                final boolean following = item.isFollowing();

                // Used only by the follow branch below; the unfollow branch gets its own instance
                // when the dialog is confirmed.
                FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();

                ProgressApiCallback followCallback = new ProgressApiCallback(QnaRankingActivity.this) {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // Runs the FOLLOW quest after both a follow and an unfollow success.
                        CoinPopupHelper.performQuest(QnaRankingActivity.this, QuestV2.QUEST_CODE.FOLLOW);

                        ToastUtil.show(following ? R.string.unfollow_success : R.string.follow_success);
                        // Marks the first follow as done only after a follow, never after an
                        // unfollow.
                        if (!following) {
                            AccountPreference.prefs()
                                           .setCompleteFirstUserFollow(true);
                        }

                        // Flips the row's state, which notifies its bound views.
                        item.setFollowing(!following);

                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_RANKING_CLICK_FOLLOW,
                                new Pair<>("on_off", following ? "off" : "on"));
                    }
                };

                // Unfollowing needs confirmation; the cancel button's listener does nothing, so
                // cancelling sends no request.
                if (following) {
                    final String message = ResourceUtil.getString(R.string.unfollow_alert, item.getUserName());
                    DialogHelper.showConfirm(QnaRankingActivity.this, message, R.string.unfollow_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            FollowingService service = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("userNo", item.getUserNo());
                            ApiCallExecutor.getInstance()
                                           .enqueue(service.deleteFollowing(params), followCallback);
                        }

                    }, R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int i) {

                        }
                    });
                } else {
                    // Following is sent at once, with the user's number as the only parameter.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("userNo", item.getUserNo());
                    ApiCallExecutor.getInstance()
                                   .enqueue(followingService.postFollowing(params), followCallback);
                }
            }

            @Override
            public void onProfileClick(View clickView, RankingItemViewModel item) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_RANKING_CLICK_PROFILE);
                // Opens LoungeProfileActivity for the clicked row's user.
                LoungeProfileActivity.start(QnaRankingActivity.this, -1L, item.getUserNo(), 5);
            }

        };

        @Override
        public int getItemViewType(int position) {
            RankingItemViewModel item = getItem(position);
            // 9999 marks a position without an item
            if (item == null)
                return 9999;

            // Matches the ordinal check in onCreateViewHolder.
            return item.getType().ordinal();
        }

        /**
         * Binds the view model to the header variable and the shared listener to the rankingItem
         * variable of its binding.
         */
        public class MyRankingViewHolder extends DataBindingViewHolder<QnaRankingItemBaseBinding, RankingItemViewModel> {

            public MyRankingViewHolder(QnaRankingItemBaseBinding binding) {
                super(binding);
            }

            @Override
            public void bind(RankingItemViewModel item) {
                getBinding().setRankingHeader(item);
                getBinding().setRankingItem(clickListener);
                // Applies the bindings now instead of on the next frame, so a recycled row does
                // not briefly show its previous user.
                getBinding().executePendingBindings();
            }
        }

        /**
         * Binds the view model as rankingItem and the shared listener as clickHandler.
         */
        public class OtherRankingViewHolder extends DataBindingViewHolder<QnaRankingItemBinding, RankingItemViewModel> {

            public OtherRankingViewHolder(QnaRankingItemBinding binding) {
                super(binding);
            }

            @Override
            public void bind(RankingItemViewModel item) {
                getBinding().setRankingItem(item);
                getBinding().setClickHandler(clickListener);
                getBinding().executePendingBindings();
            }
        }
    }

    /**
     * Row callbacks for the follow button and the profile; both receive the row's view model.
     */
    public interface RankingClickListener {
        void onFollowClick(View clickView, RankingItemViewModel item);

        void onProfileClick(View clickView, RankingItemViewModel item);
    }
}
