/*
 * Prepares and starts uploads through UploadManager, first initializing the manager if needed. The
 * manager is set up once with an environment chosen from the build type, a storage directory, the
 * app version name and the service user id. uploadPhotos resizes new photos or passes all of them
 * unchanged, records each one's size and original-file flag, sets image mode on the
 * MediaSosListListener and queues the files through uploadFileList. uploadPaths starts one
 * transfer per path and wraps the SosFileListListener with each path's index so results can be
 * keyed. getVideoSize and readVideoSize measure video dimensions for SosFileListListener.
 */
package com.peldatia.android.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.core.util.Pair;

import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.android.api.service.bang.entity.board.PhotoUploadAware;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.ImageResizer;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.storage.StorageDirectory;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.upload.task.callback.Cancellable;
import com.peldatia.upload.task.callback.ForwardingUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SOS를 이용한 이미지와 비디오 업로드 유틸리티
 */
public class UploadHelper {

    /**
     * Links a photo's map key to its size and original-file flag, in the order files are queued;
     * MediaSosListListener reads entries by result index and uses index as the message key.
     */
    public static class ImageEntry {
        public int index;
        public Pair<Point, Boolean> sizeAndFlag; // image size and original-size flag

        public ImageEntry(int index, Pair<Point, Boolean> sizeAndFlag) {
            this.index = index;
            this.sizeAndFlag = sizeAndFlag;
        }
    }

    private static final Logger logger = Logger.forTag("UploadHelper");

    /**
     * Any build type other than REAL and STAGE maps to DEVELOP.
     */
    public static UploadInfo toSosEnv(BuildEnvironment.BuildType buildType) {
        switch (buildType) {
            case REAL:
                return UploadInfo.REAL;
            case STAGE:
                return UploadInfo.STAGE;
            default:
                return UploadInfo.DEVELOP;
        }
    }

