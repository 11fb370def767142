/*
 * Uploads one log map right away, paired with the common device and user parameters, on whatever
 * thread runs the task. A response code of 2 leads to a single resend, and a failed call stores
 * the log so the collected upload can carry it instead.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.JackpotService;
import com.peldatia.android.api.service.bang.entity.JackpotBody;
import com.peldatia.android.api.service.bang.entity.JackpotResponse;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.util.DeviceInfo;

import java.util.Map;

class DirectSendTask implements Runnable {
    private static final Logger logger = Logger.forTag("JackpotLogDirectSendTask");

    private Map<String, Object> params;
    /**
     * Counts resends across this task's send calls, so a code of 2 is resent at most once per
     * task.
     */
    int retryCount = 0;


    public DirectSendTask(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public void run() {
        send();
    }


    private void send() {
        JackpotService service = BangApiCaller.DirectService.JACKPOT.get();
        // Common params are built again on each attempt, so a resend carries fresh values.
        JackpotBody data = new JackpotBody(JackpotLogHelper.buildCommonParams(), params);
        ApiCallExecutor.getInstance().enqueue(service.sendLog(JackpotLogHelper.getServerPathPrefix(), data), new ToastApiCallback<JackpotResponse>() {
            boolean handled = false;
            @Override
            public void onComplete(JackpotResponse resp) {
                // Code 1 needs no action, and any code other than 1 or 2 is neither resent nor
                // stored.
                if (1 == resp.getCode()) {
                } else if (2 == resp.getCode()) {
                    if (retryCount < 1) {
                        logger.warn("Jackpot retry::%s(%s):%s", DeviceInfo.getInstance().getDeviceId(), resp.getCode(), resp.getMessage());
                        retryCount++;
                        // The resend starts from inside this callback and enqueues a new call with
                        // its own callback object.
                        send();
                    }

                }
                super.onComplete(resp);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                logger.warn("Jackpot onError:JackpotLogDirectSendTask:%s(%s)::saveLogToDb", DeviceInfo.getInstance().getDeviceId(), error== null?"null":error.getErrorMessage());
                // Instead of resending, the log is written to the local store used by the collect
                // path.
                JackpotLogSendManager.saveLog(params);
            }


            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
            }
        });
    }
}
