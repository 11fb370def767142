/*
 * Resolves and creates app storage directories through a singleton that must be set up with init
 * before any getInstance call. Cache directories come from StorageDirectory types and files
 * directories from ObjectStorageDirectory types, each under a subfolder named after the enum
 * constant. Both try an external location first and fall back if the directory cannot be made.
 * External storage is used only when it is mounted and WRITE_EXTERNAL_STORAGE is held. It also
 * builds public folders and shareable Uris for files.
 */
package com.peldatia.android.commons.util.storage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;

import java.io.File;
import java.io.IOException;

public class StorageFactory {

    private static final Logger logger = Logger.forTag("StorageFactory");
    private static StorageFactory instance;
    private Context context;

    /**
     * StorageFactory 초기화
     *
     * @param context application context
     */
    public static void init(Context context) {
        // Each call replaces the previous instance and the context it holds.
        instance = new StorageFactory(context);
    }

    /**
     * StorageFactory 객체 반환
     *
     * @return StorageFactory 객체를 반환. init이 지정되어 있어야 한다.
     */
    public static StorageFactory getInstance() {
        // Fails fast when init has not run, including for the enum getDirectory helpers.
        if (instance == null) throw new IllegalStateException("StorageFactory#init must be called!");
        return instance;
    }

    /**
     * constructor
     *
     * @param context application context
     */
    private StorageFactory(Context context) {
        this.context = context;
    }

    /**
     * {@link StorageDirectory} 타입에 의한 파일 저장경로 반환
     * <p/>
     * 외부 저장소의 캐시 경로를 사용할 수 없는 경우,
     * {@link Context#getCacheDir()} 경로를 반환한다.
     * <p/>
     *
     * @param type Storage 타입. null인 경우 caching 디렉토리를 의미한다.
     * @return 저장할 디렉토리 파일 인스턴스 반환
     */
    @Nullable
    public File getDirectory(StorageDirectory type) {
        // Tries external cache first, then internal. It returns null only if neither directory
        // exists or can be created.
        File f = getDirectoryInternal(type, true);
        if (f == null) {
            f = getDirectoryInternal(type, false);
        }

        return f;
    }

    @Nullable
    private File getDirectoryInternal(StorageDirectory type, boolean useExternalCache) {
        File cacheDirectory;

        if (type != null) {
            // For example, IMAGE resolves to <cache>/IMAGE.
            cacheDirectory = new File(getCacheDirectory(useExternalCache), type.name());
        } else {
            cacheDirectory = getCacheDirectory(useExternalCache);
        }

        // Null only when the directory is missing and mkdirs fails; an existing directory is
        // returned as is.
        return !cacheDirectory.exists() && !cacheDirectory.mkdirs() ? null : cacheDirectory;
    }

    @NonNull
    @SuppressLint("SdCardPath")
    private File getCacheDirectory(boolean useExternalCache) {

        String state = "";
        try {
            // If this throws NullPointerException, state stays empty, which never equals
            // MEDIA_MOUNTED, so the external branch is skipped.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException ignore) {

        }

        File dir = null;

        if (useExternalCache && Environment.MEDIA_MOUNTED.equals(state) && hasWriteStoragePermission(context)) {
            dir = externalCacheDirectory(context);
        }

        if (dir == null) {
            // Used when external storage was not requested, not mounted, not permitted, or its
            // directory could not be made.
            dir = context.getCacheDir();
        }

        if (dir == null) {
            // Last resort, a fixed path under the package's data directory.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            dir = new File(cacheDirPath);
        }

        return dir;
    }

