/*
 * Transparent activity, opened from an in-progress upload notification, that asks whether to stop
 * the upload. onCreate reads the step data from the "step_data" extra and shows the confirmation.
 * The positive button asks the posting service to cancel that step; either button or a dismissal
 * finishes the activity. Unlike the error dialog, it does not cancel the notification itself and
 * leaves that to the cancel path, such as PostingNotifier.onStepCancel.
 */
package com.peldatia.android.moot.feature.board.create.notification;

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
public class PostingDialogOnGoingActivity extends BaseActivity {
    /**
     * Read from the "step_data" extra. The positive button passes it to the service unchecked.
     */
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
        readStepData();
        showClearDialog();
    }

    private void readStepData() {
        stepData = getIntent().getParcelableExtra("step_data");
    }

    /**
     * 등록 중 재등록/취소 다이얼로그
     */
    private void showClearDialog() {
        DialogHelper.showConfirm(PostingDialogOnGoingActivity.this, R.string.posting_notification_clear, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The application context keeps the service start independent of this activity,
                // which finishes right after.
                PostingServiceLauncher.startCancel(PostingDialogOnGoingActivity.this.getApplicationContext(), stepData, StepwiseTaskService.class);

                dialog.dismiss();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button only closes the dialog; the upload goes on.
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
