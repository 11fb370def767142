/*
 * Holds the state of one file upload: where and how it is sent, the file and its size, and a
 * record of which fixed-size units of the file have been uploaded. The main constructor leaves the
 * length, unit count and unit record unset (-1 or null); prepare() reads them from the file, and
 * only after that can isAllUnitsUploaded and getRemainingByteSize be called. The unit record is an
 * AtomicIntegerArray, so single units can be marked from several threads without extra locking,
 * and a slot holding 1 means that unit is done. isExpired measures age from createdTimeMillis,
 * which only its setter fills in.
 */
package com.peldatia.http.request;

import com.peldatia.upload.constant.FileSubType;
import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.network.model.AppVersion;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.cache.file.FileUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class UploadFileInfo {
    private SosVersion sosVersion;
    private AppVersion service;
    private String udServer;
    private UploadType uploadType;
    private UploadWay uploadWay;
    private File file;
    /**
     * Stays -1 until prepare() records the length.
     */
    private long fileLength; // bytes
    private long fileLastModifiedTime; // milli-seconds
    private FileType fileType;
    private FileSubType subType;
    private String id;
    private long unitSize; // bytes
    /**
     * Stays -1 until prepare(), which also uses it as the length of unitUploadInfo.
     */
    private int unitCount;
    /**
     * One slot per unit, all zero right after prepare(); a unit counts as uploaded only when its
     * slot holds exactly 1.
     */
    private AtomicIntegerArray unitUploadInfo;
    private UrlEntry result;
    /**
     * Neither constructor sets this, so it stays 0 unless setCreatedTimeMillis is called.
     */
    private long createdTimeMillis;

    public UploadFileInfo() {
        super();
    }

    public UploadFileInfo(SosVersion sosVersion, AppVersion service,
            String udServer, UploadType uploadType, UploadWay uploadWay,
            File file, FileType fileType, FileSubType subType, long unitSize) {
        super();
        this.sosVersion = sosVersion;
        this.service = service;
        this.udServer = udServer;
        this.uploadType = uploadType;
        this.uploadWay = uploadWay;
        this.file = file;
        // The -1 and null values mark fields that prepare() or later calls fill in.
        this.fileLength = -1;
        this.fileLastModifiedTime = -1;
        this.fileType = fileType;
        this.subType = subType;
        this.id = null;
        this.unitSize = unitSize;
        this.unitCount = -1;
        this.unitUploadInfo = null;
        this.result = null;
    }

    public UploadFileInfo prepare() throws Exception {
        // Length and modification time are captured once here, so later changes to the file are
        // not seen until prepare() runs again.
        this.fileLength = file.length();
        this.fileLastModifiedTime = file.lastModified();
        this.unitCount = FileUtils.countUnits(file, unitSize);
        // A new array replaces any earlier progress, so calling prepare() again marks every unit
        // as not uploaded.
        this.unitUploadInfo = new AtomicIntegerArray(unitCount);
        return this;
    }

    // a unit marked with 1 has been uploaded
    public boolean isAllUnitsUploaded() {
        // Needs prepare() to have run, since the array is null before that; with zero units the
        // result is true, and the loop checks every slot instead of stopping at the first
        // unfinished one.
        boolean ret = true;
        for (int i = 0; i < unitUploadInfo.length(); i++) {
            if (unitUploadInfo.get(i) != 1) {
                ret = false;
            }
        }
        return ret;
    }

    public long getRemainingByteSize() {
        // Uses the fileLength captured in prepare(), so the file changing on disk does not alter
        // the result.
        final long lastByteIndex = fileLength - 1L;
        // With fileLength 10, unitSize 4 and unitCount 3, lastByteIndex is 9; if only unit 0 is
        // done, unit 1 adds 4 and the last unit adds 9 - 8 + 1 = 2, giving 6. Only the last unit
        // is sized from the length, because it may be shorter than unitSize.
        long remaining = 0L;
        for (int i = 0; i < unitCount; i++) {
            if (unitUploadInfo.get(i) != 1) {
                if (i != unitCount - 1) {
                    remaining += unitSize;
                } else {
                    remaining += ((lastByteIndex - (i * unitSize)) + 1L);
                }
            }
        }
        return remaining;
    }

    public SosVersion getSosVersion() {
        return sosVersion;
    }

    public void setSosVersion(SosVersion sosVersion) {
        this.sosVersion = sosVersion;
    }

    public AppVersion getService() {
        return service;
    }

    public void setService(AppVersion service) {
        this.service = service;
    }

    public String getUdServer() {
        return udServer;
    }

    public void setUdServer(String udServer) {
        this.udServer = udServer;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }

    public UploadWay getUploadWay() {
        return uploadWay;
    }

    public void setUploadWay(UploadWay uploadWay) {
        this.uploadWay = uploadWay;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getFileLastModifiedTime() {
        return fileLastModifiedTime;
    }

    public void setFileLastModifiedTime(long fileLastModifiedTime) {
        this.fileLastModifiedTime = fileLastModifiedTime;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public FileSubType getSubType() {
        return subType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(long unitSize) {
        this.unitSize = unitSize;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    public AtomicIntegerArray getUnitUploadInfo() {
        return unitUploadInfo;
    }

    public void setUnitUploadInfo(AtomicIntegerArray unitUploadInfo) {
        this.unitUploadInfo = unitUploadInfo;
    }

    public UrlEntry getResult() {
        return result;
    }

    public void setResult(UrlEntry result) {
        this.result = result;
    }

    public long getCreatedTimeMillis() {
        return createdTimeMillis;
    }

    public void setCreatedTimeMillis(long createdTimeMillis) {
        this.createdTimeMillis = createdTimeMillis;
    }

    public boolean isExpired() {
        // toHours drops the remainder, so an age of 8 hours 59 minutes still counts as 8 and is
        // not expired; expiry starts once 9 whole hours have passed. With createdTimeMillis left
        // at 0 the age is the whole clock value, so the info counts as expired.
        return TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - createdTimeMillis) > 8 ? true : false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(UploadFileInfo.class.getSimpleName()).append("{");
        sb.append("sosVersion=").append(sosVersion);
        sb.append(", service=").append(service);
        sb.append(", udServer=").append(udServer);
        sb.append(", uploadType=").append(uploadType);
        sb.append(", uploadWay=").append(uploadWay);
        sb.append(", file=").append(file);
        sb.append(", fileLength=").append(fileLength);
        sb.append(", fileLastModifiedTime=").append(fileLastModifiedTime);
        sb.append(", fileLength=").append(fileLength);
        sb.append(", fileType=").append(fileType);
        sb.append(", subType=").append(subType);
        sb.append(", id=").append(id);
        sb.append(", unitSize=").append(unitSize);
        sb.append(", unitCount=").append(unitCount);
        sb.append(", unitUploadInfo=").append(unitUploadInfo);
        sb.append(", result=").append(result);
        sb.append("}");
        return sb.toString();
    }
}
