/*
 * Runs downloads in the background when it receives start and cancel intents that carry a
 * DownloadItem. Each accepted start becomes a DownloadTask on a single-thread executor, so
 * downloads run one at a time in submission order. The tasks map links each url to its queued or
 * running task; it blocks duplicates and lets cancels find their task. Task callbacks update
 * notifications and remove the map entry. stopIfIdle shuts the executor and stops the service once
 * the map is empty.
 */
package com.peldatia.android.moot.helper.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.helper.download.callback.DownloadCallback;
import com.peldatia.android.moot.helper.download.callback.DownloadProgressListener;
import com.peldatia.android.moot.helper.download.callback.DownloadStatus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static final Logger LOG = Logger.forTag("DownloadService");

	private ExecutorService executor;
	private HashMap<String, DownloadTask> tasks;
	private DownloadNotifier notifier;

	@Override
	public void onCreate() {
		super.onCreate();
		tasks = new HashMap<String, DownloadTask>();
		notifier = new DownloadNotifier(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			stopIfIdle();
			// The service may receive a null intent when the system restarts it; with nothing to
			// do, it stops if idle.
			return START_NOT_STICKY;
		}

		String action = intent.getAction();
		DownloadItem item = intent.getParcelableExtra("download_item");

		if (StringUtils.isEmpty(action) || item == null) {
			stopIfIdle();
			return START_NOT_STICKY;
		}

		if ("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START".equals(action)) {
			startDownload(item);
		} else if ("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_CANCEL".equals(action)) {
			// Any other action does nothing and falls through to stopIfIdle.
			cancelDownload(item);
		}

		stopIfIdle();

		return START_NOT_STICKY;
	}

	private ExecutorService getExecutor() {
		// Builds a fresh executor after stopIfIdle has shut the old one, so a start that arrives
		// after going idle still runs.
		if (executor == null || executor.isShutdown() || executor.isTerminated()) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}

	private void startDownload(final DownloadItem item) {
		if (!item.isValid()) {
			return;
		}

		// A second start for a url that is already queued or running is ignored, with no new
		// notification.
		if (tasks.containsKey(item.getUrl())) {
			return;
		}

		DownloadTask task = new DownloadTask(item.getUrl(), item.getFilePath(), item.getFileName(),
				new DownloadCallback<File>() {
					@Override
					public void onResult(File file) {
						notifier.showSuccess(item);

						tasks.remove(item.getUrl());
						stopIfIdle();
					}

					@Override
					public void onStatus(DownloadStatus status) {
						// -2: cancelled by the user
						if (status.getCode() == -2) {
							ToastUtil.postToast(item.getType().getCanceledTextRes(), Toast.LENGTH_SHORT);
							// A newer task for the same url keeps its entry and notification.
							if (!tasks.containsKey(item.getUrl())) {
								notifier.cancelNotification(item);
								tasks.remove(item.getUrl());
							}
							stopIfIdle();
						} else {
							// Every other code reaches here: -1 when attempts run out, -3 for low
							// storage, -4 when there is no usable save directory. Each shows the
							// error notification, which offers a retry.
							notifier.showError(item);
							tasks.remove(item.getUrl());
							stopIfIdle();
						}
					}
				}, new DownloadProgressListener() {

					@Override
					public void onProgress(int progress, long total, long length) {
						notifier.showProgress(item, progress, total, length);
					}
				});

		// The entry is added before submit so that a cancel arriving while the task waits in the
		// queue can still find it.
		tasks.put(item.getUrl(), task);

		// Posts the ongoing notification and toast before queuing, so a quick result is not
		// overwritten by it.
		notifier.showOngoing(item);
		getExecutor().submit(task);
	}

	private void cancelDownload(DownloadItem item) {
		DownloadTask task = tasks.get(item.getUrl());
		if (task == null) {
			return;
		}

		// This only sets the flag; the task reports -2 at its next check. Because the entry is
		// removed here, the callback finds no key and clears the notification.
		task.cancel();
		tasks.remove(item.getUrl());
	}

	private void stopIfIdle() {
		// Runs after every start or cancel command and after each finished task; it stops only
		// when no entry remains.
		if (tasks.isEmpty()) {
			if (executor != null) {
				executor.shutdown();
			}
			stopSelf();
		}
	}
}
