/*
 * Shows one game's rating screen: a header with the game's cover, its average score and the user's
 * own rating, a paged list of reviews, and an input for writing reviews or replies. The launch
 * helpers pack the game number, an optional review to jump to, the user profile, the list filter
 * and the view mode into intent extras. onCreate reads these back, or restores them from saved
 * state after recreation. Every refresh goes through loadReviews, which batches a review page and,
 * on the first page only, the game's home data and the user's permissions. The home response sets
 * ratingHome, gameNo, the header view model and lastRating, and only then lets applyRating send
 * ratings by setting homeLoaded. Each change the user makes sets hasChanged, which finish turns
 * into an OK result for the caller.
 */
package com.peldatia.android.moot.feature.rating.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingCreateParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingCreateResponseParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGamePermissions;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReviews;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingHome;
import com.peldatia.android.api.service.bang.entity.rating.home.SeriesGameInfo;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.RankingMemberItemBaseBinding;
import com.peldatia.android.moot.binding.RatingDetailBaseBinding;
import com.peldatia.android.moot.binding.RatingDetailBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.customview.rating.ReviewCreateView;
import com.peldatia.android.moot.customview.rating.ReviewWriterInfo;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * As the adapter's ReverseLoadListener, the activity gets called back whenever the list scrolls
 * toward either end, and it forwards the paging cursor the adapter hands over to loadReviews.
 */
public class RatingGameDetailActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.ReverseLoadListener
{
    private static Logger logger = Logger.forTag("RatingGameDetailActivity");
    RatingDetailBinding binding;
    RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
    /**
     * Starts as an empty permissions object. On each first-page load by a user with a nickname,
     * the server's answer replaces it, and a null answer is swapped for a new empty object, so the
     * field is never null.
     */
    RatingGamePermissions permissions = new RatingGamePermissions();
    UserProfile userProfile;
    /**
     * Can change after launch: each home response overwrites it with the server's game number, and
     * picking another game from the series list sets it before reloading.
     */
    long gameNo;
    RatingGameDetailActivity.OrderOption orderOption = OrderOption.ALL_COMMENT;
    /**
     * False from the start of each first-page load until that load's home response arrives.
     * applyRating ignores input while it is false, so a rating is never compared with a lastRating
     * that has not yet been synced from the server.
     */
    boolean homeLoaded = false;
    RatingGameDetailActivity.RatingReviewAdapter reviewAdapter;
    RatingHome ratingHome;
    /**
     * Last rating sent to the server or loaded from it, where 0 means no rating. Reads and writes
     * of it in applyRating happen under the lock.
     */
    private float lastRating = 0.0f;
    private final Object lock = new Object();
    /**
     * Created on the first keyboard visibility change and reused after that, so its listeners are
     * attached only once.
     */
    ValueAnimator collapseAnimator;
    /**
     * True while the keyboard is shown. It is set just before each animation start, so the start
     * and end listeners can read the current state.
     */
    boolean keyboardShown;
    /**
     * The header height in pixels for 120 dp. The cover dim's top margin is animated between this
     * value and 0.
     */
    final int headerHeight = ScreenUtil.getInstance().dpToPx(120);
    TextMenuOption loungeMenuOption;
    KeyboardVisibilityDetector keyboardDetector;
    /**
     * Review to load the list around, where 0 means none. A loaded review page clears it, so only
     * the next load after it is set is anchored.
     */
    long reviewNo;
    /**
     * Set by a successful rating, a created review or a completed login. It is saved across
     * recreation because the intent does not carry it.
     */
    boolean hasChanged;
    ViewMode viewMode = ViewMode.EDITABLE;
    /**
     * When false, the lounge menu option stays hidden even if the game has a lounge. It defaults
     * to true when the extra or saved value is absent.
     */
    boolean extraData;

    /**
     * Passes no profile. If the user has a nickname, onCreate then fetches the profile itself
     * before the first load.
     */
    public static void startGame(Activity activity, long gameNo)
    {
        startGameWithProfile(activity, gameNo, null);
    }

    /**
     * Opens the full review list in editable mode, with no anchor review and with extraData on.
     */
    public static void startGameWithProfile(Activity activity, long gameNo, UserProfile profile)
    {
        startGameWithOptions(activity, gameNo, 0L, profile, OrderOption.ALL_COMMENT, true);
    }

    /**
     * This helper always puts EDITABLE as the view mode, whatever the caller wants.
     * startGameWithViewMode is the helper that can choose another view mode.
     */
    public static void startGameWithOptions(Activity activity, long gameNo, long reviewNo, UserProfile currentUserProfile, RatingGameDetailActivity.OrderOption option, boolean extraData)
    {
        Intent intent;
        intent = new Intent(activity, RatingGameDetailActivity.class);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // cleared rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("game_no", gameNo);
        intent.putExtra("review_no", reviewNo);
        intent.putExtra("user_profile", currentUserProfile);
        intent.putExtra("order_options", option);
        intent.putExtra("view_options", ViewMode.EDITABLE);
        intent.putExtra("extra_data", extraData);
        // Started for a result under request code 3070, so the caller can learn whether anything
        // changed from the OK result set in finish.
        activity.startActivityForResult(intent, 3070);
    }

