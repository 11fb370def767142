/*
 * Uploads the new photo files of a PhotoPostingData as the photo-upload step of a posting task.
 * validateStatus drops unusable entries from the photo map and counts the files left to send in
 * uploadCount. doInBackground builds a progress listener and a result listener, starts
 * UploadHelper.uploadPhotos and returns at once. When results arrive, the returned URL and size
 * are written into the matching map entries. If the result count equals uploadCount, the step
 * moves on through taskService.proceedToNextStep; otherwise an error is reported. stop cancels the
 * listener and its pending request groups, and the notification builder is held for the task
 * service.
 */
package com.peldatia.android.posting.upload;

import android.annotation.SuppressLint;

import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosImageResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.PhotoUploadAware;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.posting.BaseStepwiseTaskService;
import com.peldatia.android.posting.PostingCallback;
import com.peldatia.android.posting.entity.PhotoPostingData;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.StepBaseData;
import com.peldatia.android.upload.FileProgressListener;
import com.peldatia.android.upload.MediaSosListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.cache.config.UploadManager;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Photo Upload를 업무를 담당하는 Worker Class
 */
public class PhotoWorker extends PostingWorker implements PostingCallback.BuilderHolder {

	private final static com.peldatia.android.commons.log.Logger logger =  com.peldatia.android.commons.log.Logger.forTag("PhotoWorker");

	/**
	 * Stored and returned for PostingCallback.BuilderHolder; this class never reads it itself.
	 */
	private androidx.core.app.NotificationCompat.Builder notification;
	/**
	 * Stays null until doInBackground runs, which is why stop checks it before use.
	 */
	private MediaSosListListener sosRequest;
	private PhotoPostingData postData;
	/**
	 * The number of new, existing, non-empty files found by validateStatus. The result handler
	 * compares it with the number of upload results.
	 */
	private int uploadCount = 0;

	public PhotoWorker(BaseStepwiseTaskService taskService) {
		super(taskService, PostingState.PHOTO_UPLOAD);
	}

	/**
	 * 업로드할 게시물의 취소 여부와 업로드할 사진 파일을 검증한다.
	 */
	public boolean validateStatus(StepBaseData stepData) {
		logger.d(":::PostingWorker : PhotoWorker valifyStatus");
		this.stepData = stepData;
		if (this.stepData == null)
			return false;

		if(!(this.stepData  instanceof PhotoPostingData))
			return false;

		this.postData = (PhotoPostingData) this.stepData;
		
		Map<String, PhotoUploadAware> imgFilePaths = this.postData.getPhotoUploads();

		if (imgFilePaths == null || imgFilePaths.size() < 1)
			return false;

        if (this.stepData.state == PostingState.CANCEL)
            return false;

		// The explicit iterator allows keys.remove() to delete map entries during the loop.
		// Removing through the map itself while iterating its key set would typically throw
		// ConcurrentModificationException.
		for (Iterator<String> keys = imgFilePaths.keySet().iterator(); keys.hasNext();) {
			String k = keys.next();
			PhotoUploadAware imgFilePath = imgFilePaths.get(k);
			// Null values are skipped but left in the map, and they are not counted.
			if(imgFilePath == null)
				continue;

			// Only new photos are checked and counted. Photos that are not new stay in the map and
			// are not part of uploadCount.
			if (imgFilePath.isNew()) {
				File imgFile = new File(imgFilePath.getImageUrl());
				if (imgFile.exists()) {
					// A zero-length file is logged with a stack trace and removed from the map, so
					// it is never uploaded.
					if(imgFile.length() <= 0L) {
						String errMsg = String.format("PhotoWorker::FileSize = 0, %s", imgFilePath.getImageUrl());
						logger.warn(errMsg, new Throwable(errMsg));
						keys.remove();
						continue;
					}
					uploadCount ++;
				} else
					keys.remove();
			}
		}

		return uploadCount >= 1;
	}

	@Override
	protected StepBaseData doInBackground(StepBaseData... params) {
		logger.d(":::PostingWorker : PhotoWorker start -> %s (phase:%s)", stepData.getStepIndex(), stepData.state.name());

		// Turns each callback into a percentage and reports in steps of 4, one step per callback,
		// while the reported value has not passed the current one. For example, callbacks at 30%
		// and then 35% report 4 and then 8.
		FileProgressListener sosListener = new FileProgressListener() {
			int	 progressStep	 = 4;
			int	 reportedProgress = 0;
			int	 currentProgress  = 0;
			@Override
			public void onFileProgress(int index, long current, long total) {
				currentProgress = (int) ((current * 100L) / total);

				if(reportedProgress <= currentProgress) {
					logger.d(":::PostingWorker : PhotoWorker onProgressChanged -> sosCurrentProgress " + currentProgress + ", total = " + total);
					reportedProgress += progressStep;
					taskService.reportProgress(PhotoWorker.this, stepData, reportedProgress, -1, -1);
				}
			}
		};
		// The listener receives uploadCount as the number of files to expect, and the progress
		// listener above for per-file progress.
		sosRequest = new MediaSosListListener(null, sosListener, uploadCount) {
			@SuppressLint("UseSparseArrays")
			@Override
			public void onResults(Map<Integer, SosResultMessage> results) {
				// A null or empty result map is treated as a failure, with an empty message.
				if(results == null) {
					handleError(stepData, null);
					return;
				}

				if (results != null && !results.isEmpty()) {
					for (Integer key : results.keySet()) {
						SosImageResultMessage image = (SosImageResultMessage) results.get(key);

						// Results are matched to photos by their key converted to a String. A
						// result with no matching entry changes nothing, but it is still counted
						// in results.size().
						if(postData.getPhotoUploads().containsKey(String.valueOf(image.getKey())))
						{
							PhotoUploadAware photo = postData.getPhotoUploads().get(String.valueOf(image.getKey()));
							photo.setImageUrl(image.getUrl());
							photo.setMetadata(new PhotoMetadata(image.getWidth(), image.getHeight()));
						}
					}

					// For example, 3 files counted and 3 results received advance the step, while
					// 2 results report an error instead.
					if(uploadCount == results.size()) {
						taskService.proceedToNextStep(stepData);
					} else {
						handleError(stepData, null);
					}
				} else {
					handleError(stepData, null);
				}

			}

			@Override
			public void onError(SosError result) {
				handleError(stepData, null);
				String errMsg = String.format(Locale.US, "PhotoUploadFailed statusCode:%d result:%s", result.getResultCode(), result.toString());
				logger.warn(errMsg, new Throwable(errMsg));
				cancel();
			}
		};

		// Uploads the pruned photo map together with the post description and the pending count
		// and progress percent stored on the step data. Results come back through sosRequest.
		UploadHelper.uploadPhotos(this.postData.getDescription(), this.postData.getPhotoUploads(), true, sosRequest, this.postData.getPendingCount(), this.postData.getProgressPercent());
		logger.d(":::PostingWorker : PhotoWorker thread start -> %s", stepData.getStepIndex());
		return stepData;
	}

	/**
	 * 업로드할 작업을 취소한다.
	 */
	public void stop() {
		if (this.sosRequest != null) {
			this.sosRequest.cancel();
		}

		if (this.sosRequest != null && this.sosRequest.getFileGroups() != null)
			UploadManager.cancelAllRequests(this.sosRequest.getFileGroups());
	}


	@Override
	public androidx.core.app.NotificationCompat.Builder getBuilder() {
		return notification;
	}

	@Override
	public void setBuilder(androidx.core.app.NotificationCompat.Builder builder) {
		this.notification = builder;
	}
}
