/*
 * Transparent activity, opened from a failed-upload notification, that shows a resend
 * confirmation. onCreate reads the step data from the "step_data" extra and then shows the dialog.
 * The positive button clears that step's notification and restarts the upload through the retry
 * launcher. The negative button or any dismissal simply finishes the activity. The notification is
 * cancelled by step index, the same id PostingNotifier posts it under.
 */
package com.peldatia.android.moot.feature.board.create.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;

import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.posting.PostingServiceLauncher;
import com.peldatia.android.posting.entity.StepBaseData;

/**
 * Notification 클릭 시 동작
 */
public class PostingDialogErrorActivity extends BaseActivity {
    private StepBaseData stepData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // The transparent window background leaves only the dialog visible over the previous
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The step data has to be read before the dialog is shown, because the positive button
        // uses it.
        readStepData();
        showResendDialog();
    }

    private void readStepData() {
        stepData = getIntent().getParcelableExtra("step_data");
    }

    private void resendTask() {
        PostingServiceLauncher.startRetry(this, stepData, StepwiseTaskService.class);
    }

    private void cancelNotification(int stepIndex) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(stepIndex);
    }

    /**
     * 등록 오류시 재등록/취소 다이얼로그
     */
    private void showResendDialog() {
        DialogHelper.showConfirm(PostingDialogErrorActivity.this, R.string.posting_notification_resend, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The notification is cleared before the retry starts, so anything the retry posts
                // under the same step index comes after the cancel.
                cancelNotification(stepData.getStepIndex());
                resendTask();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, new CustomDialog.DismissCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog any other way also ends the activity, so no empty transparent
                // screen is left.
                finish();
            }
        });
    }

}
