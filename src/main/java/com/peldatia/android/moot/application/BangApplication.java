/*
 * Application entry point that wires shared services at startup and runs the server init handshake
 * that decides readiness. onCreate sets up navigation handlers, the environment, image and video
 * loaders, the two API callers with their 400 and 401 response listeners, foreground and
 * background hooks, crash reporting, analytics and country lookup, and then calls
 * fetchInitService. fetchInitService takes a two-key MultiLock and marks a request as running. Its
 * callback stores the answer through applyInitInfo and retries once against the fallback host on
 * error. When the request finishes, it releases the first key and wakes threads blocked in
 * awaitInitialization. isAppReady, acquireLock and isLockHeld read this shared static state.
 */
package com.peldatia.android.moot.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.interceptor.CallbackInterceptor;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.user.Country;
import com.peldatia.android.api.service.bang.entity.user.InitServiceInfo;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.CrashReporter;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.CountryCodeManager;
import com.peldatia.android.commons.util.MultiLock;
import com.peldatia.android.commons.util.NavigationHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.commons.webview.activity.BackPressHandler;
import com.peldatia.android.commons.webview.activity.UrlOpener;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.SplashActivity;
import com.peldatia.android.moot.base.injection.DaggerBangApplicationComponent;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.AppBadgeUtil;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.VideoLoader;

