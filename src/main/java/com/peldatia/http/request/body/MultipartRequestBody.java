/*
 * Builds a multipart/form-data body that can hold text parts and at most one file part, which is a
 * byte range of a file. write builds all part headers and text in one string and works out
 * Content-Length in advance for fixed-length streaming. It then streams the header string, copies
 * the file range in chunks while reporting progress to the SessionListener, and writes the closing
 * boundary. getResult reports the range length and the value the chunk writer returned.
 */
package com.peldatia.http.request.body;

import android.util.Pair;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.ContentType;
import com.peldatia.upload.constant.HeaderName;
import com.peldatia.network.model.TransferStats;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipartRequestBody extends RequestBody {

    private String charset;
    /**
     * MIME type named in each text part's Content-Type header; it defaults to plain text.
     */
    private ContentType contentType;

    private List<Pair<String, String>> parts = new ArrayList<>();

    private FilePart filePart = null;

    /**
     * Stays -1 until a file part is written, then holds writeFileChunk's result, the milliseconds
     * spent in stream writes.
     */
    private long bytesWritten = -1;

    public MultipartRequestBody(ContentType requestContentType) {
        super(requestContentType);
        contentType = ContentType.TEXT_PLAIN_TYPE;
        charset = "ISO-8859-1";
    }

    public MultipartRequestBody(ContentType requestContentType, ContentType partContentType, String charset) {
        super(requestContentType);
        contentType = partContentType;
        this.charset = charset;
    }

    public MultipartRequestBody addPart(Pair<String, String> parameter) {
        parts.add(parameter);
        return this;
    }

    public void setFilePart(FilePart filePart) {
        this.filePart = filePart;
    }

    @Override
    public void write(HttpURLConnection conn, boolean skipProgress, SessionListener sessionListener) throws Exception {

        StringBuffer headersBuffer = new StringBuffer();
        // Content-Length is added up ahead of writing, because fixed-length mode rejects any
        // mismatch with the bytes actually sent.
        long contentLength = 0;

        if (null != parts && !parts.isEmpty()) {
            for (Pair<String, String> part : parts) {
                headersBuffer.append(buildTextPart(contentType, part.first, part.second, "ISO-8859-1"));
            }
        }

        if (null != filePart) {
            // The range is inclusive: start 0 and end 99 give 100 bytes.
            contentLength += (filePart.getEnd() - filePart.getStart() + 1);
            headersBuffer.append(buildFilePartHeader(filePart.getName(), "ISO-8859-1", filePart.getFile(), filePart.getStart(), filePart.getEnd()));
        }

        // Counts the closing delimiter written below: 2 for CRLF, plus 24 for "--" and the 22-char
        // boundary, plus 4 for "--\r\n", 30 chars in all.
        contentLength += (headersBuffer.toString().length() + "\r\n".length() + "--***SOS-HTTP-REQUEST***".length() + 4);

        conn.setDoOutput(true);
        // The boundary here must match the one used in each part and in the closing line.
        conn.setRequestProperty(HeaderName.CONTENT_TYPE.getFieldName(), requestContentType.getMimeType() + "; boundary=" + "***SOS-HTTP-REQUEST***");
        conn.setRequestProperty(HeaderName.CONTENT_LENGTH.getFieldName(), String.valueOf(contentLength));
        conn.setFixedLengthStreamingMode((int) contentLength);

        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

        // Every char in the header string stands for one byte, so writeBytes sends exactly the
        // counted length.
        dos.writeBytes(headersBuffer.toString());

        // Headers are flushed before the file data is streamed.
        dos.flush();

        if (null != filePart) {
            // 파일 데이터를 body에 작성
            bytesWritten = writeFileChunk(dos, filePart.getFile(), filePart.getUnitIndex(), filePart.getUnitCount(),
                    filePart.getStart(), filePart.getEnd(), filePart.getChunkSize(), skipProgress, sessionListener);
        }
        // Closing delimiter; its 30 chars were counted in contentLength.
        dos.writeBytes("\r\n" + "--" + "***SOS-HTTP-REQUEST***" + "--\r\n");

        dos.flush();

        try {
            dos.close();
        } catch (IOException e) {
        }
    }

    @Override
    public TransferStats getResult() {
        // Needs a file part; with none set, filePart is null and this throws NullPointerException.
        return new TransferStats(filePart.getLength(), bytesWritten);
    }

    /**
     * Opens each part with CRLF, "--" and the boundary, then adds the part's disposition and
     * content-type headers and a blank line before the value.
     */
    private static String buildTextPart(ContentType contentType, String name, String value, String charset) throws Exception {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\r\n").append("--").append("***SOS-HTTP-REQUEST***").append("\r\n");
        stringBuffer.append(HeaderName.CONTENT_DISPOSITION.getFieldName() + ": form-data; name=" + quote(name) + "\r\n");
        stringBuffer.append(HeaderName.CONTENT_TYPE.getFieldName() + ": " + contentType.getMimeType() + "; charset=" + charset)
                .append("\r\n");
        stringBuffer.append("\r\n");
        // The value's bytes in the platform charset are reread as chars in the given charset. With
        // ISO-8859-1 each byte becomes one char, so writeBytes sends the original bytes.
        stringBuffer.append(new String(value.getBytes(), charset));
        return stringBuffer.toString();
    }

    private static String buildFilePartHeader(String name, String charset, File file, long start, long end) throws Exception {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\r\n").append("--").append("***SOS-HTTP-REQUEST***").append("\r\n");
        stringBuffer.append(HeaderName.CONTENT_DISPOSITION.getFieldName() + ": form-data; name=" + quote(name)
                + "; filename=" + quote(new String(file.getName().getBytes(), charset)) + "\r\n");
        stringBuffer.append(HeaderName.CONTENT_TYPE.getFieldName() + ": " + ContentType.APPLICATION_OCTET_STREAM_TYPE.getMimeType()).append("\r\n");
        stringBuffer.append(HeaderName.CONTENT_TRANSFER_ENCODING.getFieldName() + ": binary\r\n");
        // The part's own Content-Length is the size of the inclusive range.
        stringBuffer.append(HeaderName.CONTENT_LENGTH.getFieldName() + ": " + (end - start + 1)).append("\r\n");
        stringBuffer.append("\r\n");
        return stringBuffer.toString();
    }

    private static long writeFileChunk(DataOutputStream out, File inputFile, int unitIndex, int unitCount,
                                       long startOffset, long endOffset, int chunkSize, boolean skipProgress,
                                       SessionListener sessionListener) throws Exception {
        RandomAccessFile raf = null;
        long elapseTime = 0;
        try {

            // A range whose end is before its start becomes a one-byte range at startOffset.
            if (endOffset < startOffset) {
                endOffset = startOffset;
            }

            int chunkLength;
            int chunkTotal;
            int chunkRemained;

            raf = new RandomAccessFile(inputFile, "r");
            // For example, offsets 0 to 99 give 100; the range must fit in an int.
            chunkTotal = (int) (endOffset - startOffset + 1);
            chunkRemained = chunkTotal;
            // A chunkSize of zero or less reads the whole range in one buffer. With a total of 100
            // and a chunkSize of 30, the first chunk is 30 bytes.
            chunkLength = (chunkSize > 0) ? Math.min(chunkRemained, chunkSize) : chunkRemained;

            byte[] buffer = new byte[chunkLength];
            Arrays.fill(buffer, (byte) 0);

            raf.seek(startOffset);

            long stime, etime;
            // Tracing a total of 100 with chunks of 30: writes of 30, 30 and 30 leave 10
            // remaining, the last pass writes 10, and the remainder reaches 0 and ends the loop.
            while (raf.read(buffer, 0, chunkLength) != -1) {

                stime = System.currentTimeMillis();
                out.write(buffer, 0, chunkLength);
                etime = System.currentTimeMillis();
                // Only time spent in the stream write is added up; file reads are not timed.
                elapseTime += (etime - stime);

                if (sessionListener != null && !skipProgress) {
                    // Progress goes out per chunk with the range total and the unit position,
                    // unless skipProgress is set.
                    sessionListener.dispatchSegment(chunkLength, chunkTotal, unitIndex, unitCount);
                }
                chunkRemained -= chunkLength;
                if (chunkRemained > 0) {
                    chunkLength = Math.min(chunkRemained, chunkLength);
                } else {
                    break;
                }
            }
            // The returned value is the elapsed write time in milliseconds, not a byte count.
            return elapseTime;

        } finally {
            if (raf != null) {
                try {
                    // The file is closed on every path, and close errors are ignored.
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Describes one inclusive byte range of a file to send as a part, with its unit index and
     * count for progress and the chunk size used for buffering.
     */
    public static class FilePart {

        private int unitIndex;
        private int unitCount;

        private String name;
        private File file;

        private long end;
        private long start;

        private int chunkSize;

        public FilePart(String name, File file, int unitIndex, int unitCount,
                        long start, long end, int chunkSize) {
            this.name = name;
            this.file = file;
            this.unitIndex = unitIndex;
            this.unitCount = unitCount;
            this.start = start;
            this.end = end;
            this.chunkSize = chunkSize;
        }

        public String getName() {
            return name;
        }

        public File getFile() {
            return file;
        }

        public int getUnitIndex() {
            return this.unitIndex;
        }

        public int getUnitCount() {
            return this.unitCount;
        }

        public long getEnd() {
            return this.end;
        }

        public long getStart() {
            return this.start;
        }

        public int getChunkSize() {
            return this.chunkSize;
        }

        /**
         * Inclusive, so start equal to end gives 1.
         */
        public long getLength() {
            return (end - start + 1);
        }
    }
}
