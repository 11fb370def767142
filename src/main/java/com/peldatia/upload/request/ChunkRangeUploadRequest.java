/*
 * Builds the parameter map for uploading one byte range (unit) of a file, copying service, user,
 * file and unit sizing from an UploadFileInfo at construction. The constructor derives inclusive
 * start and end byte offsets for the given unit index and clamps the end to the file's last byte.
 * getParams runs validate first, so an invalid request throws IllegalArgumentException before any
 * map is built. NORMAL uploads send userId, while every other upload type sends id plus a
 * "start-end" range string.
 */
package com.peldatia.upload.request;

import android.text.TextUtils;

import com.peldatia.http.request.UploadFileInfo;
import com.peldatia.upload.constant.FileSubType;
import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.UploadType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChunkRangeUploadRequest extends BaseRequest {

    private String serviceCode;
    private String userId;
    private UploadType uploadType;
    private File file;
    private FileType fileType;
    private FileSubType subType;
    private String id;
    private int unitCount;
    private int unitIndex;
    private long startByteOffset;
    private long endByteOffset;
    private int bufferSize;
    private int maxEncodeTime;


    /** Constructor */
    public ChunkRangeUploadRequest(UploadFileInfo uploadTask, int unitIndex, int bufferSize, int maxEncodeTime) {
        serviceCode = uploadTask.getService().getCode();
        userId = uploadTask.getService().getUserId();
        uploadType = uploadTask.getUploadType();
        file = uploadTask.getFile();
        fileType = uploadTask.getFileType();
        subType = uploadTask.getSubType();
        id = uploadTask.getId();
        unitCount = uploadTask.getUnitCount();
        this.unitIndex = unitIndex;

        // The offset is zero-based: unit 0 starts at byte 0, and unit n starts n unit sizes in.
        this.startByteOffset = unitIndex * uploadTask.getUnitSize();

        long lastByteIndex = uploadTask.getFileLength() - 1;
        this.endByteOffset = startByteOffset + uploadTask.getUnitSize() - 1;

        // The last unit may be shorter than a full unit. Example: unit size 1000, unitIndex 2,
        // file length 2500 gives start 2000 and a raw end of 2999, which is clamped to 2499.
        if(endByteOffset > lastByteIndex) {
            this.endByteOffset = lastByteIndex;
        }

        this.bufferSize = bufferSize;
        this.maxEncodeTime = maxEncodeTime;
    }

    /** @see BaseRequest#getParams() */
    @Override
    public Map<String, Object> getParams() throws Exception {

        validate();

        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("file", file);
        ret.put("unitCount", unitCount);
        ret.put("unitIndex", unitIndex);
        ret.put("startByteOffset", startByteOffset);
        ret.put("endByteOffset", endByteOffset);
        ret.put("bufferSize", bufferSize);
        // A zero or negative maxEncodeTime leaves the key out of the map entirely.
        if(maxEncodeTime > 0)
            ret.put("maxEncodeTime", maxEncodeTime);

        ret.put("serviceCode", serviceCode);

        // For non-NORMAL types the range string uses the inclusive offsets, such as "2000-2499" in
        // the example above.
        if(uploadType == UploadType.NORMAL)
            ret.put("userId", userId);
        else {
            ret.put("id", id);
            ret.put("range", String.format("%d-%d", startByteOffset, endByteOffset));
        }

        // subType is optional and is sent as its value, not the enum itself.
        if (subType != null)
            ret.put("subType", subType.getValue());

        return ret;
    }

    public void validate() throws Exception {
        // The file must exist and be non-empty, fileType must be set, unitIndex must lie in [0,
        // unitCount), both offsets must lie in [0, file length), and bufferSize must be positive.
        if (file == null
                || !file.exists()
                || file.length() <= 0
                || fileType == null
                || (unitIndex < 0 || unitIndex >= unitCount)
                || (startByteOffset < 0 || startByteOffset >= file.length())
                || (endByteOffset < 0 || endByteOffset >= file.length())
                || (bufferSize <= 0 || bufferSize < 0)) {

            throw new IllegalArgumentException("Incorrect Upload Parameter Values. : " + describe());
        }

        // Non-NORMAL uploads require an id here, and NORMAL uploads require a userId.
        if (uploadType != UploadType.NORMAL) {
            if (TextUtils.isEmpty(id))
                throw new IllegalArgumentException("Incorrect [" + uploadType + "] Upload Parameter Values. : " + describe());
        } else if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("Incorrect [" + uploadType + "] Upload Parameter Values. : " + describe());
        }
    }

    /** @see BaseRequest#getServiceCode() */
    @Override
    public String getServiceCode() {
        // Returns the file type's code, not the serviceCode field that getParams sends.
        return fileType.getCode();
    }


    /** Getter & Setter */
    public File getFile() { return file; }
    public String getUserId() { return userId; }
    public String getId() { return id; }
    public int getUnitIndex() { return unitIndex; }
    public int getBufferSize() { return bufferSize; }

    /**
     * 로그 메시지 구성을 위한 describe 메소드
     *
     * @return Upload Request Metadata String
     */
    public String describe() {
        // Used in validate's exception messages, so a failed check reports every field, including
        // the file's path, existence and length through describeFile.
        return ChunkRangeUploadRequest.class.getSimpleName() + "{serviceUserId=" + userId +
                ", uploadType=" + uploadType +
                ", file=" + describeFile(file) +
                ", fileType=" + fileType +
                ", id=" + id +
                ", unitCount=" + unitCount +
                ", unitIndex=" + unitIndex +
                ", startByteOffset=" + startByteOffset +
                ", endByteOffset=" + endByteOffset +
                ", bufferSize=" + bufferSize +
                ", maxEncodeTime=" + maxEncodeTime +
                "}";
    }

    @Override
    public String[] getFileKeys() {
        // This request exposes no file keys.
        return new String[0];
    }
}
