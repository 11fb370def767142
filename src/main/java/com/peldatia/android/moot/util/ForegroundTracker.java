/*
 * Tracks the app's returns to the foreground using activity lifecycle callbacks, a screen-off
 * broadcast and UI-hidden memory trims. The screen-off receiver and onMemoryTrim set
 * needsResumeHandling. The next onActivityResumed clears that flag, sets justResumed and sends the
 * active-user stat, while later resumes only clear justResumed. Activity creation, screen-off, and
 * a stop followed by a pending flag flush the pending analytics. Nothing fires until register is
 * called with the application.
 */
package com.peldatia.android.moot.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.List;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks, BangApplication.TrimMemoryListener {
    /**
     * Starts true, so the first resume after process start counts as a foreground entry.
     */
    private boolean needsResumeHandling = true;
    private boolean justResumed = false;

    private static class InstanceHolder {
        /**
         * The JVM initializes this holder class once, on the first getInstance call, which creates
         * the single instance lazily.
         */
        private static final ForegroundTracker instance = new ForegroundTracker();
    }

    public static ForegroundTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 현재 Foreground인지 여부를 Activity Lifecycle을 이용하여 추적하는 클래스입니다.
     */
    public ForegroundTracker register(BangApplication application) {
        application.registerActivityLifecycleCallbacks(this);
        registerScreenOffReceiver(application);
        return this;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AnalyticsHelper.flushJackpot();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first resume after a background signal takes this branch; moving between the
        // app's own activities takes the else branch.
        if (needsResumeHandling) {
            needsResumeHandling = false;
            //-- 이전 상태가 백그라운드였을 때에만.
            justResumed = true;

            // active user 통계를 여기서 쌓는다.
            AnalyticsHelper.sendActiveUserStat();
        } else {
            justResumed = false;
        }
    }

    public ComponentName getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentInfo = null;
        // From Lollipop on, getAppTasks lists only this app's tasks, and the first task's top
        // activity is returned. Older versions ask for the single most recent running task. The
        // result is null when no task is found.
        if (DeviceUtil.isLollipopOrAbove()) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null && appTasks.size() > 0) {
                componentInfo = appTasks.get(0).getTaskInfo().topActivity;
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
            if (taskInfos != null && taskInfos.size() > 0) {
                componentInfo = taskInfos.get(0).topActivity;
            }
        }

        return componentInfo;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check runs 500 ms after the stop, so it sees a UI-hidden trim or screen-off that
        // arrived within that window. While the app stays in the foreground the flag remains false
        // and nothing is flushed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getNeedsResumeHandling()) {
                    AnalyticsHelper.flushJackpot();
                }
            }
        }, 500);
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void registerScreenOffReceiver(Application application) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                // Screen off counts as leaving the foreground, so the next resume is handled as a
                // return.
                needsResumeHandling = true;
                AnalyticsHelper.flushJackpot();
            }
        };
        application.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onMemoryTrim(int level) {
        // Only TRIM_MEMORY_UI_HIDDEN, raised when all of the app's UI is hidden, marks the app as
        // backgrounded; other trim levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            needsResumeHandling = true;
        }
    }

    public boolean getNeedsResumeHandling() {
        return needsResumeHandling;
    }
}
