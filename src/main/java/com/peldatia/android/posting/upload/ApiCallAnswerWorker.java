/*
 * Sends an answer to the server as the API-call step of a posting task, either creating a new
 * answer under a question or updating an existing one. validateStatus must run first, because it
 * stores the step data in both stepData and postData, and doInBackground reads both.
 * doInBackground only enqueues the request and returns at once. The callback then finishes the
 * step: on success it marks the step DONE, copies the numbers from the PostingResult into the post
 * and calls taskService.finishPosting, and on failure it calls taskService.onPostingError.
 */
package com.peldatia.android.posting.upload;

import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.posting.BaseStepwiseTaskService;
import com.peldatia.android.posting.entity.PhotoPostingData;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.android.posting.entity.PostSource;
import com.peldatia.android.posting.entity.StepBaseData;

@SuppressWarnings("javadoc")
public class ApiCallAnswerWorker extends PostingWorker {
	
	private static final Logger logger = Logger.forTag("ApiCallQuestionWorker");
	/**
	 * The same object as stepData, seen through the PostSource type so that getPost() can be
	 * called; it is set by validateStatus and read by doInBackground.
	 */
	PostSource postData;

	/**
	 * Binds the worker to the API_CALL phase and to the task service that receives its success and
	 * error reports.
	 */
	public ApiCallAnswerWorker(BaseStepwiseTaskService taskService) {
		super(taskService, PostingState.API_CALL);
	}

	/**
	 * Returns false for null data, for a step already CANCEL or DONE, and for data that is not
	 * PhotoPostingData. Otherwise it keeps the data for doInBackground and returns true. stepData
	 * is assigned before any check, so it holds the argument even when false is returned.
	 */
	@Override
	public boolean validateStatus(StepBaseData stepData) {
		logger.d(":::PostingWorker : ApiCallQuestionWorker valifyStatus");
		this.stepData = stepData;
		if (stepData == null || this.stepData.state == PostingState.CANCEL
				|| this.stepData.state == PostingState.DONE) {
			return false;
		}

		if (!(this.stepData instanceof PhotoPostingData)) {
			return false;
		}

		// The instanceof test checks PhotoPostingData but the cast is to PostSource, so this line
		// relies on PhotoPostingData being a PostSource.
		this.postData = (PostSource) this.stepData;

		return true;
	}

	/**
	 * The params argument is ignored; the step comes from validateStatus. The returned stepData
	 * has not reached DONE yet, because the request completes later on the callback.
	 */
	@Override
	protected StepBaseData doInBackground(StepBaseData... params) {
		logger.d(":::PostingWorker : ApiCallWorker start -> %s (phase:%s)", stepData.getStepIndex(), stepData.state.name());
		@SuppressWarnings("deprecation")
		QnaService qnaService = BangApiCaller.getInstance().create(QnaService.class);
		Post post = postData.getPost();
		long questionNo = post.getQuestionNo();
		long answerNo = post.getAnswerNo();
		// A positive answerNo selects an update. For example, questionNo 12 with answerNo 5 sends
		// updateAnswer(12, 5, post), while answerNo 0 sends createAnswer(12, post).
		if(answerNo> 0)
		{
			ApiCallExecutor.getInstance().enqueue(
					qnaService.updateAnswer(questionNo,answerNo,post),
					new ToastApiCallback<PostingResult>() {
						@Override
						public void onComplete(PostingResult result) {
							logger.d("response");
							stepData.state = PostingState.DONE;
							if(stepData instanceof PostingStepData) {
								((PostingStepData) stepData).getPost().setBoardNo(result.getPostKey().getBoardNo());
								((PostingStepData) stepData).getPost().setPostNo(result.getPostKey().getPostNo());
								((PostingStepData) stepData).getPost().setLoungeNo(result.getPostKey().getLoungeNo());
								((PostingStepData) stepData).getPost().setTempQuestionNo(result.getQuestionNo());
								((PostingStepData) stepData).setCancelled(true);
							}

							taskService.finishPosting(stepData);
						}

						@Override
						public void onError(ApiError error) {
							logger.d("========= error : %s", error.getErrorMessage());
							if(error != null) {
								ToastUtil.show(error.getErrorMessage(),Toast.LENGTH_SHORT);
								taskService.onPostingError(stepData, error.getErrorMessage());
							} else
								taskService.onPostingError(stepData, "");
						}
					});
		}else {
			// No existing answer, so a new one is created under questionNo. The success path
			// matches the update branch, except that the cancelled flag is set to false.
			ApiCallExecutor.getInstance().enqueue(
					qnaService.createAnswer(questionNo,post),
					new ToastApiCallback<PostingResult>() {
						@Override
						public void onComplete(PostingResult result) {
							logger.d("response");
							stepData.state = PostingState.DONE;
							if(stepData instanceof PostingStepData) {
								((PostingStepData) stepData).getPost().setBoardNo(result.getPostKey().getBoardNo());
								((PostingStepData) stepData).getPost().setPostNo(result.getPostKey().getPostNo());
								((PostingStepData) stepData).getPost().setLoungeNo(result.getPostKey().getLoungeNo());
								((PostingStepData) stepData).getPost().setTempQuestionNo(result.getQuestionNo());
								((PostingStepData) stepData).setCancelled(false);
							}

							taskService.finishPosting(stepData);
						}

						@Override
						public void onError(ApiError error) {
							logger.d("========= error : %s", error.getErrorMessage());
							if(error != null) {
								ToastUtil.show(error.getErrorMessage(),Toast.LENGTH_SHORT);
								taskService.onPostingError(stepData, error.getErrorMessage());
							} else
								taskService.onPostingError(stepData, "");
						}
					});
		}

		// Runs immediately after enqueueing, while the request may still be in flight.
		logger.d(":::PostingWorker : ApiCallWorker run thread -> %s",stepData.getStepIndex());
		return stepData;
	}

	/**
	 * Does nothing, so requestCancel only sets the state to CANCEL, and a request that is already
	 * enqueued still runs and reports.
	 */
	@Override
	public void stop() {

	}
}