    /**
     * Returns false when no application context exists or setup throws, including a failed package
     * lookup. The service user id is set only at first initialization, so later calls with another
     * serviceId leave it unchanged.
     */
    private static boolean initSos(String serviceId) {
        if (!UploadManager.isInitialized()) {
            try {
                Context context = ApplicationHolder.getApplication();
                if (context == null) {
                    return false;
                }
                UploadManager.initializeDefault(context, toSosEnv(BuildEnvironment.getInstance().getBuildType()),
                        StorageFactory.getInstance().getDirectory((StorageDirectory) null), "bang", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (Exception e) {
                return false;
            }
            UploadManager.setServiceUserId(serviceId);

        }
        return true;
    }

    /**
     * Returns false if cancelled during resizing, otherwise the result of uploadFileList. Map keys
     * must parse as integers, because they become the result keys.
     */
    public static boolean uploadPhotos(String serviceId, Map<String, PhotoUploadAware> map, boolean resize, MediaSosListListener listener, int resultWidth, int resultHeight) {

        final List<String> fileList = new ArrayList<String>();
        final List<ImageEntry> imageList = new ArrayList<ImageEntry>();

        if (resize) {
            if (listener != null && listener.getProgressListener() != null) {
                // Sends -1 of -1 before resizing starts, before any real count exists.
                listener.getProgressListener().onTotalProgress(-1, -1);
            }

            for (String key : map.keySet()) {
                PhotoUploadAware aware = map.get(key);
                // 취소 여부 체크
                if (listener != null && listener.isCancelled()) {
                    return false;
                }
                // In the resize branch, photos that are not new are left out entirely.
                if (aware.isNew()) {
                    // 원본 파일이면 리사이즈 대상인지 검토 후 리사이즈
                    String url = aware.getImageUrl();
                    File originalFile = new File(url);
                    final long originSize = originalFile.length();
                    // A missing file has length 0 too, so it is logged and left out here.
                    if (originSize <= 0) {
                        String message = String.format("PhotoUploadWorker::Failure FileSize=0, %s", aware);
                        logger.warn(message, new Throwable(message));
                    } else {
                        // For a GIF, resizeImage returns a File for the same path, so the GIF
                        // itself is uploaded.
                        File file = UploadHelper.resizeImage(url, resultWidth, resultHeight);
                        boolean isOriginalFile = false;
                        if (file != null && file.length() > 0) {
                            url = file.getAbsolutePath();
                        } else {
                            // Falls back to the original path when resizing gave nothing; a
                            // non-GIF is then marked as original size, while a GIF keeps the flag
                            // false.
                            boolean isGif = StringUtils.endsWith(url, ".gif");
                            if (!isGif) {
                                String message = String.format("PhotoUploadWorker::Resized FileSize = 0, %s", url);
                                logger.warn(message, new Throwable(message));
                                isOriginalFile = true;
                            }
                        }

                        fileList.add(url);
                        // Size is measured from the path that is actually uploaded, whether
                        // resized or original.
                        imageList.add(new ImageEntry(Integer.valueOf(key), new Pair<>(ImageHelper.getImageSize(url), isOriginalFile)));
                    }
                }
            }
        } else {
            // Without resize, every photo is queued whether new or not, each marked as original
            // size.
            for (String key : map.keySet()) {
                PhotoUploadAware aware = map.get(key);
                String url = aware.getImageUrl();
                fileList.add(url);
                imageList.add(new ImageEntry(Integer.valueOf(key), new Pair<>(ImageHelper.getImageSize(url), true)));
            }
        }

        if (listener != null) {
            listener.setImageMode(true);
        }

        listener.setImageEntries(imageList);
        return uploadFileList(serviceId, fileList, FileType.IMAGE, listener);
    }

    /**
     * Writes a JPEG named from the current time into the image storage directory and returns that
     * File even when resizing threw, so callers check its length.
     */
    public static File resizeImage(String path, int resultWidth, int resultHeight) {
        File file = null;

        if (path != null && StringUtils.endsWith(path, ".gif")) {
            file = new File(path);
            return file;
        }

        try {
            String fileName = "u" + System.currentTimeMillis() + ".jpg";
            File directory = StorageFactory.getInstance().getDirectory(StorageDirectory.IMAGE);
            file = new File(directory, fileName);
            if (file.exists()) {
                // Removes any file with the same name, so that old data cannot pass the caller's
                // length check.
                file.delete();
            }
            ImageResizer.resize(path, resultWidth, resultHeight, file.getAbsolutePath());
        } catch (Error e) {
            logger.logError(e);
        } catch (Exception e) {
            logger.logError(e);
        }
        return file;
    }

    /**
     * Uses the dimensions of a full-screen thumbnail when one is produced; otherwise falls back to
     * metadata, which may return null.
     */
    public static Point getVideoSize(String path) {
        Bitmap b = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (b != null) {
            return new Point(b.getWidth(), b.getHeight());
        }

        Point size = readVideoSize(path);
        if (size != null) {
            // The warning is logged only when the fallback succeeded.
            logger.warn("MediaHelper::getVideoSize error thumbnail is null, retriever[%s]", size);
        }

        return size;
    }

    /**
     * Returns null when width or height is missing, cannot be parsed, or is not positive; the
     * retriever is released on every path.
     */
    public static Point readVideoSize(String path) {
        int width;
        int height;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing value makes parseInt throw NumberFormatException, which is caught as
            // IllegalArgumentException.
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            if (height <= 0 || width <= 0) {
                logger.warn("MediaHelper::getVideoSize error negative value");
                return null;
            }
            return new Point(width, height);
        } catch (IllegalArgumentException ex) {
            logger.warnWith(ex, "MediaHelper::getVideoSize error");
            return null;
        } catch (RuntimeException ex) {
            logger.warnWith(ex, "MediaHelper::getVideoSize error");
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
    }

    /**
     * Each transfer is wrapped with its list index so the shared listener can key results; returns
     * true whatever each uploadPath returns.
     */
    public static boolean uploadPaths(String serviceId,
                                      String bucket,
                                      String subpath,
                                      ArrayList<String> paths,
                                      SosFileListListener listener,
                                      Cancellable cancel) {
        int size = paths.size();
        for (int i = 0; i < size; i++) {
            ForwardingUploadCallback forwardingListener = new ForwardingUploadCallback(i, listener);
            uploadPath(serviceId, bucket, subpath, paths.get(i), forwardingListener, cancel);
        }

        return true;
    }

    /**
     * Returns false only when UploadManager could not be initialized; otherwise starts a parallel
     * transfer through UploadManager.downloadFile and returns true.
     */
    public static boolean uploadPath(String serviceId,
                                     String bucket,
                                     String subpath,
                                     String path,
                                     SessionListener listener,
                                     Cancellable cancel) {
        if (!initSos(serviceId)) {
            return false;
        }

        UploadManager.downloadFile(bucket, subpath, path, UploadWay.PARALLEL, listener, cancel);

        return true;
    }

    /**
     * A null list returns false before any initialization; an empty list still reaches
     * UploadManager.
     */
    public static boolean uploadFileList(String serviceId, List<String> files, FileType fileType, MediaSosListListener listener) {
        if (files == null) {
            // 파일 목록을 정상적으로 얻어오지 못한 경우
            return false;
        }

        if (!initSos(serviceId)) {
            return false;
        }

        UploadManager.uploadFiles(files, fileType, UploadType.NORMAL, UploadWay.PARALLEL, listener);

        return true;
    }
}
