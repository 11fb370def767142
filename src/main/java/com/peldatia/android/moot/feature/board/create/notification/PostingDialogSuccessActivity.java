/*
 * Invisible trampoline activity opened from a finished-upload notification. It reads the step data
 * and finishes at once if it is absent. Otherwise it clears that step's notification and opens the
 * created post. A positive question number opens the Q&A detail screen; any other value opens the
 * board detail screen with the lounge, board and post numbers.
 */
package com.peldatia.android.moot.feature.board.create.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.posting.entity.PostingStepData;

/**
 * Notification 클릭 시 동작
 */
public class PostingDialogSuccessActivity extends BaseActivity {
    private PostingStepData stepData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readStepData();
        if (stepData == null) {
            finish();
            return;
        }

        cancelNotification(stepData.getStepIndex());

        // Every state falls to the default branch, so each successful step opens the post detail.
        switch (stepData.state) {
            default:
                openBoardDetail();
                break;
        }
    }

    private void readStepData() {
        stepData = getIntent().getParcelableExtra("step_data");
    }

    private void cancelNotification(int stepIndex) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(stepIndex);
    }

    /**
     * 게시물 등록 완료시 게시물 상세 페이지 열기
     */
    private void openBoardDetail() {
        // A question number of 0 or below goes to the ordinary detail screen; for example, 12
        // opens BoardDetailQnAActivity with question_no 12.
        if (stepData.getPost().getQuestionNo() > 0) {

            Intent intent = new Intent(this, BoardDetailQnAActivity.class);
            intent.putExtra("question_no", stepData.getPost().getQuestionNo());
            startActivity(intent);
            // Finishing right after startActivity keeps this activity out of the back stack on
            // both branches.
            finish();
        } else {
            Intent intent = new Intent(PostingDialogSuccessActivity.this, BoardDetailActivity.class);
            intent.putExtra("lounge_no", stepData.getPost().getLoungeNo());
            intent.putExtra("board_no", stepData.getPost().getBoardNo());
            intent.putExtra("post_no", stepData.getPost().getPostNo());

            startActivity(intent);
            finish();

        }
    }

}
