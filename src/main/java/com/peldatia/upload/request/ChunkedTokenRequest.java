/*
 * Builds a parameter map of token, file name, file size and chunk size flagged chunkUpload=true,
 * with the fileKey available only through getFileKeys. Only the name and length of the File are
 * captured in the constructor, and getFile returns null.
 */
package com.peldatia.upload.request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChunkedTokenRequest extends BaseRequest {
    String token;

    String fileName;
    long fileSize;

    String fileKey;

    long chunkSize;

    public ChunkedTokenRequest(String fileKey, String token, File file, long chunkSize) {
        this.token = token;

        this.fileName = file.getName();
        this.fileSize = file.length();

        this.chunkSize = chunkSize;
        this.fileKey = fileKey;
    }

    /**
     * fileKey is not part of the map; callers get it from getFileKeys.
     */
    public Map<String, Object> getParams() throws Exception {
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("token",token);
        ret.put("fileName",fileName) ;
        ret.put("fileSize",fileSize );
        ret.put("chunkSize",chunkSize );
        ret.put("chunkUpload",true);
        return ret;
    }

    @Override
    public File getFile() {
        return null;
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
