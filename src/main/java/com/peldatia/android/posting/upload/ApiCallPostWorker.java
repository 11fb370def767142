/*
 * Creates or updates a board post as the API-call step of a posting task. validateStatus stores
 * the step data first, and doInBackground reads it from there. doInBackground enqueues createPost
 * or updatePost and returns right away. The callback then either marks the step DONE, writes the
 * returned lounge, board and post numbers into the post and calls taskService.finishPosting, or
 * reports the error through taskService.onPostingError. Each callback also dismisses the progress
 * dialog in its own onPostExecute. The worker's onPostExecute goes through finish, which calls the
 * inherited AsyncTask handler.
 */
package com.peldatia.android.posting.upload;

import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.posting.BaseStepwiseTaskService;
import com.peldatia.android.posting.entity.PhotoPostingData;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.android.posting.entity.PostSource;
import com.peldatia.android.posting.entity.StepBaseData;

/**
 * Post 생성/수정 Api를 호출하는 Worker
 *
 */
@SuppressWarnings("javadoc")
public class ApiCallPostWorker extends PostingWorker {
	
	private static final Logger logger = Logger.forTag("ApiCallWorker");
	/**
	 * The step data cast to PostSource by validateStatus; doInBackground uses it to get the Post
	 * to send.
	 */
	PostSource postData;

	/**
	 * Registers the worker for the API_CALL phase with the task service that receives its results.
	 */
	public ApiCallPostWorker(BaseStepwiseTaskService taskService) {
		super(taskService, PostingState.API_CALL);
	}

	/**
	 * Accepts only non-null PhotoPostingData that is neither CANCEL nor DONE, and caches it in
	 * stepData and postData for doInBackground. stepData is overwritten even when the check fails.
	 */
	@Override
	public boolean validateStatus(StepBaseData stepData) {
		logger.d(":::PostingWorker : ApiCallWorker valifyStatus");
		this.stepData = stepData;
		if (stepData == null || this.stepData.state == PostingState.CANCEL
				|| this.stepData.state == PostingState.DONE) {
			return false;
		}

		if (!(this.stepData instanceof PhotoPostingData)) {
			return false;
		}

		this.postData = (PostSource) this.stepData;

		return true;
	}

	/**
	 * Runs on the AsyncTask background thread, ignores params and returns stepData as soon as the
	 * call is enqueued. The step is finished by the callback, not by this return.
	 */
	@Override
	protected StepBaseData doInBackground(StepBaseData... params) {
		logger.d(":::PostingWorker : ApiCallWorker start -> %s (phase:%s)", stepData.getStepIndex(), stepData.state.name());

		@SuppressWarnings("deprecation")
		PostService postSevice = (PostService) BangApiCaller.DirectService.POST.get();
		Post post = postData.getPost();
		// A non-zero postNo means the post already exists. For example, lounge 3, board 7 and
		// postNo 42 send updatePost(3, 7, 42, post), while postNo 0 sends createPost(3, 7, post).
		if(post.getPostNo() != 0)
		{
			ApiCallExecutor.getInstance().enqueue(
				postSevice.updatePost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(),post),
				new ToastApiCallback<PostingResult>() {
					@Override
					public void onComplete(PostingResult result) {
						logger.d("response");
						stepData.state = PostingState.DONE;
						if(stepData instanceof PostingStepData) {
							((PostingStepData) stepData).getPost().setBoardNo(result.getPostKey().getBoardNo());
							((PostingStepData) stepData).getPost().setPostNo(result.getPostKey().getPostNo());
							((PostingStepData) stepData).getPost().setLoungeNo(result.getPostKey().getLoungeNo());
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

					@Override
                    public void onPostExecute(boolean cancelled) {
                        super.onPostExecute(cancelled);
                        ProgressDialogHelper.dismiss();
                    }
				});
			
		}else {
			// Creates a new post in the given lounge and board; the server's numbers are written
			// back on success.
			ApiCallExecutor.getInstance().enqueue(
				postSevice.createPost(post.getLoungeNo(), post.getBoardNo(), post),
				new ToastApiCallback<PostingResult>() {
					@Override
					public void onComplete(PostingResult result) {
						logger.d("response");
						stepData.state = PostingState.DONE;
						if(stepData instanceof PostingStepData) {
                            // The step is cast once and held in p to avoid repeating the cast; the
                            // cancelled flag is set to false for a new post.
                            PostingStepData p = (PostingStepData) stepData;
							p.getPost().setBoardNo(result.getPostKey().getBoardNo());
							p.getPost().setPostNo(result.getPostKey().getPostNo());
							p.getPost().setLoungeNo(result.getPostKey().getLoungeNo());
							p.setCancelled(false);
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

					@Override
		            public void onPostExecute(boolean cancelled) {
		                super.onPostExecute(cancelled);
		                ProgressDialogHelper.dismiss();
		            }
				});
		}

		logger.d(":::PostingWorker : ApiCallWorker run thread -> %s",stepData.getStepIndex());
		return stepData;
	}

    /**
     * Runs on the UI thread after doInBackground returns. That happens right after enqueueing, so
     * it does not mean the server has answered.
     */
    @Override
    protected void onPostExecute(StepBaseData result) {
        finish(result);
    }

	/**
	 * Does nothing, so requestCancel cannot stop a request that is already enqueued.
	 */
	@Override
	public void stop() {

	}

    /**
     * Calls PostingWorker's onPostExecute. PostingWorker does not override it, so this reaches
     * AsyncTask's default handler.
     */
    protected void finish(StepBaseData stepData) {
        super.onPostExecute(stepData);
    }
}
