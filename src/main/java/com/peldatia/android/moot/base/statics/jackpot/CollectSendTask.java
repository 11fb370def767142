package com.peldatia.android.moot.base.statics.jackpot;

import android.content.Context;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.JackpotService;
import com.peldatia.android.api.service.bang.entity.JackpotBody;
import com.peldatia.android.api.service.bang.entity.JackpotResponse;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.base.statics.jackpot.db.JackpotLogRealmDao;
import com.peldatia.android.moot.util.DeviceInfo;

import java.util.List;
import java.util.Map;

/**
 * Uploads every log the DAO marks as sending in one request and reports the result to the
 * callback.
 */
class CollectSendTask implements Runnable {
    private static final Logger logger = Logger.forTag("JackpotLogCollectSendTask");

    private Context context;
    private long taskKey;
    private int retryCount = 0;

    private JackpotLogCollectSendService.SendCallback callback;

    public CollectSendTask(Context context, long taskKey, JackpotLogCollectSendService.SendCallback callback) {
        this.context = context;
        this.taskKey = taskKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        send();
    }

    private void send() {
        // A null list means the select failed; an empty list means there is nothing to send.
        List<Map<String, Object>> sendingLogs = JackpotLogRealmDao.getInstance().selectSendingLogs();
        // select Error
        if (sendingLogs == null) {
            // With a null list the method reports failure and builds no request.
            if (callback != null) {
                callback.onSendFailed(taskKey);
            }
            return;
        } else {
            // 전송할 데이터가 없는 경우의 예외처리
            if (sendingLogs.size() <= 0) {
                logger.d("JackpotLog Size = 0");
                if (callback != null) {
                    callback.onSendCompleted(taskKey);
                }
                return;
            }
        }

        JackpotService service = BangApiCaller.DirectService.JACKPOT.get();
        // Common device and user fields go with the batch of stored logs.
        JackpotBody data = new JackpotBody(JackpotLogHelper.buildCommonParams(), sendingLogs);
        ApiCallExecutor.getInstance().enqueue(service.sendLog(
                JackpotLogHelper.getServerPathPrefix(), data),
                new ToastApiCallback<JackpotResponse>() {
                    // Set once the rows have been deleted, handed to a retry or an error has been
                    // handled; if it stays false they are reset to ready.
                    boolean handled = false;
                    // Set when a retry was started; the retry reports completion itself.
                    boolean retried = false;

                    @Override
                    public void onComplete(JackpotResponse resp) {
                        super.onComplete(resp);

                        // A code of 2 or more is retried once before the logs are dropped
                        if (2 <= resp.getCode()) {

                            // retryCount lives on the task, so the first code of 2 or more resends
                            // the same logs and the second deletes them.
                            if (retryCount < 1) {
                                logger.warn("Jackpot retry::%s(%s):%s",
                                        DeviceInfo.getInstance().getDeviceId(), resp.getCode(), resp.getMessage());
                                retryCount++;
                                // The retry selects again rather than reusing sendingLogs, and
                                // only the retry reports completion.
                                handled = true;
                                retried = true;
                                send();
                            } else {
                                // After one retry the logs are dropped, not kept.
                                JackpotLogRealmDao.getInstance().deleteSendingLogs();
                                handled = true;
                                retryCount = 0;
                            }

                        } else {
                            JackpotLogRealmDao.getInstance().deleteSendingLogs();
                            handled = true;
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        logger.warn("Jackpot onError:%s(%s)", DeviceInfo.getInstance().getDeviceId(), error == null ? "null" : error.getErrorMessage());
                        // On a network or API error the rows are neither deleted nor set back to
                        // ready.
                        handled = true;
                        retryCount = 0;
                    }
                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);
                        if (!handled) {
                            // Rows left unhandled go back to ready for a later upload.
                            JackpotLogRealmDao.getInstance().updateStatusReady();
                        }
                        if (callback != null && !retried) {
                            // Called on every finish except one that started a retry.
                            callback.onSendCompleted(taskKey);
                        }
                    }
                });
    }
}
