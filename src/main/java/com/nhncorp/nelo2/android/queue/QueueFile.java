package com.nhncorp.nelo2.android.queue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A file-backed FIFO queue of byte records. The file holds a header and the records, each as its
 * length and bytes; every change rewrites it through a temporary file, so a crash leaves the old or
 * the new queue. The header is the record count, preceded by a version marker unless forceLegacy.
 */
public class QueueFile {
    private static final int VERSIONED_HEADER = 0x80000001;

    public final String fileName;
    private final boolean forceLegacy;
    private final List<byte[]> elements = new ArrayList<byte[]>();

    /** Opens the queue in file, creating it when missing; a file that cannot be read throws. */
    public QueueFile(File file, boolean forceLegacy) throws IOException {
        this.fileName = file.getAbsolutePath();
        this.forceLegacy = forceLegacy;
        if (file.exists() && file.length() > 0) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                int count = in.readInt();
                if (count == VERSIONED_HEADER) {
                    count = in.readInt();
                }
                if (count < 0) {
                    throw new IOException("Corrupt queue file " + fileName);
                }
                for (int i = 0; i < count; i++) {
                    int length = in.readInt();
                    if (length < 0 || length > file.length()) {
                        throw new IOException("Corrupt queue file " + fileName);
                    }
                    byte[] element = new byte[length];
                    in.readFully(element);
                    elements.add(element);
                }
            } catch (EOFException e) {
                throw new IOException("Truncated queue file " + fileName, e);
            } finally {
                in.close();
            }
        } else {
            write();
        }
    }

    /** A queue whose file is gone (Nelo2Tape discards an unreadable one) starts afresh. */
    public synchronized void add(byte[] data, int offset, int count) throws IOException {
        if (!new File(fileName).exists()) {
            elements.clear();
        }
        elements.add(Arrays.copyOfRange(data, offset, offset + count));
        write();
    }

    /** The eldest record, or null when the queue is empty. */
    public synchronized byte[] peek() {
        return elements.isEmpty() ? null : elements.get(0);
    }

    public synchronized void remove() throws IOException {
        if (elements.isEmpty()) {
            throw new NoSuchElementException();
        }
        elements.remove(0);
        write();
    }

    /** Removes the n eldest records, or all of them when fewer are queued. */
    public synchronized void remove(int n) {
        elements.subList(0, Math.min(n, elements.size())).clear();
        try {
            write();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write queue file " + fileName, e);
        }
    }

    public synchronized int size() {
        return elements.size();
    }

    public synchronized int elementCount() {
        return elements.size();
    }

    /** Bytes the queue takes in its file: header and records. */
    public synchronized int usedBytes() {
        int used = forceLegacy ? 4 : 8;
        for (byte[] element : elements) {
            used += 4 + element.length;
        }
        return used;
    }

    private void write() throws IOException {
        File file = new File(fileName);
        File temp = new File(fileName + ".tmp");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(temp));
        try {
            if (!forceLegacy) {
                out.writeInt(VERSIONED_HEADER);
            }
            out.writeInt(elements.size());
            for (byte[] element : elements) {
                out.writeInt(element.length);
                out.write(element);
            }
        } finally {
            out.close();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Cannot replace queue file " + fileName);
        }
    }

    @Override
    public String toString() {
        return "QueueFile{fileName=" + fileName + ", elementCount=" + elements.size() + ", usedBytes=" + usedBytes() + "}";
    }
}
