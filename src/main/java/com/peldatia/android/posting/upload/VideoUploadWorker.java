/*
 * Posting step that uploads the videos attached to a VideoPostingData and writes the resulting
 * ids, URLs and sizes back into its VideoUploadAware entries. validateStatus must run first: it
 * stores the step and post data, and it lets the step run only when at least one entry is new.
 * uploadImages requests an upload token asynchronously and, once the token arrives, hands every
 * entry's current URL to UploadHelper with a SosFileListListener. It returns the step data right
 * away, and the outcome reaches taskService later from the callbacks as proceedToNextStep,
 * handleError or cancelPosting. stop() and the shared cancelled flag abort the step before or
 * during the transfer.
 */
package com.peldatia.android.posting.upload;

import androidx.core.app.NotificationCompat;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosFileResultMessage;
import com.peldatia.android.api.service.bang.VideoService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.VideoToken;
import com.peldatia.android.api.service.bang.entity.board.VideoUploadAware;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.posting.BaseStepwiseTaskService;
import com.peldatia.android.posting.PostingCallback;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.StepBaseData;
import com.peldatia.android.posting.entity.VideoPostingData;
import com.peldatia.android.upload.FileProgressListener;
import com.peldatia.android.upload.SosFileListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.task.callback.Cancellable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoUploadWorker extends PostingWorker implements PostingCallback.BuilderHolder {

    private static final Logger LOG = Logger.forTag("VideoUploadWorker");

    private VideoPostingData postData;
    private SosFileListListener uploader;
    /**
     * Shared between stop() and the upload callbacks, which may run on other threads.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Passed to UploadHelper so that the transfer checks the same flag.
     */
    private Cancellable cancelChecker = new Cancellable() {
        @Override
        public boolean isCancelled() {
            return cancelled.get();
        }
    };

    private NotificationCompat.Builder notificationBuilder;
    private int newItemCount = 0; // 새로 업로드할 아이템의 개수
    private int completedCount = 0;

    public VideoUploadWorker(BaseStepwiseTaskService taskService) {
        super(taskService, PostingState.VIDEO_UPLOAD);
    }

    @Override
    protected StepBaseData doInBackground(StepBaseData... params) {
        return uploadImages(params);
    }

    @Override
    public boolean validateStatus(StepBaseData stepBaseData) {
        LOG.d(":::PostingWorker : VideoUploadWorker valifyStatus");
        this.stepData = stepBaseData;
        if (stepData == null) {
            return false;
        }
        if (stepData.state == PostingState.DONE) {
            return false;
        }

        if (stepData instanceof VideoPostingData) {
            this.postData = (VideoPostingData) stepData;
        } else {
            return false;
        }

        Map<String, VideoUploadAware> map = postData.getVideoUploads();

        if (map != null && map.size() > 0) {
            for (String id : map.keySet()) {
                VideoUploadAware aware = map.get(id);

                if (stepData.state == PostingState.CANCEL) {
                    return false;
                }

                if (aware.isNew()) {
                    newItemCount++;
                }
            }
        }

        if (newItemCount > 0) {
            return true;
        }

        return false;
    }

    protected StepBaseData uploadImages(StepBaseData... datas) {
        // Precondition: validateStatus has set stepData and postData.
        LOG.d(":::PostingWorker : VideoUploadWorker start -> %s (phase:%s)", stepData.getStepIndex(), stepData.state.name());
        final Map<String, VideoUploadAware> awareMap = postData.getVideoUploads();
        // A file's position in imageUrls is the subFileIndex the uploader reports; the two maps
        // translate between that index and its entry.
        final Map<VideoUploadAware, Integer> indexByAware = new HashMap<>();
        final Map<Integer, VideoUploadAware> awareByIndex = new HashMap<>();
        int index = 0;
        final ArrayList<String> imageUrls = new ArrayList<>();

        // Every entry is sent, not only the ones counted as new in validateStatus.
        for (String id : awareMap.keySet()) {
            VideoUploadAware aware = awareMap.get(id);
            imageUrls.add(aware.getImageUrl());
            indexByAware.put(aware, index);
            awareByIndex.put(index, aware);
            index++;
        }

        FileProgressListener progressListener = new FileProgressListener() {
            int step = 4, accumulated = 0;
            private int percent;

            @Override
            public void onFileProgress(final int subFileIndex, long writtenBytes, long totalBytes) {
                LOG.d(":::PostingWorker : PhotoWorker onProgressChanged -> index = " + subFileIndex + ", progress " + writtenBytes + ", total = " + totalBytes);

                awareByIndex.size();
                // Per-file percentage, computed in long before the cast: 25 of 100 bytes gives 25.
                // Each report covers one file, not the whole set.
                percent = (int) (writtenBytes * 100 / totalBytes);
                accumulated += step;
                // progress%
                taskService.reportProgress(VideoUploadWorker.this, stepData, percent, -1, -1);
            }
        };
        uploader = new SosFileListListener(imageUrls, progressListener) {

            @Override
            public void onRequestPrepared(int subFileIndex, UrlEntry urlEntry, TransferStats transferStats) {
                // The prepared id and URL are written into the matching entry before any result
                // arrives.
                super.onRequestPrepared(subFileIndex, urlEntry, transferStats);
                awareByIndex.get(subFileIndex).setVideoId(urlEntry.getId());
                awareByIndex.get(subFileIndex).setImageUrl(urlEntry.getUrl());
            }

            @Override
            public void onResults(Map<Integer, SosFileResultMessage> messages) {
                // A stop during the transfer turns the results into a cancelled posting instead of
                // the next step.
                if (cancelled.get()) {
                    taskService.cancelPosting(stepData);
                    return;
                }
                if (messages == null || messages.size() == 0) {
                    handleError(stepData, null);
                } else {

                    // Entries are updated one by one, so if a later index has no result, earlier
                    // entries keep their new values when the error path returns.
                    for (String id : awareMap.keySet()) {
                        VideoUploadAware aware = awareMap.get(id);

                        // indexByAware makes the lookup independent of the order in which the map
                        // is iterated here.
                        int index = indexByAware.get(aware);

                        // A partial result map has no entry for some indices; that is reported
                        // as an error.
                        if (messages.get(index) == null) {
                            handleError(stepData, null);
                            return;
                        }
                        aware.setVideoId(messages.get(index).getId());
                        aware.setImageUrl(messages.get(index).getUrl());

                        PhotoMetadata metadata = new PhotoMetadata(messages.get(index).getWidth(), messages.get(index).getHeight());

                        aware.setMetadata(metadata);
                    }
                    // Reached only when every entry had a result.
                    taskService.proceedToNextStep(stepData);
                }


            }

            @Override
            public void onError(SosError sosError) {
                // The error is reported first, and then the SOS result code and message are
                // logged.
                handleError(stepData, new Exception());

                String error = String.format(Locale.US, "VideoUploadFailed statusCode:%d result:%s", sosError.getResultCode(), sosError.getMessage());
                LOG.warn(error, new Throwable(error));
            }

            @Override
            public void cancel() {
                super.cancel();
            }
        };
        VideoService vodService = (VideoService) BangApiCaller.DirectService.VIDEO.get();
        // The token request is asynchronous, and the upload starts only from its success callback.
        ApiCallExecutor.getInstance().enqueue(vodService.getUploadToken(), new ToastApiCallback<VideoToken>() {

            private int step = 4, count = 0, percent = 0;

            @Override
            public void onComplete(VideoToken videoToken) {
                super.onComplete(videoToken);
                // A stop that came before the token arrived ends here, without starting the
                // transfer.
                if (cancelChecker.isCancelled()) {
                    VideoUploadWorker.this.onCancelled();
                    return;
                }

                // The description, token version and token go to UploadHelper along with the
                // collected URLs, the uploader callbacks and the cancel check.
                UploadHelper.uploadPaths(postData.getDescription(), videoToken.getVersion(), videoToken.getToken(), imageUrls, uploader, cancelChecker);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);

                // A failed token request ends the step with an error, and no upload is attempted.
                handleError(stepData, new Exception());
            }
        });

        LOG.d(":::PostingWorker : VideoUploadWorker thread run -> %s", stepData.getStepIndex());
        // Returned before the upload finishes; the step's result comes later from the callbacks.
        return stepData;
    }

    @Override
    public void stop() {
        // The uploader is null until uploadImages has run. The flag is set in either case, so a
        // pending token callback or later results see the cancel.
        if (uploader != null) {
            uploader.cancel();
        }
        cancelled.set(true);
    }

    @Override
    public NotificationCompat.Builder getBuilder() {
        return notificationBuilder;
    }

    @Override
    public void setBuilder(NotificationCompat.Builder builder) {
        notificationBuilder = builder;
    }
}
