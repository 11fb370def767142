/*
 * Static helpers that start a BaseStepwiseTaskService subclass with the StepBaseData under
 * "step_data" and an action code under "posting_service_action": 0 uploads, 1 retries, 2 cancels,
 * the codes onStartCommand reads.
 */
package com.peldatia.android.posting;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.StepBaseData;

public class PostingServiceLauncher {

    public static <T extends BaseStepwiseTaskService> void startUpload(Context context, StepBaseData params, Class<T> serviceClass) {
        if (params == null) {
            return;
        }

        // A new upload always begins at the photo step; null params send nothing here, while retry
        // and cancel still send an Intent, which the service ignores.
        params.state = PostingState.PHOTO_UPLOAD;

        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("step_data", params);
        intent.putExtra("posting_service_action", 0);
        context.startService(intent);
    }

    public static <T extends BaseStepwiseTaskService> void startRetry(Context context, StepBaseData params, Class<T> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("step_data", params);
        intent.putExtra("posting_service_action", 1);
        context.startService(intent);
    }

    public static <T extends BaseStepwiseTaskService> void startCancel(Context context, StepBaseData params, Class<T> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("step_data", params);
        intent.putExtra("posting_service_action", 2);
        context.startService(intent);
    }
}