import okhttp3.Request;
import okhttp3.Response;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class BangApplication extends DaggerApplication {
    /**
     * True once applyInitInfo has stored an init answer, and cleared again by the 400 signature
     * listener, so a later isAppReady call can start a new init fetch.
     */
    private static AtomicBoolean sInitialized = new AtomicBoolean(false);
    /**
     * Set when SECOND_LOCK is released, either at once for users without a nickname or not logged
     * in, or later through acquireLock; isAppReady needs it together with sInitialized.
     */
    private static AtomicBoolean sSecondLockHeld = new AtomicBoolean(false);
    /**
     * Taken with both keys when an init round starts: FIRST_LOCK is released when the init request
     * finishes, and SECOND_LOCK by acquireLock or at once for users not signed in with a nickname.
     * fetchInitService starts a round only when isLocked reports false.
     */
    private static MultiLock sLock = new MultiLock(MultiLock.Key.FIRST_LOCK, MultiLock.Key.SECOND_LOCK);
    /** Guards sInitRunning: true from the start of an init request until its first answer. */
    private static final Object sInitMonitor = new Object();
    private static boolean sInitRunning = false;
    /**
     * Default used until applyInitInfo replaces it with the value from the server.
     */
    private static String sNoticeScheme = "moot://lounges/5";
    private static String sQuestionScheme = null;
    private static String sOffTopicScheme = null;
    private static String sFaqScheme = null;
    private static boolean sLoaded = true;
    private static boolean sReady = true;
    private static boolean sTimeSynced = false;

    private Logger logger = Logger.forTag("BangApplication");
    /**
     * Passed to BangApiCaller with getStatusCode 400. getRequest returns null, and a response
     * shows the signature error toast, logs the stored server time offset and then clears it.
     */
    CallbackInterceptor.Listener signatureErrorCallback = new CallbackInterceptor.Listener() {
        @Override
        public Request getRequest() {
            return null;
        }

        @Override
        public void onResponse(Response response) {
            // Dropping sInitialized makes isAppReady false, so readiness needs a fresh init
            // answer, which also writes a new server time offset.
            sInitialized.set(false);
            ToastUtil.postToast(R.string.message_signature_error, Toast.LENGTH_SHORT);

            logger.warn(
                    "Client verification error[400]:" + "timeGap=" + UserPreference.prefs().getApiServerTime());
            UserPreference.prefs().clearApiServerTime();
        }

        @Override
        public int getStatusCode() {
            return 400;
        }

    };
    /**
     * Passed to BangApiCaller with getStatusCode 401. getRequest builds a sign-out request for
     * this device, and onResponse expires the local session.
     */
    CallbackInterceptor.Listener sessionExpiredCallback = new CallbackInterceptor.Listener() {
        AccountService accountService;

        @Override
        public Request getRequest() {
            // The account service is looked up once and then cached in this listener instance.
            if (accountService == null) {
                accountService = BangApiCaller.DirectService.ACCOUNT.get();
            }
            return accountService
                           .signOut(DeviceInfo.getInstance().getDeviceId())
                           .request();
        }

        @Override
        public void onResponse(Response response) {
            expireSession();
        }

        // Clears all account preferences before the API client is rebuilt, so the new client is
        // created after the stored account state is gone. It then opens sign-up from the
        // application context and shows a long toast.
        public void expireSession() {
            AccountPreference.prefs().clearAll();
            BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
            AccountActivity.startSignUpFromContext(ApplicationHolder.getApplication());
            ToastUtil.postToast(R.string.login_session_expired, Toast.LENGTH_LONG);
        }

        @Override
        public int getStatusCode() {
            return 401;
        }
    };
    private TrimMemoryListener trimListener;

    public static void setReady(boolean ready) {
        sReady = ready;
    }

    /**
     * Returns whether init has completed; otherwise starts the init request if it is not running yet.
     */
    public static boolean isAppReady() {
        // fetchInitService always returns false, so this is true only when init has succeeded and
        // SECOND_LOCK has been released. Otherwise the call may start a new init round as a side
        // effect.
        return sInitialized.get() && sSecondLockHeld.get() || fetchInitService();
    }

    /**
     * Releases SECOND_LOCK only while the lock is held and marks it released for isAppReady; when
     * nothing is locked it does nothing.
     */
    public static void acquireLock() {
        if (sLock.isLocked()) {
            sLock.unlock(MultiLock.Key.SECOND_LOCK);
            sSecondLockHeld.set(true);
        }
    }

    public static boolean isInitialized() {
        return sInitialized.get();
    }

    /**
     * Blocks until the running init request (if any) has finished, then returns whether init
     * succeeded. Must not be called on the main thread, which delivers the request's answer.
     */
    public static boolean awaitInitialization() {
        // The loop means a wakeup returns only once sInitRunning is false. An interrupt restores
        // the thread's interrupt flag and reports false.
        synchronized (sInitMonitor) {
            while (sInitRunning) {
                try {
                    sInitMonitor.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return sInitialized.get();
    }

    public static boolean isLockHeld() {
        return sLock.isLocked();
    }

    public static String getNoticeScheme() {
        return sNoticeScheme;
    }

    public static String getFaqScheme() {
        return sFaqScheme;
    }

    /**
     * find the loungeId and boardId from Off-topic scheme. return null if anything is wrong.
     */
    public static Pair<Long, Long> parseOffTopicIds() {
        // Returns null when init has not supplied an off-topic scheme.
        if (StringUtils.isNotEmpty(sOffTopicScheme)) {
            Uri uri = Uri.parse(sOffTopicScheme);
            String host = uri.getHost();
            ArrayList<String> paths = new ArrayList<>(uri.getPathSegments());
            if (!StringUtils.contains(host, "web.example")) {
                paths.add(0, host);
            }

            long loungeId = 0;
            long boardId = 0;
            // Each lounges or boards segment takes the segment after it as its id, and a later
            // match overwrites an earlier one. A trailing keyword or a non-numeric id throws; the
            // exception is caught and printed, and the loop goes on. The example gives loungeId 12
            // and boardId 34.
            for (int i = 0; i < paths.size(); i++) {
                try {
                    String path = paths.get(i);
                    if (StringUtils.isEqual("lounges", path)) {
                        loungeId = Long.valueOf(paths.get(i + 1));
                    } else if (StringUtils.isEqual("boards", path)) {
                        boardId = Long.valueOf(paths.get(i + 1));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // Both ids must be positive, so a missing, zero or negative id gives null.
            if (loungeId > 0 && boardId > 0) {
                return new Pair<>(loungeId, boardId);
            }
        }

        return null;
    }

    public static boolean isLoaded() {
        return sLoaded;
    }

    public static void setLoaded(boolean loaded) {
        BangApplication.sLoaded = loaded;
    }

    public static boolean isTimeSynced() {
        return sTimeSynced;
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerBangApplicationComponent.builder().create(this);
    }

    /**
     * Stores one init answer. It marks init as done, copies the four schemes, saves the API host
     * proxy with its expiry reset to 0, records the server clock offset, starts preloading, and
     * rebuilds the BangApiCaller client last.
     */
    public static void applyInitInfo(InitServiceInfo initServiceInfo) {
        sInitialized.set(true);
        sNoticeScheme = initServiceInfo.getNoticeScheme();
        sQuestionScheme = initServiceInfo.getQuestionScheme();
        sOffTopicScheme = initServiceInfo.getOffTopicScheme();
        sFaqScheme = initServiceInfo.getFaqScheme();
        UserPreference.prefs().setApiHostProxy(initServiceInfo.getApiServer());
        UserPreference.prefs().setApiProxyExpiredTime(0L);
        // The offset is the server's now minus the device's current epoch milliseconds. For
        // example, a server now of 1,000,500 against a device value of 1,000,000 stores 500; a
        // device clock running ahead gives a negative value.
        UserPreference.prefs().setApiServerTime(
                initServiceInfo.getNow() - new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis());
        BangApiCaller.startPreload();
        BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
    }

    public static boolean fetchInitService() {
        // A second call during a running round does nothing and queues no request.
        if (!sLock.isLocked()) {
            sLock.lock(MultiLock.Key.ALL);
            sSecondLockHeld.set(false);
            // sInitRunning is set under the monitor before the request is queued, so a call to
            // awaitInitialization made after this point waits for the answer.
            synchronized (sInitMonitor) {
                sInitRunning = true;
            }
            // For users without a nickname or not logged in, SECOND_LOCK is released at once and
            // its flag set, leaving only FIRST_LOCK held until the request finishes.
            if (!UserInfo.hasNickname() || !AccountAuthManager.isLoggedIn()) {
                sSecondLockHeld.set(true);
                sLock.unlock(MultiLock.Key.SECOND_LOCK);
            }

            requestInit(new ToastApiCallback<InitServiceInfo>() {
                long startTime = 0L;

                @Override
                public void onComplete(InitServiceInfo initServiceInfo) {
                    super.onComplete(initServiceInfo);
                    applyInitInfo(initServiceInfo);
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                    // Retries once against the fallback endpoint unless the primary host already
                    // is the fallback host. The retry's callback only applies the answer; it does
                    // not touch the lock or sInitRunning, which only this callback's onPostExecute
                    // changes.
                    if (!ServerEndpoint.BANG_API.getHost().equals(ServerEndpoint.FALLBACK_BANG_API.getHost())) {
                        requestInit(new ToastApiCallback<InitServiceInfo>() {
                            @Override
                            public void onComplete(InitServiceInfo initServiceInfo) {
                                super.onComplete(initServiceInfo);
                                applyInitInfo(initServiceInfo);

                            }
                        }, true);
                    }
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // Start time for the session duration reported in onPostExecute.
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onPostExecute(boolean isSuccess) {
                    // Does not check isSuccess. It reports the elapsed time, releases FIRST_LOCK,
                    // then clears sInitRunning and wakes every thread waiting in
                    // awaitInitialization.
                    super.onPostExecute(isSuccess);
                    AnalyticsHelper.setSessionDuration(System.currentTimeMillis() - startTime);
                    sLock.unlock(MultiLock.Key.FIRST_LOCK);
                    synchronized (sInitMonitor) {
                        sInitRunning = false;
                        sInitMonitor.notifyAll();
                    }
                }
            }, false);
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // 멀티덱스 초기화
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because the callbacks in this class reach the application through
        // ApplicationHolder.getApplication().
        ApplicationHolder.init(this);
        StorageFactory.init(this);

        // When the current task holds one activity, back opens MainActivity with NEW_TASK and
        // CLEAR_TOP, finishes the current activity and returns true as handled; otherwise it
        // returns false.
        NavigationHelper.getInstance().setBackPressHandler(new BackPressHandler() {
            @Override
            public boolean handleBack(Activity activity) {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
                if (taskList.get(0).numActivities == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
        NavigationHelper.getInstance().setUrlOpener(new UrlOpener() {
            @Override
            public void openUrl(Activity activity, String url) {
                // A null intent from BridgeActivity means nothing is opened. With more than one
                // activity in the task, setFlags replaces any flags the builder set with CLEAR_TOP
                // and SINGLE_TOP.
                Intent intent = BridgeActivity.buildIntentForUrl(activity, url);
                if (intent != null) {
                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
                    if (taskList.get(0).numActivities > 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    activity.startActivity(intent);
                }
            }
        });

        // Kept so that onTrimMemory can forward memory trim levels.
        trimListener = com.peldatia.android.moot.util.ForegroundTracker.getInstance().register(this);

        // Moot 은 real 만 사용.
        BuildEnvironment.setConfig(new RealEnvironmentConfig());
        // The config and version are set before Logger, CrashReporter and the log tag choice below
        // read them from BuildEnvironment.
        BuildEnvironment.getInstance().setVersion("3.8.1");

        ImageUrlResizer.init(this);
        ImageLoader.init(this, new ImageUrlResizer());
        VideoLoader.init(this, new BandVideoServiceAdapter());

        // Both API callers are initialized before the lifecycle tracker below, whose field
        // initializer calls BangApiCaller.getInstance() when the tracker is constructed.
        ApiCaller.init(ApiClientFactory.createApiClient(this));
        BangApiCaller.init(
                ApiClientFactory.createApiClient(this),
                sessionExpiredCallback,
                signatureErrorCallback);
        DialogHelper.setDefaultTheme(R.style.CustomDialog_SimpleLayout_Theme_GTF);
        DialogHelper.setDefaultLayout(R.style.CustomDialog_SimpleLayout_Layout_GTF);

        this.registerActivityLifecycleCallbacks(new ForegroundTracker() {

            private EtcService etcService = BangApiCaller.getInstance().create(EtcService.class);
            // Set on background, then checked and reset on the next foreground.
            long backgroundTime = 0;

            @Override
            void onForeground(Activity activity) {
                long currentTime = System.currentTimeMillis();

                if (activity instanceof MainActivity) {
                    //앱이 백그라운드에 있다가 들어왔을 앱들은 체크
                    final BuildEnvironment.BuildType buildType = BuildEnvironment.getInstance().getBuildType();
                    // A return to MainActivity after a long background refreshes its current tab:
                    // after more than 60,000 ms on DEV builds, or more than 10,800,000 ms (3
                    // hours) otherwise. A backgroundTime of 0 means no background was recorded, so
                    // the first foreground never refreshes.
                    if (backgroundTime != 0 && currentTime - backgroundTime >
                                                       (buildType == BuildEnvironment.BuildType.DEV ? 60 * 1000 : 3 * 60 * 60 * 1000)) {
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.refreshCurrentTab();
                    }
                }

                backgroundTime = 0;
                refreshAppBadges(activity);
                performLaunchQuest(activity);
            }

            @Override
            void onBackground(Activity activity) {
                refreshAppBadges(activity);
                backgroundTime = System.currentTimeMillis();
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.APP_BG);
            }

            /**
             * 앱 기동 퀘스트 수행
             *
             * @param activity 현재 엑티비티
             */
            private void performLaunchQuest(Activity activity) {
                // No quest runs for users without a nickname, or on SplashActivity or
                // MainActivity.
                if (!UserInfo.hasNickname()) {
                    return;
                }
                if (activity instanceof SplashActivity) {
                    return;
                }
                if (activity instanceof MainActivity) {
                    return;
                }
                CoinPopupHelper.performQuest(activity, QuestV2.QUEST_CODE.LAUNCH_APP);
            }

            // Uses the same guards as performLaunchQuest; otherwise it fetches the badge counts
            // and, on success, sets the app badge to their total.
            private void refreshAppBadges(final Activity activity) {
                if (!UserInfo.hasNickname()) {
                    return;
                }
                if (activity instanceof SplashActivity) {
                    return;
                }
                if (activity instanceof MainActivity) {
                    return;
                }
                ApiCallExecutor.getInstance().enqueue(
                        etcService.getAppBadges(), new ToastApiCallback<AppBadges>() {
                            @Override
                            public void onComplete(AppBadges appBadges) {
                                super.onComplete(appBadges);
                                AppBadgeUtil.setBadgeCount(activity, appBadges.getAllCount());
                            }
                        }
                                              );
            }
        });

        Logger
                .setEnabled(BuildEnvironment.getInstance().isLogEnabled());
        String logTag;
        // REAL builds report crashes under the release tag, and every other build type under the
        // dev tag.
        if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.REAL) {
            logTag = "MOOT_android";
        } else {
            logTag = "MOOT_android_dev";
        }
        CrashReporter.init(this, new CrashReporter.LogTag(logTag),
                           BuildEnvironment.getInstance().getVersion(),
                           String.valueOf(UserInfo.getUserNo()));

        AnalyticsHelper.init(this);

        AccountAuthManager.init(false);

        // The resolver asks the server for the country by IP. Success passes the country on and
        // failure calls onFailure; in both cases the BangApiCaller client is rebuilt afterwards.
        CountryCodeManager
                .init(this, new CountryCodeManager.CountryResolver() {
                    @Override
                    public void resolve(final CountryCodeManager.CountryCallback setCountryCallback) {

                        final VerificationService countryService = (VerificationService) BangApiCaller.DirectService.VERIFICATION
                                                                           .get();
                        ApiCallExecutor.getInstance()
                                .enqueue(countryService.getCountryCodeByIp(), new ToastApiCallback<Country>() {
                                    @Override
                                    public void onComplete(Country country) {
                                        super.onComplete(country);
                                        setCountryCallback.onCountry(country.getCountry());

                                        BangApiCaller.setApiConfig(
                                                ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
                                    }

                                    @Override
                                    public void onError(ApiError e) {
                                        super.onError(e);
                                        setCountryCallback.onFailure();

                                        BangApiCaller.setApiConfig(
                                                ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
                                    }
                                });
                    }
                });

        // Runs late in onCreate, after the API callers and AccountAuthManager that it uses are
        // initialized.
        fetchInitService();

        PinnedLoungeHelper.loadPinnedLounges();

        io.branch.referral.Branch.getAutoInstance(this); // brance init
    }

    private static void requestInit(ToastApiCallback<InitServiceInfo> callback, boolean fallback) {
        // When fallback is true, a VerificationService bound to FALLBACK_BANG_API is built; when
        // it is false, the shared direct verification service is used.
        if (fallback) {
            VerificationService initService = BangApiCaller.getInstance()
                                                      .create(VerificationService.class, ServerEndpoint.FALLBACK_BANG_API);
            ApiCallExecutor.getInstance().enqueue(initService.getInitApi(), callback);
        } else {
            VerificationService initService = BangApiCaller.DirectService.VERIFICATION.get();
            ApiCallExecutor.getInstance().enqueue(initService.getInitApi(), callback);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards only when the tracker registration in onCreate returned a listener.
        if (trimListener != null) {
            trimListener.onMemoryTrim(level);
        }
    }

    public interface TrimMemoryListener {
        void onMemoryTrim(int level);
    }

    /**
     * Fixed production environment: phase real, debug off, release on.
     */
    private class RealEnvironmentConfig implements BuildEnvironment.Config {
        @Override
        public String getPhase() {
            return "real";
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean isReleaseMode() {
            return true;
        }
    }
}
