package com.nhncorp.nelo2.android.queue;

import android.util.Log;

import com.nhncorp.nelo2.ack.ThriftNeloEvent;
import com.nhncorp.nelo2.android.exception.Nelo2Exception;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * A simple Tape to store {@link ThriftNeloEvent} queue
 */
public class Nelo2Tape<T> implements Tape<ThriftNeloEvent> {
    /**
     * File-backed storage. Every size, count and removal call below goes straight to it.
     */
    private final QueueFile queueFile;
    private final Converter<ThriftNeloEvent> converter;
    /**
     * Reusable serialization buffer shared by every add call. It is reset before each use, so add
     * is not safe to call from several threads at once.
     */
    private final ExposedByteStream buffer = new ExposedByteStream();

    private Tape.Listener<ThriftNeloEvent> listener;
    private final File file;
    private final boolean forceLegacy;


    /**
     * Opening the queue file can throw, so a failed construction leaves no usable tape.
     * forceLegacy is passed through to QueueFile unchanged.
     */
    public Nelo2Tape(File file, Converter<ThriftNeloEvent> converter, boolean forceLegacy) throws Exception
    {
        this.file = file;
        this.converter = converter;
        this.queueFile = new QueueFile(file, forceLegacy);
        this.forceLegacy = forceLegacy;
    }


    public QueueFile getQueueFile() {
        return queueFile;
    }

    public int size() {
        return queueFile.size();
    }

    /**
     * Removes count entries from the head in one call. No listener is notified here, unlike the
     * single-entry remove.
     */
    public void removeCount(int count) {
        queueFile.remove(count);
    }

    public int getBytesUsed() {
        return queueFile.usedBytes();
    }

    public int getElementCount() {
        return queueFile.elementCount();
    }

    @Override
    public String toString() {
        return "Nelo2Tape{" +
                "queueFile=" + queueFile +
                '}';
    }

    /**
     * Adds the given {@link ThriftNeloEvent} to the {@link Tape}.
     *
     * @throws Nelo2Exception when in failure
     */
    public final void add(ThriftNeloEvent entry) throws Nelo2Exception {
        try {
            buffer.reset();
            converter.serialize(entry, buffer);
            // getBuffer exposes the internal array without copying it. The length argument limits
            // the write to the valid bytes.
            queueFile.add(buffer.getBuffer(), 0, buffer.size());
            if (listener != null)
            {
                listener.onAdded(this, entry);
            }
        } catch (IOException e) {
            throw new Nelo2Exception("Failed to add entry." + e.toString() + " / message : " + e.getMessage());
        } catch (Exception e) {
            throw new Nelo2Exception("Failed to add entry." + e.toString() + " / message : " + e.getMessage());
        }
    }

    /**
     * Peek and return the head of the {@link Tape}. If the {@link Tape} is empty, returns null.
     */

    public ThriftNeloEvent peek() throws Nelo2Exception
    {
        try {
            byte[] bytes = queueFile.peek();
            return bytes == null ? null : converter.deserialize(bytes);
        } catch (Exception e) {
            // the stored entry cannot be read, so the tape file is discarded
            try
            {
                // The file is opened by the name QueueFile holds, not by this.file.
                File f = new File(queueFile.fileName);
                if (f.exists())
                {
                    f.delete();
                }
            }
            catch (Exception e2)
            {

                throw new Nelo2Exception("Failed to peek. and delete also fail.." + e.toString() + " / message : " + e.getMessage());
            }
            throw new Nelo2Exception("Failed to peek." + e.toString() + " / message : " + e.getMessage());
        }
    }

    /**
     * Removes the eldest {@link ThriftNeloEvent} entry from the {@link Tape} file.
     *
     * @throws Nelo2Exception when in failure
     */
    public final void remove() throws Nelo2Exception {
        try {
            queueFile.remove();
            if (listener != null)
            {
                listener.onRemoved(this);
            }
        } catch (IOException e) {
            throw new Nelo2Exception("Failed to remove. : " + e.toString() + " / message : " + e.getMessage());
        } catch (NoSuchElementException e) {
            Log.w("[NELO2]", "[Nelo2Tape] remove : no element to delete. " + e.toString() + " / message : " + e.getMessage());
            // an empty tape is not treated as a failure
        } catch (Exception e) {
            throw new Nelo2Exception("Failed to remove. : " + e.toString() + " / message : " + e.getMessage());
        }
    }


    /**
     * Simple interface to convert object to {@code byte[]} and restore them from {@code byte[]},
     * to store in the {@link Tape}
     *
     */
    public interface Converter<T> {
        /**
         * Writes the given object to {@code stream} as {@code byte[]}.
         *
         * @param object The object to be serialized.
         * @param stream The stream to write back the serialized {@code byte[]}.
         *
         * @throws IOException If the given object cannot be serialized.
         */
        void serialize(T object, ByteArrayOutputStream stream) throws IOException;

        /**
         * Reads {@code byte[]} and returns the object restored from it.
         *
         * @param bytes The object to be deserialized.
         *
         * @throws IOException If the object cannot be restored from the given {@code byte[]}.
         */
        T deserialize(byte[] bytes) throws IOException;
    }

    /**
     * Subclass that gives direct access to the protected buf array so add can write it without an
     * extra copy. Callers must pair it with size().
     */
    private static class ExposedByteStream extends ByteArrayOutputStream {

        public ExposedByteStream() {
            super();
        }

        public byte[] getBuffer() {
            return buf;
        }
    }
}
