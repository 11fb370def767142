/*
 * Shows a pageable, searchable list of games the user can rate, with a filter picker, a sort
 * picker and a search box that each restart loading from the first page. Every load goes through
 * loadGames, which builds one batch holding the game-list request and, for the first page only,
 * the user's count info and profile. The paging adapter appends each page and calls back into
 * onLoadNext for further pages, which reuses the stored keyword. Each card binds a view model over
 * one game and lets the user rate it inline: it sends a create or delete request and rolls the
 * card back on failure. A successful rating marks the screen so that finish reports RESULT_OK to
 * the caller.
 */
package com.peldatia.android.moot.feature.rating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.rating.RatingGame;
import com.peldatia.android.api.service.bang.entity.rating.RatingGames;
import com.peldatia.android.api.service.bang.entity.rating.RatingSimpleGameReview;
import com.peldatia.android.api.service.bang.entity.rating.RatingUserCountInfo;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingCreateParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingCreateResponseParams;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.base.statics.LogEvents.SceneEnterEvent;
import com.peldatia.android.moot.binding.RatingGameItemBinding;
import com.peldatia.android.moot.binding.RatingUserBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 평가 게임 목록
 */
public class RatingGameListActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.LoadListener {

    /**
     * Opens this screen for a result with request code 3069. FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities above an existing instance of this screen in the task.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RatingGameListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 3069);
    }

    RatingUserBinding binding;

    RatingGameAdapter adapter;
    AppBarStateChangeListener offsetListener;
    /**
     * Both choices are read on every load, so they must be updated before loadGames is called.
     */
    FilterOption filterOption = FilterOption.ALL_GAMES;
    SortOption sortOption = SortOption.RECENT_RELEASE;

    RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
    UserService userService = BangApiCaller.getInstance().create(UserService.class);

    /**
     * Holds the pending debounced search posted on handler, or null when none is scheduled;
     * loadGames and onDestroy both remove it.
     */
    Runnable searchRunnable = null;
    WordAwareTextWatcher searchWatcher;
    /**
     * Holds the last keyword passed to loadGames. onLoadNext reuses it so later pages stay in the
     * same search, and an empty value selects the unfiltered list request.
     */
    private String keyword;
    /**
     * Filled by the first-page profile request, which runs only when the user has a nickname;
     * otherwise it stays null. It is handed on when a card opens the detail screen.
     */
    UserProfile userProfile;
    /**
     * Set once any rating request completes successfully; finish turns it into RESULT_OK.
     */
    boolean ratingChanged;

    /**
     * Uses the looper of the thread that builds the activity, so the debounced search runs on that
     * thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.act_rating_game_list);

        // Listeners are attached before setupViews sets the default labels.
        setupListeners();
        setupViews();

        // Both the per-request callbacks and the batch callback in loadGames dismiss this dialog.
        ProgressDialogHelper.show(this);
        loadFirstPage(Paging.FIRST_PAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Applies the defaults through the setters so that both picker texts show labels matching the
     * fields' initial values.
     */
    protected void setupViews() {
        setupToolbar();
        setupRecyclerView();

        setFilterOption(FilterOption.ALL_GAMES);
        setSortOption(SortOption.RECENT_RELEASE);
    }

    /**
     * A null option is ignored and the current choice is kept. Otherwise the label goes into
     * nameText, which is also the view that opens the filter picker.
     */
    protected void setFilterOption(FilterOption option) {
        if (option == null) {
            return;
        }
        this.filterOption = option;
        binding.nameText.setText(option.getLabel());
    }

    /**
     * Works like setFilterOption for the sort choice, whose label is shown in followerCountText.
     */
    protected void setSortOption(SortOption option) {
        if (option == null) {
            return;
        }
        this.sortOption = option;
        binding.followerCountText.setText(option.getLabel());
    }

    /**
     * The navigation icon calls finish, which goes through the overridden finish and so also sets
     * the rating result.
     */
    protected void setupToolbar() {
        ToolbarBuilder builder = ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back_a, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupToolbar(builder);
        getToolbar().setContentViewGravity(Gravity.CENTER);

        ToolbarTitle title = new ToolbarTitle(ResourceUtil.getString(R.string.game_rating_list_title));
        binding.toolbar.setViewModel(title);
    }

