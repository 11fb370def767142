/*
 * Describes one chunk of a chunked file upload and returns its fields as a parameter map flagged
 * chunkUpload=true. The constructor takes a zero-based chunk index, stores it one-based for the
 * server, and derives inclusive byte offsets from the zero-based value, clamping the end to the
 * file's last byte. getFileKeys exposes the single fileKey, and no validation runs before the map
 * is built.
 */
package com.peldatia.upload.request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChunkedFileRequest extends BaseRequest {
    /**
     * 업로드 Key
     */
    String key;

    // 파일
    File file;
    /**
     * file 이름
     */
    String fileName;
    /**
     * 전체 파일 사이즈
     */
    long fileSize;

    /**
     * 업로드 파일 key
     */
    String fileKey;
    /**
     * 1부터 시작
     */
    int chunkIndex;
    /**
     * chunk 전체 개수
     */
    int chunkCount;
    /**
     * chunk 사이즈
     */
    int chunkSize;
    /**
     * 현재 chunk 사이즈
     */
    long currentChunkSize;

    /**
     * 0부터 시작
     */
    long startByteOffset;
    long endByteOffset;

    /**
     * Constructor
     */
    public ChunkedFileRequest(String key, File file, String fileKey, int chunkIndex, int chunkCount, int chunkSize, long currentChunkSize) {
        this.key = key;
        this.file = file;
        this.fileName = file.getName();
        this.fileSize = file.length();

        this.fileKey = fileKey;
        // The stored index is one-based, but the offset arithmetic below uses the zero-based
        // argument.
        this.chunkIndex = chunkIndex +1;
        this.chunkCount = chunkCount;
        this.chunkSize = chunkSize;
        this.currentChunkSize = currentChunkSize;

        // Casting to long before multiplying keeps large files from overflowing int. Example:
        // index 3 and chunkSize 1048576 give start 3145728 and a raw end of 4194303; for a
        // 4000000-byte file the end is clamped to 3999999.
        this.startByteOffset = (long) chunkIndex * chunkSize;

        long lastByteIndex = this.fileSize - 1;
        this.endByteOffset = this.startByteOffset + chunkSize - 1;

        if (endByteOffset > lastByteIndex) {
            this.endByteOffset = lastByteIndex;
        }
    }

    @Override
    public Map<String, Object> getParams() throws Exception {
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("key", key );
        ret.put("file", file);
        ret.put("fileName",fileName) ;
        ret.put("fileSize",fileSize );
        ret.put("chunkIndex",chunkIndex);
        ret.put("chunkCount",chunkCount );
        ret.put("chunkSize",chunkSize );
        ret.put("currentChunkSize",currentChunkSize );
        ret.put("chunkUpload",true);
        ret.put("startByteOffset",startByteOffset);
        ret.put("endByteOffset",endByteOffset );

        return ret;
    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public String[] getFileKeys() {
        return new String[]{fileKey};
    }

    @Override
    public String getServiceCode() {
        return "";
    }
}