    @Nullable
    private File externalCacheDirectory(Context context) {
        // Builds <external storage>/Android/data/<package>/cache by hand.
        File dataDirectory = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDirectory, context.getPackageName()), "cache");

        if (!appCacheDir.exists()) {
            if (appCacheDir.mkdirs() == false) {
                return null;
            } else {
                try {
                    // A .nomedia marker is written only when the directory is newly created; if
                    // that fails, the directory is still returned.
                    new File(appCacheDir, ".nomedia").createNewFile();
                } catch (IOException ignore) {

                }
            }
        }
        return appCacheDir;
    }

    /**
     * {@link ObjectStorageDirectory} 타입에 의한 파일 저장경로 반환
     * <p/>
     * 외부 저장소의 files 경로를 사용할 수 없는 경우,
     * {@link Context#getExternalFilesDir(String)} 경로를 반환한다.
     * <p/>
     *
     * @param type Storage 타입. null인 경우 files 디렉토리를 의미한다.
     * @return 저장할 디렉토리 파일 인스턴스 반환
     * @see ObjectStorageDirectory
     */
    @Nullable
    public File getDirectory(ObjectStorageDirectory type) {
        // Same two-pass order as the cache variant, first external files and then the fallback
        // chain.
        File f = getObjectDirectoryInternal(type, true);
        if (f == null) {
            f = getObjectDirectoryInternal(type, false);
        }

        return f;
    }

    @Nullable
    private File getObjectDirectoryInternal(ObjectStorageDirectory type, boolean userExternalStorage) {
        File objectDirectory;

        if (type != null) {
            objectDirectory = new File(getFilesDirectory(userExternalStorage), type.name());
        } else {
            objectDirectory = getFilesDirectory(userExternalStorage);
        }

        return !objectDirectory.exists() && !objectDirectory.mkdirs() ? null : objectDirectory;
    }


    @NonNull
    @SuppressLint("SdCardPath")
    private File getFilesDirectory(boolean useExternalCache) {

        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException ignore) {

        }

        File result = null;

        if (useExternalCache && Environment.MEDIA_MOUNTED.equals(state) && hasWriteStoragePermission(context)) {
            result = externalFilesDirectory(context);
        }

        if (result == null) {
            // Even in the non-external pass this returns the app-specific external files
            // directory, when the system provides one.
            result = context.getExternalFilesDir(null);
        }

        if (result == null) {
            // Last resort, a fixed files path under the package's data directory.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/";
            result = new File(cacheDirPath);
        }

        return result;
    }


    @Nullable
    private File externalFilesDirectory(Context context) {
        File dataDirectory = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appDir = new File(new File(dataDirectory, context.getPackageName()), "files");

        if (!appDir.exists()) {
            if (!appDir.mkdirs()) {
                return null;
            } else {
                try {
                    new File(appDir, ".nomedia").createNewFile();
                } catch (IOException ignore) {
                }
            }
        }
        return appDir;
    }

    /**
     * public directory를 반환.
     *
     * @param type 디렉토리 종류
     * @return 디렉토리
     * @see android.os.Environment
     */
    @NonNull
    public File getPublicDirectory(String type) {
        // A fixed subfolder inside the public directory of the given type. It is created if
        // missing, and the path is returned whether or not creation succeeds.
        File publicDirectory = new File(Environment.getExternalStoragePublicDirectory(type), "Moot");
        if (!publicDirectory.exists()) {
            publicDirectory.mkdirs();
        }
        return publicDirectory;
    }

    /**
     * Storage write permission 존재 여부 반환
     *
     * @param context application context
     * @return Storage write permission이 있으면 true, 없으면 false 반환
     */
    private boolean hasWriteStoragePermission(Context context) {
        // checkCallingOrSelfPermission also passes when an IPC caller holds the permission, not
        // only this app.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @NonNull
    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        try {
            // Uses a plain file Uri unless DeviceUtil says a FileProvider is needed. In that case
            // the file is created empty first, and the authority "<package>.fileprovider" must
            // match a provider declared in the manifest.
            if (!DeviceUtil.isFileProviderRequired()) {
                return Uri.fromFile(file);
            } else {
                if (!file.exists()) file.createNewFile();
                return FileProvider.getUriForFile(context, (context.getPackageName() + ".fileprovider"), file);
            }
        } catch (Throwable e) {
            // Any failure, including an authority mismatch, falls back to a plain file Uri.
            logger.error("getUriForFile error", e);
            return Uri.fromFile(file);
        }
    }
}
