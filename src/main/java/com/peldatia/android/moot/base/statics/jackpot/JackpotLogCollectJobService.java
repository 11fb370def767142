/*
 * Runs collected-log uploads as a JobScheduler job. Each start either submits a CollectSendTask on
 * a single-thread executor or, when one is already running, queues a placeholder entry. The shared
 * callback drains one entry per finished task by starting another upload pass, and when the queue
 * is empty or a task fails it shuts the executor down and reports the job finished. currentTask
 * serves only as the busy flag for this ordering.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.peldatia.android.commons.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
public class JackpotLogCollectJobService extends JobService {
    Logger logger = Logger.forTag("JackpotLogCollectJobService");
    private ExecutorService executor = null;
    private ConcurrentLinkedQueue<PendingJobEntry> sendWaitQueue = new ConcurrentLinkedQueue<>();
    private CollectSendTask currentTask = null;
    /**
     * Holds the parameters of the most recent start; jobFinished is reported with these.
     */
    JobParameters jobParams;

    private JackpotLogCollectSendService.SendCallback sendCallback = new JackpotLogCollectSendService.SendCallback() {
        @Override
        public void onSendCompleted(long taskKey) {

            logger.d("JackpotLog Send Completed. Task key=%s,SendWaitQueue Size=%s ", taskKey, sendWaitQueue.size());
            if (sendWaitQueue.isEmpty()) {
                stopSending();
            } else {
                // The entry carries no data; its only role is to trigger one more upload pass
                // after the current one.
                PendingJobEntry job = sendWaitQueue.poll();
                if (null != job) {
                    startSendTask();
                } else {
                    stopSending();
                }
            }
        }

        @Override
        public void onSendFailed(long taskKey) {
            stopSending();
        }
    };

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        if (currentTask == null) {
            startSendTask();
        } else {
            sendWaitQueue.add(new PendingJobEntry());
            logger.d("JackpotLog add SendWaitQueue. size=%s", sendWaitQueue.size());
        }
        // Returns true because work was submitted, which tells the system work is still
        // running until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logger.d("JackpotLog stop by system.");
        currentTask = null;
        if(executor!=null){
            executor.shutdown();
        }
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }



    private ExecutorService obtainExecutor() {
        // A shut-down executor can't accept tasks, so a new one is made after every stop.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private void startSendTask() {

        logger.d("JackpotLog start SendTask.");
        // The start time in milliseconds serves as the task key passed back through the callbacks.
        long newTaskKey = System.currentTimeMillis();
        CollectSendTask task = new CollectSendTask(getBaseContext(), newTaskKey, sendCallback);
        obtainExecutor().submit(task);
        currentTask = task;

    }

    private void stopSending() {
        logger.d("JackpotLog stop SendService.");
        currentTask = null;
        executor.shutdown();
        jobFinished(jobParams, false);
    }

    public class PendingJobEntry {

    }
}
