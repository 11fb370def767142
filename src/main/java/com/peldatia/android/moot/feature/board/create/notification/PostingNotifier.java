/*
 * Implements PostingCallback to mirror each posting step in the status bar. Every notification is
 * posted under the step's index, so later calls replace or cancel the same entry. Progress reports
 * build an ongoing notification once and keep it in the caller's BuilderHolder for reuse. Step
 * done, finish and error each build a fresh notification that opens the on-going, success or error
 * dialog activity. The four handlers skip steps in the CANCEL state, and onStepCancel removes the
 * entry. On finish the notifier also deletes the object file stored under the step title,
 * broadcasts completion within the app and shows a toast.
 */
package com.peldatia.android.moot.feature.board.create.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.PushNotificationHelper;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.posting.PostingCallback;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.android.posting.entity.StepBaseData;

/**
 * Notification 객체 및 상태바 업데이트 담당
 */
public class PostingNotifier implements PostingCallback {
    private static final Logger LOG = Logger.forTag("PostingNotificationManager");

    private Context context;
    private NotificationManager notificationManager;

    public PostingNotifier(Context context) {
        this.context = context;
        // Resolved once and reused for every notify and cancel call below.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only on Android O and later. Creating a channel again with
        // an existing id leaves a single channel, so building several notifiers does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the CHANNEL_ID that every builder in this class uses.
            String CHANNEL_ID = "my_channel_02";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Posting",
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            channel.setDescription("");
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }


    }


    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Notification 클릭 시 상태에 따라 등록 실패시 재등록 / 등록 중 작업 취소처리를 담당하는 UI 로 이동
     */
    @Override
    public void onStepDone(StepBaseData stepBaseData) {
        // Only PostingStepData carries the upload title used below; null and other step types are
        // ignored.
        if (stepBaseData == null || !(stepBaseData instanceof PostingStepData)) {
            return;
        }
        PostingStepData stepData = (PostingStepData) stepBaseData;
        LOG.d(":::PostingWorker : notifyOnGoing -> %s -> %s ", stepBaseData.getStepIndex(), stepBaseData.state);

        // A cancelled step posts nothing, so it cannot bring back a notification that onStepCancel
        // already removed.
        if (stepBaseData.state == PostingState.CANCEL) {
            return;
        }

        int stepIndex = stepBaseData.getStepIndex();

        Intent notificationIntent = new Intent(context, PostingDialogOnGoingActivity.class);
        notificationIntent.putExtra("step_data", stepData);
        // The step index is the request code, so each step gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one for the same step and
        // activity with the newest step data.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, stepIndex, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        String CHANNEL_ID = "my_channel_02";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        String postingTitle = stepData.getUploadViewModel().getTitle();
        // The ticker and text come from the state's title resource, while the title line shows the
        // upload's own title.
        String text = context.getString(stepData.state.getTitleResId());
        builder.setTicker(text);
        builder.setContentTitle(postingTitle);
        builder.setContentText(text);
        builder.setColor(context.getResources().getColor(R.color.push_color));
        builder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());
        builder.setContentIntent(pendingIntent);
        builder.setChannelId(CHANNEL_ID);
        // 기존 statusBar 를 업데이트 하기 때문에 StepIndex를 유지 한다.
        getNotificationManager().notify(stepData.getStepIndex(), builder.build());

    }

    @Override
    public void onStepCancel(StepBaseData stepData) {
        if (stepData == null) {
            return;
        }
        LOG.d(":::PostingWorker : notifyOnCancel -> %s -> %s ", stepData.getStepIndex(), stepData.state);
        // This removes whatever this class last posted for the step, since every notification uses
        // the step index as its id.
        getNotificationManager().cancel(stepData.getStepIndex());
    }

    @Override
    public void onStepFinish(StepBaseData stepBaseData) {
        if (stepBaseData == null || !(stepBaseData instanceof PostingStepData)) {
            return;
        }
        final PostingStepData stepData = (PostingStepData) stepBaseData;
        LOG.d(":::PostingWorker : notifyOnSuccess -> %s -> %s ", stepData.getStepIndex(), stepData.state);

        if (stepData.state == PostingState.CANCEL) {
            return;
        }

        int stepIndex = stepData.getStepIndex();

        Intent notificationIntent = new Intent(context, PostingDialogSuccessActivity.class);
        notificationIntent.putExtra("step_data", stepData);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, stepIndex, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The stored object file is deleted only when the title is non-empty, and before the
        // notification is posted.
        if (StringUtils.isNotEmpty(stepData.getTitle())) {
            ObjectFileStorage.deleteFile(ObjectStorageDirectory.OBJECT.getDirectory(), stepData.getTitle());
        }
        String CHANNEL_ID = "my_channel_02";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // This description string is used for the ticker and the toast. It also becomes the
        // content text only in the API_CALL state, so other states show just the title.
        String text = context.getString(stepData.state.getDescriptionResId());
        if (stepData.state == PostingState.API_CALL) {
            builder.setContentText(context.getString(stepData.state.getDescriptionResId()));
        }
        builder.setTicker(text);


        builder.setColor(context.getResources().getColor(R.color.push_color));
        builder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());
        builder.setContentIntent(pendingIntent);
        String postingTitle = stepData.getUploadViewModel().getTitle();
        builder.setContentTitle(postingTitle);
        // A new builder without setOngoing posts under the same id, replacing the ongoing progress
        // entry with one the user can swipe away.
        getNotificationManager().notify(stepData.getStepIndex(), builder.build());

        // The completion broadcast and the toast follow the notification, and only for steps that
        // reached this point without the CANCEL state.
        sendCompletedBroadcast(stepData);

        // The toast repeats the description and the upload title on a rounded background in the
        // notification color.
        ToastUtil.showCustomToast(ViewStyles.createRoundedDrawable(context, null, R.drawable.shape_square_radius_bg,
                        context.getResources().getColor(R.color.push_color), 0F, 0, 100F),
                R.mipmap.icon_statusbar_small,
                text, stepData.getUploadViewModel().getTitle(), Toast.LENGTH_LONG);
    }

    @Override
    public void onStepError(StepBaseData stepBaseData, String errorMessage) {
        if (stepBaseData == null || !(stepBaseData instanceof PostingStepData)) {
            return;
        }
        final PostingStepData stepData = (PostingStepData) stepBaseData;
        LOG.d(":::PostingWorker : notifyOnError -> %s -> %s ", stepData.getStepIndex(), stepData.state);

        if (stepData.state == PostingState.CANCEL) {
            return;
        }

        int stepIndex = stepData.getStepIndex();

        Intent notificationIntent = new Intent(context, PostingDialogErrorActivity.class);
        notificationIntent.putExtra("step_data", stepData);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, stepIndex, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String CHANNEL_ID = "my_channel_02";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // The ticker and text use the state's error resource. A non-empty errorMessage is appended
        // to the title; for example, title "Trip" and message "timeout" give "Trip : timeout".
        builder.setTicker(context.getString(stepData.state.getErrorResId()));
        builder.setContentText(context.getString(stepData.state.getErrorResId()));
        if (StringUtils.isNotEmpty(errorMessage)) {
            builder.setContentTitle(stepData.getUploadViewModel().getTitle() + " : " + errorMessage);
        } else {
            builder.setContentTitle(stepData.getUploadViewModel().getTitle());
        }

        builder.setColor(context.getResources().getColor(R.color.push_color));
        builder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());
        builder.setContentIntent(pendingIntent);
        getNotificationManager().notify(stepBaseData.getStepIndex(), builder.build());

    }

    @Override
    public void reportProgress(PostingCallback.BuilderHolder builderHolder, StepBaseData stepBaseData, int progress, int coreProgress, int coreMax) {
        if (stepBaseData == null || !(stepBaseData instanceof PostingStepData)) {
            return;
        }

        final PostingStepData stepData = (PostingStepData) stepBaseData;

        LOG.d(":::PostingWorker : notifyOnProgress -> %s -> %s (%d/%d/%d)", stepData.getStepIndex(), stepData.state, progress, coreProgress, coreMax);

        // The builder is read from the holder before the CANCEL check. A null builder means this
        // is the first report for that holder.
        NotificationCompat.Builder builder = builderHolder.getBuilder();

        if (stepData.state == PostingState.CANCEL) {
            return;
        }

        if (builder == null) {
            int stepIndex = stepData.getStepIndex();
            Intent notificationIntent = new Intent(context, PostingDialogOnGoingActivity.class);
            notificationIntent.putExtra("step_data", stepData);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, stepIndex, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            String CHANNEL_ID = "my_channel_02";
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setTicker(context.getString(stepData.state.getTitleResId()));
            builder.setColor(context.getResources().getColor(R.color.push_color));
            builder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(stepData.getUploadViewModel().getTitle());
            // Ongoing stops the in-progress entry from being swiped away until a later finish,
            // error or cancel replaces or removes it.
            builder.setOngoing(true);
        }

        // Counts appear only with a positive total and a non-negative count; for example, 2 of 5
        // gives "Trip : 2/5". Otherwise the title from creation or from the previous report stays.
        if (coreProgress >= 0 && coreMax > 0) {
            builder.setContentTitle(stepData.getUploadViewModel().getTitle() + " : " + coreProgress + "/" + coreMax);
        }

        // Negative progress shows an indeterminate bar. Any other value is a share of 100; for
        // example, 40 fills 40% of the bar.
        if (progress < 0) {
            builder.setProgress(0, 0, true);
        } else {
            builder.setProgress(100, progress, false);
        }

        getNotificationManager().notify(stepBaseData.getStepIndex(), builder.build());
        // Storing the builder lets the next report update the same object instead of rebuilding
        // the intent and styling.
        builderHolder.setBuilder(builder);
    }


    /**
     * 전송 완료 브로드 캐스트 전송
     */
    public void sendCompletedBroadcast(PostingStepData stepData) {
        LOG.d(":::PostingWorker : sendBroadcast -> %s -> %s ", stepData.getStepIndex(), stepData.state);

        Intent intent = new Intent();
        intent.setAction("com.nhn.android.band.posting.COMPLETED");
        intent.putExtra("post_obj", stepData.getPost());
        intent.putExtra("write_mode_edit", stepData.isCancelled());
        // LocalBroadcastManager delivers only to receivers registered in this app's process. The
        // intent carries the created post and the step's cancelled flag.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
