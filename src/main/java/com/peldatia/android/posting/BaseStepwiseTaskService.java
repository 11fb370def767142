/*
 * A started Service that runs a posting as a chain of steps, each chosen by the state held in a
 * StepBaseData. onStartCommand reads the data and an action code from the Intent and cancels,
 * retries or starts a post; starting sends the data as a Message to StepHandler on a dedicated
 * HandlerThread. The handler picks a PostingWorker by state, registers it in runningTasks under
 * the step index, which is also the notification id, and hands it the three-thread pool. Workers
 * are built with this service, and the public step methods re-enqueue, finish or fail a step and
 * report through the callback a subclass supplies.
 */
package com.peldatia.android.posting;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.StepBaseData;
import com.peldatia.android.posting.upload.ApiCallAnswerWorker;
import com.peldatia.android.posting.upload.ApiCallPostWorker;
import com.peldatia.android.posting.upload.ApiCallQuestionWorker;
import com.peldatia.android.posting.upload.PhotoWorker;
import com.peldatia.android.posting.upload.PostingWorker;
import com.peldatia.android.posting.upload.VideoUploadWorker;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * •	파일을 업로드한다
 * •	포스팅을 업로드한다
 * 위의 작업들을 서비스에서 담당하는 역할을 한다.
 */
public abstract class BaseStepwiseTaskService extends Service {

    private static final Logger LOG = Logger.forTag("BaseStepwiseTaskService");

    /**
     * 현재 스레드에서  해당 태스크가 실행되면 핸들러를 활용해서 다음 step 으로 넘긴다.
     */
    private StepHandler handler;

    /**
     * 실행중인 태스크
     */
    private ConcurrentHashMap<Integer, PostingWorker> runningTasks = new ConcurrentHashMap<Integer, PostingWorker>();

    /**
     * Created once in onCreate by the subclass; every step event is reported through it.
     */
    private PostingCallback callback;

    /**
     * 쓰레드 pool
     */
    private ExecutorService workerPool = Executors.newFixedThreadPool(3);

    private ExecutorService queueExecutor = Executors.newSingleThreadExecutor();

    public abstract PostingCallback createCallback(Context context);

