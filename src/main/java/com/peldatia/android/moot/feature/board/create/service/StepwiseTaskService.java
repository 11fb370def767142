/*
 * Adapts the stepwise posting service for board creation. Progress and results are reported
 * through a PostingNotifier built from the given context. When a posting finishes, the base class
 * handles completion first, and then step data of the PostingStepData kind is cleaned up.
 */
package com.peldatia.android.moot.feature.board.create.service;

import android.content.Context;

import com.peldatia.android.moot.feature.board.create.notification.PostingNotifier;
import com.peldatia.android.posting.BaseStepwiseTaskService;
import com.peldatia.android.posting.PostingCallback;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.android.posting.entity.StepBaseData;

public class StepwiseTaskService extends BaseStepwiseTaskService {

    @Override
    public PostingCallback createCallback(Context context) {
        return new PostingNotifier(context);
    }

    @Override
    public void onPostingDone(StepBaseData data) {
        // The base completion handling runs before cleanUp. Any other StepBaseData kind passes
        // through with no extra work.
        super.onPostingDone(data);
        if (data instanceof PostingStepData) {
            PostingStepData postingStepData = (PostingStepData)data;
            postingStepData.cleanUp();
        }
    }
}
