/*
 * Routes each built log either to an immediate upload or into the local store, and triggers the
 * batch upload of stored logs. sendLog picks the route. Stored logs are counted in a static
 * counter, and once enough have built up scheduleJob starts the upload through JobScheduler where
 * it is supported, or through the started service otherwise. Direct uploads run one at a time on a
 * shared single-thread executor.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.base.statics.jackpot.db.JackpotLogRealmDao;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JackpotLogSendManager {
    private static final Logger logger = Logger.forTag("JackpotLogSendManager");
    /**
     * The id is fixed, so scheduling again replaces a pending job with the same id rather than
     * adding another.
     */
    private static int jobId = 2001;
    private static ExecutorService executor = null;

    private static void scheduleJob() {
        Context context = ApplicationHolder.getApplication();
        if (context == null) {
            return;
        }
        try {
            if (DeviceUtil.supportsJobScheduler()) {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context, JackpotLogCollectJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
                scheduler.schedule(jobInfo);
            } else {
                context.startService(new Intent(context, JackpotLogCollectSendService.class));
            }
        } catch (Throwable t) {
            // Scheduling failures are only logged, so they never reach the caller that saved the
            // log.
            logger.logError(t);
        }
    }
    public static void saveLog(Map<String, Object> params) {
        JackpotLogRealmDao.getInstance().insertLogAsync(params);
    }

    private static long scheduleCounter = 0;

    // Schedules an upload of the collected logs once more than 50 have been saved
    private static void tickSchedule() {
        // Starting from 0, calls 1 to 51 raise the count to 51 and the 52nd call schedules, so one
        // upload follows every 52 stored logs.
        if (scheduleCounter > 50) {
            scheduleCounter = 0;
            scheduleJob();
        } else {
            scheduleCounter++;
        }
    }



    private static void sendDirectly(Map<String, Object> params) {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
        DirectSendTask task = new DirectSendTask(params);
        executor.submit(task);
    }

    public static void sendLog(Map<String, Object> params, LogBuilder.SendMode sendMode) {
        if (params.isEmpty()) {
            return;
        }
        try {
            if (BuildEnvironment.getInstance().isCollectSendEnabled()) {
                // With collect sending disabled, both modes upload right away.
                switch (sendMode) {
                    case DIRECT:
                        sendDirectly(params);
                        break;
                    case COLLECT:
                        saveLog(params);
                        tickSchedule();
                        break;
                }
            } else {
                sendDirectly(params);
            }
        } catch (Exception e) {
            logger.logError(e);
        }
    }
    public static void resetAndScheduleJob(){
        // Resetting the count means the next automatic schedule comes 52 stored logs later.
        scheduleCounter=0;
        scheduleJob();
    }

}
