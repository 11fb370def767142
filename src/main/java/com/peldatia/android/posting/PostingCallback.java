/*
 * Receives step events from the posting service: progress for a notification id, and done, error,
 * cancel and finish. BuilderHolder holds a notification builder that progress reports can read and
 * replace.
 */
package com.peldatia.android.posting;

import androidx.core.app.NotificationCompat;

import com.peldatia.android.posting.entity.StepBaseData;

public interface PostingCallback {
    void reportProgress(BuilderHolder builderHolder, StepBaseData data, int maximum, int progress, int notificationId);

    void onStepDone(StepBaseData params);

    void onStepError(StepBaseData params, String message);

    void onStepCancel(StepBaseData params);

    void onStepFinish(StepBaseData params);

    interface BuilderHolder {
        NotificationCompat.Builder getBuilder();
        void setBuilder(NotificationCompat.Builder builder);
    }
}
