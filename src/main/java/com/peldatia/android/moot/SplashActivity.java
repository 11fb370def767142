/*
 * Shows the launch screen, plays a scene transition with a randomly chosen character quote, and
 * decides which screen opens next. On first start it locks all four keys of a MultiLock and starts
 * four startup tasks: a Branch session read, a lounge lookup for redirect extras, an install
 * referrer read and a clipboard referrer read. Each task releases its own key when it finishes,
 * and also releases it at once when it is skipped. A repeating delayed check on the main-thread
 * handler waits until no key is held. It then starts redirectIntent, or an intent resolved from
 * redirectUrl, or MainActivity, waiting for application initialization first when needed. The
 * callbacks share redirectUrl, so whichever referrer callback writes it last decides the URL.
 */
package com.peldatia.android.moot;

import static com.peldatia.android.commons.util.MultiLock.Key.ALL;
import static com.peldatia.android.commons.util.MultiLock.Key.FIRST_LOCK;
import static com.peldatia.android.commons.util.MultiLock.Key.FOURTH_LOCK;
import static com.peldatia.android.commons.util.MultiLock.Key.SECOND_LOCK;
import static com.peldatia.android.commons.util.MultiLock.Key.THIRD_LOCK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.JsonUtils;
import com.peldatia.android.commons.util.MultiLock;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LevelPointManager;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.helper.ReferrerHelper;
import com.peldatia.android.moot.util.UserInfo;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Scene over splash_bg entered in initView, so TransitionManager has a current scene to leave
     * when showSayingScene runs.
     */
    Scene scene;

    ViewGroup splashBackground;
    private static Logger logger = Logger.forTag("SplashActivity");
    private Handler handler;
    /**
     * One key per startup task: FIRST for the install referrer, SECOND for the clipboard referrer,
     * THIRD for the Branch session and FOURTH for the lounge lookup; the launch proceeds only once
     * all four are released.
     */
    MultiLock locks = new MultiLock(FIRST_LOCK, SECOND_LOCK, THIRD_LOCK, FOURTH_LOCK);

    /**
     * Written by the lounge lookup callback; when non-null it is started instead of anything
     * derived from redirectUrl.
     */
    Intent redirectIntent = null;
    /**
     * Last non-empty URL written by the Branch, install-referrer or clipboard callback; it is
     * turned into an intent only when redirectIntent is null.
     */
    String redirectUrl = null;

    /**
     * onStart runs again each time the activity returns to the foreground; this flag keeps
     * handleLaunchIntent to one run per instance, so the locks are not taken again and no second
     * start loop is scheduled.
     */
    private boolean launchHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.splashTheme_after);
        AnalyticsHelper.markSessionStart();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // Bound to the main looper, so the checks posted by scheduleStart run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        setContentView(R.layout.act_splash_bang);

        // Runs after setContentView because it looks up splash_bg in the inflated layout.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, unlike the launch handling just below.
        initAnalytics(getBaseContext());

        if (!launchHandled) {
            launchHandled = true;
            handleLaunchIntent();
        }
    }

    private void showSaying() {
        // pickSaying is nullable, so nothing is shown when it returns null.
        Pair<Integer, Pair<String, String>> pair = pickSaying();
        if (pair != null) {
            showSayingScene(pair.first, pair.second.first, pair.second.second);
        }
    }

    /**
     * Builds three tables indexed 0 to 3: character names, frame-animation drawables, and a pair
     * of quote string ids per character. It picks one character and one of its two quotes at
     * random, then returns (drawable id, (quote text, author line)). For example, characterIdx 2
     * with sayingIdx 1 gives frame_anim_penny, the text of splash_saying_penny_02, and the penny
     * name formatted as "- name -". The three tables must keep the same length and order.
     */
    @Nullable
    private static Pair<Integer, Pair<String, String>> pickSaying() {
        SparseArray<Pair<Integer, Integer>> sayings = new SparseArray<Pair<Integer, Integer>>();

        List<String> characterName = new ArrayList<String>();
        List<Integer> characterImageResId = new ArrayList<Integer>();

        characterName.add(ResourceUtil.getString(R.string.splash_saying_name_gizmo));
        characterName.add(ResourceUtil.getString(R.string.splash_saying_name_spike));
        characterName.add(ResourceUtil.getString(R.string.splash_saying_name_penny));
        characterName.add(ResourceUtil.getString(R.string.splash_saying_name_bart));

        characterImageResId.add(R.drawable.frame_anim_gizmo);
        characterImageResId.add(R.drawable.frame_anim_spike);
        characterImageResId.add(R.drawable.frame_anim_penny);
        characterImageResId.add(R.drawable.frame_anim_bart);

        sayings.put(0, new Pair<Integer, Integer>(R.string.splash_saying_gizmo_01, R.string.splash_saying_gizmo_02));
        sayings.put(1, new Pair<Integer, Integer>(R.string.splash_saying_spike_01, R.string.splash_saying_spike_02));
        sayings.put(2, new Pair<Integer, Integer>(R.string.splash_saying_penny_01, R.string.splash_saying_penny_02));
        sayings.put(3, new Pair<Integer, Integer>(R.string.splash_saying_bart_01, R.string.splash_saying_bart_02));

        // nextInt(4) yields 0 to 3, matching the four table entries; adding a character means
        // raising this bound and the one in the check below.
        int characterIdx = new Random().nextInt(4);

        if (characterIdx >= 0 && characterIdx < 4) {
            int sayingIdx = new Random().nextInt(2);
            Pair<Integer, Integer> sayingResId = sayings.get(characterIdx);
            int charResId = characterImageResId.get(characterIdx);
            String characterNameStr = characterName.get(characterIdx);
            // sayingIdx 0 takes the first quote id of the pair and 1 takes the second.
            Pair<String, String> calledSaying = new Pair<String, String>(ResourceUtil.getString(sayingIdx == 0 ? sayingResId.first : sayingResId.second), String.format("- %s -", characterNameStr));

            return new Pair<Integer, Pair<String, String>>(charResId, calledSaying);
        }

        return null;
    }

    /**
     * Starts from a MainActivity intent. A non-empty URL that BridgeActivity can turn into an
     * intent replaces it, and the session start mark is then cleared, the same call
     * TutorialActivity.onResume makes after it logs launch timing.
     */
    private Intent resolveIntent(String redirectUrl) {
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        if (StringUtils.isNotEmpty(redirectUrl)) {
            Intent intent = BridgeActivity.buildIntentForUrl(SplashActivity.this, redirectUrl);
            if (intent != null) {
                mainIntent = intent;
                AnalyticsHelper.clearSessionStart();
            }
        }
        return mainIntent;
    }

    /**
     * Fires after delayTime. If any lock is still held at that moment, another attempt is
     * scheduled after the same delay.
     */
    private void scheduleStart(final long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the retry loop once the activity is closing.
                if (isFinishing()) return;
                if (!locks.isUnlocked()) {
                    scheduleStart(delayTime);
                    return;
                }
                // The launch runs on a new single-thread executor for each attempt because
                // awaitInitialization below may block. shutdown accepts no further tasks and lets
                // the thread end after this one.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The locks are checked again on the worker thread before the next intent
                        // is chosen.
                        if (locks.isUnlocked()) {
                            Intent toStart;
                            if (redirectIntent != null) {
                                toStart = redirectIntent;
                            } else {
                                toStart = resolveIntent(redirectUrl);
                            }

                            // Tags the launch with from_where 11, the same value
                            // TutorialActivity.goToMain sets.
                            toStart.putExtra("from_where", 11);
                            // When the application is already initialized, the next screen starts
                            // straight away. Otherwise this thread blocks in awaitInitialization
                            // and starts the screen only when that returns true. If it returns
                            // false, nothing is started.
                            if (BangApplication.isInitialized()) {
                                if (UserInfo.isLoggedIn()) {
                                    AccountAuthManager.syncAccount();
                                }
                                startActivity(toStart);
                                finish();
                                overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                            } else {
                                if (BangApplication.awaitInitialization()) {
                                    if (UserInfo.isLoggedIn()) {
                                        AccountAuthManager.syncAccount();
                                    }

                                    // The activity may have closed while this thread was waiting
                                    // for initialization, so it is checked again before starting.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    startActivity(toStart);
                                    finish();
                                    overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                                }
                            }
                        }
                    }
                });
                executor.shutdown();
            }
        }, delayTime);
    }

    /**
     * Enters a scene for the same layout over splash_bg, which gives showSayingScene a starting
     * scene to transition from. A tap anywhere on the background posts a point through
     * LevelPointManager.
     */
    public void initView() {
        splashBackground =
            (ViewGroup)findViewById(R.id.splash_bg);

        scene = Scene.getSceneForLayout(splashBackground, R.layout.act_splash_bang, this);
        scene.enter();

        findViewById(R.id.splash_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelPointManager.getInstance().postSplashTabPoint();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The saying is shown each time the window gains focus, so the transition starts only once
        // the window is on screen.
        if (hasFocus) {
            showSaying();
        }
    }

    /**
     * Switches splash_bg to the act_splash_moot_family layout. The enter action fills in the
     * character image, quote and author after the new views exist. The three transitions run
     * together: the logo bounds change over 600 ms, the character, quote and author fade in from
     * 300 ms to 1100 ms, and the quote and author slide in from the right over 800 ms.
     */
    private void showSayingScene(@DrawableRes final int drawableId, @NonNull final String script, @NonNull final String author) {
        final Scene familyScene = Scene.getSceneForLayout(splashBackground, R.layout.act_splash_moot_family, this);
        familyScene.setEnterAction(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = ResourceUtil.getDrawable(drawableId);
                ((ImageView)familyScene.getSceneRoot().findViewById(R.id.splash_charactor)).setImageDrawable(drawable);
                // Only a frame animation has to be started explicitly; other drawables are shown
                // as they are.
                if(drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable)drawable).start();
                }
                ((TextView)familyScene.getSceneRoot().findViewById(R.id.script)).setText(script);
                ((TextView)familyScene.getSceneRoot().findViewById(R.id.author)).setText(author);

            }
        });

        TransitionSet scaleTransition = new TransitionSet();

        Transition scaleDown = new ChangeBounds();
        scaleDown.setDuration(600);
        scaleDown.addTarget(R.id.splash_logo);
        scaleDown.setInterpolator(new DecelerateInterpolator());

        Slide transition = new Slide();
        transition.setSlideEdge(Gravity.RIGHT);
        transition.setDuration(800);
        transition.addTarget(R.id.script);
        transition.addTarget(R.id.author);
        transition.setInterpolator(new DecelerateInterpolator());

        Transition fadeIn = new Fade();
        fadeIn.setStartDelay(300);
        fadeIn.setDuration(800);
        fadeIn.addTarget(R.id.splash_charactor);
        fadeIn.addTarget(R.id.script);
        fadeIn.addTarget(R.id.author);
        fadeIn.setInterpolator(new AccelerateInterpolator());

        scaleTransition.addTransition(scaleDown);
        scaleTransition.addTransition(fadeIn);
        scaleTransition.addTransition(transition);

        scaleTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);

        TransitionManager.go(familyScene, scaleTransition);
    }

    /**
     * Logs the splash scene-enter event and initializes a tracking SDK with the given context;
     * onStart calls this each time it runs.
     */
    public static void initAnalytics(Context context) {
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SPLASH);
        com.cydaren.sdk.core.AppTracker.initialize(context, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /**
     * Reads the redirect extras, using -1 when an extra is absent, then takes the locks, schedules
     * the start check and starts the four startup tasks.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();

        long redirectLoungeNo = intent.getLongExtra("redirect_lounge_no", -1);
        final long redirectBoardNo = intent.getLongExtra("redirect_board_no", -1);
        final String redirectAdsource = intent.getStringExtra("redirect_adsource");

        // Starting the next screen waits until every startup task has released its lock.
        locks.lock(ALL);

        // The next screen opens at least 2 seconds after start, once all four tasks have
        // finished.
        scheduleStart(2000);

        // The Branch session is read only until the install-referrer flag is set. The flag is set
        // in the finally block, so later launches skip this and release THIRD_LOCK straight away.
        if (!UserPreference.prefs().isInstallRefererLogged()) {
            Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject jsonObject, BranchError error) {
                    try {
                        if (error != null) {
                            logger.warn("BRANCH SDK", error.getMessage());
                            return;
                        }

                        // A landingUrl whose parsed lounge id is positive pins that lounge and
                        // makes it the home LFG lounge. The URL itself becomes redirectUrl even
                        // when it holds no lounge id.
                        String landingUrl = JsonUtils.getString(jsonObject, "landingUrl");

                        if (StringUtils.isEmpty(landingUrl)) return;

                        Pair<Long, Long> pair = BridgeActivity.parseLoungeAndBoardIds(Uri.parse(landingUrl));

                        if (pair != null && pair.first > 0) {
                            PinnedLoungeHelper.pinLounge(true, pair.first, null);
                            LoungePreference.prefs().setHomeLfgLoungeNo(pair.first);
                        }

                        if (StringUtils.isNotEmpty(landingUrl)) {
                            redirectUrl = landingUrl;
                        }
                    } catch (Throwable t) {
                        logger.logError(t);
                    } finally {
                        // finally also runs after the early returns for an error or an empty URL,
                        // so the flag is always set and the lock is always released.
                        UserPreference.prefs().setInstallRefererLogged(true);
                        locks.unlock(THIRD_LOCK);
                    }
                }
            }, getIntent().getData(), this);
        } else {
            locks.unlock(THIRD_LOCK);
        }

        // The lookup runs only when both extras are positive, so the -1 defaults skip it.
        if (redirectLoungeNo > 0 && redirectBoardNo > 0) {
            LoungeService loungeService = (LoungeService) BangApiCaller.PreloadSkipService.LOUNGE.get();
            final long finalRedirectLoungeNo = redirectLoungeNo;

            ApiCallExecutor.getInstance().enqueue(loungeService.getLounge(redirectLoungeNo), new ToastApiCallback<Lounge>() {
                @Override
                public void onComplete(Lounge loungeId) {
                    super.onComplete(loungeId);

                    // If the fetched lounge's LFG board equals the requested board, MainActivity
                    // opens on main tab 1 with this lounge as the recommend target, and SINGLE_TOP
                    // with CLEAR_TOP reuses an existing instance. A null lounge or a different
                    // board falls through to a board intent built by BridgeActivity.
                    if (loungeId != null && loungeId.getLfgBoardNo() == redirectBoardNo) {
                        redirectIntent = new Intent(SplashActivity.this, MainActivity.class);
                        redirectIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        redirectIntent.putExtra("main_tab", 1);
                        redirectIntent.putExtra("lfg_recommend_target", finalRedirectLoungeNo);
                        redirectIntent.putExtra("lfg_tab_seq", 0);
                    } else {
                        redirectIntent = BridgeActivity.buildBoardIntent(
                            SplashActivity.this, finalRedirectLoungeNo, redirectBoardNo, null, null, redirectAdsource);
                    }
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);

                    // The key is released here rather than in onComplete, and it is released
                    // whatever success value is passed.
                    locks.unlock(FOURTH_LOCK);
                }
            });
        } else {
            locks.unlock(FOURTH_LOCK);
        }
        // A referrer whose parsed lounge id is positive pins that lounge, and any non-empty
        // referrer becomes redirectUrl. FIRST_LOCK is released in finally on every path.
        ReferrerHelper.startInstallReferrer(this, new ReferrerHelper.ReferrerCallback() {
            @Override
            public void onReferrerResult(String referrer, ReferrerSource source) {
                try {
                    // An empty referrer returns early; finally still releases the lock.
                    if (!StringUtils.isNotEmpty(referrer)) return;

                    Pair<Long, Long> pair = BridgeActivity.parseLoungeAndBoardIds(Uri.parse(referrer));

                    if (pair != null && pair.first > 0) {
                        PinnedLoungeHelper.pinLounge(true, pair.first, null);
                    }

                    if (StringUtils.isNotEmpty(referrer)) {
                        redirectUrl = referrer;
                    }
                } catch (Throwable t) {
                    logger.logError(t);
                } finally {
                    locks.unlock(FIRST_LOCK);
                }
            }
        });

        // Same handling for a clipboard referrer, except the lounge is pinned only for the
        // ReferrerSource.FACEBOOK source. Any non-empty referrer still becomes redirectUrl, and
        // SECOND_LOCK is released in finally.
        ReferrerHelper.handleClipboardReferrer(this, new ReferrerHelper.ReferrerCallback() {
            @Override
            public void onReferrerResult(String referrer, ReferrerSource source) {
                try {
                    if (!StringUtils.isNotEmpty(referrer)) return;

                    if (source == ReferrerHelper.ReferrerCallback.ReferrerSource.FACEBOOK) {
                        Pair<Long, Long> pair = BridgeActivity.parseLoungeAndBoardIds(Uri.parse(referrer));

                        if (pair != null && pair.first > 0) {
                            PinnedLoungeHelper.pinLounge(true, pair.first, null);
                        }
                    }

                    if (StringUtils.isNotEmpty(referrer)) {
                        redirectUrl = referrer;
                    }
                } catch (Throwable t) {
                    logger.logError(t);
                } finally {
                    locks.unlock(SECOND_LOCK);
                }
            }
        });
    }
}
