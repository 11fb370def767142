/*
 * Downloads one url to savePath/fileName on the thread that runs it, and reports the outcome once
 * through the callback. On success it calls onResult with the file; otherwise it calls onStatus
 * with a code. It first checks the object storage directory and savePath, then makes up to three
 * attempts. IOException and other plain exceptions are retried, while cancellation, a failed
 * delete or a malformed url end the loop. Data is written to a temp file and moved into place only
 * after the whole body is read, so a partial body never replaces an existing file.
 */
package com.peldatia.android.moot.helper.download;

import android.os.StatFs;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.moot.helper.download.callback.DownloadCallback;
import com.peldatia.android.moot.helper.download.callback.DownloadProgressListener;
import com.peldatia.android.moot.helper.download.callback.DownloadStatus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadTask implements Runnable {
	private static final Logger LOG = Logger.forTag("DownloadTask");;

	public DownloadTask(String url, String savePath, String fileName, DownloadCallback<File> callback,
			DownloadProgressListener progressListener) {
		// The default minimum is 10485760 bytes (10 MiB) free on each checked volume.
		this(url, savePath, fileName, callback, progressListener, 10485760L);
	}

	public DownloadTask(String url, String savePath, String fileName, DownloadCallback<File> callback,
			DownloadProgressListener progressListener, long minimumStorage) {
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
		this.callback = callback;
		this.progressListener = progressListener;
		this.minFreeSpace = minimumStorage;
	}

	public void cancel() {
		cancelled.set(true);
	}

	@Override
	public void run() {
		if (!prepareSaveDir()) {
			// Codes reported here: -4 when the save directory is unusable, -3 when free space is
			// below the minimum, -2 when cancelled, and -1 when the loop ends without a file.
			notifyError(-4);
			return;
		}

		if (isStorageInsufficient()) {
			notifyError(-3);
			return;
		}

		int tryCount = 0;
		while (tryCount < 3) {
			// A cancel before or between attempts is reported without opening a connection.
			if (cancelled.get()) {
				notifyError(-2);
				return;
			}

			try {
				File f = download();
				notifySuccess(f);
				return;
			} catch (CancelledException ce) {
				notifyError(-2);
				return;
			} catch (DeleteFailedException de) {
				LOG.warnWith(de, "File MalformedURL Error. retry %d. %s", tryCount, url);
				// Ends the loop at once, and the run reports -1.
				break;
			} catch (MalformedURLException e) {
				LOG.warnWith(e, "File MalformedURL Error. retry %d. %s", tryCount, url);
				break;
			} catch (IOException e) {
				LOG.warnWith(e, "File Download Network Error. retry %d. %s", tryCount, url);
				try {
					// Pauses briefly before the next attempt. If the thread is interrupted, the
					// interrupt flag is restored and the loop ends with -1.
					Thread.sleep(300L);
				} catch (InterruptedException e1) {
					Thread.currentThread().interrupt();
					break;
				}
			} catch (Exception e) {
				// Non-200 responses land here and are retried without a pause, within the same
				// three attempts.
				LOG.warnWith(e, "File Download Error. retry %d. %s", tryCount, url);
			}
			++tryCount;
		}

		notifyError(-1);
	}

	private boolean prepareSaveDir() {
		// The temp file is created in this directory, so the run cannot go on without it.
		if (ObjectStorageDirectory.OBJECT.getDirectory() == null) {
			return false;
		}

		File saveDir = new File(savePath);

		try {
			FileUriResolver.ensureDirectory(saveDir);
		} catch (Exception e) {
			LOG.warnWith(e, "Download SaveFilePath Error:");
			return false;
		}

		return true;
	}

	private boolean isStorageInsufficient() {
		// Both the temp volume and the destination volume must meet minFreeSpace. With the default
		// minimum, 8000000 bytes free on either volume stops the run with -3.
		if (getAvailableBytes(ObjectStorageDirectory.OBJECT.getDirectory()) < minFreeSpace)
			return true;

		if (getAvailableBytes(new File(savePath)) < minFreeSpace) {
			return true;
		}

		return false;
	}

	private long getAvailableBytes(File root) {
		StatFs stat = new StatFs(root.getAbsolutePath());
		// The cast to long comes before the multiply, so a large volume does not overflow int.
		return (long) stat.getAvailableBlocks() * stat.getBlockSize();
	}

	private void notifyError(int errCode) {
		LOG.warn("File Download Error. errCode[%d]", errCode);
		if (callback != null) {
			callback.onStatus(new DownloadStatus(errCode));
		}
	}

	private void notifySuccess(File f) {
		if (callback != null && f != null) {
			callback.onResult(f);
		}
	}

	@SuppressWarnings("ThrowFromFinallyBlock") private File download() throws Exception {
		HttpURLConnection urlConnection = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		File tmpFile = null;

		try {
			URL url = new URL(this.url);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);

			int respCode = urlConnection.getResponseCode();

			if (respCode == HttpURLConnection.HTTP_OK) {
				// This is -1 when the server sends no length; progress is then never reported.
				int contentLength = urlConnection.getContentLength();

				// The temp file gets a unique name, so runs do not share a temp
				// file.
				tmpFile = File.createTempFile("tdn_", ".tmp", ObjectStorageDirectory.OBJECT.getDirectory());

				out = new BufferedOutputStream(new FileOutputStream(tmpFile));
				in = new BufferedInputStream(urlConnection.getInputStream());

				byte[] buffer = new byte[4096];
				int writeTotal = 0;
				int lastProgress = -1;

				while (true) {
					int bufferLength = in.read(buffer);

					if (bufferLength <= 0) {
						break;
					}

					// Checked after each read, so a cancel takes effect within one 4096-byte
					// buffer. The temp file is deleted before unwinding.
					if (cancelled.get()) {
						FileUriResolver.delete(tmpFile);
						throw new CancelledException();
					}

					writeTotal += bufferLength;
					if (progressListener != null && contentLength > 0) {
						// For example, 2048 of 4096 bytes gives 50. A callback fires only when the
						// whole percent rises, so there are at most 101 per attempt.
						int progress = (int) ((float) writeTotal / (float) contentLength * 100);
						if (progress > lastProgress) {
							progressListener.onProgress(progress, writeTotal, contentLength);
							lastProgress = progress;
						}
					}

					out.write(buffer, 0, bufferLength);
				}

				// Closed before the move so that all buffered bytes are written. The later flush
				// and close in finally then hit a closed stream, and their errors are ignored.
				out.close();
				// An existing file with the target name is deleted first. If that delete fails,
				// the temp file is removed and DeleteFailedException ends the run.
				removeExistingFile(tmpFile);

				File f = new File(savePath, fileName);

				try {
					FileUriResolver.moveFile(tmpFile, f);
				} finally {
					// If moveFile throws, the temp data is still removed, and the exception goes
					// on to run()'s catch clauses.
					FileUriResolver.delete(tmpFile);
				}

				return f;
			} else {
				LOG.d("Download Response Status Code: %s", respCode);
				throw new Exception("Response Status Code Error:" + respCode);
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (Exception e) {
				}
			}
			// Covers every exit, including the status-code error and read failures, so no temp
			// file is left in the object storage directory.
			if (tmpFile != null) {
				FileUriResolver.delete(tmpFile);
			}
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	private void removeExistingFile(File tmpFile) throws DeleteFailedException {
		File f = new File(savePath, fileName);
		if (f.exists() && !f.delete()) {
			FileUriResolver.delete(tmpFile);
			throw new DeleteFailedException("Previous savefile can not deleted:" + f.getAbsolutePath());
		}
	}

	/**
	 * Set by cancel on the service's thread and read on the executor thread.
	 */
	private AtomicBoolean cancelled = new AtomicBoolean(false);

	private String url;

	private String savePath;

	private String fileName;

	private DownloadCallback<File> callback;

	private DownloadProgressListener progressListener;

	/**
	 * Bytes that must be free on each checked volume.
	 */
	private long minFreeSpace;

	private class DeleteFailedException extends Exception {
		public DeleteFailedException(String detailMessage) {
			super(detailMessage);
		}
	}

	/**
	 * Thrown only from the read loop, to unwind download() so that run reports -2.
	 */
	private class CancelledException extends Exception {
	}
}
