/*
 * Shows the coin achievements screen: a coupon-book header with a shop button, open quests, a
 * folder of cleared quests, attendance achievements and a transforming title, all as board items
 * in one RecyclerView. The activity wires the list in setupList, where it builds the holder
 * factory, a BoardComponent and a nested AchievementsPresenter, and then starts the presenter's
 * worker; onResume and board reloads call loadAchievements. That call fetches Achievements, turns
 * it into header, content and footer items, and applies them as one clear-and-insert batch on the
 * worker. The presenter also handles every row click, expands and collapses the cleared quests,
 * and overlays tutorial guide scenes on binding.mFrame after layout. Back presses are ignored
 * while that frame is visible.
 */
package com.peldatia.android.moot.feature.coin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.CoinService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.coin.Achievement;
import com.peldatia.android.api.service.bang.entity.coin.Achievements;
import com.peldatia.android.api.service.bang.entity.coin.CouponBook;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.coin.StampItem;
import com.peldatia.android.api.service.bang.entity.coin.TutorialElementType;
import com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActCoinAchievementsBinding;
import com.peldatia.android.moot.entity.coin.CurrencyIcon;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementItem;
import com.peldatia.android.moot.feature.board.binders.coin.CoinBinderType;
import com.peldatia.android.moot.feature.board.binders.coin.CoinClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.CouponBookItem;
import com.peldatia.android.moot.feature.board.binders.coin.CouponClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.GoToShopItem;
import com.peldatia.android.moot.feature.board.binders.coin.QuestClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.QuestItem;
import com.peldatia.android.moot.feature.board.binders.coin.TransformingTitleItem;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.calandar.GuideSceneFactory;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.ViewSnapshotCache;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoinAchievementsActivity extends BaseToolbarActivity<TextToolbar> implements BoardCallback {

    /**
     * CLEAR_TOP reuses an existing instance and finishes whatever sits above it. NEW_TASK lets
     * callers pass a non-Activity context, such as the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CoinAchievementsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    ActCoinAchievementsBinding binding;
    BoardComponent adapter;
    /**
     * One list instance is shared: BoardComponent.setup renders it, and the BoardAdapter wrapper
     * handed to the presenter mutates it.
     */
    BoardItemList boardItemList = new BoardItemList();
    AchievementsPresenter presenter;
    RecyclerView mRecyclerView;

    CoinAchievementHolderFactory holderFactory;
    /**
     * Read only in finish(); when true, the caller receives RESULT_OK with an empty Intent.
     */
    boolean resultOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the platform rejects the orientation request with IllegalStateException, it is
        // swallowed so the screen still opens, just without the portrait lock.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignore) {
        }
        // On devices that support it, the content is laid out behind the status bar.
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.act_coin_achievements);
        // Must run after the binding exists, because setupList reads mList, mRefresh and mToolbar
        // from it.
        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from screens
        // opened here (account, shop popup, profile) always refetches the data.
        CoinPopupHelper.showAfterActions(this);
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.COIN_ACHIEVEMENTS);

        refreshAchievements();
    }

    /**
     * Order matters: the presenter constructor registers itself with holderFactory before the
     * adapter is attached to the RecyclerView. The worker is started last, before onResume
     * triggers the first executeOnWorker batch.
     */
    protected void setupList() {
        setupToolbar();

        mRecyclerView = binding.mList;
        holderFactory = new CoinAchievementHolderFactory(this);

        adapter = new BoardComponent<>(holderFactory, this);
        presenter = new AchievementsPresenter(this, binding, new BoardAdapter<>(adapter, boardItemList), holderFactory);

        adapter.setup(mRecyclerView, boardItemList);
        adapter.setSwipeRefreshLayout(binding.mRefresh);

        presenter.startWorker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's worker after the activity is torn down. The presenter object
        // itself stays referenced by the field.
        presenter.stopWorker();
    }

    @Override
    public void onBackPressed() {
        // While the tutorial frame is visible, back is consumed and does nothing, so the user has
        // to tap through the guide scene to leave it.
        if (binding != null && binding.mFrame.getVisibility() == View.VISIBLE) {
            return;
        }
        // Only when finishToMainIfRoot() reports false does the default back handling run.
        if (!finishToMainIfRoot()) {
            super.onBackPressed();
        }
    }

    protected void setupToolbar() {
        // The close icon follows the same exit path as back, but without the tutorial-frame check.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.mToolbar, R.drawable.ico_navibar_close_30,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!finishToMainIfRoot()) {
                            finish();
                        }
                    }
                }));

        // Title with a question-mark icon; the letter spacing is 5dp converted to pixels for the
        // current screen.
        getToolbar().setViewModel(
                new ToolbarTitle(getResources().getString(R.string.coin_achievements_title))
                        .setSubtitleGravity(R.drawable.ico_navibar_question_2)
                        .setLetterSpacing(ScreenUtil.getInstance().dpToPx(5)));

        // Tapping the toolbar view shows the screen's description in a dialog whose single button
        // only dismisses it.
        getToolbar().setPresenter(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                DialogHelper.showMessage(CoinAchievementsActivity.this, null,
                        ResourceUtil.getString(R.string.coin_achievements_title_desc), R.string.close,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }


    /**
     * Does nothing until setupList has created the presenter.
     */
    protected void refreshAchievements() {
        if (presenter != null) {
            presenter.loadAchievements();
        }
    }

    @Override
    public void finish() {
        // When resultOk is false, the result is left as whatever was set before; otherwise
        // RESULT_OK is set just before finishing.
        if (resultOk) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.finish();
    }

    @Override
    public void onReload() {
        refreshAchievements();
    }

    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRefreshingChanged(boolean isRefreshing) {
    }

    /**
     * Handles all list state and row clicks for the screen. Every binder routes its clicks here
     * through the listener interfaces, because the constructor registers this object with the
     * holder factory. The activity is held through a WeakReference, so activityRef.get() may be
     * null once the activity is gone. The presenter also keeps the cleared-quest folder state and
     * the tutorial scenes between loads.
     */
    public static class AchievementsPresenter extends BoardAdapterHelper
            implements BinderCallback, AchievementClickListener<AchievementItem>,
            QuestClickListener, CouponClickListener, CoinClickListener, BindingObjectListener {

        WeakReference<Activity> activityRef;
        ActCoinAchievementsBinding binding;
        /**
         * One CoinService instance, created with the default API options, serves every request
         * this presenter makes.
         */
        CoinService coinService =
                BangApiCaller.getInstance().create(CoinService.class, ApiOptions.DEFAULT_API_OPTIONS);

        /**
         * Guide scenes built in showTutorial. Each is non-null only while it is pending or
         * showing, and each is nulled when it exits.
         */
        androidx.transition.Scene questTooltip = null;
        androidx.transition.Scene shopTooltip = null;

        /**
         * Views found in the last tutorial scan: the claimable quest's animation and action
         * button, and the shop button. The guide scenes trigger these views programmatically.
         */
        LottieAnimationView questRewardAnimation;
        View shopButton;
        View questActionButton;
        /**
         * Cleared quests kept out of the list. The folder card inserts or removes them as a group,
         * and loadAchievements replaces the contents on each successful load.
         */
        ArrayList<BoardItem> collapsedQuests = new ArrayList<>();
        /**
         * Created once and reused across loads, so indexOfItem in insertQuestFolder finds the same
         * instance that is currently in the list.
         */
        CardBinder.ImageCardBinder questFolderBinder;

        // Listener callbacks receive untyped items and forward them to the typed handlers below.
        @Override
        public void onQuestRewardClick(View view, Object item) {
            // The reward callback opens the quest's guide link. The quest callback below is the
            // one that claims the reward.
            openQuestGuide(view, (QuestItem) item);
        }

        @Override
        public void onQuestClick(View view, Object item) {
            receiveQuestReward(view, (QuestItem) item);
        }

        @Override
        public void onCouponClick(View view, Object item) {
            // Each forwarder casts blindly, so a binder that reports a different item type fails
            // with ClassCastException.
            handleStampClick(view, (CouponBookItem.CouponStampItem) item);
        }

        @Override
        public void onPrimaryClick(View view, Object item) {
            showTitleHelp(view, (TransformingTitleItem) item);
        }

        @Override
        public void onSecondaryClick(View view, Object item) {
            showTitleExplain(view, (TransformingTitleItem) item);
        }

        @Override
        public void onTertiaryClick(View view, Object item) {
            openTitleProfile(view, (TransformingTitleItem) item);
        }

        public AchievementsPresenter(Activity activity, ActCoinAchievementsBinding binding,
                                     BoardAdapter adapter, CoinAchievementHolderFactory holderFactory) {
            // The superclass stores this adapter as the adapter field that every list operation
            // below uses.
            super(adapter);
            this.binding = binding;
            // Registering before any item is bound ensures rows created from the first load
            // already deliver clicks to this presenter.
            holderFactory.registerBinders(this);
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void bindView(View target, Object btnBinder) {
            // Handles two card kinds. The category card opens the FAQ link and reports the
            // VISIT_FAQ quest. The folder card toggles the cleared quests.
            if (btnBinder instanceof CardBinder) {
                CardBinder binder = (CardBinder) btnBinder;
                if (binder.getKind() == CoinBinderType.TYPE_ACHIEVEMENT_CATEGORY) {
                    // The payload is the FAQ link stored by loadAchievements, which also hides
                    // this card when the link is empty.
                    String faqLink = ((String) binder.getPayload());
                    LinkNavigator.openUrl(this.activityRef.get(), faqLink);
                    CoinPopupHelper.performQuestAndShow(this.activityRef.get(), QuestV2.QUEST_CODE.VISIT_FAQ, null, true);
                } else if (binder.getKind() == CoinBinderType.TYPE_QUEST_FOLDER) {

                    // A non-empty set of content items related under "FOLD_GROUP" is taken to mean
                    // the cleared quests are currently expanded.
                    ArrayList<BoardItem> quests = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, "FOLD_GROUP");

                    // With no cleared quests the folder click does nothing. Example: with three
                    // cleared quests collapsed, a click inserts all three below the folder and
                    // shows its border; the next click finds them and removes them, hiding the
                    // border.
                    if (!collapsedQuests.isEmpty()) {
                        if (quests != null && !quests.isEmpty()) {
                            if (questFolderBinder != null) {
                                questFolderBinder.setBorderVisible(false);
                            }
                            // The border flag changes right away on this thread, while the list
                            // change itself runs on the adapter worker, like every other list
                            // mutation here.
                            adapter.executeOnWorker(() -> removeQuestFolder());
                        } else if (quests == null || quests.isEmpty()) {
                            if (questFolderBinder != null) {
                                questFolderBinder.setBorderVisible(true);
                            }
                            adapter.executeOnWorker(() -> insertQuestFolder());
                        }
                    }
                }
            }
        }

        /**
         * Each batch follows the same order: drop unsent ops, queue the change, then dispatch
         * everything at once.
         */
        private void removeQuestFolder() {
            adapter.resetPending();
            adapter.addListOp(BoardAdapter.UpdateType.TYPE_REMOVE, collapsedQuests);
            adapter.dispatchPending();
        }

        private void insertQuestFolder() {
            // The index is read on the worker at run time. The quests land directly beneath the
            // folder card wherever it is at that moment.
            int position = adapter.indexOfItem(questFolderBinder);
            adapter.resetPending();
            adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, collapsedQuests, position + 1);
            adapter.dispatchPending();
        }


        public void handleStampClick(View view, CouponBookItem.CouponStampItem stamp) {

            // A highlighted stamp is redeemed on the server. Any other stamp only previews its
            // shop item.
            if (stamp.isHighlighted()) {
                // Checked before the request, because the progress callback needs a live activity.
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }

                // Redeeming requires a nickname; users without one are sent to the account screen
                // and no request is made.
                if (UserInfo.hasNickname()) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.ACHIEVEMENTS_CLICK_STAMP);
                    ApiCallExecutor.getInstance().enqueue(coinService.postStamp(stamp.getCouponBookNo()), new ProgressApiCallback<StampItem>(activityRef.get()) {
                        @Override
                        public void onSuccess(StampItem item) {
                            onStampRedeemed(item);
                        }

                        // The success path is routed through here. super.onSuccess runs last,
                        // after the follow-up requests and the reload have been queued.
                        public void onStampRedeemed(StampItem item) {
                            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                                return;
                            }

                            // The branch is chosen by the stamp's local reward type. The server
                            // response is then checked separately to see whether an item was
                            // actually given.
                            if (stamp.getRewardType() == CurrencyIcon.ITEM) {
                                int itemNo = stamp.getStampItem().getItemNo();
                                ShopService shopService = BangApiCaller.getInstance()
                                        .create(ShopService.class);
                                ApiCallExecutor.getInstance().enqueue(
                                        shopService.getDetailItem(itemNo),
                                        new ToastApiCallback<ShopDetailItem>() {
                                            @Override
                                            public void onComplete(ShopDetailItem shopDetailItem) {
                                                super.onComplete(shopDetailItem);
                                                shopDetailItem
                                                        .setClose(ResourceUtil.getString(R.string.dlg_shop_item_close));
                                                // When the stamp promised an item but the response's
                                                // reward type is something else, the popup adds a
                                                // message built from the response's point amount and
                                                // type name.
                                                CurrencyIcon type = CurrencyIcon.fromName(item.getRewardType());
                                                if (type != CurrencyIcon.ITEM) {
                                                    shopDetailItem.setAdditionallMessage(ResourceUtil.getFormattedString(R.string.goals_stamp_item_alternate, item.getPoint(), type.name()));
                                                }
                                                // The activity is re-read because this response can
                                                // arrive after the screen is gone. In that case no
                                                // popup is shown.
                                                Activity activity = activityRef.get();
                                                if (activity == null) {
                                                    return;
                                                }
                                                Intent dialog = new Intent(activity, ShopItemPopupDialog.class);
                                                dialog.putExtra("event_popup_achievement", shopDetailItem);
                                                // setFlags replaces any earlier flags, leaving only
                                                // NEW_TASK.
                                                dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                activity.startActivity(dialog);
                                            }
                                        });
                            }

                            // Runs right after the item-detail request is queued, not after it
                            // completes, so the reload and the item popup proceed independently.
                            CoinPopupHelper.showAfterActions(activityRef.get());
                            loadAchievements();
                            super.onSuccess(item);
                        }
                    });
                } else {
                    AccountActivity.start(activityRef.get());
                }
            } else {
                // Non-redeemable stamp: only the item detail popup is shown, with a plain close
                // label and no extra message.
                int itemNo = stamp.getStampItem().getItemNo();
                ShopService shopService = BangApiCaller.getInstance()
                        .create(ShopService.class);
                ApiCallExecutor.getInstance().enqueue(
                        shopService.getDetailItem(itemNo),
                        new ToastApiCallback<ShopDetailItem>() {
                            @Override
                            public void onComplete(ShopDetailItem shopDetailItem) {
                                super.onComplete(shopDetailItem);
                                shopDetailItem
                                        .setClose(ResourceUtil.getString(R.string.close));
                                Activity activity = activityRef.get();
                                if (activity == null) {
                                    return;
                                }
                                Intent dialog = new Intent(activity, ShopItemPopupDialog.class);
                                dialog.putExtra("event_popup_achievement", shopDetailItem);
                                dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(dialog);
                            }
                        });
            }
        }


        public void openTitleProfile(View view, TransformingTitleItem data) {
            // Opening a profile requires a nickname. The click is logged even when the title
            // carries no user profile.
            if (!UserInfo.hasNickname()) {
                AccountActivity.start(activityRef.get());
                return;
            }
            if (data.getUserProfile() != null) {
                LoungeProfileActivity.start(this.activityRef.get(), -1L, data.getUserProfile().getUserNo(), data.getUserProfile());
            }

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.ACHIEVEMENTS_CLICK_TRANSFORMING_PROFILE);
        }

        public void onItemClick(View currentView, AchievementItem achievementItem) {
            // Acts only when the achievement has a quest popup and the activity is still alive.
            // The click is logged only if EventPopupDialog.show returned a dialog.
            if (achievementItem.getQuestPopup() != null && this.activityRef != null && this.activityRef.get() != null) {
                if (UserInfo.hasNickname()) {
                    if (EventPopupDialog.show(this.activityRef.get(), achievementItem.getQuestPopup()) != null) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.ACHIEVEMENTS_CLICK_QUEST_INFO);
                    }
                } else {
                    AccountActivity.start(this.activityRef.get());
                }
            }
        }


        public void receiveQuestReward(View rewardButton, QuestItem quest) {

            // Claiming requires a nickname; without one, no animation plays and no request is
            // sent.
            if (!UserInfo.hasNickname()) {
                AccountActivity.start(activityRef.get());
                return;
            }

            View view = rewardButton;
            // The animation starts immediately, before the server answers. Its one-shot listener
            // hides the view at the end and then removes itself, so repeated taps do not stack
            // hide listeners.
            if (rewardButton instanceof LottieAnimationView) {
                LottieAnimationView animationView = (LottieAnimationView) rewardButton;
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationView.setVisibility(View.GONE);
                        animationView.removeAnimatorListener(this);
                    }
                });
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
            }
            ApiCallExecutor.getInstance()
                    .enqueue(coinService.postQuestReward(quest.getQuestCode()),
                            new ProgressApiCallback<QuestV2>(activityRef.get()) {
                                @Override
                                public void onSuccess(QuestV2 item) {
                                    onQuestRewarded(item);
                                }

                                // Success is routed through here. The superclass handling runs
                                // first, then the row update and analytics.
                                public void onQuestRewarded(QuestV2 item) {

                                    super.onSuccess(item);
                                    // The clicked view is used only when it is a LottieAnimationView.
                                    LottieAnimationView questReward = view instanceof LottieAnimationView ? (LottieAnimationView) view : null;
                                    // quest.update(item) is applied only through this listener.
                                    // The row therefore takes the server's data when the response
                                    // arrives while the animation is still playing, and the update
                                    // waits for that animation to finish.
                                    if (questReward != null && questReward.isAnimating()) {
                                        questReward.addAnimatorListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                quest.update(item);
                                                questReward.removeAnimatorListener(this);
                                            }
                                        });
                                    }
                                    // Analytics payload: the reward type's enum name and the
                                    // rewarded amount.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("reward_type", item.getRewardType().name());
                                    map.put("reward_amount", item.getReward());
                                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.ACHIEVEMENTS_CLICK_QUEST_REWARD,
                                            map);
                                }


                            });
        }

        public void openQuestGuide(View view, QuestItem data) {
            String url = data.getGuideLink();
            // Nothing opens when the quest has no guide link or is already cleared.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            if(data.isClear()) {
                return;
            }
            LinkNavigator.openUrl(this.activityRef.get(), url);
        }

        public void showTitleExplain(View view, TransformingTitleItem data) {
            // The explanation dialog shows the server-provided text of the tapped title.
            DialogHelper.showMessage(this.activityRef.get(), data.getExplainText());
        }

        public void showTitleHelp(View view, TransformingTitleItem data) {
            // The help dialog shows a fixed string resource, whichever title was tapped.
            DialogHelper.showMessage(this.activityRef.get(), R.string.goals_transforming_title_help_category);
        }

        /**
         * First marks every current item changed. It then fetches the achievements and rebuilds
         * the whole list from the response. resetItems runs when the request finishes, whether it
         * succeeded or not.
         */
        public void loadAchievements() {
            adapter.notifyAllChanged();

            ApiCallExecutor.getInstance().enqueue(coinService.getAchievements(), new ToastApiCallback<Achievements>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);

                    adapter.resetItems();
                }

                @Override
                public void onComplete(Achievements achievements) {
                    super.onComplete(achievements);
                    // Header items go through TYPE_HEADER_UPDATE, separately from the content
                    // items.
                    ArrayList headers = new ArrayList<>();

                    CouponBook couponBook = achievements.getCouponBook();

                    if (couponBook != null && couponBook.getStampSize() > 0) {
                        // If bind returns null, neither the coupon book nor the shop button is
                        // added, so the header stays empty.
                        CouponBookItem maybeCoupon = new CouponBookItem().bind(couponBook);
                        if (maybeCoupon != null) {
                            headers.add(maybeCoupon);
                            headers.add(new GoToShopItem(GoToShopItem.GoToShopType.SHOP, 0, 0));
                        }
                    } else {
                        // Without a coupon book, the shop button is the only header and gets a
                        // 16dp value in place of the first 0.
                        headers.add(new GoToShopItem(GoToShopItem.GoToShopType.SHOP, ScreenUtil.getInstance().dpToPxCeil(16), 0));
                    }
                    ArrayList items = new ArrayList<>();
                    HashMap map = new HashMap<>();
                    ArrayList clearedQuests = new ArrayList<>();


                    // The quest section opens with a "Quest" category card that is visible only
                    // when a FAQ link exists. Uncleared quests go inline, and cleared ones are
                    // marked folded and held back for the folder.
                    if (achievements.getQuestList() != null && !achievements.getQuestList().isEmpty()) {
                        CardBinder.TextCardBinder binder = new CardBinder.TextCardBinder(CoinBinderType.TYPE_ACHIEVEMENT_CATEGORY);
                        binder.setText("Quest");
                        binder.setVisible(StringUtils.isNotEmpty(achievements.getFaqLink()));
                        if(StringUtils.isNotEmpty(achievements.getFaqLink())) {
                            binder.setPayload(achievements.getFaqLink());
                        }
                        items.add(binder);

                        for (QuestV2 quest : achievements.getQuestList()) {

                            QuestItem questItem = new QuestItem(CoinBinderType.TYPE_QUEST_RATE, quest);

                            if (quest.isClear()) {
                                clearedQuests.add(questItem.setFolded(true));
                            } else {
                                items.add(questItem);
                            }
                        }
                    }
                    // With a next quest group, a 17dp divider and the unlock card follow;
                    // otherwise there is a 26dp divider.
                    if (achievements.isHasNextGroupQuest()) {
                        items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ScreenUtil.getInstance()
                                .dpToPxCeil(17)));
                        items.add(new CardBinder(CoinBinderType.TYPE_QUEST_UNLOCK));
                    } else {
                        items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ScreenUtil.getInstance()
                                .dpToPxCeil(26)));
                    }
                    // The folder card is added only when there are cleared quests, and it starts
                    // collapsed because their items are kept in collapsedQuests, not in the list.
                    // Because every load clears and rebuilds the list, the folder closes again
                    // after a reload.
                    if (!clearedQuests.isEmpty()) {
                        if (questFolderBinder == null) {
                            questFolderBinder = new CardBinder.ImageCardBinder(CoinBinderType.TYPE_QUEST_FOLDER, "FOLD_HEADER");
                        }
                        collapsedQuests.clear();
                        collapsedQuests.addAll(clearedQuests);
                        items.add(questFolderBinder);
                    }
                    // A non-null left count marks a red dot. The first achievement of each
                    // category is checked. Example: categories A, A, B check the first A and the
                    // B.
                    for (Achievement achiev : achievements.getCoinAchievementList()) {
                        boolean isRedDot = achiev.getLeftCount() != null;
                        AchievementItem achievementItem = new AchievementItem(CoinBinderType.TYPE_ATTENDANCE_ACHIEVEMENT, achiev, isRedDot);
                        items.add(achievementItem);
                        if (map.get(achiev.getCategory()) == null) {
                            map.put(achiev.getCategory(), achievementItem);
                            achievementItem.setChecked(true);
                        }
                    }
                    // Only the first transforming title in the response is shown, after a 26dp
                    // divider.
                    if (achievements.getTransformingTitleResponseList() != null && !achievements.getTransformingTitleResponseList().isEmpty()) {
                        items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ScreenUtil.getInstance()
                                .dpToPxCeil(26)));
                        items.add(new TransformingTitleItem(achievements.getTransformingTitleResponseList().get(0)));
                    }

                    // Called before the list batch is queued. The scan it sets up waits for the
                    // next layout pass.
                    showTutorial(achievements.getTutorialElementTypes());

                    // The whole screen is swapped in one dispatch: clear all, set headers, insert
                    // content, and a 30dp divider as the footer.
                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            adapter.resetPending();
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, headers);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ScreenUtil.getInstance()
                                    .dpToPxCeil(30)));
                            adapter.dispatchPending();
                        }
                    });
                }
            });
        }


        /**
         * After the next layout, scans the attached rows for the first claimable quest and the
         * shop button and caches their snapshots. It then builds a guide scene for each tutorial
         * element and shows the quest scene first if one exists. Tapping the quest scene claims
         * through the real button and then chains to the shop scene. Tapping the shop scene clicks
         * the real shop button and closes both scenes.
         */
        public void showTutorial(List<TutorialElementType> tutorials) {
            if (tutorials == null || tutorials.isEmpty()) {
                return;
            }

            binding.mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on first call, so the scan runs once per showTutorial call, with
                    // whichever rows are attached at that moment.
                    binding.mList.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                    boolean checkQuest = false;
                    boolean checkShop = false;
                    // Reset so a claimable quest from an earlier scan is not reused when none is
                    // visible now.
                    questRewardAnimation = null;
                    questActionButton = null;
                    int childViewCount = binding.mList.getChildCount();
                    for (int i = 0; i < childViewCount; i++) {
                        View view = binding.mList.getChildAt(i);
                        RecyclerView.ViewHolder holder = binding.mList.getChildViewHolder(view);

                        if (!checkQuest && holder instanceof CoinBinderType.QuestRateBinder) {
                            CoinBinderType.QuestRateBinder rateBinder = (CoinBinderType.QuestRateBinder) holder;
                            View rateMeter = rateBinder.getAchievementBinding().getRoot();
                            View actionButton = rateBinder.getAchievementBinding().contentArea;
                            // A quest counts as claimable when its action area is enabled and its
                            // status icon is hidden.
                            if (actionButton.isEnabled() &&
                                    rateBinder.getAchievementBinding().statusIcon.getVisibility() == View.GONE) {
                                questRewardAnimation = rateBinder.getAchievementBinding().animationView;
                                questActionButton = actionButton;

                                ViewSnapshotCache.getInstance().saveViewBitmap("QUEST_COMPLETE", rateMeter);
                                ViewSnapshotCache.getInstance().saveViewRect("QUEST_ACTION_BUTTON", questActionButton);
                                checkQuest = true;
                                // Skips the shop check for this row, because a quest row is never
                                // also the shop button.
                                continue;
                            }

                        }

                        if (!checkShop && holder instanceof CoinBinderType.GoToShopBinder) {
                            shopButton = ((CoinBinderType.GoToShopBinder) holder).getBinding().getRoot();
                            ViewSnapshotCache.getInstance().saveViewBitmap("GOTO_SHOP", shopButton);
                            checkShop = true;
                        }
                    }
                    for (TutorialElementType tutorialElement : tutorials) {
                        if (tutorialElement == TutorialElementType.QUEST) {
                            // The click handler frees the cached snapshots, fades the frame, exits
                            // the quest scene and triggers the real action button. The shop scene
                            // follows either when the reward animation ends or immediately if
                            // there is no animation.
                            questTooltip =
                                    GuideSceneFactory.create(activityRef.get(), binding.mFrame,
                                            GuideSceneFactory.GuideType.QUEST_REWARD, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ViewSnapshotCache.getInstance().recycleViewBitmap("QUEST_COMPLETE");
                                                    ViewSnapshotCache.getInstance().recycleViewBitmap("QUEST_ACTION_BUTTON");

                                                    ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_OUT);
                                                    if (questTooltip != null) {
                                                        questTooltip.exit();
                                                        questTooltip = null;
                                                    }
                                                    // questRewardAnimation and questActionButton are
                                                    // assigned together in the scan, so the button is
                                                    // non-null in this branch.
                                                    if(questRewardAnimation != null) {
                                                        questRewardAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                super.onAnimationEnd(animation);
                                                                questRewardAnimation.removeAnimatorListener(this);
                                                                if(shopTooltip != null) {
                                                                    ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_IN);
                                                                    shopTooltip.enter();
                                                                }else {
                                                                    ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_OUT);
                                                                }

                                                            }
                                                        });
                                                        // performClick runs whatever click listener the row
                                                        // attached to its action button, as if the user had
                                                        // tapped it under the guide.
                                                        questActionButton.performClick();
                                                    }else {
                                                        if (questActionButton != null) {
                                                            questActionButton.performClick();
                                                        }
                                                        if(shopTooltip != null) {
                                                            ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_IN);
                                                            shopTooltip.enter();
                                                        }else {
                                                            ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_OUT);
                                                        }

                                                    }

                                                }
                                            });
                            // A null scene means nothing will display these snapshots, so they are
                            // freed right away.
                            if (questTooltip == null) {
                                ViewSnapshotCache.getInstance().recycleViewBitmap("QUEST_COMPLETE");
                                ViewSnapshotCache.getInstance().recycleViewBitmap("QUEST_ACTION_BUTTON");
                            }
                        } else if (tutorialElement == TutorialElementType.SHOP) {
                            shopTooltip =
                                    GuideSceneFactory.create(activityRef.get(), binding.mFrame,
                                            GuideSceneFactory.GuideType.GOTO_SHOP, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The real shop button is clicked before the scenes
                                                    // are exited, and the quest scene is exited too in
                                                    // case it is still attached.
                                                    ViewSnapshotCache.getInstance().recycleViewBitmap("GOTO_SHOP");
                                                    if (shopButton != null) {
                                                        shopButton.performClick();
                                                    }
                                                    if (shopTooltip != null) {
                                                        shopTooltip.exit();
                                                        shopTooltip = null;
                                                    }
                                                    ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_OUT);
                                                    if (questTooltip != null) {
                                                        questTooltip.exit();
                                                        questTooltip = null;
                                                    }
                                                }
                                            });
                            // As with the quest scene, the snapshot is freed at once when no scene
                            // was created.
                            if (shopTooltip == null) {
                                ViewSnapshotCache.getInstance().recycleViewBitmap("GOTO_SHOP");
                            }
                        }
                    }
                    // Only one scene is entered here, with the quest scene first. When both exist,
                    // the shop scene is entered later from the quest scene's click handler.
                    if (questTooltip != null) {
                        ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_IN);
                        questTooltip.enter();
                    } else if (shopTooltip != null) {
                        ViewAnimations.applyTransition(binding.mFrame, ViewAnimations.ViewTransition.FADE_IN);
                        shopTooltip.enter();
                    }
                }
            });
        }

    }
}
