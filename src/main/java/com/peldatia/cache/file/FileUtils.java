package com.peldatia.cache.file;

import android.graphics.Point;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Utility class handling File Reading, Writing and Searching.
 */
public final class FileUtils {

    private static final String tag = "d";

    private FileUtils() {}

    /**
     * Reads File Content between finding range
     * @param file      Target File to read.
     * @param start     Start Offset to read
     * @param end       End Offset to read. If end is smaller than start, end is set to start
     * @param bufferSize    Buffer Size for reading.
     * @return      Byte array of File Content
     */
    public static byte[] readRange(File file, long start, long end, int bufferSize) throws Exception {
        // Clamping end means at least one byte is always allocated and read.
        if (end < start) {
            end = start;
        }

        RandomAccessFile raf = null;

        try {
            raf = new RandomAccessFile(file, "r");

            final long lengthInLong = end - start + 1;
            // The range length must fit in an int, or the cast wraps around.
            final byte[] data = new byte[(int) lengthInLong];
            Arrays.fill(data, (byte) 0);

            int loopCount = 0;
            int remained = (int) lengthInLong;
            int ctemp = bufferSize > 0 ? Math.min(remained, bufferSize) : remained;

            raf.seek(start);

            // Reads in chunks of at most bufferSize bytes. A bufferSize of 0 or less means a
            // single read of the whole range.
            while (raf.read(data, loopCount, ctemp) != -1) {
                // Assumes each read filled the whole chunk. A short read still reduces remained by
                // the full amount.
                if ((remained -= ctemp) <= 0) {
                    break;
                }

                loopCount += ctemp;
                ctemp = Math.min(remained, ctemp);
            }

            return data;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Writes bytes to File.
     * @param file      Target File
     * @param data      Data Bytes.
     */
    public static void writeBytes(File file, byte[] data) throws Exception {
        // Existing content is replaced, because FileOutputStream opens the file without append.
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Detects If File Exists
     * @param file  File to detect
     * @return      Whether File Exists
     */
    public static boolean fileExists(File file) {
        return (file != null && file.exists());
    }

    /**
     * Tries to Delete File.
     * If File Not Exists or Fails to Delete the file, nothing happens.
     * @param file  File to delete
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes All File in Given Directory
     * @param directory     Target Directory to remove files
     * @return      Count of deleted files
     */
    public static int deleteFilesInDirectory(File directory) {
        int deleted = 0;
        File[] files = directory.listFiles();

        if (files != null && files.length != 0) {
            for (File f : files) {
                if (f.isFile()) {
                    if (f.delete()) {
                        deleted++;
                    }
                }
            }
        }

        return deleted;
    }

    /**
     * Deletes All File in Array Of Files.
     * @param files     Target Files to remove
     * @return      Count of deleted files
     */
    public static int deleteFiles(File[] files) {
        int deleted = 0;

        if (files != null && files.length > 0) {
            for(File f : files) {
                if (f.isFile()) {
                    if (f.delete()) {
                        deleted++;
                    }
                }
            }
        }

        return deleted;
    }

    /**
     * Deletes All File in Given Directory.
     * @param directory     Target Directory to delete
     * @return      Whether Deletion of directory succeeded.
     */
    public static boolean deleteRecursively(File directory) {
        if (!directory.exists()) {
            return false;
        }

        File[] files = directory.listFiles();

        // listFiles returns null when the path is not a directory, which is then deleted directly.
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
        }

        // Returns false if any child could not be deleted, since the directory is then not empty.
        return directory.delete();
    }

    /**
     * Lists All Files in Given Directory whose name matches the expression.
     * @param directory     Target Directory to search
     * @param expression    Regular Expression to match with file name
     * @return      Array of File that name is matched, or null if directory is not an existing directory.
     */
    public static File[] listMatchingFiles(File directory, String expression) {
        if (!directory.exists() || !directory.isDirectory()) {
            return null;
        }

        final Pattern pattern = Pattern.compile(expression);

        return directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String fileName = file.getName();
                // The expression must match the whole file name, not just a part of it.
                return pattern.matcher(fileName).matches();
            }
        });
    }

    /**
     * Returns Count of Units File Splits.
     * @param sourceFile    Target File to split.
     * @param unitSize      Unit Size to split.
     * @return      Count of units.
     */
    public static int countUnits(File sourceFile, long unitSize) throws Exception {
        if (unitSize <= 0) {
            throw new IllegalArgumentException("Invalid Unit Size(" + unitSize + ").");
        }

        final long fileSize = sourceFile.length();
        final long remainBytes = fileSize % unitSize;
        final int completeUnitNumber = (int)(fileSize / unitSize);
        // Rounds up: a 10-byte file with unitSize 4 gives 3 units.
        return remainBytes != 0 ? completeUnitNumber + 1 : completeUnitNumber;
    }

    /**
     * Returns List of Units, File Splits.
     * @param sourceFile    Target File to split.
     * @param unitSize      Unit Size to split.
     * @return      List of units.
     */
    public static ArrayList<Point> splitIntoUnits(File sourceFile, long unitSize) throws Exception {
        if (unitSize <= 0) {
            throw new IllegalArgumentException("Invalid Unit Size(" + unitSize + ").");
        }

        final ArrayList<Point> units = new ArrayList<Point>();
        final long fileSize = sourceFile.length();
        final long remainBytes = fileSize % unitSize;
        final int completeUnitNumber = (int)(fileSize / unitSize);

        for (int i = 0; i < completeUnitNumber; i++) {
            // Each Point holds x as the unit index and y as the unit length. Example: 10 bytes
            // with unitSize 4 gives (0,4), (1,4), (2,2).
            units.add(new Point(i, (int) unitSize));
        }

        if (remainBytes != 0) {
            units.add(new Point(completeUnitNumber, (int) remainBytes));
        }

        return units;
    }
}
