package com.peldatia.upload.constant;

import java.io.File;

/** A file to upload, given by path; the File is set once the path is checked. */
public class UploadableFile {
    private final FileType fileType;
    private final String filePath;
    private File file;

    public UploadableFile(FileType fileType, String filePath) {
        this.fileType = fileType;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public FileType getFileType() {
        return fileType;
    }

    public FileSubType getSubType() {
        return null;
    }
}