    @Override
    public void onCreate() {

        // Messages are handled one at a time on this background looper, so step dispatch is
        // serialized off the main thread.
        HandlerThread handlerThread = new HandlerThread("messageQueue");
        handlerThread.start();

        this.handler = new StepHandler(handlerThread.getLooper());

        this.callback = createCallback(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        StepBaseData params = intent.getParcelableExtra("step_data");

        if (params == null) {
            return START_NOT_STICKY;
        }

        // 0, also the default, starts a new post; 1 retries; 2 cancels.
        int task_status = intent.getIntExtra("posting_service_action", 0);

        if (task_status == 2) {
            // 데이터가 있는 경우 해당 데이터를 취소 시킨다.
            cancelPosting(params);
        } else if (task_status == 1) {
            // 재시도
            if (params.getStepIndex() < 0) {
                LOG.warn(":::BaseStepwiseTaskService : retry posting but notificationId < 0");
                // A retry without a usable index gets a fresh one the same way a new post does:
                // milliseconds times ten, cut to 32 bits by the int cast, sign dropped.
                params.setStepIndex(Math.abs((int) (System.currentTimeMillis() * 10L)));
            }

            // A retry is skipped while a worker is still registered under that index.
            if (runningTasks.get(params.getStepIndex()) == null) {
                enqueueJob(params);
            }
        } else {
            // 새 포스팅마다 새로운 알림 id 를 부여한다.
            params.setStepIndex(Math.abs((int) (System.currentTimeMillis() * 10L)));
            // 큐를 통해서 작업을 추가한다.
            enqueueJob(params);
        }

        return START_NOT_STICKY;
    }



    @Override
    public void onDestroy() {
        // Quitting discards messages still queued; shutdown lets submitted workers finish but
        // accepts no new ones.
        handler.getLooper().quit();
        workerPool.shutdown();
        super.onDestroy();
    }

    /**
     * Reports the error first, then drops the registration so a retry under the same index is
     * accepted again.
     */
    public void onPostingError(StepBaseData param, String errTitle) {
        callback.onStepError(param, errTitle);

        // 태스크에서 제거한다.
        removeRunningTask(param);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 실행중인 태스크가 있으면 취소하고, 없으면 주어진  id 에 해당하는 노티피케이션을 취소한다.
     *
     * @param params StepBaseData
     * @return 항상 true
     */
    public boolean cancelPosting(StepBaseData params) {
        if (params == null) {
            return true;
        }

        // With a live worker only a cancel request is sent; otherwise the notification keyed by
        // the step index is cleared. In both cases the registration is removed and the callback is
        // told.
        PostingWorker worker = runningTasks.get(params.getStepIndex());

        if (worker != null) {
            worker.requestCancel();
        } else {
            NotificationManager mNotificationMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationMgr.cancel(params.getStepIndex());
        }

        // 태스크에서 제거한다.
        removeRunningTask(params);

        callback.onStepCancel(params);

        return true;
    }

    /**
     * 포스팅 단계가 종료되면 콜백에 알리고, 완료된 경우 태스크에서 제거한다.
     *
     * @param params StepBaseData
     */
    public void finishPosting(StepBaseData params) {
        if (params == null) {
            return;
        }

        // Every finished step reaches the callback, but only a DONE state runs onPostingDone and
        // removes the registration.
        callback.onStepFinish(params);

        if (params.state != PostingState.DONE) {
            return;
        }

        onPostingDone(params);

        // 태스크에서 제거한다.
        removeRunningTask(params);
    }

    /***
     * step 상태를 처리한다.
     * @param param  StepBaseData
     */
    public void proceedToNextStep(StepBaseData param) {

        // A null param is reported as an error with no title; removeRunningTask then ignores it.
        if (param == null) {
            onPostingError(param, null);
            return;
        }

        LOG.d(":::PostingWorker : getNextStep -> %s -> %s ", param.getStepIndex(), param.state);

        // advance moves the state on; if it leaves the state null, nothing is queued and the chain
        // stops here.
        param.advance();

        if (param.state != null) {
            // 반환된 상태가 있으면 해당 포스팅을 넘긴다.
            enqueueJob(param);
        }
    }

    /***
     * 스텝을 핸들러에 전달한다
     * @param param  StepBaseData
     */
    public boolean enqueueJob(StepBaseData param) {

        LOG.d(":::PostingWorker : throwJob %s", param);

        Message msg = new Message();
        msg.obj = param;
        // Handler.sendMessage returns false once the looper has quit, for example after onDestroy.
        return handler.sendMessage(msg);
    }

    /**
     * Hook for subclasses, run from finishPosting only for a DONE state and before the
     * registration is removed.
     */
    public void onPostingDone(StepBaseData data) {

    }

    /**
     * 해당 태스크을 수행하기 위한 핸들러이다.
     */
    class StepHandler extends Handler {

        public StepHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.obj == null || !(msg.obj instanceof StepBaseData)) {
                return;
            }

            StepBaseData params = (StepBaseData) msg.obj;

            // DONE and CANCEL are terminal: no worker is created for them.
            if (params.state == PostingState.DONE || params.state == PostingState.CANCEL) {
                LOG.d(":::PostingWorker : handleMessage return - postingPhase is %s", params.state.name());
                return;
            }

            PostingWorker worker = null;

            // Each state gets a new worker, and put replaces any worker already registered under
            // the same step index.
            if (PostingState.PHOTO_UPLOAD == params.state) {
                worker = new PhotoWorker(BaseStepwiseTaskService.this);
                runningTasks.put(params.getStepIndex(), worker);

            } else if (PostingState.VIDEO_UPLOAD == params.state) {
                worker = new VideoUploadWorker(BaseStepwiseTaskService.this);
                runningTasks.put(params.getStepIndex(), worker);

            } else if (PostingState.API_CALL == params.state) {
                worker = new ApiCallPostWorker(BaseStepwiseTaskService.this);
                runningTasks.put(params.getStepIndex(), worker);

            } else if (PostingState.API_CALL_QUESTION == params.state) {
                worker = new ApiCallQuestionWorker(BaseStepwiseTaskService.this);
                runningTasks.put(params.getStepIndex(), worker);

            } else if (PostingState.API_CALL_QUESTION_ANSWER == params.state) {
                worker = new ApiCallAnswerWorker(BaseStepwiseTaskService.this);
                runningTasks.put(params.getStepIndex(), worker);

            } else {
                // An unmapped state is turned into CANCEL and re-queued, so the next pass stops at
                // the terminal check with no callback.
                LOG.d(":::PostingWorker : no define worker %s", params.state.name());
                // 아래 함수를 통해서 다음 step으로 넘긴다.
                params.state = PostingState.CANCEL;
                enqueueJob(params);
            }

            if (worker != null) {
                // When validateStatus rejects the data, the step is skipped by advancing straight
                // to the next state.
                if (worker.validateStatus(params)) {
                    // onStepDone is reported before the worker is started with the pool.
                    callback.onStepDone(params);
                    worker.executeOnExecutor(workerPool, params);
                } else {
                    proceedToNextStep(params);
                }
            }

        }
    }

    /**
     * 해당 태스크를 제거한다.
     *
     * @param params StepBaseData
     */
    private void removeRunningTask(StepBaseData params) {
        if (params == null) {
            return;
        }
        runningTasks.remove(params.getStepIndex());
    }

    public void reportProgress(PostingCallback.BuilderHolder builderHolder, StepBaseData params, int maximum, int progress, int notificationId) {
        callback.reportProgress(builderHolder, params, maximum, progress, notificationId);
    }
}
