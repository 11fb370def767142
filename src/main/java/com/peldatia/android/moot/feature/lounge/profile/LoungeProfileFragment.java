/*
 * Shows one user's profile inside a lounge. The header holds name, colors, images, follower count
 * and action buttons, and a pager holds per-user tabs: bio, posts, comments, game reviews, Q&A,
 * plus bookmarks for the signed-in user. onCreateView reads arguments or saved state, sets up the
 * toolbar and listeners, then requests the user's acting lounges. The matched lounge, or the
 * allLounge placeholder, starts loadProfileSources, which builds the tabs on subscribe and batches
 * a permissions fetch with a user fetch whose callback rebinds the header. Click handlers, tab
 * callbacks and onActivityResult all share the userProfile, lounge, loungeNo and permission-flag
 * fields.
 */
package com.peldatia.android.moot.feature.lounge.profile;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldatia.android.api.call.ActivityApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.Inventory;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions.Permission;
import com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.entity.AllLounge;
import com.peldatia.android.moot.entity.profile.ProfileItemType;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.guide.GuideCallback;
import com.peldatia.android.moot.feature.lounge.guide.GuideStep;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabType;
import com.peldatia.android.moot.feature.lounge.user.UserBioFragment;
import com.peldatia.android.moot.feature.lounge.user.UserBoardController;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;
import com.peldatia.android.moot.feature.lounge.user.UserGameReviewFragment;
import com.peldatia.android.moot.feature.lounge.user.UserQnaFragment;
import com.peldatia.android.moot.feature.popup.UserNameHistoryPopupDialog;
import com.peldatia.android.moot.feature.popup.profile.EditProfileNamePopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.profile.ProfileViewerActivity;
import com.peldatia.android.moot.feature.report.user.UserBanActivity;
import com.peldatia.android.moot.feature.report.user.UserReportActivity;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.feature.settings.SettingsActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.BaseMenuOption;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.feature.toolbar.tab.BaseTabSelectedListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoungeProfileFragment extends ToolbarFragment
        implements BoardTabContract.BoardTabSelectListener, BoardTabContract.TabPositioner,
        UserBoardController.RefreshListener, UserBoardController.BoardStateListener,
        BaseMenuOption.OptionClickListener {
    private static Logger logger = Logger.forTag("LoungeHomeActivity");
    /**
     * PROFILE_TYPE_KEY is put in the scene-enter analytics parameters with MY_PROFILE_TYPE or
     * OTHER_PROFILE_TYPE, chosen by whether userNo belongs to the signed-in user.
     */
    private static String PROFILE_TYPE_KEY = "profile_type";
    private static String MY_PROFILE_TYPE = "my";
    private static String OTHER_PROFILE_TYPE = "other";
    private static String ARGUMENT_TYPE_KEY = "argument_type";
    private static String ARGUMENT_USER_NO_KEY = "argument_user_no";

    /**
     * Set in onCreateView. bindProfile returns early while it is null, but most other handlers
     * read it directly and so run only after the view exists.
     */
    private FragLoungeProfileBinding binding;
    /**
     * Created once, by the first setupTabs call that finds it null. Until then there are no tabs,
     * which is why refresh, reset and result handlers check it before touching the pager.
     */
    private ProfileFragmentAdapter profilePagerAdapter;
    /**
     * The lounge chosen from the acting-lounge list, or allLounge when none matched. It is null
     * until loadLounge finishes. The follow, DM and profile-image handlers look at it before
     * acting.
     */
    @Nullable
    private Lounge lounge;
    /**
     * The profile shown in the header. It can come from arguments, saved state, a fetch, or an
     * edit result. Each source replaces it wholesale, and bindProfile then pushes it to the
     * binding and the tab fragments.
     */
    @Nullable
    private UserProfile userProfile;
    /**
     * -1 when the arguments lack lounge_no, in which case loadProfileSources asks for the base
     * user instead of the lounge user. onLoungeSelected overwrites it with the selected lounge's
     * own number.
     */
    private long loungeNo; // Optional
    /**
     * Owner of the profile. loadArguments falls back to the signed-in user's number when this is
     * not positive and that user has a nickname.
     */
    private long userNo;
    /**
     * Reports the collapsing toolbar's scrim state. The swipe-refresh callback also asks it
     * whether the app bar is fully expanded.
     */
    private AppBarStateChangeListener appBarListener;
    /**
     * The acting lounges returned for the user, with allLounge inserted at index 0 by
     * findLoungeInList. onRefresh lists their names so another lounge can be picked.
     */
    private List<Lounge> loungeList = null;

    /**
     *  목표, 상점 버튼
     */
    private ImageMenuOption shopMenuItem;

    /**
     * True when the screen is hosted as a standalone profile. The toolbar then gets a close icon
     * instead of settings, and no shop menu option is created.
     */
    private boolean isProfileActivity;
    /**
     * Placeholder placed first in loungeList. findLoungeInList returns it when no acting lounge
     * has the requested number.
     */
    private AllLounge allLounge = new AllLounge();
    /**
     * Set when an edit result has replaced userProfile in onActivityResult.
     */
    private boolean profileUpdated;
    /**
     * Created in setupToolbar. scheduleGuide reads it 300 ms after posting, so setupToolbar has to
     * run before any guide is scheduled.
     */
    private GuideWindow guideController;

    public LoungeProfileFragment() {
    }

    /**
     * With null arguments the fragment shows the signed-in user. Only user_no is written, so
     * loadArguments later reads lounge_no as -1 and the base profile is fetched instead of a
     * lounge profile.
     */
    public static LoungeProfileFragment createWithArguments(@Nullable Bundle arguments) {
        LoungeProfileFragment fragment = new LoungeProfileFragment();
        if (arguments == null) {
            Bundle args = new Bundle();
            args.putLong("user_no", UserInfo.getUserNo());
            fragment.setArguments(args);

        }
        else {
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    /**
     * Carries no arguments at all. loadArguments then leaves loungeNo and userNo at 0, and the
     * userNo <= 0 fallback swaps in the signed-in user when that user has a nickname.
     */
    public static LoungeProfileFragment newInstance() {
        return new LoungeProfileFragment();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The first call only creates the shop option: id 1, with a 30 dp square icon. It is not added
     * to the menu here; onPrepareOptionsMenu adds it once it exists. Later calls add the existing
     * option directly. In the standalone profile activity no option is created, so the menu stays
     * empty.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (shopMenuItem != null) {
            shopMenuItem.addToMenu(menu);
        }
        else if (!this.isProfileActivity) {
            //add menu only in case of profile fragment
            shopMenuItem =
                    new ImageMenuOption<>(Integer.valueOf(1), this, R.drawable.ico_navibar_shop, ScreenUtil.getInstance().dpToPx(30),
                            ScreenUtil.getInstance().dpToPx(30));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Adds the shop option on every menu preparation. This is what makes the option created in
        // onCreateOptionsMenu appear.
        if (shopMenuItem != null) {
            shopMenuItem.addToMenu(menu);
        }
    }

    /**
     * Order matters. Arguments must be loaded before setupToolbar, which branches on
     * isProfileActivity, and before bindProfile, which needs userProfile. The click listeners need
     * the inflated binding. The spinner shown here is hidden by loadLounge's doFinally whether the
     * lounge request succeeds or fails.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_lounge_profile, container, false);
        loadArguments(savedInstanceState);
        initPlaceholders();
        setupToolbar();
        bindProfile(false);
        setupClickListeners();
        initPlaceholdersRight();

        binding.progressBar.setVisibility(View.VISIBLE);
        loadLounge(this.loungeNo, this.userNo);
        return binding.getRoot();
    }

    private void initPlaceholdersRight() {
    }

    private void initPlaceholders() {
    }

    /**
     * Logs the scene-enter event only while the fragment is visible, so a hidden fragment that
     * resumes under show/hide is not counted. onHiddenChanged logs the same event when a hidden
     * fragment is shown, a case in which onResume does not run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            Map<String, Object> params = new HashMap<>();
            params.put("lounge_no", this.loungeNo);
            if (UserInfo.isCurrentUser(this.userNo)) {
                params.put(PROFILE_TYPE_KEY, MY_PROFILE_TYPE);
            }
            else {
                params.put(PROFILE_TYPE_KEY, OTHER_PROFILE_TYPE);
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_PROFILE, params);
            if (getActivity() instanceof MainActivity) {

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible is logged. Hiding sends nothing.
        if (!hidden) {
            Map<String, Object> params = new HashMap<>();
            params.put("lounge_no", this.loungeNo);
            if (UserInfo.isCurrentUser(this.userNo)) {
                params.put(PROFILE_TYPE_KEY, MY_PROFILE_TYPE);
            }
            else {
                params.put(PROFILE_TYPE_KEY, OTHER_PROFILE_TYPE);
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOUNGE_PROFILE, params);
        }
    }

    /**
     * Re-reads the state from the bundle, or from the arguments when the bundle is null. It then
     * rebinds the header without resetting the bio and Q&A tabs.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        loadArguments(savedInstanceState);
        bindProfile(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the keys loadArguments reads back. That includes the parcelable profile, so after a
     * restore the header can be bound before any fetch returns.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // board_tab_seq is never written here, so a restore reads its default (0).
        outState.putLong("lounge_no", this.loungeNo);
        outState.putLong("user_no", this.userNo);
        outState.putParcelable("lounge_user_profile", this.userProfile);
        outState.putBoolean("profile_activity", this.isProfileActivity);
    }

    /**
     * Saved state wins over fragment arguments. Missing numbers default to -1, the tab slot to 0
     * and the flag to false. Example: arguments holding only user_no=42 give loungeNo=-1,
     * userNo=42, boardTabSeq=0 and isProfileActivity=false. With neither a bundle nor arguments,
     * the fields keep their current values.
     */
    private void loadArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.loungeNo = arguments.getLong("lounge_no", -1);
                this.userNo = arguments.getLong("user_no", -1);
                this.userProfile = arguments.getParcelable("lounge_user_profile");
                this.boardTabSeq = arguments.getInt("board_tab_seq", 0);
                this.isProfileActivity = arguments.getBoolean("profile_activity", false);
            }
        }
        else {
            this.loungeNo = savedInstanceState.getLong("lounge_no", -1);
            this.userNo = savedInstanceState.getLong("user_no", -1);
            this.userProfile = savedInstanceState.getParcelable("lounge_user_profile");
            this.boardTabSeq = savedInstanceState.getInt("board_tab_seq", 0);
            this.isProfileActivity = savedInstanceState.getBoolean("profile_activity", false);
        }

        // A missing (-1) or zero user number falls back to the signed-in user, but only when that
        // user has a nickname. Otherwise userNo stays at or below 0.
        if (userNo <= 0 && UserInfo.hasNickname()) {
            userNo = UserInfo.getUserNo();
        }

        // Only a toast marks an out-of-range number; loading still continues with these values. A
        // loungeNo of exactly -1 passes, since it means no lounge.
        if (this.loungeNo < -1 || this.userNo < 0) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
        }
    }

    //===== Toolbar =====

    @Override
    public void refreshToolbar() {
        super.refreshToolbar();
        // Scrolls the visible tab back to the top. The cast relies on every adapter page
        // implementing BoardTabContract, which is the type BoardTabType.createTab returns in
        // setupTabs.
        if (binding != null && profilePagerAdapter != null) {
            int position = binding.tabLayout.getCurrentPosition();

            ((BoardTabContract) profilePagerAdapter.getItem(position)).scrollToTop(true);
        }

    }

    /**
     * Option id 0 opens the coin achievements screen and id 1 opens the shop home, each logging
     * its own navigation click. The menu built here only ever uses id 1.
     */
    @Override
    public void onOptionSelected(int optionItem) {
        switch (optionItem) {
            case 0:
                CoinAchievementsActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_NAVIGATION_GOAL);
                break;
            case 1:
                ShopHomeActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_NAVIGATION_SHOP);
            default:
        }
    }

    private void setupToolbar() {
        // Standalone mode closes through the activity's back handling. Embedded mode uses a
        // settings icon that opens settings for a result.
        if (this.isProfileActivity) {
            applyToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            }));
        }
        else {
            applyToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SettingsActivity.startForResult(getActivity());

                }
            }));
        }

        // The binding routes taps on the name color, badge and title to profileClickListener.
        binding.setProfileViewModel(profileClickListener);
        // The title starts empty. bindProfile later fills in the user name, colors, spacing and
        // verified icon.
        binding.toolbar.setViewModel(new ToolbarTitle("").setFont(CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM));

        // The title container starts fully transparent; the scrim animation in setupClickListeners
        // fades it in and out.
        this.binding.toolbar.getBinding().container.setAlpha(0);

        binding.toolbar.setContentViewGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);

        // Keeps three pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(3);
        // All three guide callbacks take no action here.
        guideController = new GuideWindow(getActivity(),
                new GuideCallback() {
                    @Override
                    public void onGuideShown(GuideStep shownGuide) {
                    }

                    @Override
                    public void onGuideShowing(GuideWindow controller, GuideStep showingGuide) {
                    }

                    @Override
                    public void onGuideDismissed(GuideStep dismissedGuide) {
                    }
                });
        // First guide attempt. onUserLoaded schedules it again after the user is reloaded.
        scheduleGuide();
    }


    /**
     * Callbacks for taps on header cosmetics. Each passes a shop item number, and showItemDetail
     * ignores 0.
     */
    public interface ProfileItemClickListener {
        void onNameColorClick(long itemNo);
        void onBadgeClick(long itemNo);
        void onTitleClick(long itemNo);
    }

    /**
     * Taps on the viewer's own profile items do nothing. For other users each tap logs an
     * analytics click and opens that item's shop detail.
     */
    private ProfileItemClickListener profileClickListener = new ProfileItemClickListener() {

        @Override
        public void onNameColorClick(long itemNo) {
            if(UserInfo.isCurrentUserProfile(userProfile)) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_CLICK_PROFILE_NAME_COLOR);
            showItemDetail(itemNo);

        }

        @Override
        public void onBadgeClick(long itemNo) {
            if(UserInfo.isCurrentUserProfile(userProfile)) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_CLICK_PROFILE_BADGE);
            showItemDetail(itemNo);
        }

        @Override
        public void onTitleClick(long itemNo) {
            if(UserInfo.isCurrentUserProfile(userProfile)) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_CLICK_PROFILE_TITLE);
            showItemDetail(itemNo);
        }

        // Item 0 returns without a request. Otherwise the detail is fetched behind a progress
        // dialog and shown in ShopItemPopupDialog, which is started with FLAG_ACTIVITY_NEW_TASK.
        private void showItemDetail(long itemNo) {

            if(itemNo == 0) {
                return;
            }
            ApiCallExecutor.getInstance()
                    .executeSync(shopService.getDetailItem(itemNo), new ProgressApiCallback<ShopDetailItem>(getActivity()) {
                        @Override
                        public void onSuccess(ShopDetailItem shopDetailItem) {
                            showItemPopup(shopDetailItem);
                        }

                        // The superclass onSuccess is called here, so the progress callback's own
                        // success handling finishes before the popup activity starts.
                        void showItemPopup(ShopDetailItem detailItem) {
                            super.onSuccess(detailItem);
                            Intent intent = new Intent(LoungeProfileFragment.this.getActivity(), ShopItemPopupDialog.class);
                            intent.putExtra("event_popup_achievement", detailItem);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LoungeProfileFragment.this.getActivity().startActivity(intent);
                        }

                    });
        }
    };

    /**
     * Wires every header control, the app bar scrim animation, tab selection and pull-to-refresh.
     * The handlers read userProfile and lounge when clicked, so they always see whatever the
     * latest fetch or result stored.
     */
    private void setupClickListeners() {
        binding.scoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users without a nickname go to sign-up before the null checks. This branch
                // therefore works even before the profile has loaded.
                if (UserInfo.hasNickname() == false) {
                    AccountActivity.startAt(getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
                    return;
                }

                if (userProfile == null || lounge == null) {
                    return;
                }
                // The selected state of scoreText holds the current following flag. It is captured
                // before the request so the callback flips it exactly once. Example: selected true
                // means an unfollow, after which selected becomes false and the count drops by
                // one.
                final boolean isFollowing = binding.scoreText.isSelected();
                final FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
                // One callback serves both follow and unfollow. Its branches key off the captured
                // isFollowing value.
                ProgressApiCallback followCallback = new ProgressApiCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // Stops if the activity is gone or finishing, before the quest popup or
                        // any view update.
                        if (LoungeProfileFragment.this.getActivity() == null
                                || LoungeProfileFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        CoinPopupHelper.performQuest(LoungeProfileFragment.this.getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                        if (binding == null || binding.scoreText == null) {
                            return;
                        }

                        binding.scoreText.setSelected(!isFollowing);
                        // The follower count is parsed back from the nicknameText text with commas
                        // stripped. Example: "1,204" becomes 1204, and then "1,203" is written
                        // after an unfollow or "1,205" after a follow, through
                        // StringUtils.formatLong.
                        int currentFollowerCount = Integer.valueOf(binding.nicknameText.getText().toString().replace(",", ""));

                        binding.nicknameText.setText(StringUtils.formatLong(currentFollowerCount + (isFollowing ? -1 : 1)));
                        ToastUtil.show(isFollowing ? R.string.unfollow_success : R.string.follow_success, Toast.LENGTH_SHORT);

                        // Only a new follow records the first-follow preference; an unfollow
                        // leaves it unchanged.
                        if (!isFollowing) {
                            AccountPreference.prefs().setCompleteFirstUserFollow(true);
                        }

                        // The updated profile goes back as the activity result under user_profile.
                        // A screen that launched this one for a result can then refresh its own
                        // copy.
                        Intent data = new Intent();
                        userProfile.setFollowing(!isFollowing);
                        data.putExtra("user_profile", userProfile);
                        LoungeProfileFragment.this.getActivity().setResult(Activity.RESULT_OK, data);
                    }
                };
                // An unfollow asks for confirmation, naming the user. A follow is sent at once.
                if (isFollowing) {
                    String text = ResourceUtil.getString(R.string.unfollow_alert, userProfile.getUserName());

                    DialogHelper.showConfirm(getActivity(),
                            text,
                            R.string.unfollow_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final FollowingService followingService = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
                                    HashMap<String, Object> followParams = new HashMap<>();
                                    followParams.put("userNo", userProfile.getUserNo());
                                    ApiCallExecutor.getInstance()
                                            .executeSync(followingService.deleteFollowing(followParams), followCallback);
                                }
                            },
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                }
                else {
                    HashMap<String, Object> followParams = new HashMap<>();
                    followParams.put("userNo", userProfile.getUserNo());
                    ApiCallExecutor.getInstance()
                            .executeSync(followingService.postFollowing(followParams), followCallback);

                }
                // The logged on_off value is the new state: "off" for an unfollow, "on" for a
                // follow. It is logged at click time, so it is also sent when the unfollow dialog
                // is cancelled.
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_FOLLOW,new Pair("on_off",isFollowing?"off":"on"));
            }
        });

        // Opens a direct-message thread with the user. If the viewer has blocked this user
        // (isBlockReceiver), a dialog first offers to unblock. On success it clears the flag
        // locally and then opens the thread.
        binding.regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the follow handler, the null checks run before the nickname check, so
                // nothing happens until the profile and lounge are loaded.
                if (userProfile == null || lounge == null) {
                    return;
                }

                if (UserInfo.hasNickname() == false) {
                    AccountActivity.startAt(getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
                    return;
                }

                if (userProfile.isBlockReceiver()) {
                    DialogHelper.showConfirm(getActivity(),
                            R.string.lounge_profile_block_user_dialog_message, R.string.dm_channel_list_unblock,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ApiCallExecutor.getInstance().executeSync(dmService.deleteBlock(new BlockUserRequestParams(userProfile.getUserNo())),
                                            new ProgressApiCallback(getActivity()) {
                                                @Override
                                                public void onSuccess(Object result) {
                                                    super.onSuccess(result);
                                                    userProfile.setBlockReceiver(false);
                                                    DMMessageListActivity.openDirectMessage(LoungeProfileFragment.this.getActivity(), userProfile);
                                                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_DM);
                                                }
                                            });
                                }
                            },
                            R.string.close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                else {
                    DMMessageListActivity.openDirectMessage(getActivity(), userProfile);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_DM);
                }
            }
        });

        // Shares invite text, built from a format string filled with the user's number, through
        // the system chooser.
        binding.ageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userProfile == null) {
                    return;
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_INVITATION);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, ResourceUtil.getString(R.string.lounge_profile_button_invite_format_n3, String.valueOf(userProfile.getUserNo())));
                i.setType("text/plain");
                try {
                    getActivity().startActivity(Intent.createChooser(i, getActivity().getResources().getText(R.string.invite)));
                }
                catch (Throwable ignore) {
                    ToastUtil.show(R.string.err_share_content_no_receiver, Toast.LENGTH_SHORT);
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(ResourceUtil.getString(R.string.app_name_generated),
                            ResourceUtil.getString(R.string.lounge_profile_button_invite_format_n3, String.valueOf(userProfile.getUserNo()))));

                }
            }
        });

        // nicknameText and rankText open the follower list: the true flag passed to
        // FollowingActivity.start, for the current loungeNo.
        View.OnClickListener onFollowerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowingActivity.start(getActivity(), userProfile, loungeNo, true);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_FOLLOWER);
            }
        };
        binding.nicknameText.setOnClickListener(onFollowerClick);
        binding.rankText.setOnClickListener(onFollowerClick);

        // genderText and bioText open the following list: the false flag.
        View.OnClickListener onFollowingClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowingActivity.start(getActivity(), userProfile, loungeNo, false);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_FOLLOWING);
            }
        };
        binding.genderText.setOnClickListener(onFollowingClick);
        binding.bioText.setOnClickListener(onFollowingClick);

        // With profile and lounge both loaded, the viewer opens at once. Otherwise the full
        // profile sources are fetched, which also builds tabs and binds the header, and the viewer
        // opens afterwards if a user has been stored by then.
        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userProfile != null && lounge != null) {
                    ProfileViewerActivity.start(getActivity(), userProfile);
                }
                else {
                    disposables.add(loadProfileSources()
                            .subscribe(this::openProfileViewer, ApiCallExceptionHandler::new));
                }
            }

            // Ignores the batch result list and reads userProfile, which the user callback in
            // loadProfileSources sets. Nothing opens while it is still null.
            private void openProfileViewer(List list) throws Exception {
                if (userProfile != null) {
                    ProfileViewerActivity.start(getActivity(), userProfile);
                }
            }
        });

        // Entering the scrim fades the overlay, toolbar background and title container in over 200
        // ms; leaving it fades them out. A running animator is cancelled first, so a quick toggle
        // does not leave two animators writing the same views.
        appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
            private ValueAnimator scrimAnimator;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.ScrimState state) {
                switch (state) {
                    case ON_SCRIM:
                        if (scrimAnimator != null && scrimAnimator.isRunning()) {
                            scrimAnimator.cancel();
                        }
                        scrimAnimator = ValueAnimator.ofFloat(0, 1f);
                        scrimAnimator.setDuration(200);
                        scrimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float animValue = (float) valueAnimator.getAnimatedValue();
                                // Progress becomes an alpha byte and then hex. Example: 0.5 gives
                                // 127, "7f". A single hex digit is zero-padded, so 0.02 gives 5,
                                // "5", then "05", which keeps the color string at two alpha
                                // digits.
                                int alpha = (int) (255 * animValue);

                                String alphaString = Integer.toString(alpha, 16);
                                if (alphaString == null || alphaString.length() == 1) {
                                    alphaString = "0" + alphaString;
                                }

                                // The alpha digits prefix the fixed 121213 value to form an
                                // #AARRGGBB string. The same color goes to both overlay and
                                // toolbar so they match while fading.
                                String colorString = "#" + alphaString + "121213";
                                binding.overlay.setBackgroundColor(Color.parseColor(colorString));
                                binding.toolbar.setToolbarBackgroundColor(Color.parseColor(colorString));

                                binding.toolbar.getBinding().container.setAlpha(animValue);

                            }
                        });
                        scrimAnimator.start();
                        break;
                    case OFF_SCRIM:
                        if (scrimAnimator != null && scrimAnimator.isRunning()) {
                            scrimAnimator.cancel();
                        }
                        // The reverse fade runs from 1 to 0. The last frame gives alpha 0, padded
                        // to "00", leaving overlay, toolbar and title fully transparent.
                        scrimAnimator = ValueAnimator.ofFloat(1f, 0f);
                        scrimAnimator.setDuration(200);
                        scrimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float animValue = (float) valueAnimator.getAnimatedValue();
                                int alpha = (int) (255 * animValue);

                                String alphaString = Integer.toString(alpha, 16);
                                if (alphaString == null || alphaString.length() == 1) {
                                    alphaString = "0" + alphaString;
                                }

                                String colorString = "#" + alphaString + "121213";
                                binding.overlay.setBackgroundColor(Color.parseColor(colorString));
                                binding.toolbar.setToolbarBackgroundColor(Color.parseColor(colorString));

                                binding.toolbar.getBinding().container.setAlpha(animValue);

                            }
                        });
                        scrimAnimator.start();
                        break;
                }
            }

            @Override
            public void onOffsetDelta(AppBarLayout appBarLayout, int verticalOffset, int delta) {

            }
        };
        // Without this registration the scrim callbacks above never fire.
        binding.appBar.addOnOffsetChangedListener(appBarListener);
        // The scrim state switches when the collapsing toolbar's visible height crosses status bar
        // height plus cover image height plus toolbar height.
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(ScreenUtil.getInstance().getStatusBarHeight()
                + ResourceUtil.getDimensionPixelSize(R.dimen.profile_cover_image_height)
                + ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height));

        // Selecting a tab tells it that it is shown, with alreadyUpdated true, and tells the
        // previous tab that it is hidden. Reselecting the current tab scrolls it to the top.
        binding.tabLayout.addOnTabSelectedListener(new BaseTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                notifyTabSelected(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                notifyTabUnselected(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                int position = tab.getPosition();
                Fragment f = profilePagerAdapter.getItem(position);
                if (f instanceof BoardTabContract) {
                    ((BoardTabContract) f).scrollToTop(true);
                }
            }
        });

        // Pull-to-refresh is allowed only while the app bar is fully expanded: whenever it is not,
        // the callback reports the child as still able to scroll up.
        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return !appBarListener.isExpanded();
            }
        });
        // The spinner starts above the view by the lounge home toolbar height and comes to rest at
        // the refreshing height.
        binding.swipeRefresh.setProgressViewOffset(false, -ResourceUtil.getDimensionPixelSize(R.dimen.lounge_home_toolbar_height),
                ResourceUtil.getDimensionPixelSize(R.dimen.pull_to_refresh_refreshing_height));

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once, so no refresh progress is shown. Nothing
                // reloads before the tabs exist.
                binding.swipeRefresh.setRefreshing(false);
                if (profilePagerAdapter == null) {
                    return;
                }
                reloadProfile();
            }
        });
    }

    /**
     * Refetches permissions and the user, whose callbacks rebind the header, then reloads the
     * visible tab through onProfileLoaded.
     */
    private void reloadProfile() {
        disposables.add(loadProfileSources()
                .subscribe(LoungeProfileFragment.this::onProfileLoaded, ApiCallExceptionHandler::new));
    }

    /**
     * The current pager item is the adapter position. Only tabs that implement BoardTabContract
     * reload.
     */
    private void onProfileLoaded(List list) throws Exception {
        Fragment f = profilePagerAdapter.getItem(binding.viewPager.getCurrentItem());
        if (f instanceof BoardTabContract) {
            ((BoardTabContract) f).onReload();
        }
    }

    /**
     * tabPositions maps fixed slot keys to adapter positions: key 0 is the bio tab, 4 the game
     * review tab, 5 the Q&A tab. Example: key 4 looks up position 3, and the instanceof check
     * confirms that position holds a UserGameReviewFragment. With resetNavi, the bio and Q&A tabs
     * also reload their content.
     */
    private void updateTabFragments(boolean resetNavi) {
        if (profilePagerAdapter != null) {
            int index = this.tabPositions.get(0);
            Fragment bioFragment = profilePagerAdapter.getItem(index);
            if (bioFragment != null && bioFragment instanceof UserBioFragment) {
                UserBioFragment fb = (UserBioFragment) bioFragment;
                fb.bindProfile(userProfile);
                if (resetNavi) {
                    fb.onReload();
                }
            }

            index = this.tabPositions.get(4);
            bioFragment = profilePagerAdapter.getItem(index);
            if (bioFragment != null && bioFragment instanceof UserGameReviewFragment) {
                UserGameReviewFragment fa = (UserGameReviewFragment) bioFragment;
                fa.setUserProfile(userProfile);
            }

            index = this.tabPositions.get(5);
            bioFragment = profilePagerAdapter.getItem(index);
            if (bioFragment != null && bioFragment instanceof UserQnaFragment) {
                UserQnaFragment fg = (UserQnaFragment) bioFragment;
                fg.updateProfile(userProfile);
                if (resetNavi) {
                    fg.onReload();
                }
            }
        }
    }

    /**
     * Pushes userProfile to the tabs and the header. It runs many times, so listeners are replaced
     * on each call and images reload only when their URL changes. It does nothing until both the
     * binding and a profile exist.
     */
    private void bindProfile(boolean resetNavi) {
        if (binding == null || userProfile == null) {
            return;
        }

        updateTabFragments(resetNavi);
        binding.setUserProfile(userProfile);

        int[] colorArray = userProfile.getProfileNameColor();

        // When the origin name color equals the string 9094a8, the name is drawn in opaque white
        // (0xFFFFFFFF) instead of the profile's color array. The toolbar title uses the same
        // choice below.
        if (StringUtils.isEqual(userProfile.getProfileNameColorOrigin(), "9094a8")) {
            colorArray = new int[]{0xFFFFFFFF};
        }

        binding.followButton.setTextColor(colorArray);

        // For the viewer's own profile, the stored account preferences are refreshed and an edit
        // icon beside the name opens the name-edit popup.
        if (UserInfo.isCurrentUserProfile(userProfile)) {
            AccountPreference.prefs().updateProfile(userProfile);
            binding.followButton.setExtraDrawable(ResourceUtil.getDrawable(R.drawable.ico_name_edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_EDIT_PROFILE_NAME);

                    // Fetches the viewer's profile and owned name-color inventories in one batch.
                    // The popup opens only when exactly two results arrive, read in request order:
                    // index 0 is the profile, index 1 the inventory list.
                    BatchRequest batchRequest = new BatchRequest();
                    batchRequest.add(userService.getMyProfile(), new ToastApiCallback<MyProfile>() {
                        @Override
                        public void onComplete(MyProfile myProfile) {
                            super.onComplete(myProfile);
                        }
                    });

                    batchRequest.add(shopService.getInventories(
                            ProfileItemType.PROFILE_NAME_COLOR.name()), new ToastApiCallback<List<NameColorInventory>>() {
                        @Override
                        public void onComplete(List<NameColorInventory> inventoryList) {
                            super.onComplete(inventoryList);
                        }
                    });

                    ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batchRequest,
                            new ActivityApiCallback(getActivity()) {
                                @Override
                                public void onBatchSuccess(List results) {
                                    super.onBatchSuccess(results);
                                    if (results == null || results.size() != 2) {
                                        return;
                                    }

                                    MyProfile myProfile = (MyProfile) results.get(0);
                                    List<NameColorInventory> inventoryList = (List<NameColorInventory>) results.get(1);
                                    Intent intent = new Intent(LoungeProfileFragment.this.getActivity(), EditProfileNamePopupDialog.class);
                                    EditProfileNamePopupDialog.EditProfileNameViewModel eventViewModel =
                                            new EditProfileNamePopupDialog.EditProfileNameViewModel(myProfile, inventoryList);
                                    intent.putExtra("event_popup_achievement", eventViewModel);
                                    // Request code 3039 is handled in onActivityResult by
                                    // rebinding a returned user_profile with resetNavi true. It is
                                    // started on the activity, not the fragment, so the result
                                    // reaches the activity's onActivityResult first.
                                    LoungeProfileFragment.this.getActivity().startActivityForResult(intent, 3039);
                                }
                            }, true);
                }
            });
        }

        binding.followButton.setTextWithDrawable(userProfile.getUserName());
        binding.toolbar.getViewModel().setTitle(userProfile.getUserName());
        binding.toolbar.getViewModel().setTextColors(colorArray);
        binding.toolbar.getViewModel().setLetterSpacing(ScreenUtil.getInstance().dpToPx(3));
        // The verified type is looked up by name in VerifiedBadge, and that entry's 20-size icon
        // sits beside the toolbar title.
        binding.toolbar.getViewModel().setTitleIcon(VerifiedBadge.findByName(userProfile.getVerifiedType()).getIcon20Res());
        binding.introText.setTextColor(userProfile.getProfileNameColor());

        // introText shows the user's level through a format string, drawn in the profile name
        // colors set just above.
        binding.introText.setText(ResourceUtil.getString(R.string.lounge_profile_level_format, String.valueOf(userProfile.getLevel())));
        // levelText opens the profile editor with the current profile, whatever user is shown.
        binding.levelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileEditActivity.start(getActivity(), userProfile);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_EDIT);

            }
        });

        // The badgeImage menu is visible only on other users' profiles.
        if (UserInfo.isCurrentUser(userProfile.getUserNo()) == false) {
            binding.badgeImage.setVisibility(View.VISIBLE);
        }
        else {
            binding.badgeImage.setVisibility(View.GONE);
        }
        // Builds the menu when tapped, in a fixed order. Report comes first, then block or unblock
        // depending on the flag, then ban or unban, name history, reset image, cover, bio and
        // name, each gated by the permission flags from the last permissions fetch. On the
        // viewer's own profile the list is empty.
        binding.badgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userProfile == null) {
                    return;
                }

                List<String> items = new ArrayList<>();
                if (!UserInfo.isCurrentUser(userProfile.getUserNo())) {

                    items.add(ResourceUtil.getString(R.string.lounge_profile_button_report_user));

                    if (userProfile.isBlockReceiver() == false) {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_block_user));
                    }
                    else {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_un_block_user));
                    }

                    if (canBanUser) {
                        if (null == userProfile.getBannedUser()) {
                            items.add(ResourceUtil.getString(R.string.lounge_profile_button_ban_user));
                        }
                        else {
                            items.add(ResourceUtil.getString(R.string.lounge_profile_button_unlock_banned_user));
                        }
                    }
                    if (canViewNameHistory) {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_user_name_history));
                    }
                    if (canResetImage) {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_reset_user_image));
                    }
                    if (canResetCover) {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_reset_user_cover));
                    }
                    if (canResetBio) {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_reset_user_bio));
                    }
                    if (canResetName) {
                        items.add(ResourceUtil.getString(R.string.lounge_profile_button_reset_user_name));
                    }
                }

                // A choice is identified by comparing the tapped TextView's text with the same
                // string resources used to build the list. If two labels had equal text, only the
                // first matching branch would run.
                DialogHelper.showList(getActivity(), items, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView == false) {
                            return;
                        }

                        // Signed-out viewers go to the account screen before any action.
                        if (!UserInfo.hasNickname()) {
                            AccountActivity.start(getActivity());
                            return;
                        }

                        String text = ((TextView) v).getText().toString();
                        if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_lfg_preset))) {
                            LfgNotificationSettingsActivity.startForResult(getActivity());

                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_LFG_PRESET);
                        }else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_report_user))) {
                            openReport(userProfile);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_block_user))) {
                            confirmBlockUser(userProfile);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_un_block_user))) {
                            unblockUser(userProfile);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_ban_user)) || StringUtils.isEqual(text,
                                ResourceUtil.getString(R.string.lounge_profile_button_unlock_banned_user))) {
                            openBanDialog(userProfile);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_user_name_history))) {
                            showNameHistory(userProfile);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_reset_user_name))) {
                            confirmResetUserInfo(userProfile.getUserNo(), Permission.USER_NAME);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_reset_user_image))) {
                            confirmResetUserInfo(userProfile.getUserNo(), Permission.USER_IMAGE);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_reset_user_cover))) {
                            confirmResetUserInfo(userProfile.getUserNo(), Permission.USER_COVER_IMAGE);
                        }
                        else if (StringUtils.isEqual(text, ResourceUtil.getString(R.string.lounge_profile_button_reset_user_bio))) {
                            confirmResetUserInfo(userProfile.getUserNo(), Permission.USER_BIO);
                        }

                    }
                });
            }
        });

        // Reloads only when the URL differs from the one the view already holds. GIF profiles use
        // the SQUARE_MEDIUM size, others MEDIUM.
        if (!StringUtils.isEqual(userProfile.getProfileImageUrl(), binding.profileImage.getUrl())) {
            if (userProfile.isProfileImageGif()) {
                binding.profileImage.loadUrl(userProfile.getProfileImageUrl(), ImageSize.SQUARE_MEDIUM, null);
            }
            else {
                binding.profileImage.loadUrl(userProfile.getProfileImageUrl(), ImageSize.MEDIUM, null);
            }

        }

        loadCoverImage(userProfile.getCoverImageUrl());

        // Lounge-specific fields bind only when the profile is a LoungeUserProfile; a base profile
        // clears them with null.
        if (userProfile instanceof LoungeUserProfile) {
            binding.setLoungeUserProfile((LoungeUserProfile) userProfile);
        }
        else {
            binding.setLoungeUserProfile((LoungeUserProfile) null);
        }
        // Applies the pending binding changes now instead of on the next frame.
        binding.executePendingBindings();
    }

    /**
     * After confirmation the block request is sent. The local flag is set only on success, and the
     * badge menu reads it the next time it opens. The dialog is dismissed right after the request
     * is sent, not after it finishes.
     */
    private void confirmBlockUser(UserProfile userProfile) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_CLICK_BLOCK_USER);
        DialogHelper.showConfirm(getActivity(), R.string.dm_channel_list_block_dialog_message, R.string.dm_channel_list_block,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiCallExecutor.getInstance()
                                .executeSync(dmService.createBlock(new BlockUserRequestParams(userProfile.getUserNo())),
                                        new ProgressApiCallback<Void>(getActivity()) {
                                            @Override
                                            public void onSuccess(Void value) {
                                                super.onSuccess(value);
                                                userProfile.setBlockReceiver(true);
                                                ToastUtil.show(R.string.request_success);

                                            }
                                        });
                        dialog.dismiss();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Sends the unblock with no confirmation and clears the local flag on success, so the next
     * menu shows the block label again.
     */
    private void unblockUser(UserProfile userProfile) {
        ApiCallExecutor.getInstance()
                .executeSync(dmService.deleteBlock(new BlockUserRequestParams(userProfile.getUserNo())),
                        new ProgressApiCallback<Void>(getActivity()) {
                            @Override
                            public void onSuccess(Void value) {
                                super.onSuccess(value);
                                userProfile.setBlockReceiver(false);
                                ToastUtil.show(R.string.request_success);
                            }
                        });
    }

    /**
     * coverImage is a fallback layer, shown when there is no cover URL or the load fails. The
     * cover itself is loaded into avatarImage. With an empty URL, avatarImage is cleared and
     * filled with the badge theme color when a badge exists.
     */
    private void loadCoverImage(String coverImageUrl) {
        // Default name shadow: 3 px blur, no offset, color #b3000000. It is replaced below when a
        // badge color applies.
        binding.followButton.setShadowLayer(3, 0, 0, Color.parseColor("#b3000000"));
        if (StringUtils.isEmpty((CharSequence) coverImageUrl)) {
            binding.coverImage.setVisibility(View.VISIBLE);

            if (userProfile != null && userProfile.getBadge() != null) {
                binding.avatarImage.setBackgroundColor(userProfile.getBadge().getAosThemeColor());
                // The badge's origin color string gets the same b3 alpha prefix, forming an
                // #AARRGGBB string for the shadow.
                binding.followButton.setShadowLayer(3, 0, 0, Color.parseColor("#b3" + userProfile.getBadge().getAosThemeColorOrigin()));
            }
            binding.avatarImage.setImageDrawable(null);

        }
        else {
            // The URL stored as the tag on coverImage prevents loading the same cover twice.
            Object tag = binding.coverImage.getTag();
            if (tag instanceof String && StringUtils.isEqual((String) tag, coverImageUrl)) {
                return;
            }

            binding.coverImage.setTag(coverImageUrl);
            ImageBindingAdapter.loadImage(binding.avatarImage, coverImageUrl, ImageSize.LARGE, null, 0, false, new RequestListener() {
                @Override
                public boolean onException(Exception loadException, Object model, Target target, boolean isFirstResource) {

                    // Clearing the tag on failure lets the next bind retry the same URL.
                    binding.coverImage.setTag(null);
                    binding.coverImage.setVisibility(View.VISIBLE);
                    if (userProfile != null && userProfile.getBadge() != null) {
                        // On failure with a badge present, the background is the badge theme color
                        // when the origin name color equals the string C5C7D6. Otherwise it is the
                        // first entry of the profile name colors.
                        if (StringUtils.isEqual(userProfile.getProfileNameColorOrigin(), "C5C7D6")) {
                            binding.avatarImage.setBackgroundColor(userProfile.getBadge().getAosThemeColor());
                        }
                        else {
                            binding.avatarImage.setBackgroundColor(userProfile.getProfileNameColor()[0]);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                        boolean isFirstResource) {
                    // A loaded cover hides the fallback layer. Returning false lets Glide apply
                    // the resource to the target as usual.
                    binding.coverImage.setVisibility(View.GONE);
                    return false;
                }
            });

        }
    }

    /**
     * Requests the lounges where userNo acts and picks the one matching loungeNo. The spinner is
     * hidden in every outcome, and the chosen lounge continues in onLoungeSelected. Errors go to
     * ApiCallExceptionHandler.
     */
    private void loadLounge(long loungeNo, long userNo) {
        disposables.add(loungeService.getActingLounges(userNo)
                .toObservableOnMain()
                .doOnSubscribe(disposable -> disposeIfDetached(disposable))
                .map(loungeList -> findLoungeInList(loungeNo, loungeList))
                .doFinally(() -> hideLoading())
                .subscribe(selected -> onLoungeSelected(selected), throwable -> new ApiCallExceptionHandler(throwable)));
    }

    /**
     * Cancels the request if the fragment is no longer added when subscription happens.
     */
    private void disposeIfDetached(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (!isAdded()) {
            disposable.dispose();
        }
    }

    /**
     * Mutates the received list by putting allLounge first, with sort order equal to the original
     * size. Example: three lounges give sort order 3 and a four-item list. The first lounge whose
     * number matches is returned; with no match, allLounge is returned.
     */
    private Lounge findLoungeInList(long loungeNo, List<Lounge> list) throws Exception {
        this.loungeList = list;
        allLounge.setSortOrder(list.size());
        list.add(0, allLounge);

        for (Lounge l : this.loungeList) {
            if (l.getLoungeNo() == loungeNo) {
                return l;
            }

        }
        return allLounge;
    }

    private void hideLoading() throws Exception {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Refetches only the lounge user, without permissions or tabs. Ban, report and the other
     * reload results use it.
     */
    private void reloadUser() {
        disposables.add(userService.getLoungeUser(loungeNo, userNo)
                .toObservableOnMain()
                .subscribe(LoungeProfileFragment.this::onUserLoaded, ApiCallExceptionHandler::new));
    }

    /**
     * Updates only the binding's profile and notifies its observers. Unlike bindProfile, it does
     * not refresh tabs, images or the toolbar title.
     */
    private void onUserLoaded(LoungeUserProfile loungeUserProfile) throws Exception {
        this.userProfile = loungeUserProfile;
        binding.setUserProfile(userProfile);
        binding.notifyChange();

        scheduleGuide();
    }

    private void scheduleGuide() {
        // The 300 ms delay on the toolbar gives the anchor views time to be laid out. On the
        // viewer's own profile, the edit guide anchors on levelText, but only if its step says it
        // should show. On other profiles, the follow guide anchors on scoreText, and whether it
        // appears is left to the guide window.
        binding.toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (UserInfo.isCurrentUser(userNo)) {
                    if (GuideStep.GUIDE_PROFILE_PROFILE_EDIT.shouldShow()) {
                        guideController.show(GuideStep.GUIDE_PROFILE_PROFILE_EDIT, binding.levelText);
                    }
                }
                else {
                    guideController.show(GuideStep.GUIDE_LOUNGE_PROFILE_FOLLOW, binding.scoreText);
                }

            }
        }, 300);
    }

    //---------------------- Dialog ----------------------

    public void openReport(UserProfile user) {
        // Request code 3051 makes onActivityResult reload the user when the report screen returns
        // RESULT_OK.
        Intent intent = new Intent(getActivity(), UserReportActivity.class);
        intent.putExtra("user_no", user.getUserNo());
        intent.putExtra("user_name", user.getUserName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 3051);
    }

    /**
     * With no ban record, the ban screen opens with request code 3041, which reloads the user on
     * RESULT_OK. With a record, a dialog shows when the ban ends and offers to release it.
     */
    public void openBanDialog(UserProfile user) {

        if (user.getBannedUser() == null) {
            Intent intent = new Intent(getActivity(), UserBanActivity.class);
            intent.putExtra("lounge_no", loungeNo);
            intent.putExtra("user_no", user.getUserNo());
            intent.putExtra("user_name", user.getUserName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 3041);

        }
        else {
            // The ban end is bannedAt plus period, and the sum is used as epoch milliseconds by
            // Date. Example: bannedAt 1,000,000 plus period 86,400,000 formats a moment one day
            // after the ban began.
            String text = ResourceUtil.getString(R.string.user_unban_confirm, DateUtils.format(
                    new Date(user.getBannedUser().getBannedAt() + user.getBannedUser().getPeriod()),
                    ResourceUtil.getString(R.string.common_list_dateformat)));

            DialogHelper.showConfirm(getActivity(),
                    text,
                    R.string.release,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The release request uses the selected lounge's number. A Void result
                            // can only complete empty, so the completion action, not the success
                            // action, reloads the user and shows the toast.
                            disposables.add(userService.deleteBan(lounge.getLoungeNo(), user.getUserNo())
                                    .toMaybeOnMain()
                                    .subscribe(v -> onDeleteBanComplete(v), e -> handleDeleteBanError(e), () -> onDeleteBanSuccess()));

                        }

                        private void handleDeleteBanError(Throwable throwable) throws Exception {
                            // The handler is created only for what its constructor does. The
                            // override adds a toast of the server's error message.
                            new ApiCallExceptionHandler(throwable) {
                                @Override
                                public void handleApiError(ApiError error) {
                                    super.handleApiError(error);
                                    ToastUtil.show(error.getErrorMessage());
                                }
                            };
                        }

                        private void onDeleteBanSuccess() throws Exception {
                            reloadUser();
                            ToastUtil.show(R.string.user_unban_success, Toast.LENGTH_SHORT);
                        }

                        private void onDeleteBanComplete(Void v) throws Exception {

                        }
                    },
                    R.string.cancel, null);

        }

    }

    /**
     * The permission's enum name is the reset key sent to the server. The dialog text is the
     * matching button label followed by a shared alert string; any other permission shows the
     * alert string alone.
     */
    public void confirmResetUserInfo(long userNo, Permission permission) {
        String showText = "";
        String key = permission.name();
        switch (permission) {
            case USER_NAME:
                showText = ResourceUtil.getString(R.string.lounge_profile_button_reset_user_name);
                break;
            case USER_IMAGE:
                showText = ResourceUtil.getString(R.string.lounge_profile_button_reset_user_image);
                break;
            case USER_COVER_IMAGE:
                showText = ResourceUtil.getString(R.string.lounge_profile_button_reset_user_cover);
                break;
            case USER_BIO:
                showText = ResourceUtil.getString(R.string.lounge_profile_button_reset_user_bio);
                break;
            default:
                showText = "";
        }
        String text = showText + ResourceUtil.getString(R.string.lounge_profile_button_reset_user_info_alert);

        // The confirm callback hands the user number and key to resetUserInformation.
        DialogHelper.showConfirm(getActivity(), text,
                (dialog, which) -> resetUserInformation(userNo, key, dialog, which))
                .show();
    }

    /**
     * The swipe spinner shows while the request runs. After success, the profile, permissions and
     * visible tab are all reloaded, unless the tabs do not exist yet.
     */
    private void resetUserInformation(long resetUserNo, String key, DialogInterface dialog, int which) {

        final UserService userService = (UserService) BangApiCaller.DirectService.USER.get();

        ApiCallExecutor.getInstance()
                .executeSync(userService.resetUserInformation(resetUserNo, key),
                        new ToastApiCallback() {

                            @Override
                            public void onPreExecute() {
                                super.onPreExecute();
                                binding.swipeRefresh.setRefreshing(true);

                            }

                            @Override
                            public void onPostExecute(boolean success) {
                                super.onPostExecute(success);
                                binding.swipeRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onComplete(Object result) {
                                super.onComplete(result);
                                if (profilePagerAdapter == null || binding.viewPager == null) {
                                    return;
                                }
                                reloadProfile();
                            }
                        });
    }

    /**
     * Shows nothing without the name-history permission from the last fetch, or without a profile.
     */
    public void showNameHistory(UserProfile userProfile) {

        if (canViewNameHistory == false) {
            return;
        }

        if (userProfile == null) {
            return;
        }

        UserNameHistoryPopupDialog.start(getActivity(), userProfile);

    }

    /**
     * Builds one batch: the viewer's permissions in this lounge, only when signed in with a
     * nickname, and the shown user's profile. Nothing runs until subscription. At subscribe time
     * the header is rebound from any cached profile and the tabs are built; if tabs cannot be
     * built because the fragment is detached, the subscription is cancelled.
     */
    private io.reactivex.Observable<List> loadProfileSources() {
        BatchRequest batchRequest = new BatchRequest();
        if (UserInfo.hasNickname()) {
            batchRequest.add(loungeService.getPermissions(loungeNo, UserInfo.getUserNo()), new ToastApiCallback<Permissions>() {
                @Override
                public void onComplete(Permissions permissions) {
                    super.onComplete(permissions);

                    // Permissions are cached per lounge by PermissionHelper and then read back
                    // into the six flags the badge menu uses. The flags keep these values until
                    // the next fetch.
                    PermissionHelper.setPermissions(loungeNo, permissions);
                    canBanUser = PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.USER_BAN);
                    canViewNameHistory = PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.USER_NAME_CHANGE_LOG);
                    canResetName = PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.USER_NAME);
                    canResetImage = PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.USER_IMAGE);
                    canResetCover = PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.USER_COVER_IMAGE);
                    canResetBio = PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.USER_BIO);
                }
            });
        }

        // Without a lounge (-1) only the base user profile is requested
        batchRequest.add(-1 == this.loungeNo
                ? this.userService.getBaseUser(this.userNo)
                : this.userService.getLoungeUser(this.loungeNo, this.userNo), new ToastApiCallback<UserProfile>() {
            @Override
            public void onComplete(UserProfile userProfile) {
                super.onComplete(userProfile);

                // A null user or a finishing activity leaves the current profile untouched.
                if (userProfile == null) {
                    return;
                }

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                LoungeProfileFragment.this.userProfile = userProfile;
                bindProfile(false);
            }
        });
        // Errors go to handleError for a possible toast and then still reach each subscriber's
        // error handler.
        return batchRequest.execute()
                .toObservableOnMain()
                .doOnError(throwable -> handleError(throwable))
                .doOnSubscribe(disposable -> onFetchStart(disposable));
    }

    /**
     * Shows the server message only for errorCode (30004); any other error is left to the
     * subscriber's handler.
     */
    private void handleError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiError error = ((ApiException) throwable).getError();
            if (error != null && error.getErrorCode() == errorCode)
                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
        }
    }

    private void onFetchStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        logger.d("profile rx test getLoungeUser doOnSubscribe");
        // Rebinding at subscription shows a profile from arguments or saved state before the fetch
        // returns.
        if (userProfile != null) {
            bindProfile(false);
        }

        // boardTabSeq chooses the opening tab only on the first build. Later calls just pass the
        // lounge to the existing board tabs.
        boolean hasTabs = setupTabs(boardTabSeq);

        if (!hasTabs) {
            disposable.dispose();
        }
    }

    /**
     * Lets a board tab know it has left the screen.
     */
    private void notifyTabUnselected(int position) {
        Fragment previousTab = getTabFragment(position);
        if (previousTab != null && previousTab instanceof BoardTabContract) {
            ((BoardTabContract) previousTab).onHideFragment();
        }
    }

    /**
     * Tells the shown tab it is visible, then logs one analytics event for its type. Board tabs
     * are told apart by the BoardTabType their arguments name, and types with no event log
     * nothing.
     */
    private void notifyTabSelected(int position, boolean alreadyUpdated) {
        Fragment tab = getTabFragment(position);

        if (tab == null) {
            return;
        }

        if (tab instanceof BoardTabContract) {
            ((BoardTabContract) tab).onShowFragment(alreadyUpdated);
        }

        if (tab instanceof UserBioFragment) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_BIO_TAB);

        }
        else if (tab instanceof UserBoardFragment) {

            BoardTabType boardTabType = ((UserBoardFragment) tab).loadArguments();
            switch (boardTabType) {
                case USER_LFG: {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_LFG_TAB);
                }
                break;
                case USER_POST: {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_POSTS_TAB);
                }
                break;
                case USER_COMMENT: {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_COMMENTS_TAB);
                }
                break;
                case USER_BOOKMARK: {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_BOOKMARKS_TAB);
                }
                break;
                default: {

                }
            }
        }
        else if (tab instanceof UserGameReviewFragment) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_RATING_TAB);
        }
        else if (tab instanceof UserQnaFragment) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_QNA_TAB);
        }
    }

    /**
     * Tab selection events only arise after setupTabs has attached the adapter, so the adapter is
     * set when this runs.
     */
    private Fragment getTabFragment(int position) {
        return profilePagerAdapter.getItem(position);
    }

    /**
     * The tab slot key to open first, read from arguments or saved state. onPageSelected later
     * stores the pager position in it.
     */
    private int boardTabSeq = 0;

    /**
     * The adapter position of the given tab, or 0 before tabs exist.
     */
    @Override
    public int getTabPosition(BoardTabContract tabContract) {
        if (profilePagerAdapter != null) {
            return profilePagerAdapter.positionOf(tabContract);
        }
        return 0;
    }

    /**
     * True only for the tab currently showing in the pager.
     */
    @Override
    public boolean isTabAvailable(BoardTabContract tabContract) {
        if (profilePagerAdapter != null) {
            return profilePagerAdapter.positionOf(tabContract) == binding.viewPager.getCurrentItem();
        }
        return false;
    }

    /**
     * With RESULT_OK, codes 3039 and 3040 carry an edited profile under user_profile and rebind it
     * with a tab reset. Codes 3041, 3051 and 3048 reload the user. Codes 3079, 129, 3065 and 3066
     * reload the visible tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3039 || requestCode == 3040) {
                // Only a non-null returned profile replaces the current one; profileUpdated
                // records that it did.
                UserProfile changedProfile = data.getParcelableExtra("user_profile");
                if (changedProfile != null) {
                    userProfile = changedProfile;
                    bindProfile(true);
                    profileUpdated = true;
                }
            }
            else if (requestCode == 3079) {
                Fragment f = profilePagerAdapter.getItem(binding.viewPager.getCurrentItem());
                if (f != null && f instanceof BoardTabContract) {
                    ((BoardTabContract) f).onReload();
                }
            }
            else if (requestCode == 3041) {
                reloadUser();
            }
            else if (requestCode == 3051) {
                reloadUser();
            }
            else if (requestCode == 3048) {
                reloadUser();
            }
            else if (requestCode == 129) {

                if (profilePagerAdapter != null && binding != null) {
                    Fragment fragment = profilePagerAdapter.getItem(binding.viewPager.getCurrentItem());
                    if (fragment != null && fragment instanceof BoardTabContract) {
                        ((BoardTabContract) fragment).onReload();
                    }
                }
            }
            else if (requestCode == 3065 || requestCode == 3066) {
                if (profilePagerAdapter != null && binding != null) {
                    Fragment fragment = profilePagerAdapter.getItem(binding.viewPager.getCurrentItem());
                    if (fragment != null && fragment instanceof BoardTabContract) {
                        ((BoardTabContract) fragment).onReload();
                    }
                }

            }

        }

        // This check sits outside the RESULT_OK block, so code 3031 reloads the user whatever the
        // result code.
        if (requestCode == 3031) {
            reloadUser();
        }
        // a comment edited from the comments tab (1214, edits answer 1005): the tab is read again
        if (requestCode == 1214 && resultCode == 1005 && profilePagerAdapter != null && binding != null) {
            Fragment fragment = profilePagerAdapter.getItem(binding.viewPager.getCurrentItem());
            if (fragment instanceof BoardTabContract) {
                ((BoardTabContract) fragment).onReload();
            }
        }
    }

    /**
     * Stores the lounge and takes its number as loungeNo, so allLounge's number is used when
     * nothing matched. It then fetches permissions and user for that lounge. The onRefresh picker
     * also calls it.
     */
    private void onLoungeSelected(Lounge selected) {
        this.lounge = selected;
        loungeNo = this.lounge.getLoungeNo();

        // The result list is discarded because the batch callbacks have already bound what it
        // contains.
        disposables.add(loadProfileSources()
                .subscribe(LoungeProfileFragment::ignoreList, ApiCallExceptionHandler::new));
    }

    private static void ignoreList(List list) throws Exception {

    }

    //----------------------- With Tabs-----------------------------

    private SparseIntArray tabPositions = new SparseIntArray();
    final int firstTab = 0;
    final int secondTab = 1;

    /**
     * Returns false only when the fragment is not added. The first call builds the adapter: six
     * tabs for the signed-in user and five for anyone else, who gets no bookmarks. Later calls
     * keep the tabs and give each UserBoardFragment the current lounge, which is how a lounge
     * switch reaches the board tabs.
     */
    private boolean setupTabs(int tabSeq) {
        if (!isAdded()) {
            return false;
        }

        if (profilePagerAdapter != null) {

            int size = profilePagerAdapter.getCount();
            for (int i = 0; i < size; i++) {
                Fragment f = profilePagerAdapter.getItem(i);
                if (f instanceof UserBoardFragment) {
                    UserBoardFragment bf = (UserBoardFragment) f;
                    bf.bindLounge(lounge);
                }
            }

            return true;
        }

        tabPositions.clear();

        // Each tab board carries the lounge number, -1 as board number, and its title string. Bio
        // and game review tabs are created with the posts board but registered in the adapter with
        // bioBoard and game.
        Board bioBoard = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_bio));
        Board game = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_games));
        Board lfg = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_lfg));
        Board qna = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_qna));
        Board posts = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_post));
        Board comments = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_comment));
        Board saved = new Board(loungeNo, -1, ResourceUtil.getString(R.string.lounge_profile_tab_title_saved));

        profilePagerAdapter = new ProfileFragmentAdapter(getChildFragmentManager(), getActivity());

        if (UserInfo.isCurrentUser(userNo)) {
            BoardTabContract tabBio = BoardTabType.USER_BIO.createTab(lounge, posts, userNo, 0);
            BoardTabContract tabPosts = BoardTabType.USER_POST.createTab(lounge, posts, userNo, 1);

            BoardTabContract tabComments = BoardTabType.USER_COMMENT.createTab(lounge, comments, userNo, 2);
            BoardTabContract tabGame = BoardTabType.USER_GAME_REVIEW.createTab(lounge, posts, userNo, 3);
            BoardTabContract tabQna = BoardTabType.USER_QNA.createTab(lounge, qna, userNo, 4);
            BoardTabContract tabBookmark = BoardTabType.USER_BOOKMARK.createTab(lounge, saved, userNo, 5);

            // When DeviceUtil.isLowEndDevice() is false, each new tab is wired to this fragment's
            // listeners through onAttachFragment before the pager attaches it.
            if (!DeviceUtil.isLowEndDevice()) {
                onAttachFragment((Fragment)tabBio);
                onAttachFragment((Fragment)tabPosts);
                onAttachFragment((Fragment) tabComments);
                onAttachFragment((Fragment) tabGame);
                onAttachFragment((Fragment) tabQna);
                onAttachFragment((Fragment)tabBookmark);

            }

            profilePagerAdapter.addTab(tabBio, bioBoard);
            profilePagerAdapter.addTab(tabPosts, posts);

            profilePagerAdapter.addTab(tabComments, comments);
            profilePagerAdapter.addTab(tabGame, game);
            profilePagerAdapter.addTab(tabQna, qna);
            profilePagerAdapter.addTab(tabBookmark, saved);

            // Slot keys map to adapter positions: 0→0 bio, 1→1 posts, 2→2 comments, 4→3 game
            // review, 5→4 Q&A, 6→5 bookmarks. Key 3 is absent, and SparseIntArray.get returns 0
            // for it.
            tabPositions.append(0, 0);
            tabPositions.append(1, 1);
            tabPositions.append(2, 2);
            tabPositions.append(4, 3);
            tabPositions.append(5, 4);
            tabPositions.append(6, 5);
        }
        else {
            BoardTabContract tabBio = BoardTabType.USER_BIO.createTab(lounge, posts, userNo, 0);
            BoardTabContract tabPosts = BoardTabType.USER_POST.createTab(lounge, posts, userNo, 1);
            BoardTabContract tabComments = BoardTabType.USER_COMMENT.createTab(lounge, comments, userNo, 2);
            BoardTabContract tabGame = BoardTabType.USER_GAME_REVIEW.createTab(lounge, posts, userNo, 3);
            BoardTabContract tabQna = BoardTabType.USER_QNA.createTab(lounge, qna, userNo, 4);

            if (!DeviceUtil.isLowEndDevice()) {
                onAttachFragment((Fragment)tabBio);
                onAttachFragment((Fragment)tabPosts);
                onAttachFragment((Fragment) tabComments);
                onAttachFragment((Fragment) tabGame);
                onAttachFragment((Fragment) tabQna);
            }
            profilePagerAdapter.addTab(tabBio, bioBoard);
            profilePagerAdapter.addTab(tabPosts, posts);
            profilePagerAdapter.addTab(tabComments, comments);
            profilePagerAdapter.addTab(tabGame, game);
            profilePagerAdapter.addTab(tabQna, qna);

            // The same mapping without key 6, since there is no bookmark tab for other users.
            tabPositions.append(0, 0);
            tabPositions.append(1, 1);
            tabPositions.append(2, 2);
            tabPositions.append(4, 3);
            tabPositions.append(5, 4);
        }

        // Slot keys without an entry give 0. Example: tabSeq 5 opens position 4 (Q&A), while
        // tabSeq 6 on another user's profile has no entry and opens position 0.
        int scrollIndex = tabPositions.get(tabSeq);

        // Added only once. On each page change it stores the position and pushes the profile to
        // the bio, game review and Q&A tabs without reloading them.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    boardTabSeq = position;
                    updateTabFragments(false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            binding.viewPager.addOnPageChangeListener(pageChangeListener);
        }

        binding.viewPager.setAdapter(profilePagerAdapter);
        // A position beyond the tab count falls back to the first tab.
        if (profilePagerAdapter.getCount() <= scrollIndex) {
            binding.viewPager.setCurrentItem(0);
        }
        else {
            binding.viewPager.setCurrentItem(scrollIndex);
        }
        // Expands the app bar without animation so the whole header shows once the tabs exist.
        binding.appBar.setExpanded(true, false);

        // Links the tab strip after the adapter and current item are set, so the strip starts on
        // the chosen page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        return true;
    }

    private ViewPager.OnPageChangeListener pageChangeListener;

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Makes this fragment the select listener and positioner for board tab fragments, and the
     * visibility and board-state listener for user board fragments. It runs when the framework
     * attaches a child and also when setupTabs calls it directly.
     */
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof BaseBoardTabFragment) {
            BaseBoardTabFragment f = (BaseBoardTabFragment) fragment;
            f.setSelectListener(this);
            f.setPositioner(this);
        }

        if (fragment instanceof UserBoardFragment) {
            UserBoardFragment ubf = (UserBoardFragment) fragment;
            ubf.setVisibilityListener(this);
            // The cast selects the BoardStateListener overload of setSelectListener, since this
            // class implements more than one listener type.
            ubf.setSelectListener((UserBoardController.BoardStateListener) this);
        }

        super.onAttachFragment(fragment);
    }

    /**
     * Filled by the permissions callback in loadProfileSources for the current loungeNo. They stay
     * false until that callback runs, so the badge menu offers only report and block items before
     * then.
     */
    private boolean canBanUser = false;
    private boolean canViewNameHistory = false;
    private boolean canResetName = false;
    private boolean canResetImage = false;
    private boolean canResetCover = false;
    private boolean canResetBio = false;

    /**
     * Only API errors carrying this code get a toast in handleError.
     */
    private final int errorCode = 30004;

    /**
     * API service handles created with the fragment and used by the fetch, block, shop and reset
     * paths above.
     */
    private UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
    private DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    private ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);
    private LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onScrolled(boolean isAdminOrMod, long loungeNo, long userNo) {

    }

    @Override
    public void onFragmentLoadingPrepared(int position) {

    }

    @Override
    public void updateEmptyView(boolean isRefreshing) {

    }

    /**
     * Lists the names of all known lounges, allLounge first, and switches to the one tapped.
     * Matching is by name, so with duplicate names each match is selected in turn and the last one
     * remains.
     */
    @Override
    public void onRefresh() {
        List<String> loungeNameList = new ArrayList<>();
        if (loungeList != null) {
            for (Lounge l : loungeList) {
                loungeNameList.add(l.getLoungeName());
            }
        }

        DialogHelper.showList(getActivity(), loungeNameList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ((TextView) v).getText().toString();
                for (Lounge l : loungeList) {
                    if (l.getLoungeName().equals(text)) {
                        onLoungeSelected(l);
                    }
                }
            }
        });
    }

    /**
     * Opens MultiDeleteActivity for the current lounge and user, passing the current tab position
     * minus one. Example: position 2 passes 1.
     */
    @Override
    public void onTopReached() {
        if (userProfile == null || binding.tabLayout == null) {
            return;
        }
        MultiDeleteActivity.start(getActivity(), lounge, userProfile, binding.tabLayout.getCurrentPosition() - 1);
    }

    @Override
    public boolean canScroll(long loungeNo, long userNo) {

        return false;
    }

    /**
     * Whether the viewer may delete every post in this lounge, according to the cached permissions
     * for loungeNo.
     */
    @Override
    public boolean onBottomReached() {
        return PermissionHelper.hasPermission(getActivity(), loungeNo, Permission.ALL_POST_DELETE);
    }
}