    public static void startGameWithViewMode(Activity activity, long gameNo, long reviewNo, UserProfile currentUserProfile, ViewMode viewMode)
    {
        Intent intent;
        intent = new Intent(activity, RatingGameDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("game_no", gameNo);
        intent.putExtra("review_no", reviewNo);
        intent.putExtra("user_profile", currentUserProfile);
        intent.putExtra("view_options", viewMode);
        intent.putExtra("extra_data", true);

        // The filter follows the view mode. For example, ONLY_VIEWER opens on the MY_COMMENT list
        // of the given user's reviews, while EDITABLE opens on all reviews.
        if (viewMode == ViewMode.EDITABLE)
            intent.putExtra("order_options", OrderOption.ALL_COMMENT);
        else
            intent.putExtra("order_options", OrderOption.MY_COMMENT);

        activity.startActivityForResult(intent, 3070);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On devices that support it, the layout extends behind the status bar.
        if (DeviceUtil.supportsFullscreenLayout())
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.act_rating_game_detail);

        // A fresh launch reads the intent extras. A recreated activity reads the bundle instead,
        // which also restores hasChanged, a value the intent does not carry.
        if (savedInstanceState == null)
        {
            readIntentExtras(getIntent());
        }
        else
        {
            gameNo = savedInstanceState.getLong("game_no", 0L);
            reviewNo = savedInstanceState.getLong("review_no", 0L);
            userProfile = savedInstanceState.getParcelable("user_profile");
            orderOption = (OrderOption) savedInstanceState.getSerializable("order_options");
            viewMode = (ViewMode) savedInstanceState.getSerializable("view_options");
            extraData = savedInstanceState.getBoolean("extra_data", true);
            hasChanged = savedInstanceState.getBoolean("has_changed", false);
        }

        // A missing extra or bundle entry leaves these fields null, so the defaults are applied
        // here before any view reads them.
        if (orderOption == null)
            orderOption = OrderOption.ALL_COMMENT;

        if (viewMode == null)
            viewMode = ViewMode.EDITABLE;

        // Listeners are set up after gameNo is known, because the review input is initialized with
        // that game number.
        setupListeners();
        setupViews();
        // This dialog is dismissed when the first batch in loadReviews finishes. On a failed
        // profile fetch in MY_COMMENT mode, it is dismissed directly instead.
        ProgressDialogHelper.show(this);

        // A logged-in user who was not handed a profile gets it fetched first, so the first load
        // can pass their user number. On failure, the MY_COMMENT branch of loadReviews cannot run
        // because it reads userProfile.getUserNo(), so it only dismisses the dialog. Any other
        // filter loads without a profile.
        if (UserInfo.hasNickname() && userProfile == null)
            ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(UserService.class).getMyProfile(), new ToastApiCallback<MyProfile>()
            {
                @Override
                public void onComplete(MyProfile o)
                {
                    super.onComplete(o);
                    userProfile = o;
                    loadReviews(Paging.FIRST_PAGE, true);
                }

                @Override
                public void onPostExecute(boolean success)
                {
                    super.onPostExecute(success);

                    if (!success)
                    {
                        if (orderOption == OrderOption.MY_COMMENT)
                            ProgressDialogHelper.dismiss();
                        else
                            loadReviews(Paging.FIRST_PAGE, true);
                    }
                }
            });
        else
            loadReviews(Paging.FIRST_PAGE, true);
    }

    private void readIntentExtras(Intent intent)
    {
        // A reviewNo of 0 means no anchor review. extraData defaults to true when the caller did
        // not set it.
        gameNo = intent.getLongExtra("game_no", 0L);
        reviewNo = intent.getLongExtra("review_no", 0L);
        userProfile = intent.getParcelableExtra("user_profile");
        orderOption = (OrderOption) intent.getSerializableExtra("order_options");
        viewMode = (ViewMode) intent.getSerializableExtra("view_options");
        extraData = intent.getBooleanExtra("extra_data", true);
    }

    /**
     * Uses the same keys as the intent extras, plus has_changed, so onCreate can restore both
     * sources the same way.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("game_no", gameNo);
        outState.putLong("review_no", reviewNo);
        outState.putParcelable("user_profile", userProfile);
        outState.putSerializable("order_options", orderOption);
        outState.putSerializable("view_options", viewMode);
        outState.putBoolean("extra_data", extraData);
        outState.putBoolean("has_changed", hasChanged);
    }

    protected void setupViews()
    {
        // The toolbar is built first because it creates loungeMenuOption, which
        // onCreateOptionsMenu and bindGameHeader both use later.
        setupToolbar();
        setupReviewList();
        // Half-star steps over five stars allow values of 0, 0.5, 1.0 and so on up to 5.0.
        binding.ratingBar.setStepSize(0.5F);
        binding.ratingBar.setNumStars(5);
        updateOrderOption(orderOption == null ? OrderOption.ALL_COMMENT : orderOption);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.GAME_RATING_HOME);
    }

    /**
     * A null option is ignored. Otherwise the field is updated and the option's label is shown as
     * the current sort text.
     */
    protected void updateOrderOption(RatingGameDetailActivity.OrderOption option)
    {
        if (option == null)
            return;

        orderOption = option;
        binding.sortText.setText(option.getLabel());
    }

    /**
     * Sends the user's rating only when it differs from lastRating. For example, with lastRating
     * 3.0, choosing 3.5 saves 3.0 as previousRating, sets lastRating to 3.5 and posts the new
     * rating. If that request fails while lastRating is still 3.5, the value goes back to 3.0.
     */
    private void applyRating(final float rating)
    {
        if (!homeLoaded)
        {
            return;
        }

        synchronized (lock)
        {
            if (rating != lastRating)
            {
                // lastRating is updated before the request finishes, so repeated callbacks do not
                // resend the value; a failed request restores the previous value.
                final float previousRating = lastRating;
                lastRating = rating;
                // A rating of 0 deletes the stored rating instead of sending a zero.
                ApiCallExecutor.getInstance().enqueue(
                        rating == 0.0f ? ratingService.deleteRatings(gameNo) : ratingService.createRatings(gameNo, new RatingCreateParams(rating)),
                        new ToastApiCallback<RatingCreateResponseParams>()
                        {
                            @Override
                            public void onPreExecute()
                            {
                                super.onPreExecute();
                                binding.progressBar.setVisibility(View.VISIBLE);
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_RATING, new Pair("gameNo", gameNo));
                            }

                            @Override
                            public void onComplete(final RatingCreateResponseParams ratingCreateResponse)
                            {
                                super.onComplete(ratingCreateResponse);

                                // The binding has no view model until a home response binds one,
                                // so this check guards against that case.
                                if (RatingGameDetailActivity.this.binding.getViewModel() != null)
                                {
                                    RatingGameDetailActivity.this.binding.getViewModel().setMyRating(rating);

                                    if (ratingCreateResponse != null)
                                    {
                                        RatingGameDetailActivity.this.binding.getViewModel().setAvgRating(ratingCreateResponse.getAvgRating());
                                    }
                                }

                                // Marks the screen as changed only after the server accepts the
                                // rating.
                                hasChanged = true;
                            }

                            @Override
                            public void onPostExecute(boolean success)
                            {
                                super.onPostExecute(success);
                                binding.progressBar.setVisibility(View.GONE);

                                // The previous value is restored only if no newer rating has
                                // replaced lastRating in the meantime. For example, if 3.5 and
                                // then 4.0 are sent and the 3.5 request fails, lastRating stays
                                // 4.0.
                                if (!success && lastRating == rating)
                                    lastRating = previousRating;

                                // The quest popup is performed after every request, whether it
                                // succeeded or failed.
                                CoinPopupHelper.performQuest(RatingGameDetailActivity.this, QuestV2.QUEST_CODE.RATE_GAME);
                            }
                        });
            }
            else
            {
                // An unchanged rating sends no request, but the view model still gets the value,
                // so the displayed rating matches the bar.
                if (binding.getViewModel() != null)
                {
                    binding.getViewModel().setMyRating(rating);
                }
            }
        }
    }

    protected void setupToolbar()
    {
        ToolbarBuilder builder =
                ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back_a, new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // While the keyboard is visible, the back icon only hides it. A tap with
                        // the keyboard hidden closes the screen.
                        if (keyboardDetector != null && keyboardDetector.isKeyboardVisible())
                        {
                            keyboardHelper.hideKeyboard(getCurrentFocus());
                        }
                        else
                        {
                            finish();
                        }
                    }
                });

        setupToolbar(builder);
        getToolbar().setContentViewGravity(Gravity.CENTER);
        loungeMenuOption = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener()
        {
            @Override
            public void onMenuClick(int id)
            {
                // ratingHome is read when the option is clicked. The option only becomes visible
                // in bindGameHeader, which runs after ratingHome has been set.
                Long loungeNo = ratingHome.getLoungeNo();

                if (loungeNo == null) return;

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_GOTO_LOUNGE, new Pair<>("loungeNo", loungeNo));
                LinkNavigator.openUrl(RatingGameDetailActivity.this, "moot://lounges/" + loungeNo);
            }
        }, R.string.lounge, true);
        loungeMenuOption.setEnabledColor(R.color.CG01);
        // Shrinks the title to wrap its text at 11 dp, then adds padding and a rounded background
        // so it reads as a small button.
        loungeMenuOption.getTypedBinding().titleText.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loungeMenuOption.getTypedBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        loungeMenuOption.getTypedBinding().titleText.requestLayout();

        loungeMenuOption.getTypedBinding().titleText.setPadding(
                ScreenUtil.getInstance().dpToPx(10),
                ScreenUtil.getInstance().dpToPx(6),
                ScreenUtil.getInstance().dpToPx(10),
                ScreenUtil.getInstance().dpToPx(6));

        ViewStyles.setRoundedBackground(loungeMenuOption.getTypedBinding().titleText,
                ScreenUtil.getInstance().dpToPx(0.5f),
                ResourceUtil.getColor(R.color.WT),
                ScreenUtil.getInstance().dpToPx(3),
                true,
                null,
                0);

        // Hidden until a home response binds the header and shows that the game has a lounge.
        loungeMenuOption.setState(View.GONE);
    }

    private void bindGameHeader(final RatingHome home)
    {
        // A null home leaves the current toolbar title and presenter as they are.
        if (home == null)
            return;

        ToolbarTitle viewModel = new ToolbarTitle(home.getTitle());

        // The drop-down icon appears only when the series has at least two games. The click
        // handler below only checks for an empty list, so a series with one game still opens a
        // one-entry list.
        if (home.getSeriesGameList() != null && home.getSeriesGameList().size() >= 2)
        {
            viewModel.setSubtitleGravity(R.drawable.ico_navibar_drop_down);
            viewModel.setLetterSpacing(ScreenUtil.getInstance().dpToPx(2));
        }
        else
        {
            viewModel.setSubtitleGravity(0);
            viewModel.setLetterSpacing(ScreenUtil.getInstance().dpToPx(2));
        }

        binding.toolbar.setViewModel(viewModel);
        binding.toolbar.setPresenter(new ViewClickListener()
        {
            @Override
            public void onViewClick(View view)
            {
                // Does nothing when there is no series list or it is empty.
                if (home.getSeriesGameList() == null || home.getSeriesGameList().isEmpty())
                    return;

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_CHANGE_OTHER_GAME);

                List<String> titles = new ArrayList<>();

                for (SeriesGameInfo info : home.getSeriesGameList())
                    titles.add(info.getTitle());

                Activity activity = RatingGameDetailActivity.this;

                DialogHelper.showList(activity, titles, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (!(view instanceof TextView))
                            return;

                        TextView tempTextView = (TextView) view;

                        String titleLabel = tempTextView.getText().toString();

                        // Matches the tapped row to a game by its title text. The first match
                        // returns, so when titles repeat, the earlier game is always chosen.
                        for (final SeriesGameInfo info : home.getSeriesGameList())
                        {
                            if (StringUtils.isEqual(titleLabel, info.getTitle()))
                            {
                                // Reloads from the first page for the chosen game. The home
                                // response then confirms gameNo with the server's value.
                                gameNo = info.getGameNo();
                                loadReviews(Paging.FIRST_PAGE, true);
                                return;
                            }
                        }
                    }
                });
            }
        });

        // Reads the ratingHome field rather than the home parameter, so callers must assign
        // ratingHome before calling. For example, with a lounge number and extraData true, the
        // option becomes visible.
        loungeMenuOption.setState(ratingHome.getLoungeNo() == null || !extraData ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns early if an adapter already exists, so repeated calls never replace the list's
     * adapter.
     */
    protected void setupReviewList()
    {
        if (reviewAdapter != null)
            return;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes this activity as the load listener, so paging at either end calls onLoadNext or
        // onLoadPrevious.
        reviewAdapter = new RatingReviewAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
        binding.recyclerView.setAdapter(reviewAdapter);
    }

    protected void setupListeners()
    {
        // Watches the root view to detect when the keyboard shows or hides.
        keyboardDetector = new KeyboardVisibilityDetector();
        keyboardDetector.attach(binding.getRoot());
        keyboardDetector.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener()
        {
            @Override
            public void onVisibilityChanged(final boolean visible, final int height, int keyboardHeight)
            {
                // A running animation is cancelled before reuse. The new run then restarts from
                // the full start value set below.
                if (collapseAnimator != null)
                {
                    if (collapseAnimator.isRunning())
                    {
                        collapseAnimator.cancel();

                    }
                }
                else
                {
                    collapseAnimator = new ValueAnimator();
                    collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            int value = (Integer) animation.getAnimatedValue();

                            // Maps the margin to the dim's opacity. For example, value =
                            // headerHeight gives a rate of 0 and alpha "00" (clear), half of
                            // headerHeight gives 127, which is "7f", and 0 gives 255, which is
                            // "ff" (opaque).
                            float baseHeightRate = ((float) headerHeight - value) / ((float) headerHeight * 1.0f);
                            String hexCode = Integer.toString((int) (baseHeightRate * 255), 16);

                            // Integer.toString in base 16 does not pad, so alpha values below 16
                            // come back as one digit and get a leading zero here to keep the
                            // colour string valid.
                            if (hexCode == null || hexCode.length() == 1)
                            {
                                hexCode = "0" + hexCode;
                            }

                            // The computed alpha is put in front of a fixed RGB part to form an
                            // ARGB colour string for Color.parseColor.
                            String target = "#" + hexCode + "121213";
                            int color = Color.parseColor(target);

                            binding.coverDimBackground.setBackgroundColor(color);
                            binding.coverDimBackground.requestLayout();

                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.coverDim.getLayoutParams();
                            // Slides the cover dim by changing its top margin, then requests a new
                            // layout so the change takes effect.
                            params.topMargin = value;
                            binding.coverDim.requestLayout();
                        }
                    });
                    collapseAnimator.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            super.onAnimationStart(animation);

                            // The keyboard state is read from the field set before each start, so
                            // these listeners follow the latest change on reuse.
                            if (keyboardShown)
                                binding.coverDimBackground.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            super.onAnimationEnd(animation);

                            // The dim background is hidden only after an expand finishes, so it
                            // stays visible for the whole fade-out.
                            if (!keyboardShown)
                                binding.coverDimBackground.setVisibility(View.GONE);
                        }
                    });
                    collapseAnimator.setDuration(200);
                }

                // Showing the keyboard collapses the margin from headerHeight to 0. Hiding it runs
                // the reverse.
                if (visible)
                    collapseAnimator.setIntValues(headerHeight, 0);
                else
                    collapseAnimator.setIntValues(0, headerHeight);

                // Must be set before start, because the start and end listeners read this field.
                keyboardShown = visible;
                collapseAnimator.start();

                // While the keyboard is shown, the root layout is limited to the height reported
                // by the detector. When it hides, the layout goes back to MATCH_PARENT.
                binding.rootLayout.getLayoutParams().height = !visible ? ViewGroup.LayoutParams.MATCH_PARENT : height;
                binding.rootLayout.requestLayout();
            }
        });

        binding.reviewCreateView.initWithActivity(this, gameNo, new ReviewCreateView.ReviewSubmitListener()
        {
            @Override
            public boolean shouldInterceptSubmit()
            {
                // Blocks submitting a review until the user has a non-zero rating of their own.
                // The message names the game, or falls back to "game" when no title is known.
                if (ratingHome == null || ratingHome.getMyRating() == null || ratingHome.getMyRating() == 0.0f)
                {
                    DialogHelper.showMessage(RatingGameDetailActivity.this,
                            ResourceUtil.getString(R.string.game_rating_detail_dont_send_review, ratingHome == null || ratingHome.getTitle() == null ? "game" : ratingHome.getTitle()));
                    return true;
                }
                else
                {
                    return false;
                }
            }

            @Override
            public void onReviewCreated(final RatingGameReview review, Long aLong, boolean isReply)
            {
                // Anchors the list on the new review and reloads from the first page, so the new
                // review is shown.
                hasChanged = true;
                reviewNo = review.getReviewNo();
                loadReviews(Paging.FIRST_PAGE, true);
            }
        });

        binding.sortText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Labels are listed in enum order, and fromLabel maps the tapped text back to its
                // option.
                List<String> optionsStrings = new ArrayList<>();

                for (RatingGameDetailActivity.OrderOption option : RatingGameDetailActivity.OrderOption.values())
                    optionsStrings.add(option.getLabel());

                DialogHelper.showList(RatingGameDetailActivity.this, optionsStrings, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (!(view instanceof TextView))
                            return;

                        TextView tempTextView = (TextView) view;

                        String titleLabel = tempTextView.getText().toString();
                        RatingGameDetailActivity.OrderOption option = RatingGameDetailActivity.OrderOption.fromLabel(titleLabel);

                        AnalyticsHelper.logJackpotEvent(
                                LogEvents.ClickEvent.GAME_RATING_HOME_FILTER, new Pair<>("filterType", option.filterType));

                        // The MY filter needs a logged-in user. Without one, the account screen
                        // opens and the current filter stays unchanged.
                        if (!UserInfo.hasNickname() && option == OrderOption.MY_COMMENT)
                        {
                            AccountActivity.start(RatingGameDetailActivity.this);
                            return;
                        }

                        updateOrderOption(option);
                        loadReviews(Paging.FIRST_PAGE, true);
                    }
                });
            }
        });

        binding.ratingBar.setOnRatingBarStateChangedListener(new MootRatingBar.RatingStateListener()
        {
            // A change committed by the user updates the score text and goes to applyRating, where
            // any request is gated by homeLoaded.
            @Override
            public void onRatingChangedByUser(RatingBar ratingbar, float rating, boolean fromUser)
            {
                RatingBindingAdapter.setRatingText(binding.avgRatingScore, rating);
                applyRating(rating);
            }

            // A touch in progress only previews the score text and sends nothing.
            @Override
            public void onRatingTouched(RatingBar ratingbar, float rating, MotionEvent event)
            {
                RatingBindingAdapter.setRatingText(binding.avgRatingScore, rating);
            }
        });

        binding.reviewSection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the account screen only in editable mode. In ONLY_VIEWER mode, a tap on
                // the section does nothing.
                if (viewMode == ViewMode.EDITABLE)
                    AccountActivity.start(RatingGameDetailActivity.this);
            }
        });
    }

    protected void loadReviews(final Paging paging, final boolean isNext)
    {
        // One batch carries the review page plus, on the first page, the home data and
        // permissions, so a single callback can dismiss the progress dialog.
        BatchRequest batchRequest = new BatchRequest();
        if (orderOption == OrderOption.ALL_COMMENT)
        {
            // The anchor is passed as the review number when it is above 0, and as null otherwise,
            // with a flag that is true when reviewNo is not 0. For example, 0 gives null and
            // false, while 55 gives 55 and true. isNext chooses the next or previous page
            // parameters.
            batchRequest.add(ratingService.getRatingReviews(gameNo, this.reviewNo > 0L ? this.reviewNo : null, this.reviewNo != 0L, isNext ? paging.getNextPageParams() : paging.getPreviousPageParams()), new
                    ToastApiCallback<RatingGameReviews>()
                    {
                        @Override
                        public void onComplete(RatingGameReviews result)
                        {
                            super.onComplete(result);
                            // Clears the anchor once a page arrives, so later page loads are not
                            // anchored.
                            RatingGameDetailActivity.this.reviewNo = 0L;
                            // Forward loads append the page along with its cursor. Backward loads
                            // prepend it through addPreviousPage.
                            if (isNext)
                                reviewAdapter.addPage(result, paging);
                            else
                                reviewAdapter.addPreviousPage(result);

                            updateEmptyView();
                        }
                    });
        }
        else
        {
            // Same request as the branch above, but it also passes the user number to fetch only
            // that user's reviews, so userProfile must not be null here.
            batchRequest.add(ratingService.getRatingReviews(gameNo, userProfile.getUserNo(), this.reviewNo > 0L ? this.reviewNo : null, this.reviewNo != 0L, isNext ? paging.getNextPageParams() : paging.getPreviousPageParams()), new
                    ToastApiCallback<RatingGameReviews>()
                    {
                        @Override
                        public void onComplete(RatingGameReviews result)
                        {
                            super.onComplete(result);
                            RatingGameDetailActivity.this.reviewNo = 0L;
                            if (isNext)
                                reviewAdapter.addPage(result, paging);
                            else
                                reviewAdapter.addPreviousPage(result);

                            updateEmptyView();
                        }
                    });
        }

        // An identity check, so only the shared FIRST_PAGE constant adds the home and permission
        // requests. Cursors from the adapter never do.
        if (paging == Paging.FIRST_PAGE)
        {
            // Blocks applyRating until this load's home response has synced lastRating.
            homeLoaded = false;

            // The two home requests differ only in whether the user number is passed. Their
            // callbacks are the same.
            if (userProfile != null)
                batchRequest.add(ratingService.getRatingHome(gameNo, this.userProfile.getUserNo()), new ToastApiCallback<RatingHome>()
                {
                    @Override
                    public void onComplete(RatingHome result)
                    {
                        super.onComplete(result);

                        if (result != null)
                        {
                            ratingHome = result;
                            // The server's game number replaces gameNo, and it is used for the
                            // review input and for later rating requests.
                            gameNo = result.getGameNo();
                            bindGameHeader(result);
                            binding.reviewCreateView.setDataInfo(gameNo);
                            binding.setViewModel(new RatingGameDetailViewModel(result, userProfile, viewMode));
                            // Syncs lastRating with the stored rating, where a null rating counts
                            // as 0, before homeLoaded lets applyRating compare against it.
                            lastRating = ratingHome.getMyRating() == null ? 0.0f : ratingHome.getMyRating();
                            homeLoaded = true;
                        }
                    }
                });
            else
                batchRequest.add(ratingService.getRatingHome(gameNo), new ToastApiCallback<RatingHome>()
                {
                    @Override
                    public void onComplete(RatingHome result)
                    {
                        super.onComplete(result);

                        if (result != null)
                        {
                            ratingHome = result;
                            gameNo = result.getGameNo();
                            bindGameHeader(result);
                            binding.reviewCreateView.setDataInfo(gameNo);
                            binding.setViewModel(new RatingGameDetailViewModel(result, userProfile, viewMode));
                            lastRating = ratingHome.getMyRating() == null ? 0.0f : ratingHome.getMyRating();
                            homeLoaded = true;
                        }
                    }
                });


            // Permissions are only requested for users with a nickname. Other users keep the empty
            // permissions object.
            if (UserInfo.hasNickname() && UserInfo.hasNickname())
                batchRequest.add(ratingService.getRatingPermissions(gameNo), new ToastApiCallback<RatingGamePermissions>()
                {
                    @Override
                    public void onComplete(RatingGamePermissions ratingGamePermissions)
                    {
                        super.onComplete(ratingGamePermissions);
                        RatingGameDetailActivity.this.permissions = ratingGamePermissions;

                        if (RatingGameDetailActivity.this.permissions == null)
                            RatingGameDetailActivity.this.permissions = new RatingGamePermissions();
                    }
                });
        }

        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback()
        {
            @Override
            public void onBatchSuccess(List objs)
            {
                super.onBatchSuccess(objs);
            }


            @Override
            public void onPostExecute(boolean success)
            {
                super.onPostExecute(success);
                // Runs after every batch, whether it succeeded or failed, and for page loads as
                // well as first-page loads.
                ProgressDialogHelper.dismiss();
            }
        });
    }

    /**
     * Switches between the empty-state text and the list. For example, when the adapter has 0
     * items, the text shows and the list is hidden.
     */
    protected void updateEmptyView()
    {
        if (reviewAdapter.getItemCount() == 0)
        {
            binding.blockedNoDataText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
        else
        {
            binding.blockedNoDataText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the lounge option created in setupToolbar. It stays hidden until bindGameHeader
        // makes it visible.
        loungeMenuOption.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish()
    {
        // The result is OK only when something changed. Otherwise the caller gets the default
        // result.
        if (hasChanged)
        {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
        }

        // super.finish runs only when finishToMainIfRoot returns false.
        if (!finishToMainIfRoot())
        {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded first for every request code, so the review input can handle its own results.
        binding.reviewCreateView.onActivityResult(this, requestCode, resultCode, data);

        // A request code 3072 result that carries a review either removes it from the loaded list
        // or loads around it. For example, a review already loaded is removed in place, while one
        // not loaded becomes the anchor for a first-page reload.
        if (requestCode == 3072)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    RatingGameReview review = data.getParcelableExtra("review_obj");

                    if (review != null)
                    {
                        {
                            List<RatingGameReview> reviews = reviewAdapter.getBody();
                            // Stops when the adapter has no body items.
                            if (reviews == null) return;
                            boolean deleted = false;
                            for (RatingGameReview loopReview : reviews)
                            {
                                if (loopReview.getReviewNo() == review.getReviewNo())
                                {
                                    // Removes the first item with the same review number and stops
                                    // searching.
                                    reviewAdapter.removeBodyItem(loopReview);
                                    deleted = true;
                                    break;
                                }
                            }

                            if (!deleted)
                            {
                                this.reviewNo = review.getReviewNo();
                                loadReviews(Paging.FIRST_PAGE, true);
                            }
                        }
                    }
                }

            }
        }
        else if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            // After a successful login, the profile is fetched again and the list reloads with it.
            // hasChanged is set right away, before that fetch completes.
            ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(UserService.class).getMyProfile(), new ToastApiCallback<MyProfile>()
            {
                @Override
                public void onComplete(MyProfile o)
                {
                    super.onComplete(o);
                    userProfile = o;
                    loadReviews(Paging.FIRST_PAGE, true);
                }
            });
            hasChanged = true;
        }
    }

    /**
     * Backward paging passes isNext false, so the page parameters and insertion go the previous
     * way.
     */
    @Override
    public void onLoadPrevious(Paging paging)
    {
        loadReviews(paging, false);
    }

    @Override
    public void onLoadNext(Paging paging)
    {
        loadReviews(paging, true);
    }

    /**
     * EDITABLE allows rating and writing reviews. ONLY_VIEWER is the mode that opens on the user's
     * own reviews when started through startGameWithViewMode.
     */
    public enum ViewMode
    {
        EDITABLE,
        ONLY_VIEWER;
    }

    /**
     * Labels are read from resources when the enum is first loaded. code is passed to the
     * constructor, filterType is sent with the filter analytics event, and label is what the sort
     * list shows and matches.
     */
    public enum OrderOption
    {
        ALL_COMMENT("ALL", ResourceUtil.getString(R.string.game_rating_detail_sort_option_all_comment), "All"),
        MY_COMMENT("MY", ResourceUtil.getString(R.string.game_rating_detail_sort_option_my_comment), "My");

        private String code;
        private String label;
        private String filterType;

        OrderOption(String code, String label, String filterType)
        {
            this.code = code;
            this.label = label;
            this.filterType = filterType;
        }

        public String getLabel()
        {
            return label;
        }

        /**
         * Maps shown text back to an option. Empty or unmatched text falls back to ALL_COMMENT.
         */
        public static RatingGameDetailActivity.OrderOption fromLabel(final String label)
        {
            if (StringUtils.isEmpty(label))
                return OrderOption.ALL_COMMENT;

            for (RatingGameDetailActivity.OrderOption option : OrderOption.values())
            {
                if (StringUtils.isEqual(option.getLabel(), label))
                {
                    return option;
                }
            }

            return OrderOption.ALL_COMMENT;
        }
    }

    /**
     * Pages run bottom to top. Rows for deleted or hidden reviews use a separate layout, and one
     * shared listener handles actions from every row.
     */
    public class RatingReviewAdapter extends PagingAdapter
    {
        private final int normalViewType = 0;
        private final int deletedViewType = 1;
        /**
         * One listener is shared by both holder types. Each action that needs an account sends
         * users without a nickname to the account screen first.
         */
        RatingReviewViewModel.ReviewActionListener listener = new RatingReviewViewModel.ReviewActionListener()
        {
            @Override
            public void onReplyClick(final View view, final RatingReviewViewModel review)
            {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_PROFILE);
                LoungeProfileActivity.start(RatingGameDetailActivity.this, -1, review.getUserNo());
            }

            @Override
            public void onMoreClick(View view, final RatingReviewViewModel review)
            {
                if (!UserInfo.hasNickname())
                {
                    AccountActivity.start(RatingGameDetailActivity.this);
                    return;
                }

                if (!review.isEditable())
                    return;

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_LIKE);

                final boolean like = review.isLiked();
                ApiCallExecutor.getInstance().enqueue(like ?
                        ratingService.deleteLike(review.getGameNo(), review.getReviewNo()) : ratingService.createLike(review.getGameNo(), review.getReviewNo()), new
                        ProgressApiCallback(RatingGameDetailActivity.this)
                        {
                            @Override
                            public void onSuccess(Object result)
                            {

                                super.onSuccess(result);
                                // The local state flips only on success. A failed request leaves
                                // it as it was.
                                review.setLiked(!like);
                            }
                        });
            }


            @Override
            public void onMentionClick(View view, final RatingReviewViewModel review)
            {
                if (!UserInfo.hasNickname())
                {
                    AccountActivity.start(RatingGameDetailActivity.this);
                    return;
                }

                if (!review.isEditable())
                    return;

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_REPLY);

                // Sets this review as the reply target. The parent is the review's own parent when
                // it has one, so replies to a reply attach to the same top-level review.
                binding.reviewCreateView.setParentsReviewBinder(new ReviewWriterInfo(review.getReviewNo(),
                        review.getParentReviewNo() == null ? review.getReviewNo() : review.getParentReviewNo(), review.getUserNo(), review.getAuthor()));
            }

            @Override
            public boolean onItemLongClick(View view, final RatingReviewViewModel review)
            {
                if (!UserInfo.hasNickname())
                {
                    AccountActivity.start(RatingGameDetailActivity.this);
                    return false;
                }

                if (!review.isEditable())
                    return false;

                onLikeClick(view, review);
                return false;
            }


            @Override
            public void onLikeClick(View view, final RatingReviewViewModel review)
            {
                if (!UserInfo.hasNickname())
                {
                    AccountActivity.start(RatingGameDetailActivity.this);
                    return;
                }

                if (!review.isEditable())
                    return;

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_MORE);

                final String deleteText = ResourceUtil.getString(R.string.delete);
                final String reportText = ResourceUtil.getString(R.string.report_title);

                // Admin rights come from the permissions loaded with the first page.
                boolean isAdmin = permissions != null && permissions.isHaveDeletePermission();
                final boolean mine = review.getUserNo() == UserInfo.getUserNo();
                List<String> items = new ArrayList<>();

                if (mine || isAdmin)
                    items.add(deleteText);

                if (!mine)
                    items.add(reportText);


                DialogHelper.showList(RatingGameDetailActivity.this, items, new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View view)
                    {
                        // The tapped row is identified by comparing its text with the two labels.
                        String text = ((TextView) view).getText().toString();

                        if (deleteText.equals(text))
                        {
                            // Deleting one's own review calls the server and removes the row on
                            // success. An admin deleting another user's review opens the report
                            // screen with the flag set to true, and a report opens it with the
                            // flag set to false.
                            if (mine)
                            {
                                ApiCallExecutor.getInstance().enqueue(ratingService.deleteReviewForMine(review.getGameNo(), review.getReviewNo()), new
                                        ProgressApiCallback(RatingGameDetailActivity.this)
                                        {
                                            @Override
                                            public void onSuccess(Object object)
                                            {
                                                super.onSuccess(object);
                                                reviewAdapter.removeBodyItem(review.getReview());
                                            }
                                        });
                            }
                            else
                            {
                                if (isAdmin)
                                {
                                    RatingReportActivity.start(RatingGameDetailActivity.this, gameNo, review.getReviewNo(), review.getReview(), true);
                                }
                            }
                        }
                        else if (reportText.equals(text))
                        {
                            RatingReportActivity.start(RatingGameDetailActivity.this, gameNo, review.getReviewNo(), review.getReview(), false);
                        }
                    }
                });
            }
        };

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position)
        {
            bindReview((DataBindingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createReviewHolder(parent, viewType);
        }

        public RatingReviewAdapter(LoadListener loadListener, LinearLayoutManager layoutManager)
        {
            // BOTTOM_TO_TOP is the paging direction passed to PagingAdapter, and this activity is
            // passed as its load listener.
            super(loadListener, layoutManager, Direction.BOTTOM_TO_TOP);
        }

        /**
         * Uses the viewType from getItemViewType to pick the layout for deleted reviews or the
         * normal card layout.
         */
        public DataBindingViewHolder createReviewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == deletedViewType)
                return new DeletedReviewViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rating_detail_rating_card_deleted, parent, false));

            return new ReviewViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rating_detail_rating_card, parent, false));
        }

        public void bindReview(DataBindingViewHolder holder, int position)
        {
            holder.bind((RatingGameReview) getItem(position));
        }

        @Override
        public int getItemViewType(int position)
        {
            RatingGameReview review = (RatingGameReview) getItem(position);

            // Reviews deleted by an admin, deleted by their author or hidden by an admin all use
            // the deleted layout.
            if (review.isDeletedByAdmin() || review.isDeletedByAuthor() || review.isHiddenByAdmin())
                return deletedViewType;

            return normalViewType;
        }

        public class DeletedReviewViewHolder extends DataBindingViewHolder<RatingDetailBaseBinding, RatingGameReview>
        {
            RatingDetailBaseBinding binding;

            /**
             * The shared listener is set once when the holder is created, and each bind only
             * replaces the row's view model.
             */
            public DeletedReviewViewHolder(RatingDetailBaseBinding binding)
            {
                super(binding);
                binding.setRatingListener(listener);
                this.binding = binding;
            }

            @Override
            public void bind(RatingGameReview review)
            {
                // Builds a new view model with the activity's current viewMode on each bind, and
                // executePendingBindings applies it immediately so a recycled row does not show
                // the old review.
                binding.setRatingDetail(new RatingReviewViewModel(review, viewMode));
                binding.executePendingBindings();
            }
        }

        public class ReviewViewHolder extends DataBindingViewHolder<RankingMemberItemBaseBinding, RatingGameReview>
        {
            RankingMemberItemBaseBinding binding;

            public ReviewViewHolder(RankingMemberItemBaseBinding binding)
            {
                super(binding);
                binding.setDetailItem(listener);
                this.binding = binding;
            }

            @Override
            public void bind(RatingGameReview review)
            {
                // Rebinds the same way as the deleted-row holder, with a new view model and
                // immediate pending bindings.
                binding.setPresenter(new RatingReviewViewModel(review, viewMode));
                binding.executePendingBindings();
            }
        }
    }

    /**
     * Wraps the loaded home data for the header binding. Setters write through to that RatingHome
     * and notify the binding, and profile getters read the activity's current userProfile.
     */
    public class RatingGameDetailViewModel extends BaseObservable
    {
        private RatingHome ratingHome;
        private UserProfile userProfile;
        private ViewMode viewMode;

        public RatingGameDetailViewModel(RatingHome ratingHome, UserProfile userProfile, ViewMode viewMode)
        {
            this.ratingHome = ratingHome;
            this.userProfile = userProfile;
            this.viewMode = viewMode;
        }

        public boolean isEditable()
        {
            return viewMode == ViewMode.EDITABLE;
        }

        public boolean canEditReview()
        {
            return viewMode == ViewMode.EDITABLE;
        }

        /**
         * Writing a review needs both a loaded profile and editable mode.
         */
        public boolean canSubmitReview()
        {
            return isLoggedIn() && viewMode == ViewMode.EDITABLE;
        }

        /**
         * Reads the activity's userProfile field rather than the copy kept in this model, so a
         * profile loaded later shows up on the next read.
         */
        public String getProfileImageUrl()
        {
            return RatingGameDetailActivity.this.userProfile == null ? null : RatingGameDetailActivity.this.userProfile.getProfileImageUrl();
        }

        public String getUserName()
        {
            return RatingGameDetailActivity.this.userProfile == null ? null : RatingGameDetailActivity.this.userProfile.getUserName();
        }

        public boolean isLoggedIn()
        {
            return RatingGameDetailActivity.this.userProfile != null;
        }

        public String getCoverUrl()
        {
            return ratingHome.getCoverUrl();
        }

        public String getTitle()
        {
            return ratingHome.getTitle();
        }

        public Float getMyRating()
        {
            return ratingHome.getMyRating();
        }

        public void setMyRating(Float myRating)
        {
            // A rating of 0 is stored as null, the same way the server reports no rating.
            if (myRating != null && myRating == 0.0f)
                myRating = null;

            ratingHome.setMyRating(myRating);
            // Notifies the binding of a change under the given property id, so bound views read
            // the new value.
            notifyPropertyChanged(378);
        }

        public float getAvgRating()
        {
            return ratingHome.getAvgRating();
        }

        public String getReviewCountText()
        {
            // Empty when the count is unknown. Counts below 10000 are shown in full, and larger
            // ones in thousands, rounded down. For example, 9999 gives "(9999)" and 12345 gives
            // "(12K)".
            return ratingHome.getReviewedUserCount() == null ? "" : ratingHome.getReviewedUserCount() < 10000L ? "(" + ratingHome.getReviewedUserCount() + ")" : "(" + ratingHome
                    .getReviewedUserCount() / 1000L + "K)";
        }

        public void setAvgRating(float avgRating)
        {
            // Writes through to the shared RatingHome and notifies the binding, so the header
            // shows the average returned after a rating.
            ratingHome.setAvgRating(avgRating);
            notifyPropertyChanged(331);
        }
    }
}
