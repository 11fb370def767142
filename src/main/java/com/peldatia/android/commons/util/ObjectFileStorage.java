/*
 * Writes Parcelable objects or raw bytes to files and reads them back; the overloads without a
 * directory use ObjectStorageDirectory.OBJECT. The save and load methods that take a File refuse
 * to run on the main thread, and the async variants queue that same work on a shared pool. A save
 * marshals the object into a Parcel and writes its bytes. A load unmarshals the file into a Parcel
 * and reads the object back, and it deletes the file if that fails. The missing, null and failure
 * cases mostly end in false or null rather than an exception.
 */
package com.peldatia.android.commons.util;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class ObjectFileStorage {
    private static final Logger log = Logger.forTag("ObjectFileUtility");
    /**
     * Only three tasks run at once; further async saves and loads wait in the pool's queue, so
     * their order of completion across threads is not fixed.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public interface SaveCallback<T extends Parcelable> {
        void onSaved();
    }

    public interface LoadCallback<T extends Parcelable> {
        /**
         * Runs on a pool thread, not the main thread, and receives a non-null value.
         */
        void onLoaded(T savedValue);

        /** Nothing was stored (or it could not be read); callers that only care about a value skip it. */
        default void onEmpty() {
        }
    }

    public static <T extends ByteArrayInputStream> boolean saveBytes(File directory, String fileName, byte[] o) {
        // myLooper() is null on plain worker threads, so only the main thread fails this check and
        // throws.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("Cannot use on UiThread");
        }
        if (o == null) {
            return false;
        }
        if (directory == null) return false;
        if (StringUtils.isNullOrEmpty(fileName)) return false;

        boolean result = false;
        try {
            FileUriResolver.writeBytes(new File(directory, fileName), o, false);
            result = true;
        } catch (Throwable t) {
            log.error("ObjectFileStorage Save:", t);
        }
        return result;
    }

    /**
     * Synchronized on the class, so concurrent calls through this overload run one at a time;
     * direct calls to the File overload are not covered by that lock.
     */
    public static synchronized <T extends Parcelable> boolean saveParcelable(String filename, T object) {
        return saveParcelable(ObjectStorageDirectory.OBJECT.getDirectory(),
                filename, object);
    }

    /**
     * Parcelable 타입 객체를 저장한다.
     */
    public static <T extends Parcelable> boolean saveParcelable(File directory,
                                                                String fileName, T o) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("Cannot use on UiThread");
        }
        if (o == null) {
            return false;
        }
        if (directory == null) return false;
        if (StringUtils.isNullOrEmpty(fileName)) return false;

        Parcel parcel = null;
        boolean result = false;
        try {
            parcel = Parcel.obtain();
            File file = new File(directory, fileName);
            // writeParcelable records the object's class name ahead of its fields, which is what
            // lets the load side recreate it from only a class loader.
            parcel.writeParcelable(o, 0);
            FileUriResolver.writeBytes(file, parcel.marshall(), false);
            result = true;
        } catch (Throwable t) {
            log.error("ObjectFileStorage Save:", t);
        }
        // The parcel is recycled whether or not the write succeeded.
        if (parcel != null) {
            parcel.recycle();
        }
        return result;
    }

    public static boolean exists(File directory, String filename) {
        if (directory == null) return false;
        File file = new File(directory, filename);
        return file.exists();
    }

    /**
     * 로컬 스토리지에서 데이터를 가져온다.
     */
    public static <T extends Parcelable> T loadParcelable(String fileName, Class<T> clazz) {
        return loadParcelable(ObjectStorageDirectory.OBJECT.getDirectory(), fileName, clazz);
    }

    /**
     * Null comes back for a missing file, a null directory and a failed read alike.
     */
    public static byte[] loadBytes(File directory, String fileName) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("Cannot use on UiThread");
        }
        if (directory == null) return null;
        byte[] contents = null;

        try {
            File file = new File(directory, fileName);

            if (file.exists()) {
                contents = FileUriResolver.readBytes(file);
            }
        } catch (Throwable t) {
            log.error("ObjectFileStorage Load:", t);
        }

        return contents;
    }

    /**
     * 로컬 스토리지에서 데이터를 가져온다.
     */
    public static <T extends Parcelable> T loadParcelable(File directory, String fileName, Class<T> clazz) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("Cannot use on UiThread");
        }

        if (directory == null) return null;
        Parcel parcel = null;
        byte[] contents;
        T ret = null;

        try {
            parcel = Parcel.obtain();
            File file = new File(directory, fileName);

            // A missing file is not an error: ret stays null and nothing is deleted.
            if (file.exists()) {
                contents = FileUriResolver.readBytes(file);
                parcel.unmarshall(contents, 0, contents.length);
                // unmarshall leaves the read position at the end of the data, so it must be
                // rewound before reading or nothing would be found.
                parcel.setDataPosition(0);
                // The class loader of clazz is used to resolve the class name stored in the
                // parcel.
                T data = parcel.readParcelable(clazz.getClassLoader());
                ret = data;
            }
        } catch (Throwable t) {
            log.error("ObjectFileStorage Load:", t);
            // Bytes that cannot be read back, such as a truncated or incompatible file, are
            // removed so later loads return null instead of failing again.
            deleteFile(directory, fileName);
        }

        if (parcel != null) {
            parcel.recycle();
        }

        return ret;
    }

    public static void delete(String filename) {
        deleteFile(ObjectStorageDirectory.OBJECT.getDirectory(), filename);
    }

    public static void deleteFile(File directory, String fileName) {
        if (directory == null || fileName == null) return;

        File file = new File(directory, fileName);
        // Only a regular file is deleted; a directory with the same name is left in place.
        if (file.exists() && file.isFile()) {
            FileUriResolver.delete(file);
        }
    }

    public static void deleteDirectory(File directory) {
        if (directory == null) return;
        if (!directory.isDirectory()) return;

        FileUriResolver.delete(directory);
    }

    public static <T extends Parcelable> void loadParcelableAsync(final File path, final String fileName, final Class<T> type, final LoadCallback<T> callback) {
        // The pool of three threads is created with the class and shared by all async
        // loads and saves.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T savedValue = loadParcelable(path, fileName, type);
                // A null result covers a missing file, a null directory and a failed read, so all
                // of them lead to onEmpty.
                if (savedValue != null) {
                    callback.onLoaded(savedValue);
                } else {
                    callback.onEmpty();
                }
            }
        });
    }

    public static <T extends Parcelable> void saveParcelableAsync(File path, String fileName, T value) {
        saveParcelableAsync(path, fileName, value, null);
    }

    public static <T extends Parcelable> void saveParcelableAsync(final File path, final String fileName, final T value, final SaveCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The pool thread is never the main thread, so the main-thread check inside cannot
                // throw here; the boolean result is dropped.
                saveParcelable(path, fileName, value);
                // The callback runs on the pool thread after the attempt, even when the save
                // returned false.
                if (callback != null) {
                    callback.onSaved();
                }
            }
        });
    }
}
