/*
 * Holds the code, sos flag and ServerInfo from an upload API response and checks them when execute
 * is called. validateResponse throws UploadException for three file-related server codes, then
 * requires SUCCESS, or SUCCESS or CONTINUE for CHUNK_UPLOAD, and throws IllegalStateException for
 * anything else. onFinish triggers a geo-IP refresh through UploadManager when sos is set, and
 * getResult turns the ServerInfo into a UrlEntry.
 */
package com.peldatia.upload.response;

import static com.peldatia.upload.constant.ResponseCode.CONTINUE;
import static com.peldatia.upload.constant.ResponseCode.FILE_SIZE_LIMIT_ERROR;
import static com.peldatia.upload.constant.ResponseCode.FILE_THUMBNAIL_CREATION_ERROR;
import static com.peldatia.upload.constant.ResponseCode.FILE_VALIDATION_ERROR;
import static com.peldatia.upload.constant.ResponseCode.SUCCESS;

import android.util.Log;

import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.UploadException;
import com.peldatia.cache.config.UploadManager;

public class ResponseUploadTask implements UploadTask<ServerInfo> {
    private static final String TAG = "f";

    /**
     * Starts at -1 until setCode is called.
     */
    private int code = -1;
    private boolean sos = false;
    private ServerInfo message = null;


    public ResponseUploadTask() {
    }

    @Override
    public UploadTask execute(RequestType requestType) throws Exception {
        return validateResponse(requestType);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSos(boolean sos) {
        this.sos = sos;
    }

    public ServerInfo getMessage() {
        return message;
    }

    /**
     * Only SUCCESS counts here, so a CONTINUE response passes chunk validation but still reports
     * false.
     */
    public boolean isSuccess() {
        return code == SUCCESS.getCode();
    }


    public void setMessage(ServerInfo message) {
        this.message = message;
    }

    public ResponseUploadTask validateResponse(RequestType requestType) throws Exception {

        // These codes are checked before the switch, so they always raise UploadException carrying
        // the code, whatever the request type.
        if (code == FILE_VALIDATION_ERROR.getCode()
                || code == FILE_SIZE_LIMIT_ERROR.getCode()
                || code == FILE_THUMBNAIL_CREATION_ERROR.getCode())
            throw new UploadException(code, "|SUSPENDED BY SERVER|");

        switch(requestType) {
            case CHUNK_UPLOAD:
                // Chunk uploads also accept CONTINUE in addition to SUCCESS.
                if (this.code != SUCCESS.getCode() && this.code != CONTINUE.getCode())
                    throw new IllegalStateException("Incorrect Response Code : " + this.code);
                break;
            // Every other request type accepts SUCCESS only.
            default:
                if (this.code != SUCCESS.getCode())
                    throw new IllegalStateException("Incorrect Response Code : " + this.code);
                break;
        }
        // Returns itself so execute can hand back the same task.
        return this;
    }

    /**
     * 업로드 API 비정상 응답에 따른 정리 작업 수행
     */
    public void onFinish() {

        // The refresh runs only when the response set sos.
        if (this.sos) {
            Log.w(TAG, "[SOS : " + this.sos + "] Setting Default GeoIpLocation...");

            UploadManager.refreshGeoIpLocation();
        }
    }

    public UrlEntry getResult() {
        UrlEntry urlEntry = new UrlEntry();
        // A missing message yields an empty UrlEntry rather than null, unlike ProcessingTask.
        if(message != null){
            urlEntry.setId(message.getId());
            urlEntry.setUrl(message.getUrl());
        }
        return urlEntry;
    }

    @Override
    public String toString() {
        return ResponseUploadTask.class.getSimpleName() +
                "[code=" + code +
                ", sos=" + sos +
                ", message=" + message +
                "]";
    }

}
