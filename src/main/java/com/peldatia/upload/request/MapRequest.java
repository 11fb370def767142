/*
 * Wraps a caller-supplied parameter map together with a LogLevel whose service code becomes the
 * request's service code. getParams copies the map into a new LinkedHashMap, which keeps the
 * source's iteration order, and a null map yields an empty one.
 */
package com.peldatia.upload.request;

import com.peldatia.upload.constant.LogLevel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapRequest extends BaseRequest {

    private LogLevel serviceInfo;
    private Map<String, Object> params;

    public MapRequest(LogLevel serviceInfo, Map<String, Object> params) {
        this.serviceInfo = serviceInfo;
        this.params = params;
    }


    /** @see BaseRequest#getParams() */
    @Override
    public Map<String, Object> getParams() throws Exception {
        validate();

        // A copy is returned, so changes to the result do not alter the stored params.
        Map<String, Object> ret = new LinkedHashMap<String, Object>();
        if (params != null) {
            ret.putAll(params);
        }

        return ret;
    }

    /** @see BaseRequest#getServiceCode() */
    @Override
    public String getServiceCode() {
        return serviceInfo.getServiceCode();
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public String[] getFileKeys() {
        return new String[0];
    }

    /**
     * Nothing is checked, so getParams never throws from here.
     */
    public void validate() throws Exception {
        // 별도 검증 없음
    }

}