    protected void setupRecyclerView() {
        // The adapter is created only once, so calling setupViews again keeps the loaded items.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(layoutManager);

            // PagingAdapter receives this activity as its load listener, together with the same
            // layout manager the RecyclerView uses.
            this.adapter = new RatingGameAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(adapter);
        }
    }

    protected void setupListeners() {
        // The app bar starts expanded without animation. Both offset callbacks in this subclass
        // have empty bodies.
        binding.appBarLayout.setExpanded(true, false);
        offsetListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrimState state) {
            }

            @Override
            public void onOffsetDelta(AppBarLayout appBarLayout, int verticalOffset, int deltaY) {
            }
        };

        // The trigger is the toolbar height plus the status bar height plus the tabs height plus 5
        // dp, all in pixels. For example, 56 + 24 + 48 px plus 5 dp at 3x density (15 px) gives
        // 143 px.
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(getResources().getDimensionPixelSize(R.dimen.lounge_home_toolbar_height) + ScreenUtil.getInstance().getStatusBarHeight()
                + getResources().getDimensionPixelSize(R.dimen.lounge_home_tabs_height) + ScreenUtil.getInstance().dpToPx(5.0F));

        binding.appBarLayout.addOnOffsetChangedListener(offsetListener);
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are listed in enum order, and the tapped row's text is mapped back with
                // fromLabel, so labels must stay distinct for the choice to round-trip.
                List<String> options = new ArrayList<>();
                for (FilterOption option : FilterOption.values()) {
                    options.add(option.getLabel());
                }
                DialogHelper.showList(RatingGameListActivity.this, options, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            FilterOption selectedFilterOption = FilterOption.fromLabel(((TextView) v).getText().toString());
                            AnalyticsHelper.logJackpotEvent(ClickEvent.GAME_RATING_LIST_FILTER, new Pair[]{new Pair("filterType", selectedFilterOption.filterType)});

                            // Choosing ONLY_RATED_GAMES without a nickname opens the account
                            // screen and leaves the filter unchanged. onActivityResult reloads
                            // when AccountActivity.REQUEST_CODE returns RESULT_OK.
                            if (!UserInfo.hasNickname() && selectedFilterOption == FilterOption.ONLY_RATED_GAMES) {
                                AccountActivity.start(RatingGameListActivity.this);
                                return;
                            }

                            setFilterOption(selectedFilterOption);
                            // Clearing the box fires the text watcher, which posts a delayed
                            // search. The loadFirstPage call right after cancels it inside
                            // loadGames, so only one load runs, with an empty keyword.
                            binding.commentEdit.setText("");
                            loadFirstPage(Paging.FIRST_PAGE);
                        }
                    }
                });
            }
        });

        binding.followerCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> options = new ArrayList<>();
                for (SortOption option : SortOption.values()) {
                    options.add(option.getLabel());
                }
                DialogHelper.showList(RatingGameListActivity.this, options, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            // Follows the same flow as the filter picker, with no nickname check.
                            SortOption selectedSortOption = SortOption.fromLabel(((TextView) v).getText().toString());
                            AnalyticsHelper.logJackpotEvent(ClickEvent.GAME_RATING_LIST_SORTING, new Pair[]{new Pair("sortOption", selectedSortOption.sortKey)});

                            setSortOption(selectedSortOption);
                            binding.commentEdit.setText("");
                            loadFirstPage(Paging.FIRST_PAGE);
                        }
                    }
                });
            }
        });

        binding.commentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down is consumed by returning true. Every other key event
                // returns false, so the EditText handles it as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    if (v instanceof EditText) {
                        // The query stays blank if the text cannot be read. It is trimmed here,
                        // while the text watcher passes the raw text.
                        String query = "";
                        try {
                            query = ((EditText) v).getText().toString().trim();
                        } catch (NullPointerException e) {
                        }
                        // A keyboard search widens ONLY_RATED_GAMES to ALL_GAMES before loading;
                        // the other filters are kept.
                        if (filterOption == FilterOption.ONLY_RATED_GAMES) {
                            setFilterOption(FilterOption.ALL_GAMES);
                        }
                        loadGames(Paging.FIRST_PAGE, query);
                    }
                    return true;
                }
                return false;
            }
        });
        // The null check keeps this watcher from being added twice if setupListeners runs again.
        if (searchWatcher == null) {
            searchWatcher = new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    final String query = s.toString();
                    // Debounces the search: each edit cancels the pending search and schedules a
                    // new one 1500 ms later. Typing "abc" quickly therefore triggers one search
                    // for "abc", 1.5 s after the last key.
                    if (searchRunnable != null) {
                        handler.removeCallbacks(searchRunnable);
                    }
                    searchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            loadGames(Paging.FIRST_PAGE, query);
                        }
                    };
                    handler.postDelayed(searchRunnable, TimeUnit.MILLISECONDS.toMillis(1500));
                }
            };
            binding.commentEdit.addTextChangedListener(searchWatcher);
        }
        binding.commentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logs a search event when the finger lifts. It returns false, so the EditText
                // still handles the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AnalyticsHelper.logJackpotEvent(ClickEvent.GAME_RATING_LIST_SEARCH);
                }
                return false;
            }
        });
    }

    /**
     * Starts the list with an empty keyword, which selects the unfiltered request in loadGames.
     */
    protected void loadFirstPage(Paging paging) {
        loadGames(paging, "");
    }

    protected void loadGames(final Paging paging, String keyword) {

        // Drops any pending debounced search, so a typed query cannot run after a load started by
        // Enter, a picker or paging.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
            searchRunnable = null;
        }

        // Stored before the request so that onLoadNext pages the same query.
        this.keyword = keyword;

        BatchRequest batch = new BatchRequest();
        // An empty keyword uses the plain list request; otherwise the keyword request is used.
        // Both send the current filter and sort API values plus the paging's next-page params.
        if (StringUtils.isEmpty(this.keyword)) {
            batch.add(ratingService.getRatingGames(filterOption.getApiValue(), sortOption.getApiValue(), paging.getNextPageParams()),
                    new ToastApiCallback<RatingGames>() {
                        @Override
                        public void onPostExecute(boolean isSuccess) {
                            super.onPostExecute(isSuccess);
                            ProgressDialogHelper.dismiss();
                        }

                        @Override
                        public void onComplete(RatingGames result) {
                            super.onComplete(result);
                            // Each page goes to the adapter with the paging it was requested for.
                            // The empty view is refreshed after every page.
                            adapter.addPage(result, paging);
                            updateEmptyState();
                        }
                    });
        } else {
            batch.add(ratingService.getRatingGamesByKeyword(this.keyword, sortOption.getApiValue(), filterOption.getApiValue(), paging.getNextPageParams()),
                    new ToastApiCallback<RatingGames>() {
                        @Override
                        public void onPostExecute(boolean isSuccess) {
                            super.onPostExecute(isSuccess);
                            ProgressDialogHelper.dismiss();
                        }

                        @Override
                        public void onComplete(RatingGames result) {
                            super.onComplete(result);
                            adapter.addPage(result, paging);
                            updateEmptyState();
                        }
                    });
        }

        // This is an identity check, so only the Paging.FIRST_PAGE constant adds these extra
        // requests; later pages fetch games only.
        if (paging == Paging.FIRST_PAGE) {
            batch.add(ratingService.getRatingUserCountInfo(UserInfo.getUserNo()),
                    new ToastApiCallback<RatingUserCountInfo>() {
                        @Override
                        public void onComplete(RatingUserCountInfo result) {
                            super.onComplete(result);
                            if (result != null) {
                                // Pending bindings are executed right away so the header shows the
                                // counts at once.
                                binding.setUserCountInfo(result);
                                binding.executePendingBindings();
                            }
                        }
                    });

            // The profile is requested only for users with a nickname, so userProfile stays null
            // for everyone else.
            if (UserInfo.hasNickname()) {
                batch.add(userService.getBaseUser(UserInfo.getUserNo()),
                        new ToastApiCallback<UserProfile>() {
                            @Override
                            public void onComplete(UserProfile result) {
                                super.onComplete(result);
                                if (result != null) {
                                    RatingGameListActivity.this.userProfile = result;
                                    binding.setUserProfile(userProfile);
                                }
                            }
                        });
            }
        }

        // The batch-level onPostExecute also dismisses the progress dialog; the extra first-page
        // requests have no dismiss of their own.
        ApiCallExecutor.getInstance().execute(batch, new SimpleApiCallback() {
            @Override
            public void onBatchSuccess(List objs) {
                super.onBatchSuccess(objs);
            }

            @Override
            public void onPostExecute(boolean isSuccess) {
                super.onPostExecute(isSuccess);
                ProgressDialogHelper.dismiss();
            }
        });
    }

    protected void updateEmptyState() {
        // Zero items, such as a search with no match, shows emptyText and hides the list; any item
        // reverses this.
        if (adapter.getItemCount() == 0) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(SceneEnterEvent.GAME_RATING_LIST);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending debounced search so it cannot call loadGames after the activity is
        // destroyed.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
            searchRunnable = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Sets RESULT_OK with an empty intent only after a successful rating; otherwise no result
        // is set here.
        if (ratingChanged) {
            setResult(Activity.RESULT_OK, new Intent());
        }

        // super.finish runs only when finishToMainIfRoot returns false.
        if (!finishToMainIfRoot()) {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from request 3070 or from AccountActivity.REQUEST_CODE reloads from the
        // first page with an empty keyword. All other results are ignored.
        if (requestCode == 3070) {
            if (resultCode == RESULT_OK) {
                loadFirstPage(Paging.FIRST_PAGE);
            }
        } else if (requestCode == AccountActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadFirstPage(Paging.FIRST_PAGE);
            }
        }
    }

    @Override
    public void onLoadNext(Paging paging) {
        loadGames(paging, keyword);
    }

    /**
     * Each filter carries the API value sent to the service, the label shown in the picker, and
     * the value logged as filterType.
     */
    public enum FilterOption {
        /**
         * Labels are read from resources when the enum is initialised and do not change
         * afterwards.
         */
        ALL_GAMES("ALL", ResourceUtil.getString(R.string.game_rating_list_sort_option_all_games), "All"),
        NOT_RATED_GAMES("NOT_MY", ResourceUtil.getString(R.string.game_rating_list_sort_option_not_rated_games), "NotMy"),
        ONLY_RATED_GAMES("MY", ResourceUtil.getString(R.string.game_rating_list_sort_option_only_rated_games), "My");

        private String apiValue;
        private String label;
        private String filterType;

        FilterOption(String apiValue, String label, String filterType) {
            this.apiValue = apiValue;
            this.label = label;
            this.filterType = filterType;
        }

        public String getLabel() {
            return this.label;
        }

        public String getApiValue() {
            return this.apiValue;
        }

        /**
         * An empty or unknown label falls back to ALL_GAMES. If labels were duplicated, the first
         * in declaration order would win.
         */
        public static FilterOption fromLabel(String label) {
            if (StringUtils.isEmpty(label)) {
                return ALL_GAMES;
            }
            FilterOption[] values = FilterOption.values();
            for (FilterOption value : values) {
                if (StringUtils.isEqual(value.getLabel(), label)) {
                    return value;
                }
            }
            return ALL_GAMES;
        }
    }

    /**
     * Has the same shape as FilterOption: an API value, a picker label, and the sortKey logged
     * with the sort event.
     */
    public enum SortOption {
        RECENT_RELEASE("RELEASED", ResourceUtil.getString(R.string.game_rating_list_sort_option_recent_release), "ReleaseDate"),
        NEW("REGISTERED", ResourceUtil.getString(R.string.game_rating_list_sort_option_new), "RegisterDate"),
        A_TO_Z("DICTIONARY", ResourceUtil.getString(R.string.game_rating_list_sort_option_a_to_z), "Alphabetical"),
        RATING("RATING", ResourceUtil.getString(R.string.game_rating_list_sort_option_rating), "Rating");

        private String apiValue;
        private String label;
        private String sortKey;

        SortOption(String apiValue, String label, String sortKey) {
            this.apiValue = apiValue;
            this.label = label;
            this.sortKey = sortKey;
        }

        public String getLabel() {
            return this.label;
        }

        public String getApiValue() {
            return this.apiValue;
        }

        /**
         * An empty or unmatched label falls back to RECENT_RELEASE, and the first match in
         * declaration order wins.
         */
        public static SortOption fromLabel(String label) {
            if (StringUtils.isEmpty(label)) {
                return RECENT_RELEASE;
            }
            SortOption[] values = SortOption.values();
            for (SortOption value : values) {
                if (StringUtils.isEqual(value.getLabel(), label)) {
                    return value;
                }
            }
            return RECENT_RELEASE;
        }
    }

    /**
     * Wraps one RatingGame for the card layout. Its setters write through to the wrapped game and
     * notify bound views, so the card shows rating changes without a rebind.
     */
    public class RatingGameViewModel extends BaseObservable {

        private RatingGame game;

        public RatingGameViewModel(RatingGame game) {
            this.game = game;
        }

        public long getGameNo() {
            return game.getGameNo();
        }

        public String getDisplayTitle() {
            // Reformats the release date from "yyyy-MM-dd" to "MMM yyyy" and appends it after a
            // middle dot. When the conversion returns null, only the title is shown.
            String releaseDate = DateUtils.convertFormat(getReleaseDate(), "yyyy-MM-dd", "MMM yyyy");
            return releaseDate == null ? game.getTitle() : game.getTitle() + " " + ResourceUtil.getString(R.string.middle_dot) + " " + releaseDate;
        }

        public String getReleaseDate() {
            return game.getReleaseDate();
        }

        public String getReviewCountText() {
            // A null count gives an empty string.
            if (game.getReviewedUserCount() == null) {
                return "";
            }
            // Counts below 10000 are shown exactly, so 9999 gives "(9999)". From 10000 on, the
            // count is divided by 1000 with integer division, so 12345 gives "(12K)".
            return game.getReviewedUserCount() < 10000L ? "(" + game.getReviewedUserCount() + ")" : "(" + game.getReviewedUserCount() / 1000L + "K)";
        }

        public String getCoverUrl() {
            return game.getCoverUrl();
        }

        public Float getMyRating() {
            return game.getMyRating();
        }

        public void setMyRating(Float rating) {
            // Zero is stored as null, so for the card "0 stars" and "no rating" are the same
            // state; bound views are notified afterwards.
            if (rating != null && rating == 0.0f) {
                rating = null;
            }

            game.setMyRating(rating);
            notifyPropertyChanged(378);
        }

        public boolean isLoggedIn() {
            return UserInfo.hasNickname();
        }

        public float getAvgRating() {
            return game.getAvgRating();
        }

        public void setAvgRating(float avgRating) {
            game.setAvgRating(avgRating);
            notifyPropertyChanged(331);
        }

        /**
         * Returns false for a null or empty list. The first-review and second-review getters rely
         * on these checks and return null instead of indexing out of range.
         */
        public boolean hasReviews() {
            return getReviews() != null && !getReviews().isEmpty();
        }

        public RatingSimpleGameReview getFirstReview() {
            return hasReviews() ? getReviews().get(0) : null;
        }

        public boolean hasSecondReview() {
            return getReviews() != null && getReviews().size() >= 2;
        }

        public RatingSimpleGameReview getSecondReview() {
            return hasSecondReview() ? getReviews().get(1) : null;
        }

        /**
         * Any lounge number above zero counts as having a lounge.
         */
        public boolean hasLounge() {
            return game.getLoungeNo() > 0L;
        }

        public long getLoungeNo() {
            return game.getLoungeNo();
        }

        public List<RatingSimpleGameReview> getReviews() {
            return game.getGameReviewList();
        }

        public boolean isNewGame() {
            return game.isNewGame();
        }

    }

    /**
     * Creates the same game-card holder for every view type and binds each item as a RatingGame
     * card.
     */
    public class RatingGameAdapter extends PagingAdapter {

        public RatingGameAdapter(LoadListener loadListener, LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGameViewHolder(parent, viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindGameCard((GameViewHolder) holder, position);
        }

        public GameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {
            return new GameViewHolder((RatingGameItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_rating_list_game_card, parent, false));
        }

        public void bindGameCard(GameViewHolder holder, int position) {
            // The item is cast to RatingGame, so every page added must hold RatingGame items.
            holder.bind((RatingGame) getItem(position));
        }

        /**
         * Holds one card's binding and the rating last sent for its game. That value is read and
         * written under lock to decide whether a new bar value must be sent, and to restore it on
         * failure.
         */
        class GameViewHolder extends RecyclerView.ViewHolder {

            RatingGameItemBinding binding;
            private final Object lock = new Object();
            /**
             * Mirrors the bound game's own rating, with 0 meaning no rating.
             */
            private float rating = 0f;

            public GameViewHolder(final RatingGameItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                // Tapping the card opens the game detail with the current userProfile, which is
                // null until the first-page profile request fills it.
                binding.getRoot().getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (binding.getItem() == null) {
                            return;
                        }

                        AnalyticsHelper.logJackpotEvent(ClickEvent.GAME_RATING_LIST_RECENT_REVIEW, new Pair[]{new Pair("gameNo", Long.valueOf(binding.getItem().getGameNo()))});
                        RatingGameDetailActivity.startGameWithProfile(RatingGameListActivity.this, binding.getItem().getGameNo(), userProfile);
                    }
                });
                // Opens the lounge link built from the bound game's lounge number.
                binding.ratingVisible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (binding.getItem() == null) {
                            return;
                        }
                        long loungeNo = binding.getItem().getLoungeNo();
                        LinkNavigator.openUrl(RatingGameListActivity.this, "moot://lounges/" + loungeNo);
                    }
                });
                // Opens the account screen.
                binding.divider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountActivity.start(RatingGameListActivity.this);
                    }
                });

                // Five stars in 0.5 steps allow ratings of 0, 0.5, 1, and so on up to 5.
                binding.ratingBar.setNumStars(5);
                binding.ratingBar.setStepSize(0.5f);

            }

            public void bind(RatingGame game) {
                if (game == null) {
                    return;
                }

                // The old listener is removed before the new view model is bound, so values set by
                // the binding cannot be handled by the previous game's listener.
                binding.ratingBar.setOnRatingBarStateChangedListener(null);

                // Seeds the comparison value used by submitRating; a null rating counts as 0.
                this.rating = game.getMyRating() == null ? 0f : game.getMyRating();
                binding.setItem(new RatingGameViewModel(game));
                binding.executePendingBindings();

                binding.ratingBar.setOnRatingBarStateChangedListener(new MootRatingBar.RatingStateListener() {
                    @Override
                    public void onRatingChangedByUser(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Both callbacks update the rating text from the bar value, but only this
                        // one submits the rating.
                        RatingBindingAdapter.setRatingText(binding.ratingAverageText, rating);
                        submitRating(rating);
                    }

                    @Override
                    public void onRatingTouched(RatingBar ratingBar, float rating, MotionEvent event) {
                        RatingBindingAdapter.setRatingText(binding.ratingAverageText, rating);
                    }
                });
            }

            private void submitRating(final float changedRating) {
                synchronized (lock) {
                    // An equal value skips the request. For example, a stored 3.5 and a bar value
                    // of 3.5 only push the value into the view model.
                    if (changedRating != rating) {
                        final RatingGameViewModel item = binding.getItem();
                        // The view model and previous rating are captured so that a failed request
                        // can restore exactly this card.
                        final float previousRating = rating;
                        rating = changedRating;
                        // A value of 0 deletes the rating and any other value creates it. For
                        // example, sliding from 3.0 down to 0 sends the delete request.
                        ApiCallExecutor.getInstance()
                                .enqueue(changedRating == 0f ?
                                                ratingService.deleteRatings(binding.getItem().getGameNo()) :
                                                ratingService.createRatings(binding.getItem().getGameNo(), new RatingCreateParams(changedRating)),
                                        new ToastApiCallback<RatingCreateResponseParams>() {

                                            @Override
                                            public void onPreExecute() {
                                                super.onPreExecute();
                                                RatingGameListActivity.this.binding.progressBar.setVisibility(View.VISIBLE);
                                                AnalyticsHelper.logJackpotEvent(ClickEvent.GAME_RATING_LIST_RATING, new Pair[]{new Pair("gameNo", Long.valueOf(binding.getItem().getGameNo()))});
                                            }

                                            @Override
                                            public void onPostExecute(boolean isSuccess) {
                                                super.onPostExecute(isSuccess);
                                                RatingGameListActivity.this.binding.progressBar.setVisibility(View.GONE);
                                                // Rolls back only while the holder still shows the
                                                // same view model, because a recycled holder may now
                                                // belong to another game. Both the stored rating and
                                                // the view model return to the earlier value.
                                                if (!isSuccess && binding.getItem() == item) {
                                                    synchronized (lock) {
                                                        rating = previousRating;
                                                    }
                                                    item.setMyRating(previousRating);
                                                }
                                                // The RATE_GAME quest is performed after every
                                                // request, whether it succeeded or failed.
                                                CoinPopupHelper.performQuest(RatingGameListActivity.this, QuestV2.QUEST_CODE.RATE_GAME);
                                            }

                                            @Override
                                            public void onComplete(RatingCreateResponseParams result) {
                                                super.onComplete(result);
                                                // On success the captured view model gets the new
                                                // rating and, when the response is not null, the
                                                // server's new average. This happens even if the
                                                // holder was rebound in the meantime.
                                                if (item != null) {
                                                    item.setMyRating(changedRating);
                                                    if (result != null) {
                                                        item.setAvgRating(result.getAvgRating());
                                                    }
                                                }
                                                // Makes finish return RESULT_OK to the caller.
                                                ratingChanged = true;
                                            }
                                        });
                    } else {
                        // For an unchanged value the view model is still set, and there 0 becomes
                        // null.
                        if (binding.getItem() != null) {
                            binding.getItem().setMyRating(changedRating);
                        }
                    }
                }
            }
        }
    }

    Logger logger = Logger.forTag("test");
}
