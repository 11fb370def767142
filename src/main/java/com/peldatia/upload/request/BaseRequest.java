package com.peldatia.upload.request;

import java.io.File;
import java.util.Map;

/**
 * Common contract for upload requests: parameters, service code, the file to send and the keys it
 * is sent under.
 */
public abstract class BaseRequest {
    /**
     * 로그 메시지 구성을 위한 describe 메소드
     *
     * @param file 업로드 File 객체
     * @return File 객체 describe 메시지
     */
    protected String describeFile(File file) {
        // Lets a missing file be logged as "NULL" instead of failing while a log message is built.
        if (file == null)
            return "NULL";

        return "[Path : " + file.getAbsolutePath() + ", Exists : " + file.exists() + ", Length : " + file.length() + "]";
    }

    /**
     * Upload Request Params을 반환한다.
     *
     * @return Upload Params
     * @throws Exception Upload Request 유효성 검증 오류
     */
    public abstract Map<String, Object> getParams() throws Exception;

    public abstract String getServiceCode();

    public abstract File getFile();
    public abstract String[] getFileKeys();
}
