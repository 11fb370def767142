/*
 * Builds the parameter map that describes a file (service code, user id, length, file name and an
 * optional subType) from an UploadFileInfo. getParams calls validate first, which requires a
 * non-empty userId and an existing, non-empty file; a failure throws IllegalArgumentException
 * carrying the describe() text. getServiceCode returns the code of the file type held in
 * serviceInfo.
 */
package com.peldatia.upload.request;

import android.text.TextUtils;

import com.peldatia.http.request.UploadFileInfo;
import com.peldatia.upload.constant.FileSubType;
import com.peldatia.upload.constant.FileType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileInfoRequest extends BaseRequest {

    private String serviceCode;
    private String userId;
    private File file;
    private FileType serviceInfo;
    private FileSubType subType;


    /** Constructor */
    public FileInfoRequest(UploadFileInfo uploadTask) {
        serviceCode = uploadTask.getService().getCode();
        userId = uploadTask.getService().getUserId();
        file = uploadTask.getFile();
        serviceInfo = uploadTask.getFileType();
        subType = uploadTask.getSubType();
    }

    /** @see BaseRequest#getParams() */
    @Override
    public Map<String, Object> getParams() throws Exception {
        validate();

        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("serviceCode", serviceCode);
        ret.put("userId", userId);
        // The length is sent as a decimal string, whereas ChunkedFileRequest puts a long.
        ret.put("length", String.valueOf(file.length()));
        ret.put("filename", file.getName());
        if (subType != null)
            ret.put("subType", subType.getValue());

        return ret;
    }

    public void validate() throws Exception {
        // serviceCode and serviceInfo are not checked, so getServiceCode can still fail on a
        // request that passed validation.
        if (TextUtils.isEmpty(userId) || file == null || !file.exists() || file.length() <= 0)
            throw new IllegalArgumentException("Incorrect Preparation Parameter Values. : " + describe());
    }

    /** @see BaseRequest#getServiceCode() */
    @Override
    public String getServiceCode() {
        return serviceInfo.getCode();
    }
    @Override
    public File getFile() {
        return this.file;
    }

    /**
     * 로그 메시지 구성을 위한 describe 메소드
     *
     * @return Upload Preparation Request Metadata String
     */
    public String describe() {
        // Only userId and the file description are included.
        return FileInfoRequest.class.getSimpleName() + "{serviceUserId=" + userId +
                ", file=" + describeFile(file) +
                "}";
    }

    @Override
    public String[] getFileKeys() {
        return new String[0];
    }
}
