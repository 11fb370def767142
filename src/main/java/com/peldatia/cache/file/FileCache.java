/*
 * Maps a cache type, an optional subdirectory name and a file name to a file under parentDir/sos,
 * creating the directories along the way each time a path is built. Reads and writes of file
 * contents take one static read/write lock shared by every parent directory, so reads may overlap
 * each other but a write excludes both. Existence, expiry, listing and delete operations take no
 * lock.
 */
package com.peldatia.cache.file;

import android.text.TextUtils;
import android.util.Log;

import com.peldatia.upload.constant.CacheType;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FileCache {

    private static final String tag = "b";

    private FileCache() {}

    private static final ReadWriteLock lock = new ReentrantReadWriteLock(false);
    private static final Lock readLock = lock.readLock();
    private static final Lock writeLock = lock.writeLock();

    private static File getCacheDirectory(File parentDir) {
        File dir = new File(parentDir, "sos");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Returns a path relative to parentDir, not an absolute one: type directory "meta" with
     * dirName "u1" gives "sos/meta/u1". When the type has no directory name, dirName is ignored
     * and the result is just "sos/". mkdir suffices because getCacheDirectory has already created
     * the root.
     */
    private static String getCacheSubPath(File parentDir, CacheType cacheType, String dirName) {
        File rootDir = getCacheDirectory(parentDir);
        File subDir;
        StringBuffer sb = new StringBuffer();
        sb.append("sos");
        sb.append(File.separator);

        if (!TextUtils.isEmpty(cacheType.getDirName())) {
            subDir = new File(rootDir, cacheType.getDirName());

            if (!subDir.exists()) {
                subDir.mkdir();
            }

            sb.append(cacheType.getDirName());

            if (!TextUtils.isEmpty(dirName)) {
                subDir = new File(subDir, dirName);

                if (!subDir.exists()) {
                    subDir.mkdir();
                }

                sb.append(File.separator);
                sb.append(dirName);
            }
        }

        return sb.toString();
    }

    /**
     * Appends the name and, if the type has one, its extension, then resolves against parentDir.
     * For a type without a directory this gives "sos//name", which File normalises to a single
     * separator.
     */
    private static File getCacheFile(File parentDir, CacheType cacheType, String dirName, String name) {
        StringBuffer sbSubPath = new StringBuffer(getCacheSubPath(parentDir, cacheType, dirName));
        sbSubPath.append(File.separator);
        sbSubPath.append(name);

        if (!TextUtils.isEmpty(cacheType.getExtension())) {
            sbSubPath.append(".");
            sbSubPath.append(cacheType.getExtension());
        }

        return new File(parentDir, sbSubPath.toString());
    }

    public static byte[] readCacheBytes(File parentDir, CacheType cacheType, String dirName, String name, int bufferSize) throws Exception {
        // The read lock keeps writeCacheBytes from replacing the file while its bytes are being
        // read.
        readLock.lock();
        try {
            File targetFile = getCacheFile(parentDir, cacheType, dirName, name);
            // Reads the whole file. An empty file yields empty data; for a missing file, end
            // becomes -1 and readRange clamps it to 0.
            if (targetFile.isFile() && targetFile.length() == 0) {
                return new byte[0];
            }
            return FileUtils.readRange(targetFile, 0, targetFile.length() - 1, bufferSize);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Passing null as dirName yields the type directory itself, whose immediate subdirectories are
     * listed; plain files in it are skipped.
     */
    public static List<String> listCacheNames(File parentDir, CacheType cacheType) {
        String cacheSubPath = getCacheSubPath(parentDir, cacheType, null);
        File rootDir = new File(parentDir, cacheSubPath);
        File[] listFile = rootDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });

        if (listFile != null && listFile.length != 0) {
            List<String> names = new ArrayList<String>();

            for (File f : listFile) {
                names.add(f.getName());
            }

            return names;
        }

        return null;
    }

    public static void writeCacheBytes(File parentDir, CacheType cacheType, String dirName, String name, byte[] data) throws Exception {
        // Exclusive lock: waits for any in-progress reads, then replaces the file's whole
        // contents.
        writeLock.lock();
        try {
            FileUtils.writeBytes(getCacheFile(parentDir, cacheType, dirName, name), data);
        } finally {
            writeLock.unlock();
        }
    }

    public static boolean existsCacheFile(File parentDir, CacheType cacheType, String dirName, String name) {
        return FileUtils.fileExists(getCacheFile(parentDir, cacheType, dirName, name));
    }

    /**
     * A missing file counts as expired unless the limit is huge, because lastModified returns 0
     * and elapsed becomes the full current epoch time in milliseconds. An elapsed time exactly
     * equal to the limit is still not expired.
     */
    public static boolean isCacheExpired(File parentDir, CacheType cacheType, String dirName, String name, long expiryTimeInMillis) {
        File cacheFile = getCacheFile(parentDir, cacheType, dirName, name);

        Calendar cal = Calendar.getInstance();
        long currentTimeInMillis = cal.getTimeInMillis();
        long elapsedTimeInMillis = currentTimeInMillis - cacheFile.lastModified();
        Log.d(tag, "Cache File = " + cacheFile.getName() + ", elapsedTimeInMillis = " + elapsedTimeInMillis + ", expiryTimeInMillis = " + expiryTimeInMillis);
        return elapsedTimeInMillis > expiryTimeInMillis;
    }

    public static void deleteCacheFile(File parentDir, CacheType cacheType, String dirName, String name) {
        FileUtils.deleteFile(getCacheFile(parentDir, cacheType, dirName, name));
    }

    public static int countCacheFiles(File parentDir, CacheType cacheType, String dirName) {
        String subPath = getCacheSubPath(parentDir, cacheType, dirName);
        return FileUtils.deleteFilesInDirectory(new File(parentDir, subPath));
    }

    /**
     * The expression must match a whole file name. Only entries directly inside the sos root are
     * considered, not those in type subdirectories. The result is true when the number deleted
     * equals the number matched; deleteFiles never deletes a matching directory, so one makes the
     * result false.
     */
    public static boolean clearMatchingCacheFiles(File parentDir, String pattern) {
        File dir = getCacheDirectory(parentDir);
        File[] aCacheFiles = FileUtils.listMatchingFiles(dir, pattern);
        int deleted = FileUtils.deleteFiles(aCacheFiles);
        return aCacheFiles.length == deleted;
    }

    /**
     * A target that is already absent counts as removed; otherwise the result is whether the
     * recursive delete removed the target itself.
     */
    public static boolean removeCacheFile(File parentDir, String name) {
        File rootDir = getCacheDirectory(parentDir);
        File targetFile = new File(rootDir, name);
        return !targetFile.exists() || FileUtils.deleteRecursively(targetFile);
    }
}
