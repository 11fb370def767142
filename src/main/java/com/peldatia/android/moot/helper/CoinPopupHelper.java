/*
 * Reports quest completions to the coin service, then shows the after-action messages the server
 * has pending. performQuestAndShow can POST the quest first; showAfterActions then picks an anchor
 * view, and fetchAfterAction GETs the after action and acknowledges it with a PUT. A centered
 * quest popup becomes a confirm dialog. Otherwise the coin and quest messages go into a static
 * queue and are shown one at a time as top snackbars. The static snackbar and queue are shared
 * across activities, and each snackbar's dismiss callback shows the next queued message.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.androidadvance.topsnackbar.BaseSnackbarLayout;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.CoinService;
import com.peldatia.android.api.service.bang.entity.coin.AfterAction;
import com.peldatia.android.api.service.bang.entity.coin.AfterActionPopup;
import com.peldatia.android.api.service.bang.entity.coin.CoinPopup;
import com.peldatia.android.api.service.bang.entity.coin.QuestPopup;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.AfterActionParam;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CoinPopupHelper {

    private static Logger logger = Logger.forTag("CoinHelper");
    /**
     * Holds the most recently built snackbar; dismissPopup and that snackbar's own click handler
     * act on it.
     */
    private static com.androidadvance.topsnackbar.TSnackbar snackbar;
    /**
     * Holds messages waiting to be shown; the onDismissed callback in showPopup drains them one
     * per dismissal.
     */
    private static Queue<AfterActionPopup> popupQueue = new LinkedList<>();

    /**
     * Sends no quest-perform request; it only logs the event and fetches after actions.
     */
    public static void performQuest(final Activity activity, QuestV2.QUEST_CODE code) {
        performQuestAndShow(activity, code, null, false);
    }

    /**
     * Does nothing for users without a nickname or when the activity is null or finishing. Both
     * branches log the same analytics event. With isShow true it POSTs the quest code and fetches
     * after actions only when that call completes; with isShow false it fetches them at once.
     */
    public static void performQuestAndShow(final Activity activity, QuestV2.QUEST_CODE code, final Long key, boolean isShow) {
        if (!UserInfo.hasNickname()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (isShow) {
            AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.QUEST_PERFORM, new Pair<>("questCode", code.getCode()));

            final CoinService coinService = BangApiCaller.DirectService.COIN.get();
            HashMap<String, Object> body = new HashMap<>();
            // When key is null an empty body is posted.
            if (key != null) {
                body.put("key", key);
            }
            ApiCallExecutor.getInstance().enqueue(coinService.postQuestPerform(code.getCode(), body), new ToastApiCallback() {
                @Override
                public void onComplete(Object object) {
                    super.onComplete(object);
                    // Fetching here means the after action is read only after the quest-perform
                    // call has finished.
                    showAfterActions(activity);
                }
            });
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.QUEST_PERFORM, new Pair<>("questCode", code.getCode()));
            showAfterActions(activity);
        }
    }

    /**
     * 미션 수행 후 afterAction을 호출해서 문구를 보여준다. 코인 팝업은 snackbar를 이용해서 보여주고, 중앙 팝업인 quest 팝업은 다이얼로그로 보여준다.
     */
    public static void showAfterActions(final Activity activity) {
        // A null activity ends the call; finishing is not checked on this path.
        if (activity == null) {
            return;
        }

        // On a tablet the popup anchors to the first content child and gets no status-bar padding.
        final boolean isTablet = DeviceUtil.isTablet();
        View anchor = activity.getWindow().getDecorView().getRootView();

        // If the content view is not a ViewGroup, the decor root view stays the anchor even on a
        // tablet.
        if (isTablet && activity.findViewById(android.R.id.content) instanceof ViewGroup) {
            anchor = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        }

        fetchAfterAction(activity, anchor, isTablet);
    }

    private static void fetchAfterAction(final Activity activity, final View anchor, final boolean isTablet) {
        // Checked again here because showAfterActions can be called directly, without
        // performQuestAndShow.
        if (!UserInfo.hasNickname()) {
            return;
        }

        ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(CoinService.class).getAfterAction(),
                new ToastApiCallback<AfterAction>() {

            @Override
            public void onComplete(final AfterAction afterAction) {
                super.onComplete(afterAction);
                if (afterAction == null) {
                    return;
                }

                // A null or empty coin list gives 0. Only the first entry's number is sent back in
                // the acknowledgement.
                long coinPopupNo = afterAction.getCoinPopups() == null || afterAction.getCoinPopups().isEmpty() ? 0
                        : afterAction.getCoinPopups().get(0).getCoinPopupNo();
                final boolean hasQuestPopup = afterAction.getQuestPopups() != null && !afterAction.getQuestPopups().isEmpty();

                try {
                    final List<AfterActionPopup> popups = new ArrayList<>();
                    // Only the first quest popup decides the branch. In the center-popup branch no
                    // snackbars are queued, and the acknowledgement sends 0 as the coin popup
                    // number.
                    if (hasQuestPopup && afterAction.getQuestPopups().get(0).isCenterPopup()) {

                        // The user is already on the achievements screen, so no dialog is shown
                        // and the after action is only acknowledged.
                        if (activity instanceof CoinAchievementsActivity) {

                            ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(CoinService.class)
                                    .putAfterAction(new AfterActionParam(0, hasQuestPopup)),
                                    new ToastApiCallback<Void>() {
                                        @Override
                                        public void onComplete(Void param) {
                                            super.onComplete(param);
                                        }
                                    });

                            return;
                        }

                        // Both buttons send the same acknowledgement; the positive button then
                        // also opens the achievements screen.
                        DialogHelper.showConfirm(activity, afterAction.getQuestPopups().get(0).getMessage(),
                                R.string.dlg_quest_tutorial_positive, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(CoinService.class)
                                                .putAfterAction(new AfterActionParam(0, hasQuestPopup)),
                                                new ToastApiCallback<Void>() {
                                                    @Override
                                                    public void onComplete(Void param) {
                                                        super.onComplete(param);
                                                    }
                                                });

                                        CoinAchievementsActivity.start(activity);
                                    }
                                }, R.string.dlg_quest_tutorial_later, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(CoinService.class)
                                                .putAfterAction(new AfterActionParam(0, hasQuestPopup)),
                                                new ToastApiCallback<Void>() {
                                                    @Override
                                                    public void onComplete(Void param) {
                                                        super.onComplete(param);
                                                    }
                                                });
                                    }
                                }, false);
                    } else {

                        // Popups are queued only inside this callback, after the acknowledgement
                        // PUT completes. Coin popups are added before quest popups.
                        ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(CoinService.class)
                                .putAfterAction(new AfterActionParam(coinPopupNo, hasQuestPopup)),
                                new ToastApiCallback<Void>() {
                                    @Override
                                    public void onComplete(Void param) {
                                        super.onComplete(param);
                                        if (afterAction != null && afterAction.getCoinPopups() != null
                                                && !afterAction.getCoinPopups().isEmpty()) {
                                            popups.addAll(afterAction.getCoinPopups());
                                        }
                                        if (afterAction != null && afterAction.getQuestPopups() != null
                                                && !afterAction.getQuestPopups().isEmpty()) {
                                            popups.addAll(afterAction.getQuestPopups());
                                        }
                                        // Runs after the list has been filled, so the anchor and
                                        // tablet flag captured in fetchAfterAction are reused
                                        // here.
                                        enqueuePopups(anchor, popups, isTablet);
                                    }
                                });
                    }
                } catch (Throwable e) {
                    logger.error(String.format("parentActivity(%s)", activity.getClass()), e);
                }
            }
        });
    }

    /**
     * Popup을 Queue에 넣는다. Popup queue는 snackbar를 이용해서 보여주고, 이미 표시된 snackbar는 Dismiss하도록 처리
     */
    private static void enqueuePopups(View anchor, List<AfterActionPopup> popups, boolean isTablet) {
        if (popups != null) {
            for (AfterActionPopup popup : popups) {
                popupQueue.offer(popup);
                break;
            }
        }
        // Removing the old snackbar's callback before dismissing it stops that snackbar from
        // polling the queue. The popup shown below then drives the rest of the chain. On an empty
        // queue poll returns null, and showPopup ignores null.
        dismissPopup();
        showPopup(anchor, popupQueue.poll(), isTablet);
    }

    /**
     * Builds and shows one top snackbar with duration 5000. When it is dismissed with its callback
     * still set, the next queued popup is shown on the same anchor, so the queue drains one entry
     * at a time.
     */
    private static void showPopup(final View anchor, final AfterActionPopup popup, final boolean isTablet) {
        if (anchor == null || popup == null) {
            return;
        }

        snackbar = com.androidadvance.topsnackbar.TSnackbar.make(anchor, R.layout.tsnackbar_coin_layout, popup.getMessage(), 5000)
                .setCallback(new com.androidadvance.topsnackbar.TSnackbar.Callback() {
                    @Override
                    public void onDismissed(com.androidadvance.topsnackbar.TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // Uses the anchor captured when this popup was shown, not the current
                        // screen.
                        if (!popupQueue.isEmpty()) {
                            showPopup(anchor, popupQueue.poll(), isTablet);
                        }
                    }

                    @Override
                    public void onShown(com.androidadvance.topsnackbar.TSnackbar snackbar) {
                        super.onShown(snackbar);
                        // Only coin popups are logged, tagged with their original money type.
                        if (popup instanceof CoinPopup) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.COIN_POPUP,
                                                            new Pair<>("money_type",
                                                                       ((CoinPopup)popup).getMoneyTypeOriginal()));
                        }
                    }
                })
                .setAction(R.string.coin_popup_action_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the callback first, so leaving for the achievements screen does
                        // not show the next queued message.
                        dismissPopup();
                        CoinAchievementsActivity.start(anchor.getContext());
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.COIN_POPUP_MORE_COIN);
                    }
                });
        BaseSnackbarLayout snackbarView = snackbar.getView();
        // Ticket coin popups get the raffle icon; other coin types keep the layout's icon;
        // non-coin popups have the icon cleared with 0, 0.
        if (popup instanceof CoinPopup) {

            if (((CoinPopup) popup).getMoneyType() == CoinPopup.TYPE.TICKET) {
                snackbarView.setIconLeft(R.drawable.ico_raffle_18, 32f);
            }

        } else {
            snackbarView.setIconLeft(0, 0);
        }
        // On phones the top padding equals the status bar height; tablets get 0 because they
        // anchor inside the content view.
        snackbarView.setPadding(0, isTablet ? 0 : ScreenUtil.getInstance().getStatusBarHeight(), 0, 0);
        snackbarView.setBackgroundResource(R.color.coin_payment_toast_background);
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the static field, which holds this snackbar once it has been
                // shown. Its callback stays set, so the next queued popup follows.
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * The field still refers to the dismissed snackbar afterwards, so a later call dismisses it
     * again.
     */
    private static void dismissPopup() {
        if (snackbar != null) {
            snackbar.setCallback((com.androidadvance.topsnackbar.TSnackbar.Callback) null);
            snackbar.dismiss();
        }
    }
}
