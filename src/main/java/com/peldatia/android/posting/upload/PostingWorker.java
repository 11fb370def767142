/*
 * Serves as the base for the posting steps. Each step is an AsyncTask that takes and returns
 * StepBaseData and is bound to one PostingState phase and one BaseStepwiseTaskService. Subclasses
 * must set stepData in validateStatus before they run. requestCancel marks that data CANCEL and
 * then calls the subclass's stop. handleError forwards failures to the service's onPostingError.
 */
package com.peldatia.android.posting.upload;

import android.os.AsyncTask;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.posting.BaseStepwiseTaskService;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.StepBaseData;

public abstract class PostingWorker extends AsyncTask<StepBaseData, Void, StepBaseData> {
    private static final Logger logger = Logger.forTag("AbstractPostingWorker");
    protected final PostingState phase;
    protected BaseStepwiseTaskService taskService;
    protected StepBaseData stepData;

    protected PostingWorker(BaseStepwiseTaskService taskService, PostingState phase) {
        this.taskService = taskService;
        this.phase = phase;
    }

    /**
     * Requires stepData to be set through validateStatus, since it is read here without a null
     * check. The state is set to CANCEL before stop, so any later check of the state sees the step
     * as cancelled.
     */
    public void requestCancel() {
        logger.d(":::PostingWorker : cancel -> %s -> %s", stepData.getStepIndex(), stepData.state);
        stepData.state = PostingState.CANCEL;
        stop();
    }

    protected abstract void stop();

    /**
     * Uses the exception's message, or an empty string when e is null.
     */
    protected void handleError(final StepBaseData sp, Exception e) {
        String msg;
        if (e != null) {
            msg = e.getMessage();
        } else {
            msg = "";
        }
        reportError(sp, msg);
    }

    /**
     * Notifies the task service first and only then logs the step index, state and message.
     */
    private void reportError(final StepBaseData sp, final String message) {
        taskService.onPostingError(sp, message);
        logger.d(":::PostingWorker : handleError -> %s -> %s (%s)", sp.getStepIndex(), sp.state, message);
    }

    public abstract boolean validateStatus(final StepBaseData stepData);
}
