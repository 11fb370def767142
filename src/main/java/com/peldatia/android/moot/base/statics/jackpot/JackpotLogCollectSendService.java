/*
 * Runs the same collected-log upload as the job service, but as a plain started service for
 * devices without JobScheduler. Each start command either submits a CollectSendTask on a
 * single-thread executor or queues a placeholder entry while one is running. The shared callback
 * starts one further pass per queued entry, and when the queue is empty or a task fails it shuts
 * the executor down and stops the service.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.peldatia.android.commons.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JackpotLogCollectSendService extends Service {
    private static final Logger logger = Logger.forTag("JackpotLogCollectSendService");
    private ExecutorService executor = null;
    private ConcurrentLinkedQueue<PendingSendEntry> sendWaitQueue = new ConcurrentLinkedQueue<>();

    private class PendingSendEntry {

    }

    private CollectSendTask currentTask = null;

    private SendCallback sendCallback = new SendCallback() {
        @Override
        public void onSendCompleted(long taskKey) {
            logger.d("JackpotLog Send Completed. Task key=%s,SendWaitQueue Size=%s ", taskKey, sendWaitQueue.size());
            if (sendWaitQueue.isEmpty()) {
                stopSending();
            } else {
                // Each entry only stands for one more requested pass, so a burst of starts during
                // an upload runs that many extra passes.
                PendingSendEntry job = sendWaitQueue.poll();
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

    public JackpotLogCollectSendService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        logger.d("onStart");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.d("onStartCommand");

        if (currentTask == null) {
            startSendTask();
        } else {
            sendWaitQueue.add(new PendingSendEntry());
            logger.d("JackpotLog add SendWaitQueue. size=%s", sendWaitQueue.size());
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // next upload waits for another start.
        return START_NOT_STICKY;
    }

    private ExecutorService obtainExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private void startSendTask() {

        logger.d("JackpotLog start SendTask.");
        long newTaskKey = System.currentTimeMillis();
        CollectSendTask task = new CollectSendTask(getBaseContext(), newTaskKey, sendCallback);
        obtainExecutor().submit(task);
        currentTask = task;

    }


    private void stopSending() {
        logger.d("JackpotLog stop SendService.");
        currentTask = null;
        executor.shutdown();
        // Shutting the executor down lets its idle thread end; a later start gets a new executor
        // through obtainExecutor.
        stopSelf();
    }

    /**
     * Implemented by both upload services: onSendFailed ends the whole run, while onSendCompleted
     * may lead to another pass.
     */
    public interface SendCallback {
        void onSendCompleted(long taskKey);

        void onSendFailed(long taskKey);
    }

}
